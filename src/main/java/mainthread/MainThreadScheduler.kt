/*
 * Three names return the same AndroidSchedulers main-thread scheduler, so Rx work observed on any
 * of them runs on the UI thread.
 */
package mainthread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The Android main-thread scheduler for Rx chains, under the names its callers use. */
object MainThreadScheduler {
    fun get(): Scheduler = AndroidSchedulers.mainThread()

    fun main(): Scheduler = AndroidSchedulers.mainThread()

    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
