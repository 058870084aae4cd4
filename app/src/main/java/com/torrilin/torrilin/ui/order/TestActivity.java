/*
 * An empty AppCompatActivity registered with ARouter under the order-detail path.
 */
package com.torrilin.torrilin.ui.order;

import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/activity/order_detail")
public class TestActivity extends AppCompatActivity {}
