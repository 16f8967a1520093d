/*
 * Data-binding adapter for the medal_image attribute. It loads a Medal's image into an ImageView
 * with Glide and shows a placeholder while loading. Medals not yet obtained are tinted with the
 * medal mask colour. The view's context must be an Activity, or the casts throw.
 */
package net.ixlalor.forums.util

import android.app.Activity
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixlalor.community.library.util.BlendColor
import net.ixlalor.forums.R
import net.ixlalor.forums.dto.Medal

public class LoadImageUtils {
    companion object {
        @BindingAdapter(value = ["medal_image"])
        @JvmStatic
        fun loadMedalImage(imageView: ImageView, medal: Medal) {
            val loadBuilder = Glide.with(imageView.context as Activity).load(medal.image)
            if (!medal.obtained) loadBuilder.transform(BlendColor((imageView.context as Activity).getColor(R.color.medal_mask_color)))
            loadBuilder.apply(RequestOptions().placeholder(R.mipmap.ic_medal_placeholder))
            loadBuilder.into(imageView)
        }
    }
}
