/*
 * Declares the operations on stored location points, each scoped by a drive id: insert, list,
 * count by activity type, and three single-row lookups that the implementation answers with null
 * when nothing matches.
 */
package app.location.data;

import app.database.entities.LocationEntity;

import java.util.List;

public interface LocationDao {
    void insert(LocationEntity locationEntity);

    List<LocationEntity> findAllByDriveId(String driveId);

    int countByDriveAndActivity(String driveId, int activityType);

    LocationEntity findFirstByDriveId(String driveId);

    LocationEntity findLatestByActivity(String driveId, int activityType, long minTime);

    LocationEntity findMostAccurate(String driveId, float maxAccuracy);
}
