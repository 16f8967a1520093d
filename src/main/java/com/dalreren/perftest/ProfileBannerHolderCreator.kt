package com.dalreren.perftest

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.oplus.community.profile.R
import com.zhpan.bannerview.BannerViewPager

/**
 * Pages of the profile's banner: each shows the banner image and opens the banner's app link (the
 * web link when no app can open it) when tapped.
 */
class ProfileBannerHolderCreator : BannerViewPager.HolderCreator<ProfileBannerItem> {
    override fun createViewHolder(): BannerViewPager.ViewHolder<ProfileBannerItem> = ProfileBannerViewHolder()

    private class ProfileBannerViewHolder : BannerViewPager.ViewHolder<ProfileBannerItem> {
        override fun getLayoutId(): Int = R.layout.item_profile_banner

        override fun onBind(itemView: View, data: ProfileBannerItem, position: Int, size: Int) {
            val image = itemView.findViewById<ImageView>(R.id.banner_image)
            Glide.with(image).load(data.image).into(image)
            itemView.setOnClickListener {
                val context = it.context
                val appUri = data.appLink?.takeIf { link -> link.isNotEmpty() }?.let(Uri::parse)
                val webUri = data.webLink?.takeIf { link -> link.isNotEmpty() }?.let(Uri::parse)
                when {
                    appUri != null && webUri != null ->
                        if (!UriParamParser.tryOpenInApp(context, appUri)) UriParamParser.openInBrowser(context, webUri)
                    appUri != null -> UriParamParser.openUri(context, appUri)
                    webUri != null -> UriParamParser.openUri(context, webUri)
                }
            }
        }
    }
}
