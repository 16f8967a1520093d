/*
 * Renders a medal details page from the view model's medal LiveData, whose success payload is a
 * pair of the current medal and the list of medals shown alongside it. MedalDetailsScreen unwraps
 * that state and hands the pair to a router, which picks either a constraint-based layout or a
 * scrolling column. Both layouts stack the same header, task and footer pieces. An isMe flag flows
 * through every level and decides whether task progress, the action button and the full or
 * filtered medal strip appear. The private helpers at the end turn a medal's info status into the
 * button label, its enabled state, the click callback and whether an acquired time is shown.
 */
package com.oplus.reward.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.dalreren.perftest.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.dalreren.perftest.AppTheme
import com.dalreren.perftest.DateFormatter
import com.dalreren.perftest.MedalImageTransformation
import com.dalreren.perftest.MedalSeriesItem as MedalItemDTO
import com.dalreren.perftest.UiState2 as Result
import com.dalreren.perftest.ContentWithState as ResultContent
import com.dalreren.perftest.UserMedalTaskInfoVO as UserMedalTaskInfo
import com.oplus.community.resources.R
import com.oplus.reward.ui.medal.MedalDetailsViewModel

/**
 * Collects the view model's medal state and shows content only once the pair's first element is
 * not null. isMe falls back to false while currentUser has no value. A tapped strip medal is
 * reported to the view model by id before the optional caller callback runs.
 */
@Composable
fun MedalDetailsScreen(
    dateFormats: DateFormatter,
    viewModel: MedalDetailsViewModel,
    acquiredClick: (String) -> Unit,
    equippedClick: (String) -> Unit,
    onBackClick: () -> Unit,
    onItemClick: ((MedalItemDTO) -> Unit)? = null
) {
    // observeAsState turns the LiveData into Compose state, so each new value recomposes the
    // screen; the value can be null before the first emission.
    val medalDetailsState by viewModel.medalDetailsLiveData.observeAsState()
    AppTheme {
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
        ) {
            // The app bar gets an empty title and false for its second argument, and back presses
            // go straight to onBackClick.
            MedalDetailsAppBar("", false, onBackClick)
            // isEmpty returns true when the state is not a Success, or when it is a Success whose
            // data is null.
            ResultContent(
                state = medalDetailsState,
                isEmpty = { (it as? Result.Success<*>)?.data == null }
            ) { pair ->
                pair.first?.let { currentMedal ->
                    MedalDetailsScreenContent(
                        dateFormats = dateFormats,
                        isMe = viewModel.currentUser.value ?: false,
                        currentMedalDetail = currentMedal,
                        medalDetailsList = pair.second,
                        onItemClick = { medal ->
                            viewModel.clickMedalDetails(medal.id)
                            onItemClick?.invoke(medal)
                        },
                        acquiredClick = acquiredClick,
                        equippedClick = equippedClick,
                        onMedalShown = null,
                    )
                }
            }
        }
    }
}

/**
 * Routes the current medal to the special or normal layout and passes every callback through
 * unchanged.
 */
@Composable
private fun MedalDetailsScreenContent(
    dateFormats: DateFormatter,
    isMe: Boolean,
    currentMedalDetail: MedalItemDTO,
    medalDetailsList: List<MedalItemDTO>,
    onItemClick: ((MedalItemDTO) -> Unit)?,
    acquiredClick: ((String) -> Unit)? = null,
    equippedClick: ((String) -> Unit)? = null,
    onMedalShown: ((MedalItemDTO) -> Unit)? = null,
) {
    // Reports the medal on every composition of this content
    onMedalShown?.invoke(currentMedalDetail)
    if (isMe) {
        val tasksCount = currentMedalDetail.tasks?.size ?: 0
        // isOwnMedal returns isMe, so inside this branch only the task count decides. A medal with
        // 5 tasks gets the scrolling special layout; one with 4 tasks, or with null tasks counted
        // as 0, gets the normal layout.
        if (isOwnMedal(isMe, currentMedalDetail) && tasksCount > 4) {
            MedalDetailsScreenContentForSpecial(dateFormats, isMe, currentMedalDetail, medalDetailsList, onItemClick, acquiredClick, equippedClick)
        } else {
            MedalDetailsScreenContentForNormal(dateFormats, isMe, currentMedalDetail, medalDetailsList, onItemClick, acquiredClick, equippedClick)
        }
    } else {
        // Other users always get the normal layout, whatever the task count.
        MedalDetailsScreenContentForNormal(dateFormats, isMe, currentMedalDetail, medalDetailsList, onItemClick, acquiredClick, equippedClick)
    }
}

