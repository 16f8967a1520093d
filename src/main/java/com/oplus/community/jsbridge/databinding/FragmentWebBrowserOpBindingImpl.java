/*
 * Concrete binding for fragment_web_browser_op. A static id table tells mapBindings which child
 * views to collect, and the constructor casts each slot into the matching field of the parent
 * class. A single dirty-flag word tracks pending work, which executeBindings simply clears because
 * no variables or observed fields exist.
 */
package com.oplus.community.jsbridge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.motion.view.R;

public class FragmentWebBrowserOpBindingImpl extends FragmentWebBrowserOpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each child view id to its slot in the bindings array; slot 0 is left for the root, so
    // the six children take slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tips_layout, 2);
    sViewsWithIds.put(R.id.url_text, 3);
    sViewsWithIds.put(R.id.open_with_browser, 4);
    sViewsWithIds.put(R.id.webView, 5);
    sViewsWithIds.put(R.id.progress_bar, 6);
  }

  /**
   * Begins at -1, so a freshly built binding counts as pending.
   */
  private long mDirtyFlags = -1L;

  public FragmentWebBrowserOpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus the six ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentWebBrowserOpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order follows the id table; for example, R.id.open_with_browser maps to 4, so
    // bindings[4] becomes openWithBrowser, and changing one side without the other would cast the
    // wrong view.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.garberex.appcompat.button.COUILoadingButton) bindings[4]
        , (android.widget.ProgressBar) bindings[6]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (com.oplus.community.common.ui.widget.CustomWebView) bindings[5]
        );
    // Clears the root's tag, then setRootTag stores this binding on the root view.
    this.clWebView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag under the lock keeps hasPendingBindings consistent with an invalidateAll
    // call on another thread.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
