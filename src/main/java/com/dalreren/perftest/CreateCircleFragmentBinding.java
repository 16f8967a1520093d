package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.edittext.COUIEditText;
import com.oplus.community.circle.R;

/**
 * Binding of layout create_circle_fragment (the form that creates a circle), in the form the
 * data-binding compiler generates: the cover with its hint and clear button, the name, introduction
 * and reason fields with their labels and length tips, the name's error line and the audit choice;
 * variables circleInfo (the form's values) and handler (picks or clears the cover).
 */
public abstract class CreateCircleFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView addCoverTips;
    @NonNull
    public final ImageButton changeCover;
    @NonNull
    public final TextView errorName;
    @NonNull
    public final ImageFilterView imageCover;
    @NonNull
    public final COUIEditText inputIntro;
    @NonNull
    public final COUIEditText inputName;
    @NonNull
    public final COUIEditText inputReason;
    @NonNull
    public final Space introAnchor;
    @NonNull
    public final TextView introLimitTips;
    @NonNull
    public final TextView labelAudit;
    @NonNull
    public final TextView labelIntro;
    @NonNull
    public final TextView labelName;
    @NonNull
    public final TextView labelReason;
    @NonNull
    public final Space nameAnchor;
    @NonNull
    public final TextView nameLimitTips;
    @NonNull
    public final RadioButton needAudit;
    @NonNull
    public final RadioButton noAudit;
    @NonNull
    public final Space reasonAnchor;
    @NonNull
    public final TextView reasonLimitTips;

    @Nullable
    protected ObservableCircleInfo mCircleInfo;
    @Nullable
    protected CoverHandler mHandler;

    protected CreateCircleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addCoverTips, ImageButton changeCover, TextView errorName, ImageFilterView imageCover,
            COUIEditText inputIntro, COUIEditText inputName, COUIEditText inputReason, Space introAnchor,
            TextView introLimitTips, TextView labelAudit, TextView labelIntro, TextView labelName,
            TextView labelReason, Space nameAnchor, TextView nameLimitTips, RadioButton needAudit,
            RadioButton noAudit, Space reasonAnchor, TextView reasonLimitTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCoverTips = addCoverTips;
        this.changeCover = changeCover;
        this.errorName = errorName;
        this.imageCover = imageCover;
        this.inputIntro = inputIntro;
        this.inputName = inputName;
        this.inputReason = inputReason;
        this.introAnchor = introAnchor;
        this.introLimitTips = introLimitTips;
        this.labelAudit = labelAudit;
        this.labelIntro = labelIntro;
        this.labelName = labelName;
        this.labelReason = labelReason;
        this.nameAnchor = nameAnchor;
        this.nameLimitTips = nameLimitTips;
        this.needAudit = needAudit;
        this.noAudit = noAudit;
        this.reasonAnchor = reasonAnchor;
        this.reasonLimitTips = reasonLimitTips;
    }

    public abstract void setCircleInfo(@Nullable ObservableCircleInfo circleInfo);

    @Nullable
    public ObservableCircleInfo getCircleInfo() {
        return mCircleInfo;
    }

    public abstract void setHandler(@Nullable CoverHandler handler);

    @Nullable
    public CoverHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static CreateCircleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreateCircleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CreateCircleFragmentBinding>inflateInternal(inflater, R.layout.create_circle_fragment,
                root, attachToRoot, component);
    }

    public static CreateCircleFragmentBinding bind(@NonNull View view) {
        return (CreateCircleFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.create_circle_fragment);
    }
}
