/*
 * Hashes a string to lowercase hex MD5, two characters per byte, returning an empty string for
 * null or empty input or when MD5 is unavailable.
 */
package com.quaderia.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    public static String toMD5(String string) {
        if (string == null || string.length() == 0) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(string.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                int result = b & 0x000000ff;
                String hex = Integer.toHexString(result);
                // Pads single-digit values: byte 0x0a gives "a", which becomes "0a".
                if (hex.length() == 1) hex = '0' + hex;
                builder.append(hex);
            }

            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
