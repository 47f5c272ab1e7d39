/*
 * Gives out RxJava's shared io scheduler under three names. All three return Schedulers.io(), so
 * work sent to any of them runs on the same thread pool.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The background scheduler for Rx chains and network calls, under the names its callers use. */
object SchedulerProvider {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun requestScheduler(): Scheduler = Schedulers.io()
}
