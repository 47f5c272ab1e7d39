/*
 * Assigns the LocationTracker to FirebaseLocationService's fusedLocationApi field, overwriting any
 * previous value.
 */
package app.location;

import L4.b_2;

import tech.branozo.atto.location.services.FirebaseLocationService;

public abstract class LocationServiceInjector implements b_2 {
  public static void injectListener(FirebaseLocationService instance, LocationTracker listener) {
    instance.fusedLocationApi = listener;
  }
}
