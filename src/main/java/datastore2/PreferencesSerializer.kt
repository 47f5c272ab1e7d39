/*
 * Reads a stored preferences protobuf map from a stream. Protobuf parse failures become a
 * CorruptionException, the exception type a DataStore corruption handler responds to.
 */
package datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

abstract class PreferencesSerializer {
  companion object {
    @Throws(CorruptionException::class)
    fun readFrom(input: InputStream): PreferencesProto.PreferenceMap {
      try {
        return PreferencesProto.PreferenceMap.parseFrom(input)
      } catch (exception: InvalidProtocolBufferException) {
        // The original parse exception is kept as the cause.
        throw CorruptionException("Unable to parse preferences proto.", exception)
      }
    }
  }
}
