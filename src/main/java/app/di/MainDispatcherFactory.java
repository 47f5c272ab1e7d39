/*
 * Supplies a D_2 through the instance method MainDispatcherModule.INSTANCE.mainDispatcher(); get()
 * delegates to provideMainDispatcher.
 */
package app.di;

import kotlinx.coroutines.D_2;

public final class MainDispatcherFactory implements O4.d_2 {
  @Override
  public D_2 get() {
    return provideMainDispatcher();
  }

  public static D_2 provideMainDispatcher() {
    return (D_2) O4.h_2.e(MainDispatcherModule.INSTANCE.mainDispatcher());
  }

  public static MainDispatcherFactory create() {
    return MainDispatcherHolder.INSTANCE;
  }

  /**
   * Created once on first create(); later calls return the same factory.
   */
  private abstract static class MainDispatcherHolder {
    private static final MainDispatcherFactory INSTANCE = new MainDispatcherFactory();
  }
}
