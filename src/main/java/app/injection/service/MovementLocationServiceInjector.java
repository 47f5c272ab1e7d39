/*
 * Static setters that store the same four dependencies as the movement intent-service injector,
 * this time in a MovementLocationService: a time-sheet repository, a temporary-location
 * repository, a location tracker and a geofence repository. Each call overwrites one field without
 * a null check.
 */
package app.injection.service;

import geofence.GeoFenceRepository;

import app.location.LocationTracker;

import tech.branozo.atto.ui.timeclock.oldimpl.services.MovementLocationService;

import app.repository.LocalTemporaryLocationRepository;
import app.repository.TimeSheetRepository;

public abstract class MovementLocationServiceInjector
    implements L4.b_2 {

  public static void injectRepository(MovementLocationService instance, TimeSheetRepository timeSheetRepository) { instance.timeSheetRepository = timeSheetRepository;

  }

  public static void injectMovementRepository(MovementLocationService instance, LocalTemporaryLocationRepository localTemporaryLocationRepository) { instance.localTemporaryLocationRepository = localTemporaryLocationRepository;

  }

  /**
   * Despite its name, this fills fusedLocationApi with the LocationTracker.
   */
  public static void injectClockListener(MovementLocationService instance, LocationTracker locationTracker) { instance.fusedLocationApi = locationTracker;

  }

  public static void injectLocationSource(MovementLocationService instance, GeoFenceRepository geoFenceRepository) { instance.geoFenceRepository = geoFenceRepository;

  }
}
