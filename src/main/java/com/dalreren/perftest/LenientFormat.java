package com.dalreren.perftest;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LenientFormat {
  /**
   * Returns the string created by substituting {@code args} into {@code template}. If {@code
   * template} has more positional placeholders than there are arguments, or more arguments than
   * there are placeholders, the unmatched placeholders will be left as-is, and the extra arguments
   * will be appended to the end of the formatted message in square braces.
   */
  public static String lenientFormat(String template, Object... args) {
    for (int i = 0; i < args.length; i++) {
      args[i] = lenientToString(args[i]);
    }
    int builderLength = template.length() + (16 * args.length);
    StringBuilder builder = new StringBuilder(builderLength);
    int argIdx = 0;
    int templateStartIdx = 0;
    while (argIdx < args.length) {
      int placeholderStartIdx = template.indexOf("%s", templateStartIdx);
      if (placeholderStartIdx == -1) {
        break;
      }
      builder.append(template, templateStartIdx, placeholderStartIdx);
      builder.append(args[argIdx]);
      argIdx++;
      templateStartIdx = placeholderStartIdx + 2;
    }
    builder.append(template, templateStartIdx, template.length());
    if (argIdx < args.length) {
      builder.append(" [");
      builder.append(args[argIdx]);
      argIdx++;
      for (; argIdx < args.length; argIdx++) {
        builder.append(", ");
        builder.append(args[argIdx]);
      }
      builder.append(']');
    }
    return builder.toString();
  }

  private static String lenientToString(Object o) {
    if (o == null) {
      return "null";
    } else {
      try {
        return o.toString();
      } catch (Exception e) {
        final String objectToString =
            o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
        Logger.getLogger("com.google.common.base.Strings")
            .logp(
                Level.WARNING,
                "com.google.common.base.Strings",
                "lenientToString",
                "Exception during lenientFormat for " + objectToString,
                e);
        return "<" + objectToString + " threw " + e.getClass().getName() + ">";
      }
    }
  }
}
