/*
 * Renders a user's avatar with Glide in Compose, filling its parent and cropping to fit, and falls
 * back to the default avatar drawable through DefaultAvatarRequestTransform.
 */
package com.oplus.reward.ui.medal

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.dalreren.perftest.MedalGroups

/**
 * Shows the user's avatar, falling back to the default avatar drawable.
 */
@OptIn(ExperimentalGlideComposeApi::class)
private class AvatarImageContent(
    private val user: MedalGroups,
    private val context: Context
) {

    @Composable
    fun drawAvatarContent() {
        // The transform is remembered with context as its key, so recomposition reuses one
        // instance until the context changes.
        GlideImage(
            model = user.avatar,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            requestBuilderTransform = remember(context) { DefaultAvatarRequestTransform(context) }
        )
    }
}
