/*
 * Recognises an XMP packet inside a JPEG section, parses it with the Adobe XMP library and copies
 * motion-photo and container-directory properties into an OLiveXmpInfo. parseXmpMeta first checks
 * the section bytes with isXmpSection, trims the packet, parses it and then reads properties; it
 * reads container entries one at a time through parseContainerItem. The static block registers the
 * namespace prefixes used in the prefixed property paths, and it runs at class initialisation,
 * before any lookup. The result pairs the parsed XMPMeta with the extracted info, or is null when
 * the data is not usable.
 */
package com.oplus.gallery.olive_decoder.jpeg;

import com.adobe.internal.xmp.XMPException;
import kotlin.jvm.internal.Intrinsics;
import com.adobe.internal.xmp.XMPMeta;
import com.adobe.internal.xmp.XMPMetaFactory;
import com.adobe.internal.xmp.properties.XMPProperty;
import com.adobe.internal.xmp.XMPSchemaRegistry;
import com.oplus.gallery.olive_decoder.xmp.OLiveXmpInfo;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import kotlin.Pair;

public final class JpegXmpParser {
    /**
     * Shared instance; the class keeps no per-instance state, so calls through it do not interfere
     * with each other.
     */
    public static final JpegXmpParser instance = new JpegXmpParser();

    public static final Logger logger = Logger.getLogger("JpegXmpParser");

    /**
     * This header opens an XMP payload and is 29 characters long, including the trailing NUL; its
     * length is both the minimum section size and the offset where the packet starts.
     */
    private static final String XMP_KEY = "http://ns.adobe.com/xap/1.0/\0";

    static {
        // A failed registration is only logged, and class loading continues.
        try {
            XMPSchemaRegistry xmpMeta = XMPMetaFactory.getSchemaRegistry();
            xmpMeta.registerNamespace("http://ns.google.com/photos/1.0/camera/", "GCamera");
            xmpMeta.registerNamespace("http://ns.oplus.com/photos/1.0/camera/", "OpCamera");
            xmpMeta.registerNamespace("http://ns.google.com/photos/1.0/container/", "Container");
            xmpMeta.registerNamespace("http://ns.google.com/photos/1.0/container/item/", "Item");
            xmpMeta.registerNamespace("http://ns.adobe.com/hdr-gain-map/1.0/", "hdrgm");
        } catch (XMPException ignore) {
            logger.warning("JpegXmpParser, [init] failed xmp registerNamespace");
        }
    }

    public final boolean isXmpSection(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Shorter data cannot hold the header, and checking here keeps the arraycopy below inside
        // the array bounds.
        if (data.length < XMP_KEY.length()) {
            return false;
        }
        try {
            // never runs; keeps the checked catch below legal
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            // Only the first 29 bytes are compared, decoded as UTF-8, so any section that starts
            // with the exact header matches, whatever follows it.
            byte[] tmpKey = new byte[XMP_KEY.length()];
            System.arraycopy(data, 0, tmpKey, 0, tmpKey.length);
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(\"UTF-8\")");
            return Intrinsics.areEqual((new String(tmpKey, charset)), XMP_KEY);
        } catch (UnsupportedEncodingException e) {
            logger.warning(Intrinsics.stringPlus("isXmpSection error, ", e));
            return false;
        }
    }

