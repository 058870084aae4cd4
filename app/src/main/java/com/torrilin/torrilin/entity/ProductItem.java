package com.torrilin.torrilin.entity;

/**
 * An entry of the stock filter panel. FilterFragment only declares a list of these; the panel
 * itself is built from CommonEntity lists.
 */
public class ProductItem {
}
