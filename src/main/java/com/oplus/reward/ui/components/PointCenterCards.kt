/*
 * Draws two Material 3 cards of fixed height for a points screen. Both take the caller's modifier
 * first, then add the same horizontal margin from a dimension resource and stretch to full width.
 * Each card holds a Box that stacks decorative corner images under a Column of text, and the
 * images have no content description. The store card reacts to taps and takes both strings as
 * resource IDs. The coins card has no click handler and shows either a number or a loading label.
 */
package com.oplus.reward.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oplus.reward.R
import theme.AppTextStyles as AppTypography

/**
 * title and subTitle must be string resource IDs, which are resolved on each composition. onClick
 * defaults to a no-op, so a caller that passes nothing still gets a card that reacts to taps but
 * does nothing.
 */
@Composable
fun PointStoreCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    @StringRes title: Int,
    @StringRes subTitle: Int,
) {
    // Padding comes before fillMaxWidth, so the margin lies outside the card and the card fills
    // the width that is left. The height of 90dp is fixed whatever the text length.
    Card(
        onClick = onClick,
        modifier =
            modifier
                .padding(horizontal = dimensionResource(id = R.dimen.nova_community_horizontal_margin))
                .fillMaxWidth()
                .height(90.dp),
        shape = RoundedCornerShape(8.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color(0xFFF6D9D9),
            ),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The image is placed first so that the Column, placed after it, draws on top wherever
            // the two overlap. The image is pinned to the bottom-right corner.
            Image(
                modifier =
                    Modifier.align(alignment = Alignment.BottomEnd),
                painter = painterResource(id = R.drawable.ic_point_store_gift),
                contentDescription = null,
            )

            // The 7dp bottom padding lifts the centered text block slightly above the card's
            // vertical middle.
            Column(
                modifier =
                    Modifier
                        .padding(start = 16.dp, bottom = 7.dp)
                        .align(alignment = Alignment.CenterStart),
                horizontalAlignment = Alignment.Start,
            ) {
                // The explicit color and bold weight override whatever headlineStyle sets for
                // those properties.
                Text(
                    text = stringResource(id = title),
                    fontStyle = FontStyle.Italic,
                    style = AppTypography.headlineStyle(),
                    color = Color(0xD9000000),
                    fontWeight = FontWeight.Bold,
                )

                Text(
                    text = stringResource(id = subTitle),
                    fontStyle = FontStyle.Italic,
                    style = AppTypography.subtitleStyle(),
                    color = Color(0x8C000000),
                )
            }
        }
    }
}

/**
 * A null amounts means the value is not known yet. The card has no onClick, so it is not
 * clickable.
 */
@Composable
fun RedCoinsCard(
    modifier: Modifier = Modifier,
    amounts: Long? = null,
) {
    Card(
        modifier =
            modifier
                .padding(horizontal = dimensionResource(id = R.dimen.nova_community_horizontal_margin))
                .fillMaxWidth()
                .height(150.dp),
        shape = RoundedCornerShape(8.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color.White,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 8.dp,
            ),
    ) {
        // Both decorations sit under the centered Column, one pinned to the top-left corner and
        // one to the bottom-right.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                modifier = Modifier.align(alignment = Alignment.TopStart),
                painter = painterResource(id = R.drawable.ic_point_center_decorate_start),
                contentDescription = null,
            )

            Image(
                modifier =
                    Modifier
                        .align(alignment = Alignment.BottomEnd),
                painter = painterResource(id = R.drawable.ic_point_center_decorate_end),
                contentDescription = null,
            )

            // The number is formatted with "%d", so it has no grouping separator: for example,
            // 1500 shows as "1500". The fontSize of 36sp overrides the size set by headlineStyle.
            Column(
                modifier =
                    Modifier
                        .align(alignment = Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Shows a loading label until the amount is known
                Text(
                    text = amounts?.let { "%d".format(it) } ?: stringResource(id = R.string.red_coins_amounts_loading),
                    style = AppTypography.headlineStyle(),
                    fontSize = 36.sp,
                    color = Color(0xD9000000),
                )

                // This 1dp spacer keeps a fixed small gap between the amount and its label.
                Spacer(
                    modifier = Modifier.height(1.dp),
                )

                Text(
                    text = stringResource(id = R.string.nova_community_label_red_coins_amount),
                    style = AppTypography.labelStyle(),
                    color = Color(0x4D000000),
                )
            }
        }
    }
}
