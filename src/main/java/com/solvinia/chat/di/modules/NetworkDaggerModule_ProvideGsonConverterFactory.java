/*
 * Supplies the Gson converter factory to the injection graph by delegating to
 * NetworkDaggerModule.INSTANCE.provideGsonConverter(). The factory has no inputs, so every
 * create() call gets the same shared instance.
 */
package com.solvinia.chat.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkDaggerModule_ProvideGsonConverterFactory implements Factory<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    return provideGsonConverter();
  }

  public static NetworkDaggerModule_ProvideGsonConverterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideGsonConverter() {
    return Preconditions.checkNotNullFromProvides(NetworkDaggerModule.INSTANCE.provideGsonConverter());
  }

  private static final class InstanceHolder {
    /**
     * It is held in a nested class so the JVM builds it on the first create() call, and class
     * initialization makes that thread safe.
     */
    private static final NetworkDaggerModule_ProvideGsonConverterFactory INSTANCE = new NetworkDaggerModule_ProvideGsonConverterFactory();
  }
}
