/*
 * Declares an empty public class with no members or behavior.
 */
package com.torrilin.torrilin;

public class Test {
}
