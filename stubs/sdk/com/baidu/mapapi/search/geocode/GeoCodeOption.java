// Stand-in of the Baidu Map SDK (not served; the real search needs an API key and Baidu's servers).
package com.baidu.mapapi.search.geocode;

/** What to geocode: an address in a city. */
public class GeoCodeOption {
    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
