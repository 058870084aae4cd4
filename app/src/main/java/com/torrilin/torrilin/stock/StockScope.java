/*
 * Dagger scope that ties bindings to the lifetime of one StockApiComponent instance.
 */
package com.torrilin.torrilin.stock;

import javax.inject.Scope;

@Scope
public @interface StockScope { }
