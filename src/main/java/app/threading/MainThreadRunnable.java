/*
 * isMainThread is true only when the calling thread's Looper is the main Looper.
 */
package app.threading;

import android.os.Looper;

public abstract class MainThreadRunnable implements Runnable {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
