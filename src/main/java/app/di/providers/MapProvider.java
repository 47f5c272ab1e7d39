package app.di.providers;

/**
 * A {@link Provider} implemented by factories.
 */
public interface MapProvider extends Provider {}
