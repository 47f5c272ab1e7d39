package app.di.providers;

import java.util.Collections;
import java.util.Map;

/**
 * Builds an unmodifiable {@link java.util.Map}.
 */
public final class ImmutableMapBuilder {
  private final Map entries;

  private ImmutableMapBuilder(int maxCapacity) {
    this.entries = Maps.newLinkedHashMap(maxCapacity);
  }

  /**
   * Returns a new {@link ImmutableMapBuilder}.
   * @param maxCapacity expected number of entries of the new map
   * @return a new {@link ImmutableMapBuilder}
   */
  public static ImmutableMapBuilder newBuilder(int maxCapacity) {
    return new ImmutableMapBuilder(maxCapacity);
  }

  /**
   * Returns an unmodifiable view of the map this {@link ImmutableMapBuilder} contains,
   * or an empty map if nothing was added.
   * @return The unmodifiable map
   */
  public Map build() {
    // An empty builder returns the shared empty map, not a view of its own map.
    if (entries.isEmpty()) {
      return Collections.emptyMap();
    }
    // The result is a view over this builder's map, so put calls made after build show through in
    // maps already returned.
    return Collections.unmodifiableMap(entries);
  }

  /**
   * Puts a new key-value pair into the map.
   * @param key the key
   * @param value the value
   * @return ImmutableMapBuilder
   */
  public ImmutableMapBuilder put(Object key, Object value) {
    // Nothing is checked here. A repeated key overwrites the value but keeps its first position.
    entries.put(key, value);
    return this;
  }
}
