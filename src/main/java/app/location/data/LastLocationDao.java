package app.location.data;

import app.database.entities.LastLocation;

public interface LastLocationDao {

    void setCurrentLocation(LastLocation lastLocation2);

    LastLocation getCurrentLocation();

}
