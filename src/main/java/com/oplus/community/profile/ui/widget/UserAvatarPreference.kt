/*
 * A COUIPreference with the two- and three-argument constructors used for XML inflation;
 * onBindViewHolder only calls the superclass, so binding is unchanged.
 */
package com.oplus.community.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import com.garberex.appcompat.preference.COUIPreference

class UserAvatarPreference : COUIPreference {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
    }
}
