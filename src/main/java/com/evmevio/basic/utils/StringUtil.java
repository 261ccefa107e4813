/*
 * Treats null, "" and whitespace-only strings such as "  " all as empty.
 */
package com.evmevio.basic.utils;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return null == value || "".equals(value.trim());
    }

}
