// Stand-in for Google Fit (play-services-fitness, com.google.android.gms.fitness.Fitness): the phone's Fit store, kept in memory.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the Fit clients of a signed-in account. What they are sent is kept here, so a run can
 * read back the data sets and sessions the app inserted.
 */
public class Fitness {
    /**
     * The clients write into these shared in-memory lists, whereas Fit keeps inserted data in the
     * user's account, outside the app process.
     */
    static final List<DataSet> dataSets = new ArrayList<>();
    static final List<Session> sessions = new ArrayList<>();
    static boolean disabled;

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        check(account);
        return new HistoryClient();
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        check(account);
        return new SessionsClient();
    }

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        check(account);
        return new ConfigClient();
    }

    private static void check(GoogleSignInAccount account) {
        if (account == null) {
            throw new NullPointerException("No signed-in account");
        }
    }

    /** The data sets Fit holds (inserted, less what was deleted). */
    public static synchronized List<DataSet> insertedDataSets() {
        return new ArrayList<>(dataSets);
    }

    /** The sessions Fit holds, each with its data sets. */
    public static synchronized List<Session> insertedSessions() {
        return new ArrayList<>(sessions);
    }

    /** Whether the app disconnected from Fit. */
    public static synchronized boolean isDisabled() {
        return disabled;
    }
}
