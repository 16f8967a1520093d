package com.dalreren.perftest;

import android.text.TextUtils;

public final class StringUtils {

  public static boolean isNullOrEmptyOrNull(String str) {
    // Treats the literal text "null" as empty, as well as null and "".
    if (TextUtils.isEmpty(str) || "null".equals(str)) {
      return true;
    }
    return false;
  }

  public static boolean isEmpty(String str) {
    return TextUtils.isEmpty(str);
  }

  /**
   * 内容长度达到最大长度时截取前 maxLength - 1 个字符
   */
  public static String truncate(String content, int maxLength) {
    if (!TextUtils.isEmpty(content) && content.length() >= maxLength) {
      return TextUtils.substring(content, 0, maxLength - 1);
    }
    return content;
  }

}
