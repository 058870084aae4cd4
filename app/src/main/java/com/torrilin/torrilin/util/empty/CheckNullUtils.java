/*
 * Unboxes nullable wrappers, returning zero or false when the value is null.
 */
package com.torrilin.torrilin.util.empty;

import android.support.annotation.Nullable;

/**
 * @描述: 判空工具类
 * #################################################
 */
public class CheckNullUtils {

	/**
	 * 判空
	 */
	public static double isEmpty(@Nullable Double value){
		// Null maps to 0, so callers can use the result in arithmetic without unboxing a null.
		if (value==null){
			return 0;
		}else {
			return value;
		}
	}
	/**
	 * 判空
	 */
	public static int isEmpty(@Nullable Integer value){
		if (value==null){
			return 0;
		}else {
			return value;
		}
	}
	/**
	 * 判空
	 */
	public static long isEmpty(@Nullable Long value){
		if (value==null){
			return 0;
		}else {
			return value;
		}
	}
	/**
	 * 判空
	 */
	public static boolean isEmpty(@Nullable Boolean value){
		if (value==null){
			return false;
		}else {
			return value;
		}
	}
	/**
	 * 判空
	 */
	public static boolean isEmptyWithBoolean(@Nullable Object value){
		// Returns true for any non-null object and false for null; the object's contents are not
		// checked.
		if (value==null){
			return false;
		}else {
			return true;
		}
	}
}
