/*
 * Abstract data-binding class for a toolbar layout tied to a user: it keeps the content view, back
 * button, toolbar and title views from the inflated layout and declares the user and position
 * variables that a concrete binding applies.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.entity.UserInfo;

public abstract class ToolbarUserBinding2 extends ViewDataBinding {

	@NonNull
	public final View contentView;

	@NonNull
	public final ImageButton backButton;

	@NonNull
	public final COUIToolbar toolbar;

	@NonNull
	public final TextView titleText;

	@Bindable
	protected UserInfo userInfo;

	/**
	 * A primitive int, so position reads as 0 until it is set.
	 */
	@Bindable
	protected int position;

	protected ToolbarUserBinding2(Object _bindingComponent, View view, int _localFieldCount, View contentView, ImageButton backButton, COUIToolbar toolbar, TextView titleText) {
		super(_bindingComponent, view, _localFieldCount);
		this.contentView = contentView;
		this.backButton = backButton;
		this.toolbar = toolbar;
		this.titleText = titleText;
	}
}
