/*
 * Supplies a b4.d_2 built by NetworkModule3.INSTANCE.createGson() on each provideLogger() call,
 * whether reached through get() or directly; create() returns one shared factory.
 */
package app.di;

public final class LoggerFactory implements O4.d_2 {
  @Override
  public b4.d_2 get() {
    return provideLogger();
  }

  public static b4.d_2 provideLogger() {
    return (b4.d_2) O4.h_2.e(NetworkModule3.INSTANCE.createGson());
  }

  public static LoggerFactory create() {
    return LoggerHolder.INSTANCE;
  }

  private abstract static class LoggerHolder {
    private static final LoggerFactory INSTANCE = new LoggerFactory();
  }
}
