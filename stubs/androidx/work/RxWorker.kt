// Stand-in for androidx.work.RxWorker (artifact androidx.work:work-rxjava2, not served here):
// runs createWork() on a background thread and hands its single result to WorkManager.
package androidx.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

abstract class RxWorker(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {

    abstract fun createWork(): Single<Result>

    /**
     * Runs on RxJava's io scheduler, not on WorkManager's background executor as the library's
     * RxWorker does.
     */
    override fun startWork(): ListenableFuture<Result> =
        CallbackToFutureAdapter.getFuture { completer ->
            val disposable = createWork()
                .subscribeOn(Schedulers.io())
                .subscribe({ completer.set(it) }, { completer.setException(it) })
            completer.addCancellationListener({ disposable.dispose() }, Runnable::run)
            "RxWorker"
        }
}
