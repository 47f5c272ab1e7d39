// Stand-in for com.google.android.gms.awareness.fence.FenceState (play-services-awareness, not
// served here): a fence's state, also carried in the Intent of a fence broadcast.
package com.google.android.gms.awareness.fence;

import android.content.Intent;

public class FenceState {
    public static final int UNKNOWN = 0;
    public static final int FALSE = 1;
    public static final int TRUE = 2;

    static final String EXTRA_FENCE_KEY = "com.google.android.gms.awareness.fence.FENCE_KEY";
    static final String EXTRA_CURRENT_STATE = "com.google.android.gms.awareness.fence.CURRENT_STATE";
    static final String EXTRA_PREVIOUS_STATE = "com.google.android.gms.awareness.fence.PREVIOUS_STATE";

    private final String fenceKey;
    private final int currentState;
    private final int previousState;

    public FenceState(String fenceKey, int currentState, int previousState) {
        this.fenceKey = fenceKey;
        this.currentState = currentState;
        this.previousState = previousState;
    }

    public static FenceState extract(Intent intent) {
        return new FenceState(
                intent.getStringExtra(EXTRA_FENCE_KEY),
                intent.getIntExtra(EXTRA_CURRENT_STATE, UNKNOWN),
                intent.getIntExtra(EXTRA_PREVIOUS_STATE, UNKNOWN));
    }

    public String getFenceKey() {
        return fenceKey;
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getPreviousState() {
        return previousState;
    }
}