/**
 * Non-scrolling layout that chains header, task section and footer in a ConstraintLayout, with the
 * footer anchored to the bottom of the screen.
 */
@Composable
private fun MedalDetailsScreenContentForNormal(
    dateFormats: DateFormatter,
    isMe: Boolean,
    currentMedalDetail: MedalItemDTO,
    medalDetailsList: List<MedalItemDTO>,
    onItemClick: ((MedalItemDTO) -> Unit)?,
    acquiredClick: ((String) -> Unit)? = null,
    equippedClick: ((String) -> Unit)? = null
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.nova_community_horizontal_margin)),
    ) {
        val (medalHeader, medalMiddle, medalFooter) = createRefs()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(medalHeader) {
                    top.linkTo(parent.top)
                    // With no tasks, the header's bottom links straight to the footer, so the
                    // header's position does not depend on the empty middle row.
                    if (currentMedalDetail.tasks.isNullOrEmpty()) {
                        bottom.linkTo(medalFooter.top)
                    } else {
                        bottom.linkTo(medalMiddle.top)
                    }
                }
                .padding(bottom = 16.dp)
        ) {
            MedalDetailsHeaderContent(currentMedalDetail)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(medalMiddle) {
                    // The task row sits between header and footer; for other users its content is
                    // empty, because MedalDetailsMiddleContent returns early.
                    top.linkTo(medalHeader.bottom)
                    bottom.linkTo(medalFooter.top)
                }
                .padding(bottom = 16.dp)
        ) {
            MedalDetailsMiddleContent(isMe, currentMedalDetail)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(medalFooter) {
                    // The footer is anchored only at the bottom, so its height comes from its own
                    // content and the rows above are placed relative to it.
                    bottom.linkTo(parent.bottom)
                }
        ) {
            MedalDetailsFooterContent(
                dateFormats,
                isMe,
                currentMedalDetail,
                medalDetailsList,
                onItemClick,
                acquiredClick,
                equippedClick,
            )
        }
    }
}

/**
 * Scrolling layout used for the current user's medals with more than four tasks. A plain Column
 * with verticalScroll lets a long task list extend past the screen height.
 */
@Composable
private fun MedalDetailsScreenContentForSpecial(
    dateFormats: DateFormatter,
    isMe: Boolean,
    currentMedalDetail: MedalItemDTO,
    medalDetailsList: List<MedalItemDTO>,
    onItemClick: ((MedalItemDTO) -> Unit)?,
    acquiredClick: ((String) -> Unit)? = null,
    equippedClick: ((String) -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.nova_community_horizontal_margin))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp, bottom = 16.dp)
        ) {
            MedalDetailsHeaderContent(currentMedalDetail)
        }
        // The 80dp gap after the tasks separates them from the footer, which here follows the
        // tasks instead of being pinned to the screen bottom.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 80.dp)
        ) {
            MedalDetailsMiddleContent(isMe, currentMedalDetail)
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            MedalDetailsFooterContent(dateFormats, isMe, currentMedalDetail, medalDetailsList, onItemClick, acquiredClick, equippedClick)
        }
    }
}

