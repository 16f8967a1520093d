package com.dalreren.perftest

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.oplus.community.resources.R

/** The widest a medal cell of a three-column grid grows on a wide screen. */
val MedalGridMaxItemWidth: Dp = 120.dp

/** Whether a list has been scrolled away from its top (the app bar then shows its divider). */
fun LazyListState.isScrolled(): Boolean = firstVisibleItemIndex > 0 || firstVisibleItemScrollOffset > 0

/**
 * The avatar of the user whose medals the medal center shows, round, 56dp, with the default
 * avatar while it loads or when the user has none.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MedalUserAvatar(medalGroups: MedalGroups, context: Context) {
    GlideImage(
        model = medalGroups.avatar.ifEmpty { null },
        contentDescription = null,
        modifier = Modifier
            .padding(end = 12.dp)
            .size(56.dp)
            .clip(CircleShape),
        contentScale = ContentScale.Crop,
        loading = placeholder(R.drawable.ic_avatar_default),
        failure = placeholder(R.drawable.ic_avatar_default)
    )
}
