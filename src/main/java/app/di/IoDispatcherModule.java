package app.di;

import app.dao.MibeTraDao;
import app.repository.CompanyBreaksRepository;

public final class IoDispatcherModule {
  public static final IoDispatcherModule INSTANCE = new IoDispatcherModule();

  private IoDispatcherModule() {}

  /**
   * Every call builds a new MibeTraDao, exposed only as CompanyBreaksRepository.
   */
  public static final CompanyBreaksRepository ioDispatcher() {
    return new MibeTraDao();
  }
}