/**
 * Shows the medal image, its name and its description, stacked and centered.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MedalDetailsHeaderContent(medal: MedalItemDTO) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // Locked medals get MedalImageTransformation added to the Glide request, and unlocked ones
        // load unchanged. FillBounds stretches the image to fill the fixed 160dp square.
        GlideImage(
            model = medal.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(160.dp)
                .aspectRatio(1F)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.FillBounds,
            requestBuilderTransform = { if (medal.isLocked) it.transform(MedalImageTransformation()) else it }
        )
        Text(
            text = medal.name,
            modifier = Modifier
                .wrapContentWidth()
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(R.color.color_text_primary),
            fontSize = 24.sp
        )
        // A null description renders as empty text. The box spans the full width, and
        // TextAlign.Center is what centers the lines inside it.
        Text(
            text = medal.description ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .align(Alignment.Start),
            color = colorResource(R.color.color_text_secondary),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Adds one row per task, but only when isOwnMedal is true, which here means only for the current
 * user.
 */
@Composable
private fun MedalDetailsMiddleContent(isMe: Boolean, medal: MedalItemDTO) {
    if (!isOwnMedal(isMe, medal)) {
        return
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Null tasks leave the column empty.
        medal.tasks?.forEach { medalTaskInfoVO ->
            MedalTaskItemContent(isMe, medalTaskInfoVO)
        }
    }
}

/**
 * Footer with up to three rows: the medal strip, the action button for the current user only, and
 * the acquired time, all stacked upward from the bottom row.
 */
@Composable
private fun MedalDetailsFooterContent(
    dateFormats: DateFormatter,
    isMe: Boolean,
    currentMedalDetail: MedalItemDTO,
    medalDetailsList: List<MedalItemDTO>,
    onItemClick: ((MedalItemDTO) -> Unit)?,
    acquiredClick: ((String) -> Unit)? = null,
    equippedClick: ((String) -> Unit)? = null
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (medalList, medalAction, acquiredTime) = createRefs()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .constrainAs(medalList) {
                    top.linkTo(parent.top)
                    // No action row is composed for other users, so the strip links directly to
                    // the acquired-time row.
                    if (isMe) {
                        bottom.linkTo(medalAction.top)
                    } else {
                        bottom.linkTo(acquiredTime.top)
                    }
                },
            horizontalArrangement = Arrangement.Center
        ) {
            // The current user and other users get different rules for when the strip shows the
            // full list or a filtered one.
            if (isMe) {
                MedalDetailListForMeContent(currentMedalDetail, medalDetailsList, onItemClick)
            } else {
                MedalDetailListForUserContent(currentMedalDetail, medalDetailsList, onItemClick)
            }
        }
        if (isMe) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .constrainAs(medalAction) {
                        bottom.linkTo(acquiredTime.top)
                    },
                horizontalArrangement = Arrangement.Center
            ) {
                MedalActionContent(currentMedalDetail, acquiredClick, equippedClick)
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .constrainAs(acquiredTime) {
                    // The time row is pinned to the parent's bottom, and the other rows stack
                    // above it.
                    bottom.linkTo(parent.bottom)
                },
            horizontalArrangement = Arrangement.Center
        ) {
            MedalAcquiredTimeContent(currentMedalDetail, dateFormats)
        }
    }
}

/**
 * One task row: the description, then a check icon or a progress bar for the current user, or just
 * an 8dp gap for others.
 */
