/*
 * Static checks for phone numbers, decimals and ID-card numbers, plus a numeric-aware equality
 * test, a deposit calculation and dp-to-px conversion. Each validator treats null or empty input
 * as invalid.
 */
package com.torrilin.torrilin.util;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 校验与计算小工具
 */
public class Util {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * Requires a dot followed by at least one digit: "2.5" and ".5" match, while "2" and "2." do
     * not.
     */
    private static final Pattern DECIMAL = Pattern.compile("^[-+]?\\d*\\.\\d+$");
    private static final Pattern CARD_NO = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");

    /**
     * 11 位手机号（1 开头），允许中间有空格
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.replace(" ", "")).matches();
    }

    /**
     * 是否带小数点的数字，如 "2.5"
     */
    public static boolean isDecimal(String str) {
        return !TextUtils.isEmpty(str) && DECIMAL.matcher(str.trim()).matches();
    }

    /**
     * 身份证号：18 位（末位可为 X）或 15 位，18 位时校验出生日期和校验码
     */
    public static boolean isCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo) || !CARD_NO.matcher(cardNo.trim()).matches()) {
            return false;
        }
        String no = cardNo.trim().toUpperCase();
        if (no.length() == 15) {
            return true;
        }
        // Only the 18-character form gets here. Indexes 10-11 and 12-13 are read as month and day
        // and checked against 1-12 and 1-31.
        int month = Integer.parseInt(no.substring(10, 12));
        int day = Integer.parseInt(no.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        // Only the first 17 characters enter the weighted sum, so X is accepted only in the last
        // place. sum % 11 picks the expected last character: for example, a sum of 30 gives index
        // 8, which is '4'.
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * weights[i];
        }
        return checks[sum % 11] == no.charAt(17);
    }

    /**
     * 两个值是否相同：数字按数值比较（"30" 与 "30.0" 相同），其余按字符串比较，null 与空串相同
     */
    public static boolean isEqualValue(String value1, String value2) {
        if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)) {
            return TextUtils.isEmpty(value1) && TextUtils.isEmpty(value2);
        }
        try {
            // compareTo is used rather than equals so that scale is ignored. If either side is not
            // a number, the raw untrimmed strings are compared instead.
            return new BigDecimal(value1.trim()).compareTo(new BigDecimal(value2.trim())) == 0;
        } catch (NumberFormatException e) {
            return TextUtils.equals(value1, value2);
        }
    }

    /**
     * 预付保证金 = 预付租金 × 保证金比例（百分数，"30" 为 30%），保留两位小数
     */
    public static double calculatePrepayBond(double prepayRent, double bondRatio) {
        // BigDecimal.valueOf avoids binary rounding, and dividing by 100 always terminates, so
        // divide needs no rounding mode. For example, 1234.56 × 15 / 100 = 185.184, which becomes
        // 185.18.
        return BigDecimal.valueOf(prepayRent).multiply(BigDecimal.valueOf(bondRatio)).divide(new BigDecimal(100))
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
