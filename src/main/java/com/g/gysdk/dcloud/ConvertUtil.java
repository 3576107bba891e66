/*
 * Turns an app id into a short, repeatable base-62 text. The id's UTF-8 bytes go through a
 * name-based UUID, and each 64-bit half is written in base 62. The low half comes first, then the
 * high half. Both halves use the lowest digit first. decoding reads a single half back in the same
 * digit order. Any failure, or an empty id, gives an empty string.
 */
package com.g.gysdk.dcloud;

import android.text.TextUtils;

import com.g.gysdk.util.ExceptionLogger;

import java.nio.charset.Charset;
import java.util.UUID;

public class ConvertUtil {

    /**
     * The 62 digit symbols. A character's index is its digit value, so both encoding and decoding
     * depend on this order.
     */
    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";



    public static String convertAppId(String appId) {
        try {
            if (TextUtils.isEmpty(appId)) {
                return "";
            }
            return randomValueWithNamespace(appId);
        } catch (Throwable e) {
            ExceptionLogger.logWithTag("convertAppId", e);
        }
        return "";
    }

    /**
     * 将62进制的字符串转换成10进制的LONG类型
     */
    public static long decoding(String str) {
        String temp = str.trim();
        if (temp.length() < 1) {
            throw new RuntimeException("str must not be empty.");
        } else {
            long idValue = 0l;
            // The first character is the lowest digit. For example, "A1" gives 10 + 1 × 62 = 72.
            for (int i = 0; i < temp.length(); i++) {
                int idx = ALPHABET.indexOf(temp.charAt(i));
                idValue += (long) (idx * Math.pow(ALPHABET.length(), i));
            }
            return idValue;
        }
    }

    /**
     * 将10进制的数字转换成62进制的字符串
     */
    public static String encoding(long num) {
        // Zero and negative numbers are rejected. The loop needs at least one pass to produce a
        // digit.
        if (num < 1l) {
            throw new RuntimeException("num must be greater than 0.");
        } else {
            StringBuilder builder = new StringBuilder();
            int base = ALPHABET.length();
            long temp = num;
            while (temp > 0l) {
                // Digits are appended lowest first. For 72: 72 % 62 = 10 gives 'A', then 72 / 62 =
                // 1 gives '1', so the result is "A1".
                builder.append(ALPHABET.charAt((int) (temp % base)));
                temp /= base;
            }
            return builder.toString();
        }
    }

    public static void main(String[] args) {
        // With an empty id, convertAppId returns "" straight away, so this prints a blank line.
        String appId="";
        System.out.println(convertAppId(appId));
    }

    /**
     * 根据字符串生成uuid，并转换成62进制字符串
     *
     * @param uuidString 需要转换的值
     * @return 62进制字符串
     */
    private static String randomValueWithNamespace(String uuidString) {
        UUID uuid = UUID.nameUUIDFromBytes(uuidString.getBytes(Charset.forName("UTF-8")));
        long low = uuid.getLeastSignificantBits();
        long hight = uuid.getMostSignificantBits();
        // Each half is made non-negative before encoding. A half equal to zero makes encoding
        // throw, and convertAppId catches that and returns "".
        return encoding(Math.abs(low)) + encoding(Math.abs(hight));
    }


}
