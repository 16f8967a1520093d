package com.oplus.gallery.olive_decoder.reader;

import com.adobe.internal.xmp.XMPException;
import com.oplus.gallery.olive_decoder.mpf.MpfInfo;
import com.oplus.gallery.olive_decoder.xmp.OLiveXmpInfo;

/**
 * 定义了实况图信息读取的接口，提供了判断是否为实况照片、读取 XMP 数据以及读取 MPF 数据的能力。
 */
public interface LivePhotoInfoReader {
    /**
     * 判断当前文件是否为实况照片。
     *
     * @return 如果文件是实况照片，则返回 true；否则返回 false。
     * @throws XMPException 如果在读取 XMP 数据时发生错误。
     */
    boolean isLivePhoto() throws XMPException;

    /**
     * 读取实况照片的 XMP 数据。
     *
     * @return OLiveXmpInfo 对象
     * @throws XMPException 如果在读取 XMP 数据时发生错误。
     */
    OLiveXmpInfo getXmpData() throws XMPException;

    /**
     * 读取实况照片的 MPF 数据。
     *
     * @return MpfInfo 对象
     */
    MpfInfo getMpfData();
}
