package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixlalor.mall.webview.R;
import com.ixlalor.mall.webview.fragment.WebFragment;

/**
 * Generated form: binds the layout layout_web_view, the store's web page (its title bar and the frame
 * that holds the web view), to WebFragmentBinding's views; its variable is the fragment, which no
 * expression reads.
 */
public class WebFragmentBindingImpl extends WebFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 1);
    sViewsWithIds.put(R.id.frame_container, 2);
    sViewsWithIds.put(R.id.back_icon, 3);
    sViewsWithIds.put(R.id.close_icon, 4);
    sViewsWithIds.put(R.id.subtitle_text, 5);
    sViewsWithIds.put(R.id.back_container, 6);
    sViewsWithIds.put(R.id.share_icon, 7);
    sViewsWithIds.put(R.id.toolbar_container, 8);
    sViewsWithIds.put(R.id.more_icon, 9);
    sViewsWithIds.put(R.id.title_text, 10);
    sViewsWithIds.put(R.id.web_container, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public WebFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private WebFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[6]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[9]
        , (AppCompatImageView) bindings[4]
        , (FrameLayout) bindings[8]
        , (ConstraintLayout) bindings[1]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[5]
        , (FrameLayout) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setWebFragment(@Nullable WebFragment webFragment) {
    this.webFragment = webFragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
