package app.injection;

import com.solvinia.chat.ui.conversation.workers.UploadMediaWorker;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import work.UploadMediaWorkerFactory;
import tech.branozo.atto.services.AttoFirebaseMessagingService;

/**
 * The push service, whose upcoming-shifts repository Dagger fills (AndroidInjection in onCreate),
 * and the chat's media upload worker's factory for AppWorkerFactory.
 */
@Module
public abstract class RestBindingModule {

    @ContributesAndroidInjector
    abstract AttoFirebaseMessagingService attoFirebaseMessagingService();

    @Provides @IntoMap @ClassKey(UploadMediaWorker.class)
    static factory.WorkerFactory uploadMedia() {
        return new UploadMediaWorkerFactory();
    }
}
