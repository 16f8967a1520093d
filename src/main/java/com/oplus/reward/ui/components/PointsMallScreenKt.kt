/*
 * Builds the points center screen in Compose, with a header image behind an app bar and a body
 * that depends on the loading state. PointsMallScreen observes the view model's results, and
 * ContentWithState then shows either a loading layout, an error layout or ScreenContent.
 * ScreenContent fills one lazy list with a fixed top section, then each task group's label, its
 * tasks and a divider. The screen shares one LazyListState: it decides the status bar icon colour
 * and feeds the app bar, while a nested scroll connection adds consumed scroll into an offset that
 * moves the header image. Tapping a task row opens TaskInfoDialog, and both the row's button and
 * the dialog's go action navigate through UriParamParser and report the category name and task
 * title to a callback.
 */
package com.oplus.reward.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalreren.perftest.AppTheme
import com.dalreren.perftest.CategoryInfo
import com.dalreren.perftest.ContentWithState
import com.dalreren.perftest.DefaultErrorContent as ErrorContent
import com.dalreren.perftest.DefaultLoadingContent as LoadingContent
import com.dalreren.perftest.PointsInfo
import com.dalreren.perftest.TaskGroupInfo
import com.dalreren.perftest.TaskInfo
import theme.AppTextStyles as TextStyles
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.UriParamParser
import com.dalreren.perftest.observeAsState
import com.dalreren.perftest.getAwardPoints
import com.dalreren.perftest.isScrolled as isScrolledFromTop
import com.dalreren.perftest.isTaskComplete

import com.oplus.community.resources.R
import com.oplus.reward.R as RewardR
import com.oplus.reward.ui.PointsMallViewModel

/**
 * Top-level screen. Callbacks are passed through unchanged, either to the app bar or to
 * ScreenContent, and the only call back into the view model is the retry on error.
 */
