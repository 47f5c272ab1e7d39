/*
 * Supplies a CompanyDepartmentStore from DefaultDispatcherModule.defaultDispatcher(), which builds
 * a CompanyDepartmentDao; get() and provideDefaultDispatcher follow the same single call.
 */
package app.di;

import app.repository.CompanyDepartmentStore;

public final class DefaultDispatcherFactory implements O4.d_2 {
  @Override
  public CompanyDepartmentStore get() {
    return provideDefaultDispatcher();
  }

  public static CompanyDepartmentStore provideDefaultDispatcher() {
    return (CompanyDepartmentStore) O4.h_2.e(DefaultDispatcherModule.defaultDispatcher());
  }

  public static DefaultDispatcherFactory create() {
    return DefaultDispatcherHolder.INSTANCE;
  }

  /**
   * The holder class is initialized once, on first create(), so the factory is shared.
   */
  private abstract static class DefaultDispatcherHolder {
    private static final DefaultDispatcherFactory INSTANCE = new DefaultDispatcherFactory();
  }
}
