/*
 * database() returns a new JobRepository on each call, typed as LocalJobRepository; the private
 * constructor permits only INSTANCE.
 */
package app.di;

import app.dao.JobRepository;
import app.repository.LocalJobRepository;

public final class DatabaseModule2 {
  public static final DatabaseModule2 INSTANCE = new DatabaseModule2();

  private DatabaseModule2() {}

  public static final LocalJobRepository database() {
    return new JobRepository();
  }
}
