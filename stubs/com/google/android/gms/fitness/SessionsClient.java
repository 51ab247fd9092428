// Stand-in for Google Fit (play-services-fitness): the sessions API, over the in-memory Fit store.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Inserts a session with its data sets; a session that ends before it starts is refused.
 */
public class SessionsClient {
    SessionsClient() {
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        if (request.getSession().getEndTimeMillis() < request.getSession().getStartTimeMillis()) {
            return Tasks.forException(new IllegalArgumentException("Session ends before it starts"));
        }
        for (DataSet set : request.getDataSets()) {
            if (!HistoryClient.valid(set)) {
                return Tasks.forException(new IllegalArgumentException("Data point with an invalid time interval"));
            }
        }
        // Completes at once and keeps the caller's objects, whereas Fit's task completes later and
        // Fit holds its own copies.
        synchronized (Fitness.class) {
            Fitness.sessions.add(request.getSession());
            Fitness.dataSets.addAll(request.getDataSets());
        }
        return Tasks.forResult(null);
    }
}
