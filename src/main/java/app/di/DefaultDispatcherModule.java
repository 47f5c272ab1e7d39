/*
 * defaultDispatcher() builds a new CompanyDepartmentDao on each call and returns it typed as
 * CompanyDepartmentStore; INSTANCE is the only instance.
 */
package app.di;

import app.dao.CompanyDepartmentDao;
import app.repository.CompanyDepartmentStore;

public final class DefaultDispatcherModule {
  public static final DefaultDispatcherModule INSTANCE = new DefaultDispatcherModule();

  private DefaultDispatcherModule() {}

  public static final CompanyDepartmentStore defaultDispatcher() {
    return new CompanyDepartmentDao();
  }
}
