/*
 * Reads a JPEG live photo from a data source and exposes its XMP live-photo info and its MPF info,
 * both taken from parsed JPEG sections. The full section list is parsed once, lazily and under a
 * lock, using the decode-only config when onlyDecode is set. isLivePhoto opens its own stream,
 * parses it with the XMP-only config and stores the XMP result in cachedXmpPair. If isLivePhoto
 * runs first, getXmpData reuses that result instead of scanning the sections.
 */
package com.oplus.gallery.olive_decoder.reader

import com.adobe.internal.xmp.XMPException
import com.adobe.internal.xmp.XMPMeta
import com.oplus.gallery.olive_decoder.jpeg.JpegLazyHolder
import com.oplus.gallery.olive_decoder.jpeg.JpegSection
import com.oplus.gallery.olive_decoder.jpeg.JpegSectionParser
import com.oplus.gallery.olive_decoder.jpeg.JpegXmpParser
import com.oplus.gallery.olive_decoder.mpf.MpfFacade
import com.oplus.gallery.olive_decoder.mpf.MpfInfo
import com.oplus.gallery.olive_decoder.source.DataSource2
import com.oplus.gallery.olive_decoder.xmp.OLiveXmpInfo
import java.io.InputStream
import java.util.logging.Logger

/**
 * JPEG OLive 协议解析器
 * 负责从 JPEG 文件中提取 MPF 和 XMP 元数据
 */
class JpegOLiveReader(
    val readerSource: DataSource2,
    val onlyDecode: Boolean
) : LivePhotoInfoReader {
    private val logger = Logger.getLogger("JpegOLiveReader")

    // 缓存 XMP 元数据解析结果，避免重复解析
    private var cachedXmpPair: Pair<XMPMeta, OLiveXmpInfo?>? = null

    // 懒加载 JPEG 段列表，首次访问时才分析流
    private val sectionsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // A null stream leaves the lazy value null, so getXmpData and getMpfData return null; use
        // closes the stream after parsing.
        openStream()?.use {
            logger.info("JpegOLiveReader, [parse] jpegSections first get. onlyDecode:${onlyDecode}")
            JpegSectionParser.parse(
                it,
                if (onlyDecode) {
                    JpegLazyHolder.onlyDecodeConfig.value
                } else {
                    JpegLazyHolder.fullConfig.value
                }
            )
        }
    }

    @Throws(XMPException::class)
    override fun getXmpData(): OLiveXmpInfo? {
        // 优先使用缓存的 XMP 元数据解析结果
        val ret = cachedXmpPair ?: sections?.firstNotNullOfOrNull {
            // The first section that yields a pair wins; this result is not cached, so each call
            // rescans.
            JpegXmpParser.instance.parseXmpMeta(it)
        }
        return ret?.second
    }

    /**
     * The first section whose data MpfFacade.parse accepts wins.
     */
    override fun getMpfData(): MpfInfo? {
        // 遍历 JPEG 段查找 MPF 段
        return sections?.firstNotNullOfOrNull { section ->
            MpfFacade.parse(section.data)
        }
    }

    // 从数据源打开输入流
    private fun openStream(): InputStream? = readerSource.openStream()

    // 获取 JPEG 段列表，触发懒加载
    val sections: List<JpegSection>?
        get() = sectionsLazy.value

    fun getJpegSections(): List<JpegSection>? = sections

    @Throws(XMPException::class)
    override fun isLivePhoto(): Boolean {
        // 流为 null 或没有 JPEG 段时直接返回 false
        val section = openStream()?.use { stream ->
            // XMP 解析
            JpegSectionParser.parse(stream, JpegLazyHolder.xmpOnlyConfig.value)?.firstOrNull()
        } ?: return false
        // Only the first section found by the XMP-only config is checked.
        val pair = JpegXmpParser.instance.parseXmpMeta(section)
        // Every call overwrites the cache, even with null, which makes getXmpData fall back to the
        // section scan.
        cachedXmpPair = pair
        // The flag must be exactly 1; null info gives false.
        return pair?.second?.livePhotoFlag == 1
    }
}
