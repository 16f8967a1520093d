package com.oplus.gallery.olive_editor.writer;

import android.content.Context;
import android.util.Log;

import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.XMPMeta;
import com.adobe.internal.xmp.XMPMetaFactory;
import com.adobe.internal.xmp.options.PropertyOptions;
import com.adobe.internal.xmp.options.SerializeOptions;
import com.adobe.internal.xmp.properties.XMPProperty;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.gallery.olive_decoder.jpeg.JpegLazyHolder;
import com.oplus.gallery.olive_decoder.jpeg.JpegSection;
import com.oplus.gallery.olive_decoder.jpeg.JpegSectionParser;
import com.oplus.gallery.olive_decoder.jpeg.JpegXmpParser;
import com.oplus.gallery.olive_decoder.mpf.MpfConstants;
import com.oplus.gallery.olive_decoder.mpf.MpfInfo;
import com.oplus.gallery.olive_decoder.reader.JpegOLiveReader;
import com.oplus.gallery.olive_decoder.source.FileOliveSource;
import com.oplus.gallery.olive_decoder.xmp.OLiveXmpInfo;
import com.oplus.gallery.utils.JpegXmpFinder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

public final class JpegOLiveWriter {
    public final String filePath;
    public JpegOLiveReader reader;
    public List<JpegSection> sections;

    public JpegOLiveWriter(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        this.filePath = path;
        JpegOLiveReader jpegOLiveReader = new JpegOLiveReader(new FileOliveSource(path), false);
        this.reader = jpegOLiveReader;
        this.sections = jpegOLiveReader.getSections() == null ? null : new ArrayList<>(jpegOLiveReader.getSections());
        try {
            XMPMetaFactory.getSchemaRegistry().registerNamespace("http://ns.google.com/photos/1.0/camera/", "GCamera");
            XMPMetaFactory.getSchemaRegistry().registerNamespace("http://ns.oplus.com/photos/1.0/camera/", "OpCamera");
            XMPMetaFactory.getSchemaRegistry().registerNamespace("http://ns.google.com/photos/1.0/container/", "Container");
            XMPMetaFactory.getSchemaRegistry().registerNamespace("http://ns.google.com/photos/1.0/container/item/", "Item");
            XMPMetaFactory.getSchemaRegistry().registerNamespace("http://ns.adobe.com/hdr-gain-map/1.0/", "hdrgm");
        } catch (XMPException e) {
            Log.e("OLIVE.JpegOLiveWriter", "[init] failed xmp registerNamespace");
        }

    }

    public final int findLastSectionIndex(List<JpegSection> list, int marker) {
        int lastIndex = -1;
        int index = 0;
        int size = list.size();
        while (index < size) {
            int nextIndex = index + 1;
            if (list.get(index).marker == marker) {
                lastIndex = index;
            }
            index = nextIndex;
        }
        return lastIndex;
    }

    public final List<JpegSection> insertMpfSection(List<JpegSection> list, MpfInfo mpfInfo) throws IOException {
        if (list.size() <= 1) {
            return null;
        }
        byte[] mpfBytes = mpfInfo.toBytes();
        JpegSection jpegSection = new JpegSection();
        jpegSection.marker = 226;
        jpegSection.length = mpfBytes.length + 2;
        jpegSection.setData(mpfBytes);
        int size = list.size();
        int index = 0;
        while (index < size) {
            int nextIndex = index + 1;
            if (list.get(index).marker == 226) {
                byte[] data = list.get(index).getData();
                Intrinsics.checkNotNullParameter(data, "data");
                if (data.length >= 4) {
                    byte[] identifier = new byte[4];
                    System.arraycopy(data, 0, identifier, 0, 4);
                    if (Arrays.equals(identifier, MpfConstants.MPF_IDENTIFIER)) {
                        list.set(index, jpegSection);
                        return list;
                    }
                }
                index = nextIndex;
            } else {
                index = nextIndex;
            }
        }
        ArrayList result = new ArrayList();
        int lastIndex = findLastSectionIndex(list, 226);
        if (lastIndex == -1) {
            lastIndex = findLastSectionIndex(list, 225);
        }
        if (lastIndex == -1) {
            lastIndex = findLastSectionIndex(list, 224);
        }
        if (lastIndex == -1) {
            lastIndex = 0;
        }
        int insertIndex = lastIndex + 1;
        if (insertIndex > list.size()) {
            insertIndex = list.size();
        }
        result.addAll(list.subList(0, insertIndex));
        result.add(jpegSection);
        result.addAll(list.subList(insertIndex, list.size()));
        return result;
    }

