/*
 * XOR byte transforms: a static method flips each byte with a given factor, and an instance pair
 * chains each byte to the previous output, starting from 0x12.
 */
package com.ixlalor.accountsdk.utils;

public class XORUtils {

    /**
     * 不允许实例化
     */
    private XORUtils(){}

    /**
     * 加密或解密
     * @param str  待编解码字符串
     * @param code 异或因子，传入一致的因子编解码即可还原
     * @return 返回编解码后的字符串
     */
    public static String encrypt(String str, int code) {
        byte[] charBytes = str.getBytes();
        // Only the low 8 bits of code affect each byte; bytes come from, and go back to, the
        // default charset.
        for (int i = 0, length = charBytes.length; i < length; i++) {
            charBytes[i] ^= code;
        }
        return new String(charBytes);
    }

    /***
     *  解码, 为encrypt(byte[])的逆运算
     */
    public byte[] decrypt(byte[] bytes) {
        // The walk runs from the end so bytes[i-1] is still the encoded value when it is used; the
        // array is changed in place.
        for (int i = bytes.length - 1; i > 0; i--) {
            bytes[i] ^= bytes[i - 1];
        }
        bytes[0] ^= 0x12;
        return bytes;
    }

    /**
     * 链式异或加密，每个字节与前一个加密结果异或
     */
    public byte[] encrypt(byte[] bytes) {
        int pass = 0x12;
        for (int i = 0, length = bytes.length; i < length; i++) {
            bytes[i] ^= pass;
            pass = bytes[i];
        }
        return bytes;
    }
}
