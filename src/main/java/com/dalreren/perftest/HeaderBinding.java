package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.header.HeaderEntity;

/**
 * Base binding of layout header_layout (its implementation is HeaderLayoutBinding): a module's title
 * and its "more" link, and the layout's variables, the header entity and the link's click listener.
 */
public abstract class HeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView moeHeaderTitle;
    @NonNull
    public final AppCompatTextView tvMore;

    @Nullable
    protected HeaderEntity mHeaderEntity;
    @Nullable
    protected View.OnClickListener mMoreClickListener;

    protected HeaderBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView moeHeaderTitle, AppCompatTextView tvMore) {
        super(bindingComponent, root, localFieldCount);
        this.moeHeaderTitle = moeHeaderTitle;
        this.tvMore = tvMore;
    }

    public abstract void setHeaderEntity(@Nullable HeaderEntity headerEntity);

    @Nullable
    public HeaderEntity getHeaderEntity() {
        return mHeaderEntity;
    }

    public abstract void setMoreClickListener(@Nullable View.OnClickListener moreClickListener);

    @Nullable
    public View.OnClickListener getMoreClickListener() {
        return mMoreClickListener;
    }
}
