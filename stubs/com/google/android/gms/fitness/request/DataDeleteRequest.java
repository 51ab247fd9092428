// Stand-in for Google Fit (play-services-fitness): which data to delete.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataDeleteRequest {
    private long startMillis;
    private long endMillis;
    private boolean allData;
    private final List<DataType> dataTypes = new ArrayList<>();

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

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public static final class Builder {
        private final DataDeleteRequest request = new DataDeleteRequest();

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            request.startMillis = unit.toMillis(start);
            request.endMillis = unit.toMillis(end);
            return this;
        }

        public Builder addDataType(DataType dataType) {
            request.dataTypes.add(dataType);
            return this;
        }

        public Builder deleteAllData() {
            request.allData = true;
            return this;
        }

        public DataDeleteRequest build() {
            // Only end after start is checked; Google Fit's builder also needs a positive start
            // and some data or sessions marked for deletion.
            if (request.endMillis <= request.startMillis) throw new IllegalStateException("Invalid time interval");
            return request;
        }
    }
}
