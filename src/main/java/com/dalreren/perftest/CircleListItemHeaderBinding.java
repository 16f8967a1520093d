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
import com.oplus.community.common.entity.UserInfo;
import com.oplus.community.model.entity.CircleArticle;

/**
 * Binding of layout circle_list_item_header, in the form the data-binding compiler generates: the author line of a thread in a list (avatar, name, publish time), with the variables model and userState.
 */
public class CircleListItemHeaderBinding extends ViewDataBinding {

  @NonNull
  public final com.oplus.community.common.ui.widget.AvatarLayout avatarLayout;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView timeText;

  @Nullable
  protected CircleArticle mModel;

  @Nullable
  protected DateFormats mUserState;



  @Nullable
  public CircleArticle getModel() {
    return mModel;
  }


  @Nullable
  public DateFormats getUserState() {
    return mUserState;
  }

  @NonNull
  public static CircleListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CircleListItemHeaderBinding>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.circle_list_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static CircleListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CircleListItemHeaderBinding>inflateInternal(inflater, com.oplus.community.common.ui.R.layout.circle_list_item_header, null, false, component);
  }

  public static CircleListItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CircleListItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (CircleListItemHeaderBinding)bind(component, view, com.oplus.community.common.ui.R.layout.circle_list_item_header);
  }


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.circle_header_avatar, 1);
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.circle_header_name, 2);
        sViewsWithIds.put(com.oplus.community.common.ui.R.id.circle_header_time, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CircleListItemHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CircleListItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarLayout = (com.oplus.community.common.ui.widget.AvatarLayout) bindings[1];
        this.nameText = (android.widget.TextView) bindings[2];
        this.timeText = (android.widget.TextView) bindings[3];
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        else if (SearchBR.userState == variableId) {
            setUserState((DateFormats) variable);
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

    public void setUserState(@Nullable DateFormats userState) {
        this.mUserState = userState;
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
        // the article's author (the model names its getter oddly)
        final UserInfo author = article == null ? null : article.getCircleIdOrNull();
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters2.bindAvatarUser(avatarLayout, author, null, null, null);
            TextViewBindingAdapter.setText(nameText, author == null ? null : author.getNickname());
            BindingAdaptersKt.bindUserNameClick(nameText, author, null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(timeText,
                article == null ? null : article.formatPublishTime(getRoot().getContext(), mUserState));
        }
    }
}
