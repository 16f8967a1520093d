/*
 * Checks a circle form against configurable length limits and binds the circle cover image. The
 * form check reads each observable field once and requires a cover plus non-blank name,
 * introduction and reasons within their limits. The cover adapter either makes the view a picker
 * trigger or shows the chosen image.
 */
package com.oplus.community.circle.ui.fragment

import android.net.Uri
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.CoverHandler
import com.dalreren.perftest.GlobalSettingInfo
import com.dalreren.perftest.ObservableCircleInfo

fun ObservableCircleInfo.isSettingValid(
    settingInfo: GlobalSettingInfo?,
): Boolean {
    // A null settings object or missing limit becomes Int.MAX_VALUE, so only blankness applies;
    // for example, a 30-character name passes without settings but fails when circleNameLimit is
    // 20.
    val nameMax = settingInfo?.circleNameLimit ?: Int.MAX_VALUE
    val introMax = settingInfo?.circleIntroduceLimit ?: Int.MAX_VALUE
    val reasonMax = settingInfo?.circleCreateReasonLimit ?: Int.MAX_VALUE
    val cover = coverUri.get()
    val name = this.name.get()
    val intro = introduction.get()
    val reasons = this.reasons.get()
    return cover != null &&
        !name.isNullOrBlank() &&
        name.length <= nameMax &&
        !intro.isNullOrBlank() &&
        intro.length <= introMax &&
        !reasons.isNullOrBlank() &&
        reasons.length <= reasonMax
}

@BindingAdapter(value = ["circleId", "circleName", "coverUri", "handler"], requireAll = false)
internal fun bindCircleCover(
    view: ImageFilterView,
    circleId: Long?,
    circleName: String?,
    uri: Uri?,
    handler: CoverHandler,
) {
    // With no cover yet, a tap asks the handler to pick one and logs the circle id and name.
    // Either may be null, because the adapter does not require all attributes.
    if (uri == null) {
        view.setOnClickListener {
            handler.pickCover()
            Analytics.logEvent(
                "logEventChangeCircleAvatar",
                "circle_id" to circleId,
                "circle_name" to circleName,
            )
        }
    } else {
        // Once a uri exists, Glide loads it straight into the same view.
        Glide.with(view).load(uri).into(view)
    }
}
