/*
 * Renders a medal list screen in Jetpack Compose. It shows a header with the user's avatar, name
 * and awarded count, then medal groups as three-column grids under bold labels that may carry a
 * "more" link. MedalListScreen observes the view model's medalGroups and wraps the list in a modal
 * bottom sheet. It routes grid taps: an item with a count above one is selected in the view model
 * and opens the sheet, and any other item goes to onMedalClick. MedalScreenContent builds the lazy
 * list, MedalsGridItem draws one cell, and SeriesMedalSquare with SeriesMedalGroup tile up to four
 * series images two per row. Images of medals not yet obtained get an extra Glide transformation.
 */
package com.oplus.reward.ui.medal

import android.annotation.SuppressLint
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dalreren.perftest.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalreren.perftest.ContentWithState
import com.dalreren.perftest.MedalGridMaxItemWidth
import com.dalreren.perftest.MedalGroups
import com.dalreren.perftest.MedalItem
import com.dalreren.perftest.MedalUserAvatar
import com.dalreren.perftest.AppTheme as RewardTheme
import com.dalreren.perftest.SeriesMedalListScreen as SeriesMedalSheetContent
import com.oplus.reward.ui.components.SimpleAppBar
import theme.AppTextStyles as TextStyles
import com.dalreren.perftest.MedalImageTransformation as UnobtainedMedalTransformation
import com.dalreren.perftest.isScrolled
import com.dalreren.perftest.medalGridItems
import com.oplus.community.resources.R
import com.oplus.reward.R as RewardR
import kotlinx.coroutines.launch

