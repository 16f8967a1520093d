// Written in the form of the data-binding compiler's binding classes (views with an id, the layout's variables).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of layout notification_layout: the views with an id, and the layout's variables; the notice's title and its
 * button's text come from data, and a tap on the button goes to clickListener.
 */
public class NotificationBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.tv_title, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.btn_action, 2);
  }

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button btnAction;

  @Nullable
  protected com.dalreren.perftest.ActionButtonEntity mData;

  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  private long mDirtyFlags = -1L;

  public NotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvTitle = (TextView) bindings[1];
    this.btnAction = (Button) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void setData(@Nullable com.dalreren.perftest.ActionButtonEntity data) {
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Nullable
  public com.dalreren.perftest.ActionButtonEntity getData() {
    return mData;
  }

  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.dalreren.perftest.ActionButtonEntity data = mData;
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(tvTitle, data == null ? null : data.getTitle());
      TextViewBindingAdapter.setText(btnAction, data == null ? null : data.getBtnText());
    }
    if ((dirtyFlags & 0x6L) != 0) {
      btnAction.setOnClickListener(mClickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.data == variableId) {
      setData((com.dalreren.perftest.ActionButtonEntity) variable);
    } else if (BR.clickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.notification_layout, root, attachToRoot));
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View view) {
    return new NotificationBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
