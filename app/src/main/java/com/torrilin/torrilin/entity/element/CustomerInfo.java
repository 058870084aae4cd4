package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * The answer of customerMesProjectList as CustomerModel declares it. Nothing reads its fields:
 * the screens use ProjectApi's paged form of the same endpoint instead.
 */
public class CustomerInfo implements Serializable {
}
