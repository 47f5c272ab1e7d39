// Stand-in for com.google.android.gms.awareness.fence.FenceQueryRequest (play-services-awareness,
// not served here): the fence keys whose state is asked for.
package com.google.android.gms.awareness.fence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FenceQueryRequest {
    private final List<String> fenceKeys;

    private FenceQueryRequest(Collection<String> fenceKeys) {
        this.fenceKeys = Collections.unmodifiableList(new ArrayList<>(fenceKeys));
    }

    public static FenceQueryRequest forFences(Collection<String> fenceKeys) {
        return new FenceQueryRequest(fenceKeys);
    }

    public List<String> getFenceKeys() {
        return fenceKeys;
    }
}
