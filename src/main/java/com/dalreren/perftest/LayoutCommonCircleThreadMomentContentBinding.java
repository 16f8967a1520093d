// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oplus.community.common.ui.R;
import com.oplus.community.model.entity.CircleArticle;

/**
 * layout/layout_common_circle_thread_moment_content, the text of a moment card in the feeds: the
 * [ThreadMomentContentBinding] that the moment card includes.
 */
public class LayoutCommonCircleThreadMomentContentBinding extends ThreadMomentContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView contentText;
    private long mDirtyFlags = -1L;

    public LayoutCommonCircleThreadMomentContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutCommonCircleThreadMomentContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (CommonUiBR.article == variableId) {
            setArticle((CircleArticle) variable);
        }
        else if (CommonUiBR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (CommonUiBR.screen == variableId) {
            setArticleNavigator((ThreadsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable CircleArticle article) {
        this.mArticle = article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CommonUiBR.article);
        super.requestRebind();
    }

    @Override
    public void setArticleNavigator(@Nullable ThreadsViewModel articleNavigator) {
        this.mArticleNavigator = articleNavigator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(CommonUiBR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleArticle article = mArticle;
        if ((dirtyFlags & 0x9L) != 0) {
            String content = article == null ? null : article.getContentWithPlaceholder(getRoot().getContext());
            // the text is the editor's HTML: the card shows its text blocks, as ThreadItemFormatter reads them
            TextViewBindingAdapter.setText(contentText, content == null ? null : ThreadItemFormatter.INSTANCE.toStyledText(content));
        }
    }

    @NonNull
    public static LayoutCommonCircleThreadMomentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCommonCircleThreadMomentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutCommonCircleThreadMomentContentBinding>inflateInternal(inflater, R.layout.layout_common_circle_thread_moment_content, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCommonCircleThreadMomentContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonCircleThreadMomentContentBinding bind(@NonNull View view) {
        return (LayoutCommonCircleThreadMomentContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_common_circle_thread_moment_content);
    }
}