    /**
     * Returns null when the data is not XMP, cannot be parsed or carries MicroVideoVersion;
     * otherwise it returns a pair whose info is filled differently by each of the two branches
     * below.
     */
    public final Pair<XMPMeta, OLiveXmpInfo> parseXmpMeta(JpegSection jpegSection) throws XMPException {
        XMPMeta xmpMeta = null;
        Intrinsics.checkNotNullParameter(jpegSection, "jpegSection");
        // A section that is not XMP leaves xmpMeta null, so the method returns null below.
        if (isXmpSection(jpegSection.getData())) {
            try {
                byte[] byteArray = jpegSection.getData();
                int end = byteArray.length;
                int i;
                // cut after the last '>' that does not close a "?>" instruction
                for (i = end - 1; 1 <= i; i += -1) {
                    // For a tail such as </x:xmpmeta><?xpacket end="w"?>, the final '>' follows
                    // '?' and is skipped, so end lands just after </x:xmpmeta> and the trailer is
                    // dropped; stopping at index 1 keeps i - 1 in range.
                    if (byteArray[i] == 62 && byteArray[i - 1] != 63) {
                        end = i + 1;
                        break;
                    }
                }
                // The header contains no '>', so any cut point lies past it and the length is
                // never negative; copying from offset 29 drops the header.
                byte[] packetBytes = new byte[end - XMP_KEY.length()];
                System.arraycopy(jpegSection.getData(), XMP_KEY.length(), packetBytes, 0, packetBytes.length);
                xmpMeta = XMPMetaFactory.parseFromBuffer(packetBytes);
            } catch (Throwable e) {
                xmpMeta = null;
                logger.warning(Intrinsics.stringPlus("JpegXmpParser, [getXmpMeta] failed:", e.getMessage()));
            }
        }

        XMPMeta xmpMetadata = xmpMeta;
        if (xmpMetadata == null) {
            return null;
        }

        // A MicroVideoVersion property makes the method return null, before the MotionPhoto check.
        XMPProperty versionProp = xmpMetadata.getProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MicroVideoVersion");
        if (versionProp != null) {
            return null;
        }

        XMPProperty motionPhotoProp = xmpMetadata.getProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhoto");
        // Without a MotionPhoto property the result carries only container items, and the
        // motion-photo fields keep their OLiveXmpInfo defaults.
        if (motionPhotoProp == null) {
            OLiveXmpInfo xmpInfo = new OLiveXmpInfo();
            int containerItemCount = xmpMetadata.countArrayItems("http://ns.google.com/photos/1.0/container/", "Container:Directory");
            // The list is created only for a non-empty directory, so an absent or empty directory
            // leaves containerItems as OLiveXmpInfo initialised it.
            if (containerItemCount > 0) {
                List<OLiveXmpInfo.ContainerItem> items = new ArrayList<>();
                xmpInfo.containerItems = items;

                for (int index = 0; index < containerItemCount; index++) {
                    List<OLiveXmpInfo.ContainerItem> containerItems = xmpInfo.containerItems;
                    if (containerItems != null) {
                        containerItems.add(parseContainerItem(xmpMetadata, index));
                    }
                }
            }

            return new Pair<>(xmpMetadata, xmpInfo);
        }

        OLiveXmpInfo xmpInfo = new OLiveXmpInfo();
        // Only this branch sets type, to 2; the branch above leaves it at its default.
        xmpInfo.type = 2;
        XMPProperty motionPhotoOwnerProp = xmpMetadata.getProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoOwner");
        xmpInfo.motionPhotoOwner = motionPhotoOwnerProp==null?null:motionPhotoOwnerProp.getValue();

        String motionPhoxValue = null;
        motionPhotoProp = xmpMetadata.getProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhoto");
        motionPhoxValue = motionPhotoProp==null?null:motionPhotoProp.getValue();
        // Values are parsed without a guard: a non-numeric MotionPhoto, like the numeric fields
        // below, throws NumberFormatException out of this method, because only the packet parse
        // sits inside the try.
        xmpInfo.motionPhoto = motionPhoxValue==null?0:Integer.parseInt(motionPhoxValue);

        String motionPhotoVersioStr = null;
        motionPhotoProp = xmpMetadata.getProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhotoVersion");
        motionPhotoVersioStr = motionPhotoProp==null?null:motionPhotoProp.getValue();
        // A missing version is stored as an empty string instead of null.
        if(motionPhotoVersioStr==null) motionPhotoVersioStr = "";
        xmpInfo.setMotionPhotoVersion(motionPhotoVersioStr);

        Boolean motionPhotoEnableBoolean = null;
        XMPProperty motionPhotoEnableProp = xmpMetadata.getProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoEnable");
        String motionPhotoEnableStr = motionPhotoEnableProp==null?null:motionPhotoEnableProp.getValue();
        // Boolean.parseBoolean gives true only for "true" in any letter case and false for any
        // other value present; an absent property stays null, so callers can tell missing from
        // false.
        if(motionPhotoEnableStr!=null) motionPhotoEnableBoolean = Boolean.parseBoolean(motionPhotoEnableStr);
        xmpInfo.motionPhotoEnable = motionPhotoEnableBoolean;

        Boolean motionPhotoSoundEnableBoolean = null;
        XMPProperty motionPhotoSoundEnableProp = xmpMetadata.getProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoSoundEnable");
        String motionPhotoSoundEnableStr = motionPhotoSoundEnableProp==null?null:motionPhotoSoundEnableProp.getValue();
        if(motionPhotoSoundEnableStr!=null) motionPhotoSoundEnableBoolean = Boolean.parseBoolean(motionPhotoSoundEnableStr);
        xmpInfo.motionPhotoSoundEnable = motionPhotoSoundEnableBoolean;

        // The OpCamera flag and video-range fields stay null when absent, unlike the timestamp,
        // version and length fields below, which fall back to numbers.
        Integer motionPhotoEditorFlagInt = null;
        XMPProperty motionPhotoEditorFlagProp = xmpMetadata.getProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoEditorFlag");
        String motionPhotoEditorFlagStr = motionPhotoEditorFlagProp==null?null:motionPhotoEditorFlagProp.getValue();
        if(motionPhotoEditorFlagStr!=null) motionPhotoEditorFlagInt = Integer.parseInt(motionPhotoEditorFlagStr);
        xmpInfo.motionPhotoEditorFlag = motionPhotoEditorFlagInt;

        Long motionPhotoFeatureFlagLong = null;
        XMPProperty motionPhotoFeatureFlagProp = xmpMetadata.getProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoFeatureFlag");
        String motionPhotoFeatureFlagStr = motionPhotoFeatureFlagProp==null?null:motionPhotoFeatureFlagProp.getValue();
        if(motionPhotoFeatureFlagStr!=null) motionPhotoFeatureFlagLong = Long.parseLong(motionPhotoFeatureFlagStr);
        xmpInfo.motionPhotoFeatureFlag = motionPhotoFeatureFlagLong;

        Long motionPhotoVideoStartLong = null;
        XMPProperty motionPhotoVideoStartProp = xmpMetadata.getProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoVideoStart");
        String motionPhotoVideoStartStr = motionPhotoVideoStartProp==null?null:motionPhotoVideoStartProp.getValue();
        if(motionPhotoVideoStartStr!=null) motionPhotoVideoStartLong = Long.parseLong(motionPhotoVideoStartStr);
        xmpInfo.motionPhotoVideoStart = motionPhotoVideoStartLong;

        Long motionPhotoVideoEndLong = null;
        XMPProperty motionPhotoVideoEndProp = xmpMetadata.getProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoVideoEnd");
        String motionPhotoVideoEndStr = motionPhotoVideoEndProp==null?null:motionPhotoVideoEndProp.getValue();
        if(motionPhotoVideoEndStr!=null) motionPhotoVideoEndLong = Long.parseLong(motionPhotoVideoEndStr);
        xmpInfo.motionPhotoVideoEnd = motionPhotoVideoEndLong;

        long presentationTimestampUs = 0;
        motionPhotoProp = xmpMetadata.getProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhotoPresentationTimestampUs");
        motionPhoxValue = motionPhotoProp==null?null:motionPhotoProp.getValue();
        if(motionPhoxValue!=null) presentationTimestampUs = Long.parseLong(motionPhoxValue);
        xmpInfo.presentationTimestampUs = presentationTimestampUs;

        // An absent primary timestamp defaults to -1, while the plain presentation timestamp above
        // defaults to 0.
        long primaryPresentationTimestampUs = -1;
        motionPhotoProp = xmpMetadata.getProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoPrimaryPresentationTimestampUs");
        motionPhoxValue = motionPhotoProp==null?null:motionPhotoProp.getValue();
        if(motionPhoxValue!=null) primaryPresentationTimestampUs = Long.parseLong(motionPhoxValue);
        xmpInfo.primaryPresentationTimestampUs = primaryPresentationTimestampUs;

        String hdrgmVersionStr = null;
        motionPhotoProp = xmpMetadata.getProperty("http://ns.adobe.com/hdr-gain-map/1.0/", "hdrgm:Version");
        hdrgmVersionStr = motionPhotoProp==null?null:motionPhotoProp.getValue();
        // hdrgm:Version is copied unchanged and may be null.
        xmpInfo.hdrgmVersion = hdrgmVersionStr;

        int oLivePhotoVersionInt = 0;
        motionPhotoProp = xmpMetadata.getProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:OLivePhotoVersion");
        motionPhoxValue = motionPhotoProp==null?null:motionPhotoProp.getValue();
        if(motionPhoxValue!=null) oLivePhotoVersionInt = Integer.parseInt(motionPhoxValue);
        xmpInfo.oLivePhotoVersion = oLivePhotoVersionInt;

        long videoLength = 0;
        motionPhotoProp = xmpMetadata.getProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:VideoLength");
        motionPhoxValue = motionPhotoProp==null?null:motionPhotoProp.getValue();
        if(motionPhoxValue!=null) videoLength = Long.parseLong(motionPhoxValue);
        xmpInfo.videoLength = videoLength;

        // This is the same directory walk as in the branch without MotionPhoto: index runs from 0
        // to count - 1, and parseContainerItem turns it into a 1-based XMP position.
        int containerItemsCount = xmpMetadata.countArrayItems("http://ns.google.com/photos/1.0/container/", "Container:Directory");
        if(containerItemsCount>0) {
            xmpInfo.containerItems = new ArrayList<>();

            int nextIndex = 0;
            while(nextIndex<containerItemsCount) {
                int index = nextIndex;
                nextIndex++;

                List<OLiveXmpInfo.ContainerItem> items = xmpInfo.containerItems;
                if(items!=null) items.add(parseContainerItem(xmpMetadata, index));
            }
        }

        return new Pair<>(xmpMetadata, xmpInfo);
    }

