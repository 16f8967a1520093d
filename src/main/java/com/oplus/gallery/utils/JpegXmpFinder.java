/*
 * Scans JPEG sections in list order and returns the first XMP pair the parser yields for one. It
 * returns null for a null or empty list, or when no section yields a pair. An XMPException from
 * the parser propagates to the caller.
 */
package com.oplus.gallery.utils;

import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.XMPMeta;
import com.oplus.gallery.olive_decoder.jpeg.JpegSection;
import com.oplus.gallery.olive_decoder.jpeg.JpegXmpParser;
import com.oplus.gallery.olive_decoder.xmp.OLiveXmpInfo;

import java.util.List;

import kotlin.Pair;

public final class JpegXmpFinder {

    public static final Pair<XMPMeta, OLiveXmpInfo> findFirstXmpPair(List<JpegSection> sections) throws XMPException {
        if (sections == null) {
            return null;
        }
        for (JpegSection section : sections) {
            Pair<XMPMeta, OLiveXmpInfo> xmpInfo = JpegXmpParser.instance.parseXmpMeta(section);
            if (xmpInfo != null) {
                return xmpInfo;

            }
        }
        return null;
    }
}
