package app.di.providers;

import dependency.Lazy;

import java.util.Map;

/**
 * A provider of an unmodifiable {@link Map} of providers.
 */
public final class MapFactory extends AbstractMapProvider implements Lazy {
  public static MapFactoryBuilder builder(int size) {
    return new MapFactoryBuilder(size);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Map get() {
    // Every call returns the same unmodifiable map. The providers inside it are not invoked here.
    return getMap();
  }

  private MapFactory(Map<?, ? extends Provider> contributingMap) {
    super(contributingMap);
  }

  /**
   * A builder to enable the building of a {@link MapFactory}.
   */
  public static final class MapFactoryBuilder extends MapBuilder {

    private MapFactoryBuilder(int size) {
      super(size);
    }

    /**
     * Creates a new instance of {@link MapFactory} initialized with the values registered with
     * this builder.
     *
     * @return a new instance of {@link MapFactory} initialized with the values registered with
     * this builder.
     */
    public MapFactory build() {
      // The entries map is wrapped, not copied, so calling put2 after build changes maps already
      // built.
      return new MapFactory(entries);
    }

    /**
     * Associates the {@code key} with {@code providerOfValue} in the map to be built.
     * @return MapFactoryBuilder
     */
    public MapFactoryBuilder put2(Object key, Provider providerOfValue) {
      // This delegates to MapBuilder.put, which rejects a null key or provider.
      put(key, providerOfValue);
      return this;
    }
  }
}
