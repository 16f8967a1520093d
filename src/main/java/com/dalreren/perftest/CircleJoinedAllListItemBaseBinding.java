package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;
import com.oplus.community.common.entity.CircleInfoDTO;

/**
 * Binding of layout circle_joined_all_list_item (a row of the joined-circles list), in the form the
 * data-binding compiler generates: the circle's avatar, its name and the drag handle shown while the
 * list is reordered; variables circleInfo, plazaListener (opens the circle) and index.
 */
public abstract class CircleJoinedAllListItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageFilterView imageView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;

    @Nullable
    protected CircleInfoDTO circleInfo;
    @Nullable
    protected CircleActionCallbacks plazaListener;
    @Nullable
    protected Integer index;

    protected CircleJoinedAllListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageFilterView imageView, ImageView iconView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.iconView = iconView;
        this.nameView = nameView;
    }

    public abstract void setCircleInfo(@Nullable CircleInfoDTO circleInfo);

    public abstract void setPlazaListener(@Nullable CircleActionCallbacks plazaListener);

    public abstract void setIndex(@Nullable Integer index);

    @Nullable
    public CircleInfoDTO getCircleInfo() {
        return circleInfo;
    }

    @NonNull
    public static CircleJoinedAllListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CircleJoinedAllListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CircleJoinedAllListItemBaseBinding>inflateInternal(inflater,
                R.layout.circle_joined_all_list_item, root, attachToRoot, component);
    }
}
