// Stand-in for Google Fit (play-services-fitness): a data set that replaces the data of its type in an interval.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;

import java.util.concurrent.TimeUnit;

public final class DataUpdateRequest {
    private DataSet dataSet;
    private long startMillis;
    private long endMillis;

    private DataUpdateRequest() {
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private final DataUpdateRequest request = new DataUpdateRequest();

        public Builder setDataSet(DataSet dataSet) {
            request.dataSet = dataSet;
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            request.startMillis = unit.toMillis(start);
            request.endMillis = unit.toMillis(end);
            return this;
        }

        public DataUpdateRequest build() {
            // Only the data set is checked; Google Fit's builder also rejects a zero start or end
            // time.
            if (request.dataSet == null) throw new IllegalStateException("Must set the data set");
            return request;
        }
    }
}
