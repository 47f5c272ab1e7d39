/*
 * Static setters that store four dependencies in a MovementIntentService: a time-sheet repository,
 * a temporary-location repository, a location tracker and a geofence repository. Each call sets
 * one field and performs no null check.
 */
package app.injection.service;

import geofence.GeoFenceRepository;

import app.location.LocationTracker;

import tech.branozo.atto.ui.timeclock.oldimpl.services.MovementIntentService;

import app.repository.LocalTemporaryLocationRepository;
import app.repository.TimeSheetRepository;

public abstract class MovementIntentServiceInjector implements L4.b_2 {

  public static void injectRepository(MovementIntentService instance, TimeSheetRepository timeSheetRepository) { instance.timeSheetRepository = timeSheetRepository;

  }

  public static void injectMovementRepository(MovementIntentService instance, LocalTemporaryLocationRepository localTemporaryLocationRepository) { instance.localTemporaryLocationRepository = localTemporaryLocationRepository;

  }

  /**
   * Despite its name, this sets fusedLocationApi to the given LocationTracker.
   */
  public static void injectClockListener(MovementIntentService instance, LocationTracker locationTracker) { instance.fusedLocationApi = locationTracker;

  }

  /**
   * Sets the geoFenceRepository field.
   */
  public static void injectLocationSource(MovementIntentService instance, GeoFenceRepository geoFenceRepository) { instance.geoFenceRepository = geoFenceRepository;

  }
}
