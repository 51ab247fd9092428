/*
 * Checks that the application's app_name resource resolves under Robolectric, proving the app's
 * resources are loaded.
 */
package com.pelmenex.healthy;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appName() {
        assertEquals("Healthy", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
