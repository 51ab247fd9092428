// Stand-in for Google Fit (play-services-fitness): the config API (disconnecting the app).
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Disconnects the app from Fit.
 */
public class ConfigClient {
    ConfigClient() {
    }

    /**
     * Only sets a flag, whereas Fit itself revokes the app's access.
     */
    public Task<Void> disableFit() {
        synchronized (Fitness.class) {
            Fitness.disabled = true;
        }
        return Tasks.forResult(null);
    }
}