@Composable
private fun MedalTaskItemContent(isMe: Boolean, medalTaskInfoVO: UserMedalTaskInfo) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (taskText, completeIcon, progressBar, bottomSpacer) = createRefs()
            // Only the current user's tasks get the formatProgress suffix; other users see the
            // bare description.
            val taskProgress = if (isMe) medalTaskInfoVO.formatProgress() else ""
            val desc = medalTaskInfoVO.description + taskProgress
            Text(
                text = desc,
                color = colorResource(R.color.color_text_primary),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .constrainAs(taskText) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        // The text ends at the icon's start only when the icon is drawn, which
                        // keeps a long description from running under the check mark. Otherwise
                        // the text spans the full width.
                        if (isMe && medalTaskInfoVO.isCompleted()) {
                            end.linkTo(completeIcon.start)
                        }
                    },
            )
            if (isMe) {
                MedalTaskItemContentForMe(medalTaskInfoVO, taskText, completeIcon, progressBar, bottomSpacer)
            } else {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(bottomSpacer) {
                            top.linkTo(taskText.bottom)
                        }
                        .height(8.dp)
                )
            }
        }
    }
}

/**
 * Declared on ConstraintLayoutScope so it can constrain its children against references created by
 * the caller. taskText and the other references must be the ones already used in
 * MedalTaskItemContent.
 */
@Composable
private fun ConstraintLayoutScope.MedalTaskItemContentForMe(
    medalTaskInfoVO: UserMedalTaskInfo,
    taskText: ConstrainedLayoutReference,
    completeIcon: ConstrainedLayoutReference,
    progressBar: ConstrainedLayoutReference,
    bottomSpacer: ConstrainedLayoutReference,
) {
    // A completed task shows the check icon to the right of the text plus an 8dp spacer below it.
    // An unfinished task shows a progress bar under the text instead.
    if (medalTaskInfoVO.isCompleted()) {
        Image(
            painter = painterResource(R.drawable.ic_complete),
            contentDescription = null,
            modifier = Modifier
                .width(16.dp)
                .height(12.dp)
                .constrainAs(completeIcon) {
                    start.linkTo(taskText.end)
                    end.linkTo(parent.end)
                    centerVerticallyTo(taskText)
                    width = Dimension.wrapContent
                }
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomSpacer) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(taskText.bottom)
                }
                .height(8.dp)
        )
    } else {
        // getProgress feeds LinearProgressIndicator, which takes a fraction from 0 to 1; for
        // example, 0.5 fills half the track.
        val progress = medalTaskInfoVO.getProgress()
        // requiredHeight fixes the track at 4dp, and the 20dp end padding stops the bar short of
        // the right edge.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 20.dp, bottom = 8.dp)
                .constrainAs(progressBar) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(taskText.bottom)
                }
                .requiredHeight(4.dp),
            color = colorResource(R.color.color_primary),
            backgroundColor = colorResource(R.color.medal_progress_bg)
        )
    }
}

/**
 * Strip rule for the current user's own page.
 */
@Composable
private fun MedalDetailListForMeContent(
    currentMedalDetail: MedalItemDTO,
    medalDetailsList: List<MedalItemDTO>,
    onItemClick: ((MedalItemDTO) -> Unit)?
) {
    // A list with fewer than two medals shows no strip at all.
    if (medalDetailsList.size < 2) return
    // When the current medal is neither owned nor flagged hasNoStatus, only the filtered list is
    // shown; otherwise the whole list is shown.
    if (!currentMedalDetail.isOwn && !currentMedalDetail.hasNoStatus) {
        // Keeps medals whose info exists and whose isNotReceived() is false. Null info yields
        // null, which is not equal to false, so those medals drop out. Example: with 3 medals and
        // only 1 kept, the size check below fails and no strip is drawn.
        val usedList = medalDetailsList.filter { medal -> medal.info?.isNotReceived() == false }
        if (usedList.size > 1) {
            MedalDetailListItemContent(currentMedalDetail, usedList, onItemClick)
        }
    } else {
        MedalDetailListItemContent(currentMedalDetail, medalDetailsList, onItemClick)
    }
}

/**
 * Strip rule for another user's page: only the current medal's isOwn flag decides, so hasNoStatus
 * plays no part here.
 */
