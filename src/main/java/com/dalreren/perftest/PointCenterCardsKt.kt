/*
 * Two Compose cards for a points screen: a clickable store card that shows a title and description
 * over a gift image, and a balance card that shows a coin amount with a pluralised label. Both
 * cards use the same horizontal margin dimension, full width and 8 dp rounded corners, and both
 * take their text styles from TextStyles. In each card, a Box stacks decorative images under a
 * Column of text, so the children declared later draw on top.
 */
package com.dalreren.perftest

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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oplus.community.resources.R.dimen
import com.oplus.community.resources.R.plurals
import com.oplus.reward.R.string

/**
 * A card 90 dp tall on a pink background. titleRes and descRes must be string resource ids, and
 * onClick does nothing by default.
 */
@Composable
fun PointStoreCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    @StringRes titleRes: Int,
    @StringRes descRes: Int,
) {
    // Padding comes before fillMaxWidth, so the margin lies outside the card surface and the card
    // fills the width that is left.
    Card(
        onClick = onClick,
        modifier = modifier
            .padding(horizontal = dimensionResource(id = dimen.nova_community_horizontal_margin))
            .fillMaxWidth()
            .height(90.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF6D9D9),
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // A decorative gift image pinned to the bottom end corner. Its null content
            // description keeps it out of accessibility services.
            Image(
                painter = painterResource(id = com.oplus.reward.R.drawable.ic_point_store_gift),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
            // The Column sits at the vertical centre of the start edge. Its 7 dp bottom padding
            // lifts the text slightly above true centre.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 7.dp)
                    .align(Alignment.CenterStart)
            ) {
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier,
                    color = Color(0xd9000000),
                    fontStyle = FontStyle.Italic,
                    style = TextStyles.titleStyle(),
                    fontWeight = FontWeight.W700,
                )
                Text(
                    text = stringResource(descRes),
                    color = Color(0x8c000000),
                    fontStyle = FontStyle.Italic,
                    style = TextStyles.bodyStyle(),
                )
            }
        }
    }
}

/**
 * A card 150 dp tall, white and elevated. When amounts is null, it shows placeholder text instead
 * of a number.
 */
@Composable
fun RedCoinsCard(
    modifier: Modifier = Modifier,
    amounts: Long?,
) {
    Card(
        modifier = modifier
            .padding(horizontal = dimensionResource(id = dimen.nova_community_horizontal_margin))
            .fillMaxWidth()
            .height(150.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Corner decorations sit at the top start and the bottom end. They are drawn before
            // the Column, so the text paints over them.
            Image(
                painter = painterResource(id = com.oplus.reward.R.drawable.ic_point_center_decorate_start),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopStart)
            )
            Image(
                painter = painterResource(id = com.oplus.reward.R.drawable.ic_point_center_decorate_end),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = amounts?.let {
                        // Formats with the default locale and no grouping separator, so 1500 is
                        // shown as 1500 rather than 1,500.
                        String.format("%d", it)
                    } ?: stringResource(string.red_coins_amounts_loading),
                    modifier = Modifier,
                    color = Color(0xd9000000),
                    fontSize = 36.sp,
                    style = TextStyles.titleStyle(),
                )
                Spacer(modifier = Modifier.height(1.dp))
                // The plural form follows the same amount as the number above it. toInt() narrows
                // the Long, and a null amount picks the form for 0.
                Text(
                    text = pluralStringResource(
                        plurals.nova_community_label_red_coins_amount,
                        amounts?.toInt() ?: 0,
                    ),
                    color = Color(0x4d000000),
                    style = TextStyles.labelStyle(),
                )
            }
        }
    }
}
