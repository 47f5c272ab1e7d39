// Stand-in for com.google.android.gms.awareness.fence.FenceQueryResponse (play-services-awareness,
// not served here).
package com.google.android.gms.awareness.fence;

public class FenceQueryResponse {
    private final FenceStateMap fenceStateMap;

    public FenceQueryResponse(FenceStateMap fenceStateMap) {
        this.fenceStateMap = fenceStateMap;
    }

    public FenceStateMap getFenceStateMap() {
        return fenceStateMap;
    }
}
