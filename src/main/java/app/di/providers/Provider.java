package app.di.providers;

import inject.InstanceProvider;

/**
 * An {@link InstanceProvider} of instances of a particular type.
 *
 * @param <T> The type of instance that this {@code Provider} provides.
 */
public interface Provider<T> extends InstanceProvider {}
