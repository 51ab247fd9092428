/*
 * Checks that tapping the permission text on the message-notify screen starts
 * AppBackgroundActivity with a url extra. The started screen must load that url in its WebView and
 * show the same title on its Toolbar. The captured Intent is passed straight into the new
 * activity, so the guide receives exactly what the button sent. find walks the view tree
 * depth-first to reach the WebView and Toolbar by type rather than by id.
 */
package com.pelmenex.device_module.device_message_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_message_push.activity.MsgNotifyActivity;
import com.pelmenex.my_module.settingactivity.AppBackgroundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** The message screen's button opens the brand's background-permission guide through ARouter. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundGuideTest {
    @Test
    public void buttonOpensTheBrandsGuide() throws Exception {
        // The brand is set before any activity is built, so the screens below read this value.
        ShadowBuild.setBrand("acme");
        // ARouter keeps the context it was first started with; each test has a new application.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"),
                "mContext", RuntimeEnvironment.getApplication());
        // resolveActivity returns null when MsgNotifyActivity is not registered, so this fails
        // early rather than during the build below.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(RuntimeEnvironment.getApplication(), MsgNotifyActivity.class), 0));
        MsgNotifyActivity activity = Robolectric.buildActivity(MsgNotifyActivity.class).setup().get();
        assertEquals("Background running permission", ((TextView) activity.findViewById(R.id.tv_permission_show)).getText().toString());
        activity.findViewById(R.id.tv_permission_show).performClick();

        // Takes the next activity start recorded on the application; the test expects it to be the
        // one the click produced.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppBackgroundActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://api4.vendor.example/setting/zhp/index.html#/onePage/other", intent.getStringExtra("url"));
        AppBackgroundActivity guide = Robolectric.buildActivity(AppBackgroundActivity.class, intent).setup().get();
        View root = guide.findViewById(android.R.id.content);
        // The shadow's last loaded url shows what the guide asked its WebView to load.
        assertEquals(intent.getStringExtra("url"), shadowOf(find(root, WebView.class)).getLastLoadedUrl());
        assertEquals("Background running permission", find(root, Toolbar.class).getTitle().toString());
    }

    /**
     * Returns the first view of the given type in depth-first pre-order, checking the view itself
     * before its children. Returns null when no view in the subtree matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