/**
 * Hosts the screen in the theme chosen by darkTheme. onMoreClick receives a group's type and
 * label, onMedalClick receives the medal to open, and onDismiss is handed to the app bar.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MedalListScreen(
    viewModel: MedalListViewModel,
    darkTheme: Boolean = isSystemInDarkTheme(),
    onMoreClick: (type: Int, name: String) -> Unit,
    onMedalClick: (MedalItem) -> Unit,
    onDismiss: () -> Unit = {}
) {
    // Recomposes whenever the view model publishes new medal groups, and the resulting state is
    // passed to ContentWithState below.
    val medalGroups by viewModel.medalGroups.observeAsState()
    RewardTheme(darkTheme) {
        val systemUiController = rememberSystemUiController()
        val lazyListState = rememberLazyListState()
        // derivedStateOf makes isListScrolled change, and the app bar recompose, only when the
        // result of isScrolled flips, not on every change of scroll offset.
        val isListScrolled by remember {
            derivedStateOf { lazyListState.isScrolled() }
        }
        // Extra bottom space for the sheet is only needed above Android 14
        val sheetBottomPadding = remember {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) 0.dp else 50.dp
        }
        // The sheet starts hidden, and skipHalfExpanded = false lets it rest half expanded as well
        // as fully expanded.
        val modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = false
        )
        // A scope tied to this composable is needed because show and hide are suspending calls
        // that must run in a coroutine.
        val coroutineScope = rememberCoroutineScope()
        // While the sheet is visible the navigation bar takes the sheet's background color so the
        // two match; otherwise it uses the theme background. The color is re-evaluated on each
        // recomposition driven by isVisible.
        val navigationBarColor = if (modalBottomSheetState.isVisible) {
            colorResource(id = R.color.medal_dialog_bg_color)
        } else {
            MaterialTheme.colorScheme.background
        }
        systemUiController.setNavigationBarColor(navigationBarColor)
        // Enabled only while the sheet is visible, so back first closes the sheet; when the sheet
        // is hidden, back falls through to other handlers.
        BackHandler(modalBottomSheetState.isVisible) {
            coroutineScope.launch {
                modalBottomSheetState.hide()
            }
        }
        ModalBottomSheetLayout(
            sheetContent = {
                SeriesMedalSheetContent(
                    viewModel = viewModel,
                    adjustLastItemBottomPadding = { visible ->
                        if (sheetBottomPadding == 50.dp) {
                            if (visible) 50.dp else 0.dp
                        } else {
                            0.dp
                        }
                    },
                    onMedalClick = onMedalClick
                )
            },
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetElevation = 0.dp,
            sheetBackgroundColor = colorResource(id = R.color.medal_dialog_bg_color)
        ) {
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize()
            ) {
                SimpleAppBar(
                    stringResource(R.string.nova_community_title_medal_list),
                    isListScrolled,
                    onDismiss
                )
                // isEmpty always returns false, so loaded groups are never treated as empty here,
                // even when no group has medals. onRetry reloads through the view model.
                ContentWithState(
                    state = medalGroups,
                    isEmpty = { false },
                    onRetry = { viewModel.loadMedalGroups() }
                ) { data ->
                    MedalScreenContent(
                        medalGroups = data,
                        state = lazyListState,
                        onMoreClick = onMoreClick,
                        onItemClick = { medal ->
                            if (medal.count > 1) {
                                // The series is stored as the selection before the sheet animates
                                // open, and the sheet content reads from the same viewModel. For
                                // example, a medal with count 3 takes this branch.
                                viewModel.selectMedal(medal)
                                coroutineScope.launch {
                                    modalBottomSheetState.show()
                                }
                            } else {
                                // For a count of one or less, the sub-medal list's first entry is
                                // opened when present, and the item itself otherwise; a series of
                                // count 1 opens its only sub-medal.
                                onMedalClick(medal.subMedals?.firstOrNull() ?: medal)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Lays out the header and all medal groups in one LazyColumn. The list state is a parameter so the
 * caller can watch scrolling and drive the app bar from it.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun MedalScreenContent(
    modifier: Modifier = Modifier,
    medalGroups: MedalGroups,
    state: LazyListState = rememberLazyListState(),
    onMoreClick: (type: Int, name: String) -> Unit,
    onItemClick: (MedalItem) -> Unit
) {
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val paddingValue = dimensionResource(id = R.dimen.nova_community_horizontal_margin)
        // Three columns: width left after both side margins and the two 8dp gaps
        val itemWidth = (maxWidth - paddingValue * 2f - 8.dp * 2f) / 3
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state
        ) {
            // The header is the first list item, so it scrolls away together with the grids.
            item {
                UserInfoHeader(medalGroups = medalGroups)
            }
            // Groups with null or empty medal lists are dropped, so no label appears without a
            // grid, and the rest are ordered by ascending type. If groups is null, only the header
            // is shown.
            medalGroups.groups
                ?.filter { !it.medals.isNullOrEmpty() }
                ?.sortedBy { it.type }
                ?.forEach { group ->
                    item {
                        val titleRes = group.titleRes
                        // A missing title resource yields an empty label.
                        val label = if (titleRes == null) "" else stringResource(titleRes)
                        // The same label text shown here is the name later reported to
                        // onMoreClick.
                        MedalsGroupLabel(
                            label = label,
                            showMore = group.showMore,
                            type = group.type,
                            onMoreClick = onMoreClick
                        )
                    }
                    // Item width is capped at MedalGridMaxItemWidth so wide screens do not stretch
                    // the tiles. With a 360dp width and 16dp margins, (360 − 32 − 16) / 3 = 104dp,
                    // which is used unless the cap is smaller.
                    group.medals?.let { medals ->
                        medalGridItems(
                            columnsCount = 3,
                            items = medals,
                            itemWidth = if (itemWidth > MedalGridMaxItemWidth) MedalGridMaxItemWidth else itemWidth,
                            onItemClick = onItemClick
                        ) { medal ->
                            MedalsGridItem(medal = medal)
                        }
                    }
                }
        }
    }
}

/**
 * Draws one grid cell: a series item as a composite square, any other item as a square Glide image
 * filling the cell width, with the name below wrapped to at most two lines and ellipsized.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MedalsGridItem(modifier: Modifier = Modifier, medal: MedalItem) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (medal.isSeries) {
            SeriesMedalSquare(medal = medal)
        } else {
            GlideImage(
                model = medal.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                contentScale = ContentScale.FillBounds
            ) {
                // Obtained medals return the request builder unchanged; unobtained ones get
                // UnobtainedMedalTransformation applied to the loaded image.
                if (!medal.isObtained) it.transform(UnobtainedMedalTransformation()) else it
            }
        }
        Text(
            text = medal.name,
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(id = R.color.color_text_primary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyles.body
        )
    }
}

/**
 * Shows a group's title and, when showMore is true, a "more" link; tapping the link reports the
 * group's type and the displayed label to onMoreClick.
 */
