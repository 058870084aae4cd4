// Replacement for CityPicker's LocatedCity: the city the app has located itself in, shown first.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
