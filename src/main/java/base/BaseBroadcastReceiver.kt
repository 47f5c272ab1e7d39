package base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Base of the app's receivers: injected (when bound) as each broadcast arrives. */
abstract class BaseBroadcastReceiver : BroadcastReceiver() {

    /**
     * A subclass that overrides onReceive must call super first, since injection happens only
     * here, once per broadcast.
     */
    override fun onReceive(context: Context, intent: Intent) {
        injectIfBound(context, this)
    }
}
