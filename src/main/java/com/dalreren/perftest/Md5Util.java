/*
 * Computes the MD5 digest of a byte array and renders it as lowercase hexadecimal, two characters
 * per byte. If the MD5 algorithm is unavailable, it logs the failure and returns an empty string.
 */
package com.dalreren.perftest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    
    public static String md5(byte[] input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input);
            byte[] messageDigest = digest.digest();
            return bytesToHex(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            Logger.log("AcIntercept.MD5", "calcMd5 fail, " + e.getMessage());
            return "";
        }
    }
    
    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder("");
        
        for (int i = 0; i < bytes.length; ++i) {
            int value = bytes[i];
            // Java bytes are signed, so -1 becomes 255 before hex conversion.
            if (value < 0) {
                value += 256;
            }
            
            // Pads values below 16, so 10 becomes "0a" rather than "a"; a 16-byte digest therefore
            // always yields 32 characters.
            if (value < 16) {
                md5str.append("0");
            }
            
            md5str.append(Integer.toHexString(value));
        }
        
        return md5str.toString();
    }
}
