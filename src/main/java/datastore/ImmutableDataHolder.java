/*
 * Keeps a value together with a hash captured when it was created. verifyUnchanged recomputes the
 * hash and throws if the value was changed in place.
 */
package datastore;

final class ImmutableDataHolder extends DataState {
  private final Object value;

  private final int hash;

  public ImmutableDataHolder(Object value, int hash) {
    super(null);
    this.value = value;
    this.hash = hash;
  }

  public final void verifyUnchanged() {
    // A null value counts as hash 0. For example, a list stored with hash 5 that later hashes to 6
    // throws IllegalStateException.
    if (((value != null) ? value.hashCode() : 0) != hash) {
      throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
    }
  }

  public final Object getValue() {
    return value;
  }
}
