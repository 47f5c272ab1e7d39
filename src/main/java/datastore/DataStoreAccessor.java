package datastore;

import R5.p_2;

import b6.e_2;

import J5.d_2;

/**
 * A read-and-update contract: getDataFlow for reading, and updateData, which applies function2 and
 * takes a trailing continuation.
 */
public interface DataStoreAccessor {
  e_2 getDataFlow();

  Object updateData(p_2 function2, d_2 continuation);
}
