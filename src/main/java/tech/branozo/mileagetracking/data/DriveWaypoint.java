package tech.branozo.mileagetracking.data;

import androidx.annotation.Keep;

import c4.c_2;

/**
 * Kept from shrinking so the field names and annotated JSON keys survive serialization.
 */
@Keep
public final class DriveWaypoint {

    /**
     * Serialized keys are "lat", "lng", "accuracy", "speed", "time" and "activity_type", and
     * renaming a field does not change them.
     */
    @c_2("lat")
    private final double latitude;

    @c_2("lng")
    private final double longitude;

    @c_2("accuracy")
    private final float accuracy;

    @c_2("speed")
    private final float speed;

    @c_2("time")
    private final long time;

    @c_2("activity_type")
    private final int activityType;

    /**
     * Stores the values as given, with no range or null checks, so out-of-range coordinates pass
     * through unchanged.
     */
    public DriveWaypoint(
            double latitude,
            double longitude,
            float accuracy,
            float speed,
            long time,
            int activityType
    ) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.speed = speed;
        this.time = time;
        this.activityType = activityType;
    }

    public final float getAccuracy() {
        return accuracy;
    }

    public final int getActivityType() {
        return activityType;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final float getSpeed() {
        return speed;
    }

    public final long getTime() {
        return time;
    }
}
