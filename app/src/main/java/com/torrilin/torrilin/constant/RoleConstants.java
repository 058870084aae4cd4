/*
 * Holds three fixed role code strings as shared compile-time constants.
 */
package com.torrilin.torrilin.constant;

public class RoleConstants {

    public static final String ROLE_CODE_CUSTOMER = "ROLE180300038";

    public static final String ROLE_CODE_STORE = "ROLE180300039";

    public static final String ROLE_CODE_AREA = "ROLE180300040";

}
