// Stand-in for com.google.android.gms.awareness.Awareness (play-services-awareness, not served
// here): hands out the FenceClient.
package com.google.android.gms.awareness;

import android.content.Context;

public final class Awareness {
    private Awareness() {
    }

    public static FenceClient getFenceClient(Context context) {
        return FenceClient.INSTANCE;
    }
}
