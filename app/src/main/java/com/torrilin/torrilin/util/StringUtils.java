/*
 * Static helpers for text checks, cleanup and conversion, plus two-decimal price formatting and
 * comparison. The object converters go through toString, so a null object becomes an empty string,
 * and they catch parse errors and fall back to a default value.
 */
package com.torrilin.torrilin.util;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmptyOrSpace(final CharSequence str){
        // getTrimmedLength ignores leading and trailing characters at or below a space, so a
        // string of only spaces, tabs or newlines counts as empty.
        return str == null
                || TextUtils.isEmpty(str)
                || TextUtils.getTrimmedLength(str) == 0;
    }

    public static String checkNull(String str){
        return str==null?"":str;
    }

    public static String getString(Context context, @StringRes int resId, Object... formatArgs){
        return context.getString(resId,formatArgs);
    }

    public static String[] getStringArray(Context context, @ArrayRes int id){
        return context.getResources().getStringArray(id);
    }

    /**
     * 去掉非法字符
     *
     * @param str
     * @return
     */
    public static String StringFilter(String str) {
        // Keeps only ASCII letters, digits, underscore and CJK ideographs from U+4E00 to U+9FA5.
        // Everything else, including spaces and punctuation, is removed.
        String reg = "[^a-zA-Z0-9\u4E00-\u9FA5_]";
        String filterStr = str.replaceAll(reg, "");
        return filterStr;
    }

    /**
     * 判断是否全是数字
     * @param str
     * @return
     */
    public static boolean isDigit(String str) {
        // The star lets an empty string match, so isDigit("") returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return  (isNum.matches());
    }

    public static String keepTwo(double price) {
        String p = "0.00";
        try {
            // The first pass drops trailing zeros and keeps at most two decimals, so 3 gives "3".
            // Any result that still has a fractional part is reformatted with "0.00", so 3.5 gives
            // "3.50" and 3.456 gives "3.46".
            DecimalFormat decimalFormat = new DecimalFormat("##########################.##");

            p = decimalFormat.format(price);//format 返回的是字符串

            if (p.contains(".")) {
                String[] split = p.split("\\.");
                if (split != null && split.length == 2) {
                    decimalFormat = new DecimalFormat("0.00");
                    p = decimalFormat.format(Double.parseDouble(p));
                }
            }
        } catch (Exception e) {

        }

        return  p;
    }

    public static int compareTwoDouble(double double1, double double2) {
        int dis = -1;
        // new BigDecimal(double) keeps the exact binary value before rounding to two places
        // half-up. So 1.004 and 1.0 both become 1.00 and return 0; otherwise Double.compare gives
        // a negative or positive result.
        BigDecimal _double1 = new BigDecimal(double1);
        BigDecimal _double2 = new BigDecimal(double2);

        double d1 =_double1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        double d2 =_double2.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

        try {
            dis = Double.compare(d1, d2);

        } catch (Exception e) {

        }

        return dis;
    }

    public static boolean isEnter(String string) {
        // Returns true when every character is a space (32) or a line feed (10). It also returns
        // true for an empty string, since the loop never runs.
        boolean has_enter = true;
        int code;
        for (int i = 0; i < string.length(); i++)
        {
            code = string.charAt(i);
            if (code != 32 && code != 10)
            {
                has_enter = false;
                break;
            }
        }
        return has_enter;
    }

    /**
     * 返回处理的规格属性
     */
    public static String getSpecificationString(String specification){
        if(TextUtils.isEmpty(specification)){
            return "";
        }else{
            StringBuilder stringBuilder = new StringBuilder();
            try{
                // Each underscore-separated group is split on hyphens and contributes its second
                // and fourth parts as "name:value". For example, "1-Color-2-Red_3-Size-4-L"
                // becomes "Color:Red Size:L". Groups with fewer than four parts are skipped.
                String[] groups = specification.split("_");
                for(String group:groups){
                    String[] childs = group.split("-");
                    if(childs.length>=4){
                        stringBuilder.append(childs[1]);
                        stringBuilder.append(":");
                        stringBuilder.append(childs[3]);
                        stringBuilder.append(" ");
                    }
                }
                // Drops the space left after the last pair.
                if(stringBuilder.length()>0){
                    stringBuilder.deleteCharAt(stringBuilder.length()-1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return stringBuilder.toString();
        }
    }

    public static String trimSpace(String string){
        return TextUtils.isEmpty(string)?"":string.replace(" ","");
    }

    public static  String toString(Object obj){
        StringBuffer buffer = new StringBuffer();
        if(obj != null)
            buffer.append(obj);
        return buffer.toString();
    }


    public static int toInt(Object obj){
        try{
            if(obj != null){
                // Parsing through Double lets decimal text convert too, truncating toward zero, so
                // "3.9" gives 3. Null or unparsable input gives 0.
                Double tmp = Double.parseDouble(toString(obj));
                return tmp.intValue();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }


    public static Double toDouble(Object obj){

        try{
            if(obj != null){
                // Returns null rather than 0 for a null or unparsable value, so callers must check
                // before unboxing.
                return Double.parseDouble(toString(obj));
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return null;
    }

    public static boolean toBoolean(Object obj){
        try{
            if(obj != null){
                // A non-Boolean is parsed from its text, where only "true" in any letter case
                // gives true.
                return obj instanceof Boolean ? ((Boolean) obj).booleanValue() : Boolean.parseBoolean(toString(obj));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }
}
