/*
 * Declares an empty public class with no fields or methods.
 */
package com.torrilin.torrilin.entity;

public class Test {
}
