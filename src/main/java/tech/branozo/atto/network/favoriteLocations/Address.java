/*
 * Holds a place's city, country and name as a mutable value that Gson reads from and writes to
 * JSON. Each @SerializedName key matches its field, and @Keep stops shrinking from stripping or
 * renaming the class and its members.
 */
package tech.branozo.atto.network.favoriteLocations;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Address {

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    @SerializedName("name")
    private String name;

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setName(String name) {
        this.name = name;
    }

}
