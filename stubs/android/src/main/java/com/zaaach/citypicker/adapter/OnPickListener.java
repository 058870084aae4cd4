// Replacement for CityPicker's OnPickListener: onPick gets the tapped row and its city (null when
// the picker is closed without a choice); onLocate is asked to locate again.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();
}