    public final List<JpegSection> insertXmpSection(List<JpegSection> sections, XMPMeta xmpMeta) {
        byte[] payload;
        if (sections.size() <= 1) {
            return null;
        }
        try {
            SerializeOptions options = new SerializeOptions();
            options.setOmitPacketWrapper(true);
            options.setUseCompactFormat(true);
            payload = XMPMetaFactory.serializeToBuffer(xmpMeta, options);
            Intrinsics.checkNotNullExpressionValue(payload, "serializeToBuffer(xmpMeta, options)");
        } catch (XMPException e) {
            return null;
        }

        if (payload.length > 65502) {
            return null;
        }


        byte[] xmpData = new byte[payload.length + 29];
        byte[] bytes = "http://ns.adobe.com/xap/1.0/\u0000".getBytes(StandardCharsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        System.arraycopy(bytes, 0, xmpData, 0, 29);
        System.arraycopy(payload, 0, xmpData, 29, payload.length);

        JpegSection xmpSection = new JpegSection();
        xmpSection.marker = 225;
        xmpSection.length = payload.length + 31; // 2 bytes for length, 29 bytes for XMP signature
        xmpSection.setData(xmpData);
        int size = sections.size();
        int index = 0;
        while (index < size) {
            int nextIndex = index + 1;
            if (sections.get(index).marker == 225 && JpegXmpParser.instance.isXmpSection(sections.get(index).getData())) {
                sections.set(index, xmpSection);
                return sections;
            }
            index = nextIndex;
        }

        ArrayList result = new ArrayList();
        int lastIndex = findLastSectionIndex(sections, 225);
        if (lastIndex == -1) {
            lastIndex = findLastSectionIndex(sections, 224);
        }
        if (lastIndex == -1) {
            lastIndex = 0;
        }
        result.addAll(sections.subList(0, lastIndex + 1));
        result.add(xmpSection);
        result.addAll(sections.subList(lastIndex + 1, sections.size()));
        return result;
    }

    public final void writeSections(final OutputStream os, final List<JpegSection> sections) throws IOException {
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(sections, "sections");

        try (OutputStream out = os) {
            out.write(0xFF);
            out.write(0xD8);
            for (JpegSection section : sections) {
                // SOI is written above; the parser keeps it as an empty section of its own.
                if (section.marker == 0xD8) {
                    continue;
                }
                out.write(0xFF);
                out.write(section.marker);
                // The parser keeps each payload without its two length bytes; EOI has none and SOS holds the
                // rest of the stream as read, its own length bytes included.
                if (section.marker != 0xD9 && section.marker != 0xDA) {
                    int length = section.getData().length + 2;
                    out.write(length >> 8);
                    out.write(length & 0xFF);
                }
                out.write(section.getData());
            }
        }

        // Re-read the written file so the cached sections match its content
        try (FileInputStream fileInputStream = new FileInputStream(this.filePath)) {
            this.sections = JpegSectionParser.parse(fileInputStream,
                    JpegLazyHolder.DEFAULT_PARSER_CONFIG.getValue());
        }
    }

    public boolean writeXmpMeta(OLiveXmpInfo xmpInfo) throws XMPException {
        String itemPath;
        Intrinsics.checkNotNullParameter(xmpInfo, "xmpInfo");
        // 查找现有的XMP元数据
        // 定位JPEG文件中的XMP片段

        Pair<XMPMeta, OLiveXmpInfo> pair = JpegXmpFinder.findFirstXmpPair(this.sections);

        List<JpegSection> list = this.sections;
        if (list == null || list.isEmpty()) {
            Log.e("OLIVE.JpegOLiveWriter", "jpeg sections is empty, not valid jpeg data.");
            return false;
        }

        // 创建或获取 XMP元数据
        XMPMeta existingMeta = pair == null ? null : pair.getFirst();
        XMPMeta xmpMeta = existingMeta == null ? XMPMetaFactory.create() : existingMeta;

        OLiveXmpInfo existingInfo = pair == null ? null : pair.getSecond();
        if (existingInfo == null || existingInfo.type != 1) {
            Intrinsics.checkNotNullExpressionValue(xmpMeta, "xmpMeta");
            xmpMeta.setProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhoto", Integer.valueOf(xmpInfo.motionPhoto));
            xmpMeta.setProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhotoVersion", xmpInfo.motionPhotoVersion);
            xmpMeta.setProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MotionPhotoPresentationTimestampUs", Long.valueOf(xmpInfo.presentationTimestampUs));
            if (xmpInfo.primaryPresentationTimestampUs != -1) {
                xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoPrimaryPresentationTimestampUs", Long.valueOf(xmpInfo.primaryPresentationTimestampUs));
            }
            if (xmpInfo.motionPhotoVideoStart != null) {
                xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoVideoStart", xmpInfo.motionPhotoVideoStart);
            }
            if (xmpInfo.motionPhotoVideoEnd != null) {
                xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoVideoEnd", xmpInfo.motionPhotoVideoEnd);
            }
            if (xmpInfo.motionPhotoEnable != null) {
                xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoEnable", xmpInfo.motionPhotoEnable);
            }
            if (xmpInfo.motionPhotoSoundEnable != null) {
                xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoSoundEnable", xmpInfo.motionPhotoSoundEnable);
            }
            if (xmpInfo.motionPhotoEditorFlag != null) {
                xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoEditorFlag", xmpInfo.motionPhotoEditorFlag);
            }
            if (xmpInfo.motionPhotoFeatureFlag != null) {
                xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoFeatureFlag", xmpInfo.motionPhotoFeatureFlag);
            }
            xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:MotionPhotoOwner", xmpInfo.motionPhotoOwner);
            xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:OLivePhotoVersion", Integer.valueOf(xmpInfo.oLivePhotoVersion));
            xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:VideoLength", Long.valueOf(xmpInfo.videoLength));

            if (Intrinsics.areEqual(xmpInfo.hdrgmVersion, "")) {
                // 处理hdr版本
                if (xmpMeta.doesPropertyExist("http://ns.adobe.com/hdr-gain-map/1.0/", "hdrgm:Version")) {
                    XMPProperty property = xmpMeta.getProperty("http://ns.adobe.com/hdr-gain-map/1.0/", "hdrgm:Version");
                    xmpMeta.setProperty("http://ns.oplus.com/photos/1.0/camera/", "OpCamera:hdrVersion", property == null ? null : property.getValue());
                    xmpMeta.deleteProperty("http://ns.adobe.com/hdr-gain-map/1.0/", "hdrgm:Version");
                }
            }
            // 处理容器信息


            xmpMeta.deleteProperty("http://ns.google.com/photos/1.0/container/", "Container:Directory");

            xmpMeta.setProperty("http://ns.google.com/photos/1.0/container/", "Container:Directory", null, new PropertyOptions().setArray(true));
            List<OLiveXmpInfo.ContainerItem> containerItems = xmpInfo.containerItems;
            int index = 0;
            if (containerItems != null) {
                for (Object item : containerItems) {
                    int itemNumber = index + 1;
                    OLiveXmpInfo.ContainerItem containerItem = (OLiveXmpInfo.ContainerItem) item;
                    itemPath = "Container:Directory[" + itemNumber + "]/Container:Item";
                    xmpMeta.appendArrayItem("http://ns.google.com/photos/1.0/container/", "Container:Directory", null, null, new PropertyOptions().setStruct(true));
                    xmpMeta.setStructField("http://ns.google.com/photos/1.0/container/", itemPath, "http://ns.google.com/photos/1.0/container/item/", "Item:Mime", containerItem.mime);
                    xmpMeta.setStructField("http://ns.google.com/photos/1.0/container/", itemPath, "http://ns.google.com/photos/1.0/container/item/", "Item:Semantic", containerItem.semantic);
                    if (containerItem.length != -1) {
                        xmpMeta.setStructField("http://ns.google.com/photos/1.0/container/", itemPath, "http://ns.google.com/photos/1.0/container/item/", "Item:Length", String.valueOf(containerItem.length));
                    }
                    if (containerItem.padding != -1) {
                        xmpMeta.setStructField("http://ns.google.com/photos/1.0/container/", itemPath, "http://ns.google.com/photos/1.0/container/item/", "Item:Padding", String.valueOf(containerItem.padding));
                    }
                    index = itemNumber;
                }
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(xmpMeta, "xmpMeta");
            xmpMeta.setProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MicroVideoVersion", xmpInfo.motionPhotoVersion);
            xmpMeta.setProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MicroVideo", Integer.valueOf(xmpInfo.motionPhoto));
            xmpMeta.setProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MicroVideoPresentationTimestampUs", Long.valueOf(xmpInfo.presentationTimestampUs));
            xmpMeta.setProperty("http://ns.google.com/photos/1.0/camera/", "GCamera:MicroVideoOffset", Long.valueOf(xmpInfo.videoLength));
        }

        List<JpegSection> sectionsBefore = this.sections;
        if (sectionsBefore == null || sectionsBefore.isEmpty()) {
            return false;
        }
        Throwable e = null;
        try {
            List<JpegSection> sectionsToUpdate = this.sections;
            if (sectionsToUpdate != null) {
                this.sections = insertXmpSection(sectionsToUpdate, xmpMeta);
            }
            List<JpegSection> updatedSections = this.sections;
            if (updatedSections == null || updatedSections.isEmpty()) {
                return false;
            }
            writeSections(new FileOutputStream(this.filePath, false), updatedSections);
        } catch (Throwable t) {
            e = t;
        }
        if (e == null) {
            return true;
        }
        Log.e("OLIVE.JpegOLiveWriter", "[writeXMPMeta] failed:", e);
        return false;
    }

    /**
     * Puts the MPF index in place of the file's MPF APP2 section (or after its last APPn section) and rewrites the
     * file; false when the file has no sections to rewrite or the write fails.
     */
    public boolean writeMpfInfo(MpfInfo mpfInfo) {
        List<JpegSection> list = this.sections;
        if (list == null || list.isEmpty()) {
            Log.e("OLIVE.JpegOLiveWriter", "jpeg sections is empty, not valid jpeg data.");
            return false;
        }
        try {
            List<JpegSection> withMpf = insertMpfSection(list, mpfInfo);
            if (withMpf == null || withMpf.isEmpty()) {
                return false;
            }
            this.sections = withMpf;
            writeSections(new FileOutputStream(this.filePath, false), withMpf);
            return true;
        } catch (IOException e) {
            Log.e("OLIVE.JpegOLiveWriter", "[writeMpfInfo] failed:", e);
            return false;
        }
    }
}
