/*
 * An image view that sizes itself to fit one article image. setArticleImage stores the image and
 * its layout flags, requests a new layout, and posts the Glide load to run later. onMeasure reads
 * the stored image and flags to set padding and to get the height from ImageSizeCalculator. With
 * no image, the view measures the default way.
 */
package com.oplus.community.circle.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.oplus.community.circle.R
import ui.ViewUtils
import image.ArticleImage
import image.ImageSizeCalculator

class ArticleImageItem(context: Context, attrs: AttributeSet) : AppCompatImageView(context,attrs) {

    private var padded = false
    private var centered = true
    private var image : ArticleImage? = null

    private fun loadImage(image : ArticleImage?){
        if(image == null){
            Glide.with(this).load(R.drawable.bg_default_image_place_holder).into(this)
        }else{
            // Uses the alternate source when the image reports one, and otherwise loads the image
            // itself.
            val target = if(image.hasAlternateSource()) image.alternateSource() else image
            Glide.with(this).load(target).i(R.drawable.bg_default_image_place_holder).b0(R.drawable.bg_default_image_place_holder).into(this)
        }
    }

    fun setArticleImage(image : ArticleImage?, padded : Boolean, centered: Boolean){
        // Only a different image starts a re-layout and reload, so calling again with the same
        // image but new padded or centered flags keeps the old flags.
        if(this.image != image){
            this.image = image
            this.padded = padded
            this.centered = centered
            this.requestLayout()
            // The load is queued on the view's message queue, so it runs after this call returns.
            post(){
                loadImage(image)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        image?.let {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // 80% of width when padded
            val targetWidth = if(padded) (width * 0.8f).toInt() else width
            // The height is computed for the narrowed width. For example, a 1000 px wide padded
            // view asks for the height at 800 px.
            val imageHeight = ImageSizeCalculator.heightForWidth(it, targetWidth)
            // padding
            if(padded){
                if(centered){
                    //10% padding on both sides
                    val padding = (width * 0.1).toInt()
                    setPadding(padding,0,padding,0)
                }else{
                    // The 20% padding goes on the right in left-to-right layouts and on the left
                    // in right-to-left layouts, so the image sits at the start edge. At 1000 px
                    // that is 200 px.
                    if(ViewUtils.isRtl(this)){
                        setPadding((width * 0.2).toInt(),0,0,0)
                    }else{
                        setPadding(0,0,(width * 0.2).toInt(),0)
                    }
                }
            }else{
                setPadding(0,0,0,0)
            }
            // The measured width stays the full width, because the padding already narrows the
            // image to 80%.
            setMeasuredDimension(
                View.resolveSizeAndState(width,widthMeasureSpec,0),
                View.resolveSizeAndState(imageHeight,heightMeasureSpec,0)
            )
        }?:let {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
