package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ixlalor.store.base.home.component.singleimge.SingleImageEntity;

/**
 * Base binding of layout single_imge_layout (its implementation is SingleImgeLayoutBinding): the
 * image, its texts and the two buttons, and the layout's variables, the entity and the click listener.
 */
public abstract class SingleImgeLayoutBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatTextView subTitleView;
    @NonNull
    public final MaterialButton secondaryButton;

    @Nullable
    protected SingleImageEntity mEntity;
    @Nullable
    protected View.OnClickListener mClickListener;

    protected SingleImgeLayoutBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialButton primaryButton, AppCompatTextView dateView, AppCompatTextView titleView,
            ImageView imageView, AppCompatTextView subTitleView, MaterialButton secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.dateView = dateView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subTitleView = subTitleView;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setEntity(@Nullable SingleImageEntity entity);

    @Nullable
    public SingleImageEntity getEntity() {
        return mEntity;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
