package app.location.data;

import app.database.entities.LastLocation2;

public interface LastLocationDao {

    void setCurrentLocation(LastLocation2 lastLocation2);

    LastLocation2 getCurrentLocation();

}
