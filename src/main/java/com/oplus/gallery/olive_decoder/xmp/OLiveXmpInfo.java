package com.oplus.gallery.olive_decoder.xmp;

import java.util.List;

/**
 * The live-photo fields of a JPEG's XMP packet, as JpegXmpParser reads them: the motion-photo
 * properties (GCamera / OpCamera namespaces) and the container directory (Container:Directory),
 * whose items give the length and padding of each part appended to the primary image.
 */
public final class OLiveXmpInfo {
    /** Semantic of the directory item that holds the appended video. */
    public static final String SEMANTIC_MOTION_PHOTO = "MotionPhoto";

    /** 2 marks a motion photo (GCamera:MotionPhoto present), 0 anything else. */
    public int type;
    public String motionPhotoOwner;
    public int motionPhoto;
    public String motionPhotoVersion = "";
    public Boolean motionPhotoEnable;
    public Boolean motionPhotoSoundEnable;
    public Integer motionPhotoEditorFlag;
    public Long motionPhotoFeatureFlag;
    public Long motionPhotoVideoStart;
    public Long motionPhotoVideoEnd;
    public long presentationTimestampUs;
    public long primaryPresentationTimestampUs = -1;
    public String hdrgmVersion;
    public int oLivePhotoVersion;
    public long videoLength;
    public List<ContainerItem> containerItems;

    public void setMotionPhotoVersion(String motionPhotoVersion) {
        this.motionPhotoVersion = motionPhotoVersion;
    }

    /** 1 when the packet declares a motion photo whose video is switched on (GCamera:MotionPhoto = 1), else 0. */
    public int getLivePhotoFlag() {
        return (type == 2 && motionPhoto == 1) ? 1 : 0;
    }

    /**
     * Length in bytes of the video appended after the primary image: OpCamera:VideoLength when set,
     * else the length (plus padding) of the MotionPhoto item of the container directory, else 0.
     */
    public long getAppendedVideoLength() {
        if (videoLength > 0) {
            return videoLength;
        }
        if (containerItems != null) {
            for (ContainerItem item : containerItems) {
                if (SEMANTIC_MOTION_PHOTO.equals(item.semantic)) {
                    return (long) item.length + item.padding;
                }
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return "OLiveXmpInfo(type=" + type + ", motionPhoto=" + motionPhoto + ", version=" + motionPhotoVersion
                + ", oLivePhotoVersion=" + oLivePhotoVersion + ", videoLength=" + videoLength
                + ", presentationTimestampUs=" + presentationTimestampUs + ", containerItems=" + containerItems + ")";
    }

    /** One item of Container:Directory (Item:Mime, Item:Semantic, Item:Length, Item:Padding). */
    public static final class ContainerItem {
        public String mime;
        public String semantic;
        public int length;
        public int padding;

        /** The last argument marks the arguments left to their defaults ("" or 0): bit 0 mime ... bit 3 padding. */
        public ContainerItem(String mime, String semantic, int length, int padding, int mask) {
            this.mime = (mask & 1) == 0 && mime != null ? mime : "";
            this.semantic = (mask & 2) == 0 && semantic != null ? semantic : "";
            this.length = (mask & 4) == 0 ? length : 0;
            this.padding = (mask & 8) == 0 ? padding : 0;
        }

        @Override
        public String toString() {
            return "ContainerItem(mime=" + mime + ", semantic=" + semantic + ", length=" + length + ", padding=" + padding + ")";
        }
    }
}
