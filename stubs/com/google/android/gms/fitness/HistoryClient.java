// Stand-in for Google Fit (play-services-fitness): the history API, over the in-memory Fit store.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Inserts, deletes and updates data points. A data set whose points have no valid time interval is
 * refused, as Fit refuses it.
 */
public class HistoryClient {
    HistoryClient() {
    }

    static boolean valid(DataSet set) {
        for (DataPoint p : set.getDataPoints()) {
            if (p.getStartTime(TimeUnit.MILLISECONDS) > p.getEndTime(TimeUnit.MILLISECONDS)) {
                return false;
            }
        }
        return true;
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (!valid(dataSet)) {
            return Tasks.forException(new IllegalArgumentException("Data point with an invalid time interval"));
        }
        synchronized (Fitness.class) {
            // Keeps the caller's own set, so later deletes and updates change it, whereas Fit
            // holds its own copy of what it was sent.
            Fitness.dataSets.add(dataSet);
        }
        // The task is already complete here, whereas Fit's task completes later, once Google Play
        // services answers.
        return Tasks.forResult(null);
    }

    /** Removes the points inside the request's interval (all data types, or the types it names). */
    public Task<Void> deleteData(DataDeleteRequest request) {
        // Removes points whichever app wrote them, whereas Fit deletes only data the calling app
        // inserted.
        synchronized (Fitness.class) {
            if (request.deleteAllData()) {
                remove(request.getStartTime(TimeUnit.MILLISECONDS), request.getEndTime(TimeUnit.MILLISECONDS), null);
            }
            for (DataType type : request.getDataTypes()) {
                remove(request.getStartTime(TimeUnit.MILLISECONDS), request.getEndTime(TimeUnit.MILLISECONDS), type);
            }
        }
        return Tasks.forResult(null);
    }

    /** Replaces the points of the data set's type inside the interval with the data set's points. */
    public Task<Void> updateData(DataUpdateRequest request) {
        DataSet set = request.getDataSet();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        for (DataPoint p : set.getDataPoints()) {
            if (p.getStartTime(TimeUnit.MILLISECONDS) < start || p.getEndTime(TimeUnit.MILLISECONDS) > end) {
                return Tasks.forException(new IllegalArgumentException("Data point outside the update interval"));
            }
        }
        synchronized (Fitness.class) {
            remove(start, end, set.getDataType());
            Fitness.dataSets.add(set);
        }
        return Tasks.forResult(null);
    }

    private static void remove(long start, long end, DataType sameType) {
        for (Iterator<DataSet> sets = Fitness.dataSets.iterator(); sets.hasNext(); ) {
            DataSet set = sets.next();
            if (sameType != null && set.getDataType() != sameType) {
                continue;
            }
            set.getDataPoints().removeIf(p -> p.getStartTime(TimeUnit.MILLISECONDS) >= start
                    && p.getEndTime(TimeUnit.MILLISECONDS) <= end);
            if (set.getDataPoints().isEmpty()) {
                sets.remove();
            }
        }
    }
}
