/*
 * A factory that builds a new DepartmentService from the CompanyDepartmentStore given by
 * serviceProvider on each get() call, with nothing cached here.
 */
package sheet;

import E5.a_2;

import O4.d_2;

import app.departments.CompanyDepartmentStore;

public final class ServiceFactory implements d_2 {
  private final a_2 serviceProvider;

  public ServiceFactory(a_2 serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ServiceFactory create(a_2 serviceProvider) {
    return new ServiceFactory(serviceProvider);
  }

  public static DepartmentService provide(CompanyDepartmentStore companyDepartmentStore) {
    return new DepartmentService(companyDepartmentStore);
  }

  @Override
  public DepartmentService get() {
    // The cast throws ClassCastException if the provider returns anything other than a
    // CompanyDepartmentStore.
    return provide((CompanyDepartmentStore) serviceProvider.get());
  }
}