@Composable
fun PointsMallScreen(
    modifier: Modifier = Modifier,
    viewModel: PointsMallViewModel,
    isDarkMode: Boolean = isSystemInDarkTheme(),
    onBackClick: () -> Unit = {},
    onMyPointsClick: () -> Unit = {},
    redCoinsUrlAction: (() -> Unit)? = null,
    onEarnRedCoinsClick: () -> Unit = {},
    onOpenUrlClick: ((String) -> Unit)? = null,
    onTaskClick: (String, String) -> Unit,
    onTaskListClick: (String, String) -> Unit,
    onTaskDetailClick: (String, String) -> Unit,
    onMorePointCenterShow: (() -> Unit)? = null,
    onMorePointCenterClick: ((String) -> Unit)? = null,
) {
    // The onContent lambda below reads this state as a pair of PointsInfo and a list of
    // TaskGroupInfo.
    val pointsAndTasks by viewModel.results.observeAsState()

    AppTheme(isDarkMode) {
        val listState = rememberLazyListState()
        // derivedStateOf makes readers recompose only when the boolean flips, not on every
        // scrolled pixel.
        val isListScrolled by remember { derivedStateOf { listState.isScrolledFromTop() } }
        // Make the status bar icons dark/light according to the current theme.
        val systemUiController = rememberSystemUiController()

        // 提前计算深色图标条件
        SetStatusBarIconsColor(systemUiController) { isListScrolled && !isDarkMode }

        // Total vertical scroll consumed by the list, in pixels. It is saveable, so the header
        // position is restored with the rest of the screen. Scrolling toward later items gives
        // negative deltas, so after a 120 px scroll down this holds -120f.
        var offset by rememberSaveable { mutableFloatStateOf(0f) }
        // 列表滚动时同步移动头部背景
        val connection =
            object : NestedScrollConnection {
                // Runs after the child list has taken its share of a scroll. Returning Offset.Zero
                // means this connection consumes nothing itself, so any leftover still goes to
                // ancestors.
                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // Only the consumed part is added. When the list is pinned at its top or
                    // bottom and consumes nothing, the header stops moving too, which keeps it in
                    // step with the content.
                    offset += consumed.y
                    return Offset.Zero
                }
            }

        // The header image is declared first, so the Column and its app bar are drawn on top of
        // it.
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // 头部背景
            HeaderBackground(offsetProvider = { offset })

            // nestedScroll sits on the parent Column, so scrolls from the LazyColumn inside pass
            // through the connection above.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .nestedScroll(connection),
                horizontalAlignment = Alignment.Start,
            ) {
                // The scrolled flag goes in as a lambda, so the read happens wherever the app bar
                // calls it, not here.
                PointsMallAppBar(
                    stringResource(R.string.nova_community_title_point_center),
                    { isListScrolled },
                    onBackClick,
                    onMyPointsClick,
                    redCoinsUrlAction,
                    onOpenUrlClick,
                    pointsAndTasks,
                    onMorePointCenterShow,
                    onMorePointCenterClick,
                )

                // contentExistsFilter returns true when the state is not Success or its data is
                // null. The error retry calls refreshContents on the view model.
                // onEarnRedCoinsClick reaches the point store card's click through ScreenContent's
                // onRetry parameter.
                ContentWithState(
                    state = pointsAndTasks,
                    contentExistsFilter = { (it as? UiState.Success<*>)?.data == null },
                    loadingContent = { TopLoadingContent() },
                    errorContent = { TopErrorContent(onRetry = { viewModel.refreshContents() }) },
                    onContent = { pair ->
                        ScreenContent(
                            pointsInfo = pair.first,
                            taskGroupInfos = pair.second,
                            state = listState,
                            onRetry = onEarnRedCoinsClick,
                            logEarnRedCoinsTasksEvent = onTaskClick,
                            logEarnRedCoinsEvent = onTaskListClick,
                            logEarnRedCoinsPopEvent = onTaskDetailClick,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Runs on every composition that calls it. The provider is invoked here, during composition, so a
 * change in the scrolled flag or dark mode recomposes this and sets the colour again. The status
 * bar stays transparent so the header image shows beneath it.
 */
@Composable
fun SetStatusBarIconsColor(
    systemUiController: SystemUiController,
    darkIconsProvider: () -> Boolean,
) {
    // Example: the list is scrolled and light mode is on, so darkIcons is true. At the top, or in
    // dark mode, it is false.
    systemUiController.setStatusBarColor(
        color = Color.Transparent,
        darkIcons = darkIconsProvider(),
    )
}

/**
 * Item order in the list: one top item, then for each group a label, one item per task, and a
 * divider after every group except the last. No keys are supplied, so items are identified by
 * their position.
 */
@Composable
fun ScreenContent(
    pointsInfo: PointsInfo,
    taskGroupInfos: List<TaskGroupInfo>,
    state: LazyListState = rememberLazyListState(),
    onRetry: (() -> Unit)? = {},
    logEarnRedCoinsTasksEvent: (String, String) -> Unit,
    logEarnRedCoinsEvent: (String, String) -> Unit,
    logEarnRedCoinsPopEvent: (String, String) -> Unit,
) {
    // This LazyColumn uses the caller's state. That is the same listState whose scroll drives the
    // status bar and the app bar.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
    ) {
        // The whole top section is one lazy item, so it scrolls away with the tasks.
        item {
            TopFixedContent(pointsInfo = pointsInfo, onRetry = onRetry)
        }

        // This forEach runs inside the LazyListScope builder. It only registers items, and
        // composes nothing yet.
        taskGroupInfos.forEach { taskGroup ->

            val category = taskGroup.category
            // In the items call below, contentType is the TaskInfo object itself. Each distinct
            // task therefore forms its own content type for reuse.
            val tasks = taskGroup.tasks

            item {
                // The group header shows the category's name as plain text.
                TaskLabel(label = category.name)
            }

            // 为每个任务组的tasks添加项目
            items(
                items = tasks,
                contentType = { taskInfo -> taskInfo },
            ) { task ->
                TaskListItem(categoryInfo = category, task = task, logEarnRedCoinsTasksEvent = logEarnRedCoinsTasksEvent, logEarnRedCoinsEvent = logEarnRedCoinsEvent, logEarnRedCoinsPopEvent = logEarnRedCoinsPopEvent)
            }

            // The divider is skipped for any group whose category equals the last group's
            // category. Example: with groups A, B, C, dividers follow A and B. If the first
            // group's category were equal to C's, it would get no divider either.
            if (taskGroupInfos.lastOrNull()?.category != category) {
                // 添加一个分隔线
                item {
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * Uses the same 32dp top spacing and red coins card as TopFixedContent. Passing null amounts lets
 * the card show without data while loading.
 */
@Composable
fun TopLoadingContent() {
    Column(modifier = Modifier) {
        Spacer(modifier = Modifier.height(32.dp))
        RedCoinsCard(amounts = null)
        LoadingContent()
    }
}

/**
 * Mirrors TopLoadingContent, so the card stays in the same place. The shared error content gets
 * the retry callback.
 */
@Composable
fun TopErrorContent(onRetry: () -> Unit) {
    Column(modifier = Modifier) {
        Spacer(modifier = Modifier.height(32.dp))
        RedCoinsCard(amounts = null)
        ErrorContent(onRetry)
    }
}

/**
 * Emits its spacers, cards and titles straight into the calling lazy item's scope, with no
 * wrapping container of its own.
 */
@Composable
fun TopFixedContent(
    pointsInfo: PointsInfo,
    onRetry: (() -> Unit)? = {},
) {
    Spacer(modifier = Modifier.height(32.dp))
    RedCoinsCard(amounts = pointsInfo.amount)
    // The point store section appears only for a non-null, non-blank URL. The URL itself is not
    // passed on, and a card click just invokes onRetry when it is non-null.
    if (!pointsInfo.pointStoreUrl.isNullOrBlank()) {
        Spacer(modifier = Modifier.height(48.dp))
        CommonTitleAndCard(
            titleRes = R.string.nova_community_title_point_store,
            subtitleRes = R.string.nova_community_subtitle_point_store,
        )
        Spacer(modifier = Modifier.height(16.dp))
        PointStoreCard(
            onClick = { onRetry?.invoke() },
            title = R.string.nova_community_card_title_point_store,
            subTitle = R.string.nova_community_card_subtitle_point_store,
        )
    }
    // The red coins heading is always shown, and is followed by 16dp before the first task group
    // label.
    Spacer(modifier = Modifier.height(48.dp))
    CommonTitleAndCard(
        titleRes = R.string.nova_community_title_red_coins,
        subtitleRes = R.string.nova_community_subtitle_red_coins,
    )
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * offsetProvider is read inside the offset lambda, which runs during layout. Scroll changes
 * therefore move the image without recomposing it.
 */
@Composable
fun HeaderBackground(
    modifier: Modifier = Modifier,
    offsetProvider: () -> Float,
) {
    // FillBounds stretches the drawable to the full width at its height, ignoring its aspect
    // ratio. toInt truncates toward zero, so an offset of -120.7f places it at -120 px.
    Image(
        painter = painterResource(id = RewardR.drawable.ic_points_mall_header_background),
        contentDescription = null,
        modifier =
            modifier
                .fillMaxWidth()
                .offset { IntOffset(x = 0, y = offsetProvider().toInt()) },
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * Stacks the title and subtitle centred horizontally, inside the shared horizontal margin.
 */
@Composable
fun CommonTitleAndCard(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
) {
    Column(
        modifier =
            modifier
                .padding(horizontal = dimensionResource(id = R.dimen.nova_community_horizontal_margin))
                .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = titleRes),
            color = colorResource(id = R.color.color_text_primary),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            style = TextStyles.title2,
        )
        Text(
            text = stringResource(id = subtitleRes),
            color = colorResource(id = R.color.color_text_secondary),
            fontStyle = FontStyle.Normal,
            style = TextStyles.m1,
        )
    }
}

/**
 * The label is kept to one line, with an ellipsis, and aligned to the start margin.
 */
@Composable
fun TaskLabel(
    modifier: Modifier = Modifier,
    label: String,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = label,
            color = colorResource(id = R.color.color_text_secondary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.body3,
            modifier =
                Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterStart)
                    .padding(start = dimensionResource(id = R.dimen.nova_community_horizontal_margin))
                    .padding(vertical = 6.dp),
        )
    }
}

/**
 * Every row keeps its own dialog flag. Tapping anywhere on the row opens TaskInfoDialog, and the
 * Go button navigates directly.
 */
@Composable
fun TaskListItem(
    modifier: Modifier = Modifier,
    categoryInfo: CategoryInfo,
    task: TaskInfo,
    logEarnRedCoinsTasksEvent: (String, String) -> Unit,
    logEarnRedCoinsEvent: (String, String) -> Unit,
    logEarnRedCoinsPopEvent: (String, String) -> Unit,
) {
    // The flag is held with plain remember, so it is lost whenever the row leaves composition, for
    // example when it is scrolled off screen.
    var isModalVisible by remember { mutableStateOf(false) }
    // This is called in the composable body, so it runs every time this row composes or
    // recomposes, including when it scrolls back into view.
    logEarnRedCoinsTasksEvent(categoryInfo.name, task.title)

    ConstraintLayout(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable { isModalVisible = true },
    ) {
        val context = LocalContext.current
        val horizontalMargin = dimensionResource(id = R.dimen.nova_community_horizontal_margin)
        // material is the circular icon, content is the title, points is the award line and button
        // is the Go button.
        val (material, content, points, button) = createRefs()

        // The icon is pinned 16dp below the row's top. The 44dp size with 8dp padding leaves a
        // 28dp image inside the circle.
        Surface(
            modifier =
                Modifier.constrainAs(material) {
                    start.linkTo(parent.start, margin = horizontalMargin)
                    top.linkTo(parent.top, margin = 16.dp)
                },
            shape = CircleShape,
            color = colorResource(id = RewardR.color.task_icon_background_color),
        ) {
            // Coil loads task.icon asynchronously, using the composition's context.
            AsyncImage(
                model = ImageRequest.Builder(context).data(task.icon).build(),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(44.dp)
                        .padding(8.dp),
            )
        }

        // With fillToConstraints, the title's width spans from the icon's end to the button's
        // start, so long titles wrap instead of running under the button.
        Text(
            text = task.title,
            color = colorResource(id = R.color.color_text_primary),
            style = TextStyles.title2,
            modifier =
                Modifier.constrainAs(content) {
                    start.linkTo(material.end, margin = 6.dp)
                    end.linkTo(button.start)
                    width = Dimension.fillToConstraints
                    top.linkTo(material.top)
                },
        )

        // The plural form is picked by the award count, and the shown value carries an explicit
        // sign through %+d. For example, 5 becomes "+5", -3 becomes "-3" and 0 becomes "+0".
        Text(
            text =
                context.resources.getQuantityString(
                    R.plurals.nova_community_task_points_award_value,
                    task.getAwardPoints(),
                    String.format("%+d", task.getAwardPoints()),
                ),
            color = colorResource(id = R.color.color_primary),
            maxLines = 1,
            style = TextStyles.m1,
            modifier =
                Modifier.constrainAs(points) {
                    top.linkTo(content.bottom, margin = 2.dp)
                    start.linkTo(content.start)
                },
        )

        // 按钮
        val isEnabled = !task.isTaskComplete()

        // The button is disabled once isTaskComplete is true. Its click navigates to task.action
        // first and then logs the category name and title.
        Button(
            onClick = {
                UriParamParser.navigateToUri(context, task.action)
                logEarnRedCoinsEvent(categoryInfo.name, task.title)
            },
            modifier =
                Modifier.constrainAs(button) {
                    end.linkTo(parent.end, margin = horizontalMargin)
                    // The button is centred vertically in the row, while the icon and title stay
                    // anchored to the top.
                    centerVerticallyTo(parent)
                },
            enabled = isEnabled,
            shape = RoundedCornerShape(50), // 固定胶囊形
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.color_primary),
                    disabledContainerColor = colorResource(id = R.color.coui_common_disabled_color),
                ),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
            contentPadding = PaddingValues(0.dp),
        ) {
            Text(
                text = stringResource(id = R.string.nova_community_task_button_go),
                style = TextStyles.m1,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }

    // The dialog is emitted outside the ConstraintLayout. Dismissing it clears the row's flag,
    // which removes it on the next composition.
    if (isModalVisible) {
        TaskInfoDialog(
            categoryInfo = categoryInfo,
            task = task,
            logEarnRedCoinsPopEvent = logEarnRedCoinsPopEvent,
            onDismissRequest = { isModalVisible = false },
        )
    }
}

/**
 * Cancel is always shown. A divider and a Go action are added only while the task is incomplete.
 */
@Composable
fun TaskInfoDialog(
    categoryInfo: CategoryInfo,
    task: TaskInfo,
    logEarnRedCoinsPopEvent: (String, String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val context = LocalContext.current
    // Both actions sit in the confirmButton slot as one row. usePlatformDefaultWidth = false lets
    // fillMaxWidth, minus the horizontal margin, set the dialog's width.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .padding(vertical = 6.dp),
            ) {
                // Each action takes equal weight. Once the Go action is added, each gets about
                // half the row.
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .clickable(onClick = onDismissRequest),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = android.R.string.cancel),
                        color = colorResource(id = R.color.color_primary),
                        style = TextStyles.button,
                        textAlign = TextAlign.Center,
                    )
                }

                // The divider is 2 px wide at any density. For example, at a density of 3 it is
                // 0.667dp, which is 2 px.
                if (!task.isTaskComplete()) {
                    // 分隔线
                    Box(
                        modifier =
                            Modifier
                                .fillMaxHeight()
                                .width((2f / LocalDensity.current.density).dp)
                                .background(colorResource(id = R.color.coui_divider_line_bg_color)),
                    )
                    Box(
                        modifier =
                            Modifier
                                .weight(1f)
                                .clickable {
                                    // The order is navigate, then dismiss, then log. By the time
                                    // the pop event is reported, the dialog has already been asked
                                    // to close.
                                    UriParamParser.navigateToUri(context, task.action)
                                    onDismissRequest()
                                    logEarnRedCoinsPopEvent(categoryInfo.name, task.title)
                                },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(id = R.string.nova_community_task_button_go),
                            color = colorResource(id = R.color.color_primary),
                            style = TextStyles.button,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(id = R.dimen.nova_community_horizontal_margin)),
        title = {
            Text(
                text = task.title,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.color_text_primary),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = TextStyles.title2,
            )
        },
        text = {
            Text(
                text = task.description,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.color_text_primary),
                style = TextStyles.button,
            )
        },
        shape = RoundedCornerShape(12.dp),
        containerColor = colorResource(R.color.coui_alert_dialog_background),
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )
}
