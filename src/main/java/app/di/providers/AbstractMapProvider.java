package app.di.providers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base class for providers whose value is an unmodifiable {@link Map} of providers.
 */
abstract class AbstractMapProvider implements MapProvider {

  private final Map<?, ? extends Provider> map;

  AbstractMapProvider(Map<?, ? extends Provider> map) {
    // The wrapper is a read-only view, so callers cannot change the map through getMap, but
    // changes to the map that was passed in still show through.
    this.map = Collections.unmodifiableMap(map);
  }

  final Map<?, ? extends Provider> getMap() {
    return map;
  }

  /**
   * A common base class for builders of provider maps.
   */
  public abstract static class MapBuilder<K, V> {
    final LinkedHashMap<K, Provider<V>> entries;

    MapBuilder(int size) {
      this.entries = Maps.newLinkedHashMap(size);
    }

    /**
     * Associates the {@code key} with {@code providerOfValue} in the map to be built.
     */
    MapBuilder<K, V> put(K key, Provider<V> providerOfValue) {
      // Both arguments pass through requireNonNull before insertion. A repeated key replaces the
      // earlier provider but keeps its first position in iteration order.
      entries.put(
          Preconditions.requireNonNull(key, "key"),
          Preconditions.requireNonNull(providerOfValue, "provider"));
      return this;
    }
  }
}
