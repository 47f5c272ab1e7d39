/*
 * An update-only contract: updateData applies function2 and takes a trailing continuation,
 * returning Object.
 */
package datastore;

import R5.p_2;

import J5.d_2;

public interface DataStoreUpdater {
  Object updateData(p_2 function2, d_2 continuation);
}
