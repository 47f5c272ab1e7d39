/*
 * A callback that receives the CorruptionException from a failed read. It is shaped like a
 * suspending call, with a trailing continuation and an Object result.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

import J5.d_2;

public interface CorruptionHandler {
  Object handleCorruption(CorruptionException corruptionException, d_2 continuation);
}
