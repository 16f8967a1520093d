/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex via okio, 32
 * characters for the 16 digest bytes.
 */
package com.dalreren.perftest;

import okio.ByteString;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util2 {
    //计算文本的md5值
    public static String md5Hex(String s) {
        try {
            // Null input is logged and returns null rather than throwing.
            if (s == null) {
                AppLogger2.warn("MD5Util", "md5Hex s is null");
                return null;
            }
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(s.getBytes("UTF-8"));
            return (digest != null && digest.length > 0) ? ByteString.of(digest).hex() : null;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