@Composable
fun MedalsGroupLabel(
    modifier: Modifier = Modifier,
    label: String,
    showMore: Boolean,
    type: Int,
    onMoreClick: (type: Int, name: String) -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 8.dp)
    ) {
        val paddingValue = dimensionResource(id = R.dimen.nova_community_horizontal_margin)
        val (labelRef, moreRef) = createRefs()
        Text(
            text = label,
            modifier = Modifier.constrainAs(labelRef) {
                start.linkTo(parent.start, paddingValue)
                // Ends the label at the "more" link so long titles ellipsize before it; without
                // the link (moreRef is then never placed) it ends at the parent's end margin.
                if (showMore) end.linkTo(moreRef.start) else end.linkTo(parent.end, paddingValue)
                top.linkTo(parent.top)
                // fillToConstraints sizes the text exactly to the space between its start and end
                // links, which is what lets a long title ellipsize instead of overlapping.
                width = Dimension.fillToConstraints
            },
            color = colorResource(id = R.color.color_text_primary),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.body
        )
        if (showMore) {
            // Clipping before clickable keeps the press ripple inside the 4dp rounded corners.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onMoreClick(type, label) }
                    .constrainAs(moreRef) {
                        // Linking both top and bottom to the parent centres the link vertically
                        // against the label row.
                        end.linkTo(parent.end, paddingValue)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.nova_community_medal_more),
                    modifier = Modifier.padding(start = 4.dp),
                    color = colorResource(id = R.color.coui_common_hint_color),
                    maxLines = 1,
                    style = TextStyles.body
                )
                Image(
                    painter = painterResource(id = RewardR.drawable.ic_medal_more_arrow),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Tiles the given medals two per row. Each image is a square taking half the row width, with 2dp
 * gaps between rows and between the two images of a row.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SeriesMedalGroup(medals: List<MedalItem>) {
    // Two medals per row
    for (index in medals.indices step 2) {
        // No spacer is placed before the first row, so gaps appear only between rows.
        if (index > 0) {
            Spacer(modifier = Modifier.height(2.dp))
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            val firstMedal = medals[index]
            // getOrNull handles an odd count: 3 medals give the rows (0, 1) and (2, none).
            val secondMedal = medals.getOrNull(index + 1)
            GlideImage(
                model = firstMedal.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f),
                contentScale = ContentScale.FillBounds
            ) {
                if (!firstMedal.isObtained) it.transform(UnobtainedMedalTransformation()) else it
            }
            Spacer(modifier = Modifier.width(2.dp))
            if (secondMedal != null) {
                GlideImage(
                    model = secondMedal.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    contentScale = ContentScale.FillBounds
                ) {
                    if (!secondMedal.isObtained) it.transform(UnobtainedMedalTransformation()) else it
                }
            } else {
                // A weighted empty spacer keeps a lone image at half width instead of letting it
                // stretch across the row.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * A series of count 1 shows just its first sub-medal as a full square. Any other count shows a
 * rounded, tinted tile with 6dp padding holding a small grid of sub-medals.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SeriesMedalSquare(modifier: Modifier = Modifier, medal: MedalItem) {
    if (medal.count == 1) {
        // With no sub-medals, the model is null and no transformation is applied.
        val firstMedal = medal.subMedals?.firstOrNull()
        GlideImage(
            model = firstMedal?.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1f),
            contentScale = ContentScale.FillBounds
        ) {
            if (firstMedal != null && !firstMedal.isObtained) it.transform(UnobtainedMedalTransformation()) else it
        }
    } else {
        // Shows up to four medals of the series in a 2x2 grid
        Column(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(id = com.support.seekbar.R.color.coui_seekbar_thumb_shadow_color))
                .padding(6.dp)
        ) {
            // take(4) caps the tile at four images, so a series of 7 shows its first four as two
            // rows of two. A null sub-medal list leaves the tile empty.
            medal.subMedals?.take(4)?.let { medals ->
                SeriesMedalGroup(medals)
            }
        }
    }
}

/**
 * Builds the list header: the avatar in a circle, the name and medal count stacked to its right,
 * and a hairline divider under the avatar.
 */
@Composable
fun UserInfoHeader(modifier: Modifier = Modifier, medalGroups: MedalGroups) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        // The context is needed both by the avatar and for reading the plural string below.
        val context = LocalContext.current
        val paddingValue = dimensionResource(id = R.dimen.nova_community_horizontal_margin)
        val (avatarRef, nameRef, countRef, dividerRef) = createRefs()
        Surface(
            modifier = Modifier.constrainAs(avatarRef) {
                start.linkTo(parent.start, paddingValue)
                top.linkTo(parent.top)
            },
            shape = CircleShape,
            color = colorResource(id = com.support.appcompat.R.color.coui_transparence)
        ) {
            MedalUserAvatar(medalGroups = medalGroups, context = context)
        }
        Text(
            text = medalGroups.userName,
            modifier = Modifier.constrainAs(nameRef) {
                start.linkTo(avatarRef.end)
                top.linkTo(avatarRef.top)
                // Linking the name's bottom to the count and the count's bottom to the avatar
                // forms a vertical chain, centring both lines beside the avatar.
                bottom.linkTo(countRef.top)
            },
            color = colorResource(id = R.color.color_text_primary),
            fontSize = 20.sp,
            style = TextStyles.title
        )
        // medalCount is passed twice, once to choose the plural form and once as the format
        // argument; a count of 1 picks the singular form and fills in 1.
        val countText = context.resources.getQuantityString(
            R.plurals.nova_community_medals_awarded_count,
            medalGroups.medalCount,
            medalGroups.medalCount
        )
        Text(
            text = countText,
            modifier = Modifier.constrainAs(countRef) {
                start.linkTo(nameRef.start)
                top.linkTo(nameRef.bottom)
                bottom.linkTo(avatarRef.bottom)
            },
            color = colorResource(id = R.color.coui_common_hint_color),
            maxLines = 1,
            style = TextStyles.body
        )
        // The divider is attached to the avatar's bottom edge, so its position follows the
        // avatar's size rather than the text.
        HorizontalDivider(
            modifier = Modifier.constrainAs(dividerRef) {
                top.linkTo(avatarRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            thickness = Dp.Hairline
        )
    }
}
