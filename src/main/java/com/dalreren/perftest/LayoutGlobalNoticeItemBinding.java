package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.entity.GlobalNoticeInfo;

/**
 * Binding base for one global notice: its text and its close button.
 */
public abstract class LayoutGlobalNoticeItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView noticeText;

    @Bindable
    protected GlobalNoticeInfo mNoticeInfo;

    protected LayoutGlobalNoticeItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ImageView closeButton, TextView noticeText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.noticeText = noticeText;
    }

    public abstract void setNoticeInfo(@Nullable GlobalNoticeInfo noticeInfo);

    @Nullable
    public GlobalNoticeInfo getNoticeInfo() {
        return mNoticeInfo;
    }
}
