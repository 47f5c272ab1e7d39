/*
 * Singleton that reads the address from a GeocodeResponse. A null response or a null address gives
 * an empty string, so mapAddress never returns null.
 */
package app.mileage3;

import tech.branozo.atto.network.favoriteLocations.GeocodeResponse;

public final class AddressMapper {
    public static final AddressMapper instance = new AddressMapper();

    private AddressMapper() {
    }

    public final String mapAddress(GeocodeResponse response) {
        String result;
        String address = response != null ? response.getAddress() : null;
        if (address == null) {
            result = "";
        } else {
            result = address;
        }
        return result;
    }
}
