/*
 * Abstract data-binding class for a circle item layout: it holds the avatar, name and description
 * views from the inflated view and declares the circle data and list position that a concrete
 * binding writes into them.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.entity.CircleInfoDTO;

public abstract class CircleInfoBinding3 extends ViewDataBinding {

	@NonNull
	public final ImageFilterView avatar;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView descText;

	@Bindable
	protected CircleInfoDTO circleInfo;

	/**
	 * A boxed Integer, so position can be null until it is set.
	 */
	@Bindable
	protected Integer position;

	protected CircleInfoBinding3(Object _bindingComponent, View view, int _localFieldCount, ImageFilterView avatar, TextView nameText, TextView descText) {
		super(_bindingComponent, view, _localFieldCount);
		this.avatar = avatar;
		this.nameText = nameText;
		this.descText = descText;
	}
}
