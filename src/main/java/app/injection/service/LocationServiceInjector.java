/*
 * Static setters that each assign one dependency to a LocationService field without checking for
 * null. The names differ from the fields they fill: injectClockListener sets fusedLocationApi to
 * the LocationTracker, and injectLocationSource sets geoFenceRepository.
 */
package app.injection.service;

import geofence.GeoFenceRepository;

import app.location.LocationTracker;

import tech.branozo.atto.ui.timeclock.oldimpl.services.LocationService;

import app.repository.TimeSheetRepository;

public abstract class LocationServiceInjector implements L4.b_2 {

  public static void injectRepository(LocationService instance, TimeSheetRepository timeSheetRepository) { instance.timeSheetRepository = timeSheetRepository;

  }

  public static void injectClockListener(LocationService instance, LocationTracker locationTracker) { instance.fusedLocationApi = locationTracker;

  }

  public static void injectLocationSource(LocationService instance, GeoFenceRepository geoFenceRepository) { instance.geoFenceRepository = geoFenceRepository;

  }
}
