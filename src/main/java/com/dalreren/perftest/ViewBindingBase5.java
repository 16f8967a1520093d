package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;
import com.oplus.community.common.entity.CircleInfoDTO;

/**
 * Binding of layout layout_item_circle_recommend (a recommended circle with its choice button), in the
 * form the data-binding compiler generates: the row, the circle's avatar and name and the radio
 * button; variables circleInfo, handler (told of a tap on the row) and position.
 */
public abstract class ViewBindingBase5 extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final ImageFilterView imageAvatar;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final TextView textName;

    @Nullable
    protected CircleInfoDTO circleInfo;
    @Nullable
    protected ThreadsViewModel handler;
    @Nullable
    protected Integer position;

    protected ViewBindingBase5(Object _bindingComponent, View _root, int _localFieldCount, RadioButton radioButton,
            ImageFilterView imageAvatar, ConstraintLayout layoutRoot, TextView textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.imageAvatar = imageAvatar;
        this.layoutRoot = layoutRoot;
        this.textName = textName;
    }

    public abstract void setCircleInfo(@Nullable CircleInfoDTO circleInfo);

    public abstract void setHandler(@Nullable ThreadsViewModel handler);

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public CircleInfoDTO getCircleInfo() {
        return circleInfo;
    }

    @NonNull
    public static ViewBindingBase5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ViewBindingBase5>inflateInternal(inflater, R.layout.layout_item_circle_recommend,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
