/*
 * Supplies UploadMediaWorker instances through the WorkerFactory contract, passing the context and
 * worker parameters through unchanged.
 */
package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.solvinia.chat.ui.conversation.workers.UploadMediaWorker
import factory.WorkerFactory

class UploadMediaWorkerFactory : WorkerFactory {
   override fun createWorker(context: Context, workerParameters: WorkerParameters): ListenableWorker {
      return UploadMediaWorker(context, workerParameters)
   }
}
