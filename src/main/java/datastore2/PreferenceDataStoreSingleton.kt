/*
 * Creates a preferences DataStore once and returns that same instance on every later read of the
 * property. A plain read of the volatile field comes first. Only when the field is null does the
 * code take the lock, check again and create the store, so concurrent first reads build a single
 * store.
 */
package datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

internal class PreferenceDataStoreSingleton(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    /**
     * Volatile so that a store written inside the lock is visible to threads that take the
     * lock-free path.
     */
    @Volatile private var instance: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return instance ?: synchronized(lock) {
            // Checked again under the lock, because another thread may have created the store
            // between the first null check and this thread taking the lock.
            if (instance == null) {
                // Migrations and the file path use the application context rather than the Context
                // the property was read from.
                val applicationContext = thisRef.applicationContext
                instance =
                        PreferenceDataStoreFactory.create(
                                corruptionHandler,
                                produceMigrations.invoke(applicationContext),
                                scope
                        ) {
                            // The delegate's name alone picks the file, so two delegates created
                            // with the same name resolve to the same file.
                            applicationContext.preferencesDataStoreFile(name)
                        }
            }
            instance!!
        }
    }
}
