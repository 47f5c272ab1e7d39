/*
 * Provides a read-only property delegate that supplies a preferences DataStore for a Context,
 * keyed by a file name. The delegate object returned here creates the store on first read.
 */
package datastore2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { _: Context ->
        emptyList()
    },
    scope: CoroutineScope =
            CoroutineScope(
                    Dispatchers.IO.plus(
                            SupervisorJob()
                    )
            )
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    return PreferenceDataStoreSingleton(name, corruptionHandler, produceMigrations, scope)
}
