/*
 * Small predicates and lookups over an XmlPullParser's current event, for code that walks XML
 * tags. None of them advance the parser.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Stable
public final class XmlParserUtils {

    /**
     * Scans attributes in order and returns the value of the first one whose name equals
     * attributeName exactly, case included. Returns null when no attribute matches. On events
     * other than a start tag the count is -1, so the loop is skipped.
     */
    @Nullable
    public static String getAttributeValue(XmlPullParser xmlPullParser, String attributeName) {
        int attributeCount = xmlPullParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (xmlPullParser.getAttributeName(i).equals(attributeName)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    public static boolean isEndTag(XmlPullParser xmlPullParser) throws XmlPullParserException {
        return xmlPullParser.getEventType() == XmlPullParser.END_TAG;
    }

    /**
     * The event check runs first, so the name is compared only on an end tag; the comparison is
     * case-sensitive.
     */
    public static boolean isEndTagNamed(XmlPullParser xmlPullParser, String tagName) throws XmlPullParserException {
        return isEndTag(xmlPullParser) && xmlPullParser.getName().equals(tagName);
    }

    public static boolean isStartTag(XmlPullParser xmlPullParser) throws XmlPullParserException {
        return xmlPullParser.getEventType() == XmlPullParser.START_TAG;
    }

    public static boolean isStartTagNamed(XmlPullParser xmlPullParser, String tagName) throws XmlPullParserException {
        return isStartTag(xmlPullParser) && xmlPullParser.getName().equals(tagName);
    }
}
