package net.ixlalor.forums.util;

import android.text.Html;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in forum text. The forum stores an emoji (a character outside the Basic Multilingual
 * Plane) as its HTML entity, "&#128512;"; text going to the forum is encoded that way and text
 * coming from it is decoded back before it is shown.
 */
public final class EmojiUtils {
    private static final Pattern ENTITY = Pattern.compile("&#(x[0-9a-fA-F]+|[0-9]+);");

    private EmojiUtils() {
    }

    /** Each emoji of text as its entity. */
    public static String encodeEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        text.codePoints().forEach(cp -> {
            if (Character.isSupplementaryCodePoint(cp)) {
                out.append("&#").append(cp).append(';');
            } else {
                out.appendCodePoint(cp);
            }
        });
        return out.toString();
    }

    /** Each emoji entity of text as the emoji; other entities stay as they are. */
    public static String decodeEmoji(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = ENTITY.matcher(text);
        StringBuffer out = new StringBuffer(text.length());
        while (m.find()) {
            String num = m.group(1);
            int cp;
            try {
                cp = num.startsWith("x") ? Integer.parseInt(num.substring(1), 16) : Integer.parseInt(num);
            } catch (NumberFormatException e) {
                cp = -1;
            }
            String replacement = Character.isSupplementaryCodePoint(cp) ? new String(Character.toChars(cp)) : m.group();
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    public static String parseEmoji(String text) {
        return decodeEmoji(text);
    }

    public static String formatEmoji(String html) {
        return decodeEmoji(html);
    }

    public static String replaceEmoji(String html) {
        return decodeEmoji(html);
    }

    /** text without its emoji. */
    public static String filterEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        text.codePoints().filter(cp -> !Character.isSupplementaryCodePoint(cp)).forEach(out::appendCodePoint);
        return out.toString();
    }

    public static void setEmojiText(String text, TextView view) {
        view.setText(decodeEmoji(text));
    }

    public static void setTextWithEmoji(String text, TextView view) {
        view.setText(decodeEmoji(text));
    }

    /** Shows html with its emoji; trim drops the blank lines that the HTML leaves at its end. */
    public static void setHtmlWithEmoji(String html, TextView view, boolean trim) {
        CharSequence text = Html.fromHtml(decodeEmoji(html == null ? "" : html), Html.FROM_HTML_MODE_LEGACY);
        if (trim) {
            int end = text.length();
            while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
                end--;
            }
            text = text.subSequence(0, end);
        }
        view.setText(text);
    }
}
