// Stand-in for com.google.android.gms.awareness.fence.FenceStateMap (play-services-awareness, not
// served here): the state of each queried fence that is registered.
package com.google.android.gms.awareness.fence;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FenceStateMap {
    private final Map<String, FenceState> states;

    public FenceStateMap(Map<String, FenceState> states) {
        this.states = Collections.unmodifiableMap(new HashMap<>(states));
    }

    public Set<String> getFenceKeys() {
        return states.keySet();
    }

    public FenceState getFenceState(String fenceKey) {
        return states.get(fenceKey);
    }
}
