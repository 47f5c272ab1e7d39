/*
 * mainDispatcher() returns whatever V_2.b() yields, typed as D_2; INSTANCE is the only instance.
 */
package app.di;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.V_2;

public final class MainDispatcherModule {
  public static final MainDispatcherModule INSTANCE = new MainDispatcherModule();

  private MainDispatcherModule() {}

  public final D_2 mainDispatcher() {
    return V_2.b();
  }
}
