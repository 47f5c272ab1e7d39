/*
 * Supplies a CompanyBreaksRepository from IoDispatcherModule.ioDispatcher(), which constructs a
 * MibeTraDao; get() only forwards to the static provider.
 */
package app.di;

import app.repository.CompanyBreaksRepository;

public final class IoDispatcherFactory implements O4.d_2 {
  @Override
  public CompanyBreaksRepository get() {
    return provideIoDispatcher();
  }

  public static CompanyBreaksRepository provideIoDispatcher() {
    return (CompanyBreaksRepository) O4.h_2.e(IoDispatcherModule.ioDispatcher());
  }

  public static IoDispatcherFactory create() {
    return IoDispatcherHolder.INSTANCE;
  }

  /**
   * Initialized once on first create(); create() returns this shared instance.
   */
  private abstract static class IoDispatcherHolder {
    private static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();
  }
}