    public final OLiveXmpInfo.ContainerItem parseContainerItem(XMPMeta xmpMeta, int index) throws XMPException {
        // The four fields set below are all overwritten, whatever the constructor stored in them.
        OLiveXmpInfo.ContainerItem containerItem = new OLiveXmpInfo.ContainerItem(null, null, 0, 0, 15);
        // XMP array positions are 1-based
        int itemPosition = index + 1;
        // For index 0 the path is Container:Directory[1]/Container:Item, and Item:Mime is read
        // from that struct; a missing Mime or Semantic becomes an empty string.
        XMPProperty structField = xmpMeta.getStructField("http://ns.google.com/photos/1.0/container/", "Container:Directory[" + itemPosition + "]/Container:Item", "http://ns.google.com/photos/1.0/container/item/", "Item:Mime");
        String mime = structField==null?null:structField.getValue();
        if (mime == null) mime = "";
        Intrinsics.checkNotNullParameter(mime, "<set-?>");
        containerItem.mime = mime;

        structField = xmpMeta.getStructField("http://ns.google.com/photos/1.0/container/", "Container:Directory[" + itemPosition + "]/Container:Item", "http://ns.google.com/photos/1.0/container/item/", "Item:Semantic");
        String semantic = structField==null?null:structField.getValue();
        if (semantic == null) semantic = "";
        Intrinsics.checkNotNullParameter(semantic, "<set-?>");
        containerItem.semantic = semantic;

        structField = xmpMeta.getStructField("http://ns.google.com/photos/1.0/container/", "Container:Directory[" + itemPosition + "]/Container:Item", "http://ns.google.com/photos/1.0/container/item/", "Item:Length");
        String lengthStr = structField==null?null:structField.getValue();
        if (lengthStr != null) {
            // A non-numeric Length or Padding throws NumberFormatException; a missing one becomes
            // 0.
            int lengthValue = Integer.parseInt(lengthStr);
            containerItem.length = lengthValue;
        } else {
            containerItem.length = 0;
        }

        structField = xmpMeta.getStructField("http://ns.google.com/photos/1.0/container/", "Container:Directory[" + itemPosition + "]/Container:Item", "http://ns.google.com/photos/1.0/container/item/", "Item:Padding");
        String value = structField==null?null:structField.getValue();
        if (value!=null) {
            int paddingValue = Integer.parseInt(value);
            containerItem.padding = paddingValue;
        } else {
            containerItem.padding = 0;
        }

        return containerItem;
    }
}