@Composable
private fun MedalDetailListForUserContent(
    currentMedalDetail: MedalItemDTO,
    medalDetailsList: List<MedalItemDTO>,
    onItemClick: ((MedalItemDTO) -> Unit)?
) {
    // Fewer than two medals means no strip.
    if (medalDetailsList.size < 2) return
    if (currentMedalDetail.isOwn) {
        MedalDetailListItemContent(currentMedalDetail, medalDetailsList, onItemClick)
    } else {
        // Uses the same filter as the current-user rule, and again draws nothing unless at least
        // two medals survive it.
        val usedList = medalDetailsList.filter { medal -> medal.info?.isNotReceived() == false }
        if (usedList.size > 1) {
            MedalDetailListItemContent(currentMedalDetail, usedList, onItemClick)
        }
    }
}

/**
 * Horizontally centered strip of medal tiles.
 */
@Composable
private fun MedalDetailListItemContent(
    currentMedalDetail: MedalItemDTO,
    medalDetailsList: List<MedalItemDTO>,
    onItemClick: ((MedalItemDTO) -> Unit)?
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        val size = medalDetailsList.size
        // repeat emits each medal and each separator as separate lazy items, so 3 medals become 5
        // items: medal, spacer, medal, spacer, medal.
        repeat(size) { index ->
            item {
                MedalDetailsItemContent(currentMedalDetail.id, medalDetailsList[index], onItemClick)
            }
            // Separator between items, none after the last one
            if (index != size - 1) {
                item {
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    }
}

/**
 * One strip tile: a circular thumbnail over its sort number, with the whole tile clickable.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun MedalDetailsItemContent(currentMedalId: String, medal: MedalItemDTO, onItemClick: ((MedalItemDTO) -> Unit)?) {
    // clip comes before clickable, so the click ripple stays inside the 8dp rounded tile.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable { onItemClick?.invoke(medal) },
        propagateMinConstraints = true
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 2.dp, vertical = 8.dp)
        ) {
            Surface(
                modifier = Modifier.requiredSize(48.dp),
                shape = CircleShape,
                color = if (medal.isSelected || medal.isCurrent(currentMedalId)) {
                    colorResource(R.color.medal_bg_select_color)
                } else {
                    Color.Transparent
                }
            ) {
                // Uses the same locked-medal transformation as the header; the 6dp padding keeps
                // the image inside the 48dp circle.
                GlideImage(
                    model = medal.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(6.dp)
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillBounds,
                    requestBuilderTransform = { if (medal.isLocked) it.transform(MedalImageTransformation()) else it }
                )
            }
            // A medal with a null sortIndex is labeled as number 1.
            Text(
                text = stringResource(R.string.medal_sort_text, medal.sortIndex ?: 1),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally),
                color = colorResource(R.color.color_text_secondary),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Full-width pill button whose label, enabled state and click action all come from the medal's
 * info status.
 */
@Composable
private fun MedalActionContent(
    medal: MedalItemDTO,
    acquiredClick: ((String) -> Unit)? = null,
    equippedClick: ((String) -> Unit)? = null
) {
    val shape = RoundedCornerShape(36.dp)
    // hasActionState is pending or received, and hasEquipState adds expired, so the conjunction is
    // true only for pending or received. An expired medal, or one with null info, gets a disabled
    // button.
    val isEnabled = hasEquipState(medal) && hasActionState(medal)
    Button(
        onClick = { dispatchMedalClick(medal, acquiredClick, equippedClick) },
        modifier = Modifier.fillMaxWidth().padding(start = 50.dp, end = 50.dp),
        enabled = isEnabled,
        shape = shape,
        colors = object : ButtonColors {
            // Disabled buttons use the home tab normal color as their background, while enabled
            // ones use the primary color.
            @Composable
            override fun backgroundColor(enabled: Boolean): State<Color> {
                val backGroundColor = if (enabled) {
                    colorResource(id = R.color.color_primary)
                } else {
                    colorResource(id = R.color.home_tab_ic_normal)
                }
                // rememberUpdatedState wraps the chosen color in the State that ButtonColors must
                // return, and keeps it current as enabled changes.
                return rememberUpdatedState(backGroundColor)
            }

            @Composable
            override fun contentColor(enabled: Boolean): State<Color> {
                // Both branches resolve to the same resource, so the content color is identical in
                // either state.
                val contentColor = if (enabled) {
                    colorResource(id = R.color.color_background_first)
                } else {
                    colorResource(id = R.color.color_background_first)
                }
                return rememberUpdatedState(contentColor)
            }
        },
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 12.dp)
    ) {
        // The label sets its own color, which takes precedence over the content color the button
        // provides.
        Text(
            text = stringResource(getMedalActionTextRes(medal)),
            color = colorResource(R.color.color_background_first),
            fontSize = 14.sp
        )
    }
}

/**
 * Shows an acquired-time line for received or expired medals only.
 */
@Composable
private fun MedalAcquiredTimeContent(currentMedalDetail: MedalItemDTO, dateFormats: DateFormatter) {
    // remember is keyed on the receive time and formatter, so the time is formatted again only when
    // they change; a null eventTime is formatted as 0L.
    val acquiredTime by remember(currentMedalDetail.info?.receiveTime, dateFormats) {
        // The formatting runs whether or not the text is shown below.
        mutableStateOf(dateFormats.formatMedalDateTime(currentMedalDetail.info?.receiveTime ?: 0L))
    }
    // Other medals get an empty string, but the full-width Text is still laid out.
    val text = if (hasAcquiredTime(currentMedalDetail)) {
        stringResource(R.string.medal_acquired_time_text, acquiredTime)
    } else {
        ""
    }
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(R.color.color_text_secondary),
        textAlign = TextAlign.Center
    )
}

