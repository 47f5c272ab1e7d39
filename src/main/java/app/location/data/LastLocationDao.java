/*
 * Contract for storing a LastLocation and reading back the last one.
 */
package app.location.data;

import app.database.entities.LastLocation;

public interface LastLocationDao {

    void insert(LastLocation lastLocation);

    LastLocation findLastLocation();

}
