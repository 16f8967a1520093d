package com.ixlalor.accountsdk.base.alitasign;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 判断字符串是否为空或者长度为空
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank(&quot;&quot;)        = true
     * StringUtils.isBlank(&quot; &quot;)       = true
     * StringUtils.isBlank(&quot;bob&quot;)     = false
     * StringUtils.isBlank(&quot;  bob  &quot;) = false
     * </pre>
     *
     * @param str
     * @return boolean
     */
    public static boolean isBlank(String str) {
        int strLen;
        // The assignment inside the condition sets strLen only when str is non-null.
        if (str == null || (strLen = str.length()) == 0)
            return true;
        for (int i = 0; i < strLen; i++)
            if (!Character.isWhitespace(str.charAt(i)))
                return false;

        return true;
    }


    /**
     * 判断字符串是否不为空或者长度不为空
     * <pre>
     * StringUtils.isNotBlank(null)      = false
     * StringUtils.isNotBlank(&quot;&quot;)        = false
     * StringUtils.isNotBlank(&quot; &quot;)       = false
     * StringUtils.isNotBlank(&quot;bob&quot;)     = true
     * StringUtils.isNotBlank(&quot;  bob  &quot;) = true
     * </pre>
     *
     * @param str
     * @return boolean
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 判断字符串组是否都不为空
     * <pre>
     * StringUtils.areNotBlank(null)      = false
     * StringUtils.areNotBlank(&quot;&quot;)        = false
     * StringUtils.areNotBlank(&quot; &quot;)       = false
     * StringUtils.areNotBlank(&quot;bob&quot;)     = true
     * StringUtils.areNotBlank(&quot;  bob  &quot;) = true
     * StringUtils.areNotBlank(&quot;  bob  &quot;,"") = false
     * StringUtils.areNotBlank(&quot;  bob  &quot;," ") = false
     * StringUtils.areNotBlank(&quot;  bob  &quot;,"bob") = true
     * </pre>
     *
     * @param str
     * @return boolean
     */
    public static boolean areNotBlank(String... str) {
        // A null or empty varargs array counts as false, not as vacuously all non-blank.
        if (str == null || str.length == 0) {
            return false;
        }
        boolean b = true;
        for (String it : str) {
            // Uses the non-short-circuit &=, so every element is checked even after one fails.
            b &= isNotBlank(it);
        }
        return b;
    }

    public static boolean isNumeric(Object strObj){
        if(null == strObj)return false;
        char[] ch = strObj.toString().toCharArray();
        int length = ch.length;
        if(length < 1)
            return false;
        // A leading '-' is skipped only when more characters follow, so "-" alone is rejected and
        // "-12" is accepted; '+' and decimal points are not. Character.isDigit also accepts
        // non-ASCII digits.
        int i = length <= 1 || ch[0] != '-' ? 0 : 1;
        for(; i < length; i++)
            if(!Character.isDigit(ch[i]))
                return false;

        return true;
    }


    private static String padding(int repeat, char padChar) throws IndexOutOfBoundsException {
        if (repeat < 0) {
            // The message reports the negative count that was asked for, e.g. -3.
            throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + repeat);
        }
        char[] buf = new char[repeat];
        for (int i = 0; i < buf.length; i++) {
            buf[i] = padChar;
        }
        return new String(buf);
    }


    /**
     * 从左侧给一个{@link String}拼接指定的字符串.
     * <pre>
     * StringUtils.leftPad("abc",  -1, ' ');      = abc
     * StringUtils.leftPad(""    ,  1, ' ');      = ' '
     * StringUtils.leftPad("abc",  5, ' ');      = "  abc"
     * StringUtils.leftPad("abc",  8, ' ');      = "     abc"
     * StringUtils.leftPad("abc",  5, 'a');      = "aaabc"
     * StringUtils.leftPad(null,   2, ' ');      = null
     * </pre>
     *
     * @param str     - 需要补的字符串
     * @param size    - 需要补的字符串长度
     * @param padChar - 需要补的字符
     * @return String, 左侧补齐的字符串
     */
    public static String leftPad(String str, int size, char padChar) {
        if (str == null) {
            return null;
        }
        int pads = size - str.length();
        // A string already at or over size comes back unchanged, never truncated.
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        // Pads over 8192 go through the String overload, which builds the padding in a single char
        // array.
        if (pads > 8192) {
            return leftPad(str, size, String.valueOf(padChar));
        }
        return padding(pads, padChar).concat(str);
    }


    public static String stripNonValidXMLCharacters(String in) {
        if (in == null || "".equals(in)) return "";

        StringBuilder out = new StringBuilder();
        char current;

        for (int i = 0; i < in.length(); i++) {
            current = in.charAt(i);
            // A Java char never exceeds 0xFFFF, so the last range never matches; surrogate halves
            // (0xD800 to 0xDFFF) are dropped, which strips characters outside the BMP.
            if ((current == 0x9) ||
                    (current == 0xA) ||
                    (current == 0xD) ||
                    ((current >= 0x20) && (current <= 0xD7FF)) ||
                    ((current >= 0xE000) && (current <= 0xFFFD)) ||
                    ((current >= 0x10000) && (current <= 0x10FFFF)))
                out.append(current);
        }

        return out.toString();
    }

    public static String unicodeToChinese(String unicodeStr) {
        StringBuilder builder = new StringBuilder();
        // Copies the characters unchanged; blank input gives "".
        if (!isBlank(unicodeStr)) {
            for (int i = 0; i < unicodeStr.length(); i++) {
                builder.append(unicodeStr.charAt(i));
            }
        }
        return builder.toString();
    }

    /**
     * 从左侧给一个{@link String}拼接指定的字符串.
     * <pre>
     * StringUtils.leftPad("abc",  -1, " ");      = abc
     * StringUtils.leftPad(""    ,  1, " ");      = ' '
     * StringUtils.leftPad("abc",  5, " ");      = "  abc"
     * StringUtils.leftPad("abc",  8, " ");      = "     abc"
     * StringUtils.leftPad("abc",  5, "a");      = "aaabc"
     * StringUtils.leftPad(null,   2, " ");      = null
     * </pre>
     *
     * @param srcStr   - 需要补的字符串
     * @param leftSize - 需要补的字符串长度
     * @param padStr   - 需要补的字符
     * @return String, 左侧补齐的字符串
     */
    public static String leftPad(String srcStr, int leftSize, String padStr) {
        if (srcStr == null) {
            return null;
        }

        // A null, empty or whitespace-only pad string falls back to a single space.
        if (StringUtils.isBlank(padStr)) {
            padStr = " ";
        }

        int padLen = padStr.length();
        int strLen = srcStr.length();
        int pads = leftSize - strLen;

        if (pads <= 0) {
            return srcStr;
        }

        if ((padLen == 1) && (pads <= 8192)) {
            return leftPad(srcStr, leftSize, padStr.charAt(0));
        }

        // Example: padStr "xy" and srcStr "abc" with leftSize 4 gives pads 1 < padLen 2, so the
        // result is "xabc".
        if (pads == padLen) {
            return padStr.concat(srcStr);
        }
        if (pads < padLen) {
            return padStr.substring(0, pads).concat(srcStr);
        }

        char[] padding = new char[pads];
        char[] padChars = padStr.toCharArray();

        for (int i = 0; i < pads; i++) {
            // The pad string repeats and is cut off at the end: "xy" with 5 pads gives "xyxyx".
            padding[i] = padChars[i % padLen];
        }
        return (new String(padding)).concat(srcStr);
    }

}
