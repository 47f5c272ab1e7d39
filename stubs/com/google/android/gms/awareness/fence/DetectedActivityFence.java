// Stand-in for com.google.android.gms.awareness.fence.DetectedActivityFence
// (play-services-awareness, not served here): fences on the user's detected activity.
package com.google.android.gms.awareness.fence;

import java.util.Arrays;

public final class DetectedActivityFence {
    public static final int IN_VEHICLE = 0;

    private DetectedActivityFence() {
    }

    public static AwarenessFence starting(int... activityTypes) {
        return new AwarenessFence("starting" + Arrays.toString(activityTypes));
    }

    public static AwarenessFence during(int... activityTypes) {
        return new AwarenessFence("during" + Arrays.toString(activityTypes));
    }
}
