/*
 * String keys, each naming one stored value such as the user code, token, name, role, store code,
 * department, phone and job number, plus a usage flag and a trial department; callers read and
 * write values under these keys.
 */
package com.solmeren.constant;

public class PreferencesConstants {
    public final static String USERCODE = "userCode";
    public final static String TOKEN = "token";
    public final static String USERNAME = "userName";
    public final static String USERROLE = "userRole";
    public final static String STORECODE = "storeCode";
    public final static String DEPARTNAME = "departname";
    public final static String PHONE = "phone";
    public final static String JOBNO = "jobNo";

    public final static String USE_UMENG = "use_umeng"; //是否使用友盟
    public final static String PREFERENCE_TRY_DEPART = "try_depart"; //试用的部门

}
