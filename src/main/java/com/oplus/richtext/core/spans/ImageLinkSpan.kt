/*
 * Makes an inline image clickable: a tap opens a gallery showing only this span's attachment,
 * either by starting GalleryActivity directly or through the router, depending on a config flag.
 * The empty URL given to URLSpan is not used, since onClick is overridden. Drawing swaps the link
 * styling for the primary color without underline.
 */
package com.oplus.richtext.core.spans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.EditableSpanAttachment
import com.dalreren.perftest.GalleryConfig
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.resources.R
import com.oplus.community.common.ui.GalleryActivity
import com.therouter.TheRouter
import java.util.ArrayList

/**
 * 富文本图片的点击事件
 */
class ImageLinkSpan(
    private val attachmentInfoDTO: AttachmentInfoDTO
) : URLSpan(""), EditableSpanAttachment, Cloneable {

    override val priority: Int = 8

    override fun onClick(widget: View) {
        openGallery(widget.context)
    }

    private fun openGallery(context: Context) {
        // Both branches send the same extras: a one-item image_list, image_Index 0 pointing at
        // that item, expand_count 1, features 6 and the image_ transition prefix.
        if (GalleryConfig.isDirectLaunchEnabled()){
            val intent = Intent(context,GalleryActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putInt("image_Index", 0)
                    putInt("expand_count", 1)
                    putInt("features", 6)
                    putString("transition_name_prefix", "image_")
                    val value = ArrayList<AttachmentInfoDTO>(1).apply {
                        add(attachmentInfoDTO)
                    }
                    putParcelableArrayList("image_list", value)
                }
                putExtras(bundle)
            }
            context.startActivity(intent)
        }else{
            // Same keys and values as the direct branch, passed through the router navigator for
            // the gallery/activity route.
            val navigator = TheRouter.d("gallery/activity")
            navigator.n().putParcelableArrayList(
                "image_list",
                ArrayList<AttachmentInfoDTO>(1).apply {
                    add(attachmentInfoDTO)
                }
            )
            navigator.G("transition_name_prefix", "image_")
                .C("image_Index", 0)
                .C("expand_count", 1)
                .C("features", 6)
                .y(context)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super applies the link color and underline first; the two lines below then override
        // both.
        super.updateDrawState(ds)
        ds.color = ContextCompatBase.getColor(AccountManager2.getInstance().realApplication, R.color.color_primary)
        ds.isUnderlineText = false
    }

    public override fun clone(): Any {
        return super.clone()
    }

    override fun cloneSpan(): Any {
        return clone()
    }
}
