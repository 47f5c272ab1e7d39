// Stand-in for com.google.android.gms.awareness.fence.FenceUpdateRequest (play-services-awareness,
// not served here): fences to add and keys to remove, applied together by FenceClient.
package com.google.android.gms.awareness.fence;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FenceUpdateRequest {
    private final List<Registration> added;
    private final List<String> removed;

    private FenceUpdateRequest(Builder builder) {
        added = Collections.unmodifiableList(new ArrayList<>(builder.added));
        removed = Collections.unmodifiableList(new ArrayList<>(builder.removed));
    }

    public List<Registration> getAddedFences() {
        return added;
    }

    public List<String> getRemovedKeys() {
        return removed;
    }

    public static final class Registration {
        public final String key;
        public final AwarenessFence fence;
        public final PendingIntent pendingIntent;

        Registration(String key, AwarenessFence fence, PendingIntent pendingIntent) {
            this.key = key;
            this.fence = fence;
            this.pendingIntent = pendingIntent;
        }
    }

    public static class Builder {
        private final List<Registration> added = new ArrayList<>();
        private final List<String> removed = new ArrayList<>();

        public Builder addFence(String fenceKey, AwarenessFence fence, PendingIntent pendingIntent) {
            added.add(new Registration(fenceKey, fence, pendingIntent));
            return this;
        }

        public Builder removeFence(String fenceKey) {
            removed.add(fenceKey);
            return this;
        }

        public FenceUpdateRequest build() {
            return new FenceUpdateRequest(this);
        }
    }
}
