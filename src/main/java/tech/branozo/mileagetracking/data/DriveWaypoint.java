/*
 * Holds one recorded drive point as an immutable value: coordinates, accuracy, speed, time and an
 * activity type code. All of these are set once in the constructor and read through getters, and
 * Gson maps the fields to and from the JSON keys given in the SerializedName annotations.
 */
package tech.branozo.mileagetracking.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class DriveWaypoint {

    @SerializedName("lat")
    private final double latitude;

    @SerializedName("lng")
    private final double longitude;

    @SerializedName("accuracy")
    private final float accuracy;

    @SerializedName("speed")
    private final float speed;

    @SerializedName("time")
    private final long time;

    @SerializedName("activity_type")
    private final int activityType;

    /**
     * No range checks are made; every value is stored exactly as passed.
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
