// Stand-in for Google Fit (play-services-fitness): the data types the app writes.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", "activity", Field.FIELD_CALORIES);
    /**
     * Declared with no fields, as is TYPE_SPEED, so getValue on their points throws, whereas in
     * Fit they carry the activity and speed fields.
     */
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", "activity");
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", "body", Field.FIELD_WEIGHT);
    public static final DataType TYPE_SPEED = new DataType("com.google.speed", "location");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "heart_rate", Field.FIELD_BPM);
    public static final DataType TYPE_SLEEP_SEGMENT = new DataType("com.google.sleep.segment", "sleep", Field.FIELD_SLEEP_SEGMENT_TYPE);

    private final String name;
    private final String category;
    private final List<Field> fields;

    private DataType(String name, String category, Field... fields) {
        this.name = name;
        this.category = category;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    /** The Fit scope category ("activity", "body", ...). */
    public String getCategory() {
        return category;
    }

    public List<Field> getFields() {
        return fields;
    }
}
