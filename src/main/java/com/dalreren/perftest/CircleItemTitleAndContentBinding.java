// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout circle_item_title_and_content, in the form the data-binding compiler generates: the title and text of a thread in a list, with the variables model and listenListItem.
 */
public class CircleItemTitleAndContentBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView contentText;

  @Nullable
  protected CircleArticle mModel;

  @Nullable
  protected Boolean mListenListItem;



  @Nullable
  public CircleArticle getModel() {
    return mModel;
  }


  @Nullable
  public Boolean getListenListItem() {
    return mListenListItem;
  }

  @NonNull
  public static CircleItemTitleAndContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleItemTitleAndContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CircleItemTitleAndContentBinding>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.circle_item_title_and_content, root, attachToRoot, component);
  }

  @NonNull
  public static CircleItemTitleAndContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleItemTitleAndContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CircleItemTitleAndContentBinding>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.circle_item_title_and_content, null, false, component);
  }

  public static CircleItemTitleAndContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CircleItemTitleAndContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CircleItemTitleAndContentBinding)bind(component, view, com.oplus.community.common.ui.R.layout.circle_item_title_and_content);
  }


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.circle_item_title, 1);
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.circle_item_content, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CircleItemTitleAndContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CircleItemTitleAndContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (android.widget.TextView) bindings[1];
        this.contentText = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (SearchBR.model == variableId) {
            setModel((CircleArticle) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable CircleArticle model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setListenListItem(@Nullable Boolean listenListItem) {
        this.mListenListItem = listenListItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
        final CircleArticle article = mModel;
        if ((dirtyFlags & 0x1L) != 0) {
            String title = article == null ? null : article.getTitle();
            TextViewBindingAdapter.setText(titleText, title);
            titleText.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(contentText, article == null ? null : article.getDisplayContent());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // inside a list item the text passes its taps on to the row (which opens the thread)
            boolean listen = Boolean.TRUE.equals(mListenListItem);
            titleText.setClickable(!listen);
            contentText.setClickable(!listen);
        }
    }
}
