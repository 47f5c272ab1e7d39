/*
 * Maps a store name to its file by appending a suffix, so "settings" becomes
 * settings.preferences_pb.
 */
package datastore2

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

fun Context.preferencesDataStoreFile(name: String): File =
    this.dataStoreFile(
            "$name.preferences_pb"
    )
