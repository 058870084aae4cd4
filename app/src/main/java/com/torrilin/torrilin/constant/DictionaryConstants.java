/*
 * Empty class: declares no constants, fields or methods.
 */
package com.torrilin.torrilin.constant;

public class DictionaryConstants {
}
