// Stand-in for com.google.android.gms.awareness.FenceClient (play-services-awareness, not served
// here). It keeps the registered fences of this process; with no activity detection on this build,
// a registered fence stays in state FALSE and never fires its PendingIntent.
package com.google.android.gms.awareness;

import com.google.android.gms.awareness.fence.FenceQueryRequest;
import com.google.android.gms.awareness.fence.FenceQueryResponse;
import com.google.android.gms.awareness.fence.FenceState;
import com.google.android.gms.awareness.fence.FenceStateMap;
import com.google.android.gms.awareness.fence.FenceUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FenceClient {
    static final FenceClient INSTANCE = new FenceClient();

    private final Map<String, FenceUpdateRequest.Registration> fences = new HashMap<>();

    private FenceClient() {
    }

    public synchronized Task<Void> updateFences(FenceUpdateRequest request) {
        for (String key : request.getRemovedKeys()) {
            fences.remove(key);
        }
        for (FenceUpdateRequest.Registration registration : request.getAddedFences()) {
            fences.put(registration.key, registration);
        }
        // Tasks.forResult gives a task that is already complete; the library's task completes only
        // when the Awareness service answers.
        return Tasks.forResult(null);
    }

    public synchronized Task<FenceQueryResponse> queryFences(FenceQueryRequest request) {
        Map<String, FenceState> states = new HashMap<>();
        for (String key : request.getFenceKeys()) {
            if (fences.containsKey(key)) {
                states.put(key, new FenceState(key, FenceState.FALSE, FenceState.UNKNOWN));
            }
        }
        return Tasks.forResult(new FenceQueryResponse(new FenceStateMap(states)));
    }
}
