package tech.branozo.atto.network.favoriteLocations;

import androidx.annotation.Keep;

import c4.c_2;

@Keep
public final class Address {

    @c_2("city")
    private String city;

    @c_2("country")
    private String country;

    @c_2("name")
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

    public final void setCity(String str) {
        this.city = str;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

}