/**
 * Maps status to a label: 0 or 1 gives the acquired text, 2 the equip text, and 3, null or any
 * other value the equipped text.
 */
private fun getMedalActionTextRes(medalDetailDTO: MedalItemDTO): Int {
    return when (medalDetailDTO.info?.status) {
        0, 1 -> R.string.medal_acquired_text
        2 -> R.string.medal_equip_text
        3 -> R.string.medal_equipped_text
        else -> R.string.medal_equipped_text
    }
}

/**
 * Only status 1 calls acquiredClick and status 2 calls equippedClick, each with the medal id.
 * Status 0 shows the same label as 1 but its click does nothing, and every other status is
 * ignored.
 */
private fun dispatchMedalClick(
    medalDetailDTO: MedalItemDTO,
    acquiredClick: ((String) -> Unit)?,
    equippedClick: ((String) -> Unit)?
) {
    when (medalDetailDTO.info?.status) {
        1 -> {
            acquiredClick?.invoke(medalDetailDTO.id)
        }
        2 -> {
            equippedClick?.invoke(medalDetailDTO.id)
        }
    }
}

/**
 * Comparing with true makes null info yield false here and in the two helpers below.
 */
private fun hasActionState(medalDetailDTO: MedalItemDTO): Boolean =
    medalDetailDTO.info?.isPending() == true || medalDetailDTO.info?.isReceived() == true

/**
 * True for received or expired medals, the states that have a receive time worth showing.
 */
private fun hasAcquiredTime(medalDetailDTO: MedalItemDTO): Boolean =
    medalDetailDTO.info?.isReceived() == true || medalDetailDTO.info?.isExpired() == true

/**
 * Pending, received or expired; it is only used together with hasActionState, so expired alone
 * does not enable the button.
 */
private fun hasEquipState(medalDetailDTO: MedalItemDTO): Boolean = medalDetailDTO.info?.isPending() == true
        || medalDetailDTO.info?.isReceived() == true || medalDetailDTO.info?.isExpired() == true

/**
 * The result depends only on isMe; the medal argument is not read.
 */
private fun isOwnMedal(isMe: Boolean, medalDetailDTO: MedalItemDTO): Boolean {
    return isMe
}
