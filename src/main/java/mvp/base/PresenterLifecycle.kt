/*
 * Presenter lifecycle callbacks, each an empty default so implementers override only what they
 * need.
 */
package mvp.base

import android.os.Bundle

interface PresenterLifecycle {
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onSaveInstanceState(outState: Bundle) {}

    fun onResume() {}

    fun onDestroy() {}

    fun onPause() {}
}
