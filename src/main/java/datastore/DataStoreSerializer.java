/*
 * Turns values into byte streams and back. readFrom may throw CorruptionException for input it
 * cannot accept, writeTo writes obj to the given stream, and getDefaultValue supplies a value
 * without any stream.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

import java.io.InputStream;
import java.io.OutputStream;

import J5.d_2;

public interface DataStoreSerializer {

    Object readFrom(InputStream inputStream, d_2 continuation) throws CorruptionException;


    Object writeTo(Object obj, OutputStream outputStream, d_2 continuation);
    Object getDefaultValue();
}
