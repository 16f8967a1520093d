/*
 * Holds one attachment's metadata, read by Gson from the listed JSON keys, and derives URLs for
 * loading it at suitable sizes. computeImageUrls fills cached small and medium image URLs from the
 * screen size and the source dimensions, and getImageUrl and hasMediumImage trigger it lazily.
 * getScaledUrl instead sizes a request for one view, and getTranscodeUrl picks a transcoded
 * variant by network type. Parcelling writes only the constructor values, with int presence flags,
 * which AttachmentInfoDTOCreator reads back in the same order, so the caches are rebuilt after
 * unparcelling.
 */
package com.oplus.community.common.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.scaledUrl
import com.oplus.community.common.utils.screenHeight
import com.oplus.community.common.utils.screenWidth
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import com.google.gson.annotations.SerializedName as JsonName

class AttachmentInfoDTO(@JsonName("id") val attachId: Long? = -1,
                        @JsonName("filename") val filename: String? = null,
                        @JsonName("type")  val type: Int,
                        @JsonName("url") val url: String? = null,
                        @JsonName("width") var sourceWidth: Int,
                        @JsonName("height") var sourceHeight: Int,
                        @JsonName("snapshot") val snapshot: String? = null,
                        @JsonName("filesize") val fileSize: Long? = 0,
                        @JsonName("transcodeInfo") val transcodeInfos: List<TranscodeInfo>? = null): MediaSource, Parcelable {

    /**
     * The cached sizes are transient, so serializers that honour the modifier skip them;
     * mediumSize stays null until computeImageUrls runs, and smallSize must not be read before
     * then.
     */
    @Transient
    private var mediumSize: Size? = null
    @Transient
    private lateinit var smallSize: Size

    /**
     * Null means not yet computed; afterwards both hold a string, possibly empty, which the
     * getters treat as missing and replace with url.
     */
    private var smallImageUrl: String? = null
    private var mediumImageUrl: String? = null

    /**
     * Ensure size under 4096
     */
    private fun limitSize(width: Float, height: Float) : Size? {
        // Divides both sides by one factor so the larger lands on 4096 and the aspect ratio holds,
        // e.g. 8192x4096 gives zoom 2 and 4096x2048; null means no cap was needed.
        if(height  > 4096 || width > 4096) {
            val zoom = max(height/4096, width/4096)
            return Size((width / zoom).toInt(), (height/zoom).toInt())
        }
        return null
    }

    private fun computeImageUrls() {
        // Screen size comes from the context held by AccountManager2.getInstance().
        val application = AccountManager2.getInstance().realContext
        val width = screenWidth(application)
        val height = application.screenHeight()

        // Within 200 px of the screen on both axes, the source itself serves as medium and only a
        // third-size small image is derived, e.g. 1080x2300 on a 1080x2400 screen gives small
        // 360x767.
        if (abs(height - sourceHeight) < 200 && abs(width - sourceWidth) < 200) {// image is roughly screen-sized
            smallSize = Size((sourceWidth / 3f).roundToInt(), (sourceHeight / 3f).roundToInt())
        } else {
            val heightCoeff = sourceHeight / height.toFloat()
            val widthCoeff = sourceWidth / width.toFloat()

            // Both coefficients below 1 means the source fits inside the screen, so the same
            // third-size rule applies and mediumSize stays null.
            if (heightCoeff < 1 && widthCoeff < 1) {
                //decided not to zoom image if it smaller that screen
                smallSize = Size(
                    (sourceWidth / 3f).roundToInt(),
                    (sourceHeight / 3f).roundToInt()
                )
            } else {
                // The larger ratio shrinks the image to fit the screen: a 4000x3000 source on a
                // 1080x2400 screen has coefficients 1.25 and about 3.70, giving medium 1080x810
                // and, after truncation, small 360x270.
                val coeff = max(heightCoeff, widthCoeff)
                val newW = sourceWidth / coeff
                val newH = sourceHeight / coeff
                mediumSize = limitSize(newW, newH)
                if(mediumSize == null) {
                    mediumSize = Size(newW.roundToInt(), newH.roundToInt())
                }
                smallSize = Size(
                    (mediumSize!!.width/3.0f).toInt(),
                    (mediumSize!!.height/3.0f).toInt()
                )
            }
        }

        // Still null means no downscale was chosen, so the original url and dimensions serve as
        // the medium variant with no scaled request.
        if (mediumSize==null) {
            mediumSize = Size(sourceWidth,sourceHeight)
            mediumImageUrl = url?:""
        } else {
            mediumImageUrl = url.scaledUrl(mediumSize!!.width, mediumSize!!.height) ?: ""
        }

        smallImageUrl = url.scaledUrl(smallSize.width, smallSize.height) ?: ""
    }

    /**
     * @description: get best matched picture url of width & height
     * @param width
     * @param height
     * @return
     */
    fun getImageUrl(width: Int = 0, height: Int = 0): String? {
        // A missing cache triggers one computation, which leaves both URLs non-null, so later
        // calls reuse them.
        if (smallImageUrl == null || mediumImageUrl == null) {
            computeImageUrls()
        }

        // With no requested size the medium URL is returned; an empty cached URL falls back to
        // url.
        if (width == 0 && height == 0) {
            return if (mediumImageUrl != null && mediumImageUrl!!.length > 0) {
                mediumImageUrl
            } else {
                this.url
            }
        }

        // A nonzero requested side smaller than the small image's side selects the small URL; any
        // other request gets the medium one.
        if (width != 0 && width < smallSize.width
            || height != 0 && height < smallSize.height
        ) {
            return if (smallImageUrl != null && smallImageUrl!!.length > 0) {
                smallImageUrl
            } else {
                this.url
            }
        } else {
            return if (mediumImageUrl != null && mediumImageUrl!!.length > 0) {
                mediumImageUrl
            } else {
                this.url
            }
        }

    }


    /**
     * @description: get scaled picture url of width & height
     * @param viewWidth
     * @param viewHeight
     * @return
     */
    fun getScaledUrl(viewWidth: Int, viewHeight: Int): String? {
        // Local files are returned unchanged, with null mapped to an empty string, and no scaled
        // request is built for them.
        if (isLocalFile()) {
            return this.url?:""
        }

        // Zero source dimensions would divide by zero in the ratios below, so such attachments,
        // like those from fromUrl, skip scaling and get the plain url.
        val url: String? = if (this.sourceWidth != 0 && this.sourceHeight != 0) {
            this.url
        } else {
            null
        }

        if (url != null) {
            val newW: Float
            val newH: Float
            val zoomC: Float
            // Scaling by the tighter side makes the result cover the view on both axes: a 300x300
            // view and a 1200x600 source give ratios 1 and 2, so zoom is 300/600 = 0.5 and the
            // request is 600x300.
            val widthCoeff = viewWidth.toFloat()/viewHeight
            val sourceCoeff = sourceWidth.toFloat()/sourceHeight
            if(widthCoeff> sourceCoeff) {
                zoomC = viewWidth.toFloat() / sourceWidth
            } else {
                zoomC = viewHeight.toFloat() / sourceHeight
            }
            newW = sourceWidth*zoomC*1.0F
            newH = sourceHeight*zoomC*1.0F
            // The covering size is capped at 4096 per side before being passed to scaledUrl.
            val size = limitSize(newW, newH)
            val scaledUrl:String?
            if(size!=null) {
                scaledUrl = url.scaledUrl(size.width, size.height)
            } else {
                scaledUrl = url.scaledUrl(newW.toInt(), newH.toInt())
            }
            if (scaledUrl != null) {
                return scaledUrl
            }
        }
        return this.url.toString()

    }



    /**
     * MediaSource sees the source dimensions and the raw url, not the computed variants.
     */
    override val iHeight: Int
        get() = sourceHeight
    override val iUri: String?
        get() = url
    override val iWidth: Int
        get() = sourceWidth

    fun getUrls(width: Int, height: Int): List<String> {
        return listOf(url.toString())
    }

    /**
     * Equality and hashCode use all nine constructor values and ignore the caches, so instances
     * compare equal whether or not either has computed its URLs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AttachmentInfoDTO) {
            return false
        }

        if (attachId != other.attachId) return false
        if (filename != other.filename) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (sourceWidth != other.sourceWidth) return false
        if (sourceHeight != other.sourceHeight) return false
        if (snapshot != other.snapshot) return false
        if (fileSize != other.fileSize) return false
        if (transcodeInfos != other.transcodeInfos) return false

        return true
    }

    override fun hashCode(): Int {
        var result = attachId?.hashCode()?:0
        result = 31 * result + (filename?.hashCode()?:0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (url?.hashCode()?:0)
        result = 31 * result + sourceWidth.hashCode()
        result = 31 * result + sourceHeight.hashCode()
        result = 31 * result + (snapshot?.hashCode()?:0)
        result = 31 * result + (fileSize?.hashCode()?:0)
        result = 31 * result + (transcodeInfos?.hashCode()?:0)
        return result
    }

    fun getFileUri(): Uri? {
        return if (isLocalFile()) Uri.parse(url) else null
    }

    /**
     * Only entries whose transType parses as an integer are ranked: Wi-Fi takes the highest,
     * mobile the lowest, any other state the plain url; a null pick also falls back to url.
     */
    fun getTranscodeUrl(): String?{
        if (transcodeInfos != null) {
            val chooseInfo = ArrayList<TranscodeInfo>()
            for (info in transcodeInfos) {
                if (info.transType.toIntOrNull() != null)
                    chooseInfo.add(info)
            }

            val transUrl = if (NetworkStateManager.isWifi()) {
                val info = chooseInfo.maxByOrNull { it.transType.toInt() }
                info?.url
            } else if (NetworkStateManager.isMobile()) {
                val info = chooseInfo.minByOrNull { it.transType.toInt() }
                info?.url
            } else {
                url
            }
            if (transUrl != null) {
                return transUrl
            }
        }
        return this.url
    }

    fun isLocalFile(): Boolean {
        return url?.startsWith("file://") == true
    }

    /**
     * Type 1 or a video code counts as media; 3 and 4 are video, 2 is audio.
     */
    fun isMedia(): Boolean {
        return (1 == type || isVideo())
    }

    fun isVideo(): Boolean {
        return (3 == type || 4 == type)
    }

    fun isAudio(): Boolean {
        return (2 == type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when a computed medium URL exists and differs from url, which rules out the cases
     * where the source itself served as medium.
     */
    fun hasMediumImage():Boolean {
        if (mediumImageUrl==null) {
            computeImageUrls()
        }
        return mediumImageUrl != null && mediumImageUrl!!.isNotEmpty() && mediumImageUrl != url
    }

    /**
     * Each nullable Long and the list are preceded by an int flag, 0 for null and 1 for present,
     * and the list also by its size; createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (attachId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(attachId)
        }
        parcel.writeString(filename)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeInt(sourceWidth)
        parcel.writeInt(sourceHeight)
        parcel.writeString(snapshot)
        if (fileSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(fileSize)
        }
        if (transcodeInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transcodeInfos.size)
            for (i in transcodeInfos) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    override fun toString(): String {
        return "AttachmentInfoDTO(attachId=$attachId, filename=$filename, type=$type, url=$url, sourceWidth=$sourceWidth, sourceHeight=$sourceHeight, snapshot=$snapshot, fileSize=$fileSize, transcodeInfos=$transcodeInfos)"
    }

    /**
     * The cached sizes and URLs are not in the parcel, so a rebuilt instance recomputes them on
     * demand.
     */
    class AttachmentInfoDTOCreator : Parcelable.Creator<AttachmentInfoDTO> {
        override fun createFromParcel(parcel: Parcel): AttachmentInfoDTO {
            val attachId: Long?
            if (parcel.readInt() == 0) {
                attachId = null
            } else {
                attachId = parcel.readLong()
            }
            val filename = parcel.readString()
            val type = parcel.readInt()
            val url = parcel.readString()
            val sourceWidth = parcel.readInt()
            val sourceHeight = parcel.readInt()
            val snapshot = parcel.readString()
            val fileSize = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            var transcodeInfos: MutableList<TranscodeInfo>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                transcodeInfos = ArrayList<TranscodeInfo>(size)
                for (i in 0 until size) {
                    transcodeInfos.add(TranscodeInfo.CREATOR.createFromParcel(parcel))
                }
            }
            return AttachmentInfoDTO(attachId, filename, type, url, sourceWidth, sourceHeight, snapshot, fileSize, transcodeInfos)
        }

        override fun newArray(size: Int): Array<AttachmentInfoDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object Factory {

        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentInfoDTO> = AttachmentInfoDTOCreator()

        /**
         * Gives Java callers a static entry point that delegates to fromUrlOrNull.
         */
        @JvmStatic
        fun createFromUrl(url: String?) = fromUrlOrNull(url)

        /**
         * Null url yields null; otherwise a type-1 attachment with fixed 1536x922 source
         * dimensions, which the size-based methods then use.
         */
        fun fromUrlOrNull(url: String?) = url?.let {
            AttachmentInfoDTO(type = 1, url = it, sourceWidth = 1536, sourceHeight = 922)
        }

        /**
         * Zero dimensions make getScaledUrl return the plain url without scaling.
         */
        fun fromUrl(
            url: String
        ) = AttachmentInfoDTO(type = 1, url = url, sourceWidth = 0, sourceHeight = 0)

    }
}
