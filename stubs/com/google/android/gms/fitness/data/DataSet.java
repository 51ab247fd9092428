// Stand-in for Google Fit (play-services-fitness): the data points of one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> points = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(new DataSet(dataSource));
    }

    public DataPoint createDataPoint() {
        return new DataPoint(dataSource);
    }

    /** Adds a point of this data set's source. */
    public void add(DataPoint point) {
        // Compares sources by identity, so a point from an equal but separate source is refused,
        // whereas Fit compares the sources' stream identifiers.
        if (point.getDataSource() != dataSource) {
            throw new IllegalArgumentException("Data point does not belong to this data set's source");
        }
        points.add(point);
    }

    public List<DataPoint> getDataPoints() {
        return points;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public static final class Builder {
        private final DataSet set;

        private Builder(DataSet set) {
            this.set = set;
        }

        public Builder add(DataPoint point) {
            set.add(point);
            return this;
        }

        public Builder addAll(Iterable<DataPoint> points) {
            for (DataPoint p : points) set.add(p);
            return this;
        }

        public DataSet build() {
            return set;
        }
    }
}
