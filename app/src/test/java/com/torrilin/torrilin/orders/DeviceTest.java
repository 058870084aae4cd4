/*
 * Robolectric tests of a rented device's detail page, reached from tab 3 of the order, and of the
 * map screen opened by the order's floating map button. The map test checks the bundle handed to
 * DeviceMapActivity rather than anything drawn.
 */
package com.torrilin.torrilin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.order.OrderDetailActivity;
import com.torrilin.torrilin.ui.order.OrderDetailDevDetailActivity;

import org.junit.Test;

import java.util.ArrayList;

/** A rented device's detail, and the order's devices on the map. */
public class DeviceTest extends OrderScreens {

    @Test
    public void showsARentedDevicesEntry() {
        OrderDetailActivity detail = openOrder("DD0001");
        tab(detail, 3);
        // Device rows are labelled by 出厂编号; picking SB0001 opens its detail.
        pickRow(detail, "出厂编号: SB0001");
        OrderDetailDevDetailActivity device = next(detail);
        waitShown(device, "JC0001");
        assertTrue(shown(device).contains("2024-03-01 09:00:00"));
        assertTrue(shown(device).contains("李工"));
    }

    @Test
    public void showsTheOrdersDevicesOnTheMap() {
        // Attaching SB0003 to DD0001 is what makes the map bundle hold three device coordinates.
        record("devices", "SB0003").addProperty("orderCode", "DD0001");
        OrderDetailActivity detail = openOrder("DD0001");
        // The map button is tapped only once it is shown.
        waitFor("the map button", () -> detail.findViewById(R.id.fab_map_order_device).isShown());
        click(detail, R.id.fab_map_order_device);
        Activity map = next(detail);
        assertTrue(map instanceof com.torrilin.torrilin.ui.stock.DeviceMapActivity);
        android.os.Bundle extras = map.getIntent().getBundleExtra("bundle");
        assertEquals("DD0001", extras.getString("code"));
        ArrayList<Parcelable> devices = extras.getParcelableArrayList("deviceCoordinate");
        assertEquals(3, devices.size());
        ArrayList<com.solmeren.map.data.FenceCoordinate> fences = extras.getParcelableArrayList("fenceCoordinate");
        assertEquals(1, fences.size());
        // The single fence reports all three devices as 3台.
        assertEquals("3台", fences.get(0).getReleDevDesc());
    }
}
