// Stand-in for com.google.android.gms.awareness.fence.AwarenessFence (play-services-awareness, not
// served here): a fence condition as built by the fence factories.
package com.google.android.gms.awareness.fence;

public class AwarenessFence {
    private final String description;

    AwarenessFence(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
