// Stand-in for Google Fit (play-services-fitness): which data to delete.
package com.google.android.gms.fitness.request;

import java.util.concurrent.TimeUnit;

public final class DataDeleteRequest {
    private long startMillis;
    private long endMillis;
    private boolean allData;

    private DataDeleteRequest() {
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public boolean deleteAllData() {
        return allData;
    }

    public static final class Builder {
        private final DataDeleteRequest request = new DataDeleteRequest();

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            request.startMillis = unit.toMillis(start);
            request.endMillis = unit.toMillis(end);
            return this;
        }

        public Builder deleteAllData() {
            request.allData = true;
            return this;
        }

        public DataDeleteRequest build() {
            if (request.endMillis <= request.startMillis) throw new IllegalStateException("Invalid time interval");
            return request;
        }
    }
}
