/*
 * Names a DataSource subtype; it declares no further members itself.
 */
package app.api;

import app.source.DataSource;

public interface ApiSource extends DataSource {
}
