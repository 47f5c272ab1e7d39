/*
 * Data-access contract for drive records: look up by id or by the ongoing flag, insert, update,
 * delete by id, and delete ongoing drives except one.
 */
package app.location.data;

import app.database.entities.DriveEntity;
import app.database.entities.DriveWithLocationsEntity;

import java.util.List;

public interface DriveDao {

    void deleteOngoingExcept(String protect_id);

    List<DriveWithLocationsEntity> findByOngoing(boolean isOngoing);

    DriveEntity findById(String drive_id);

    void insert(DriveEntity driveEntity);

    void update(DriveEntity driveEntity);

    void deleteById(String id);

}
