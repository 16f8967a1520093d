/*
 * Binds a circle-request row: a ConstraintLayout root holding title, subtitle and avatar views
 * that are filled from the request inside a ResolvedItem.ResolvedItemEntry view model.
 * setViewModel stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings takes and clears the flags under the lock. If either bit is set, it reads
 * the nickname, signature and avatar from the request and pushes them to the three views.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.circle.entity.CircleRequest;

public class CircleInfoBinding2 extends CircleRequestItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIds = null;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public CircleInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are mapped. The casts place the root at 0, the avatar at 1, the title at 2 and
    // the subtitle at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
  }

  private CircleInfoBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (ImageFilterView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.avatarView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops a pending 0x1, but executeBindings tests 0x3, so
        // 0x2 alone still triggers the full refresh.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Only the viewModel id is handled. Any other id returns false, so it is reported as not
      // belonging to this layout.
      if (BR4.viewModel == variableId) {
          setViewModel((ResolvedItem.ResolvedItemEntry) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ResolvedItem.ResolvedItemEntry ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // OR keeps 0x2 set if invalidateAll is still pending.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR4.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    String stringValue1 = null;
    String stringValueUnboxed1 = null;
    String stringValue = null;
    CircleRequest modelB = null;
    synchronized(this) {
        // Copy and clear under the lock, so a setViewModel call that lands during the pass sets
        // fresh flags and schedules another pass.
        dirtyFlagsLocal = dirtyFlags;
        dirtyFlags = 0;
    }
    ResolvedItem.ResolvedItemEntry modelA = viewModel;

        if ((dirtyFlagsLocal & 0x3L) != 0) {


            // A null model or a null request leaves all three strings null, and those nulls are
            // passed on to the views below.
            if (modelA != null) {
                // read modelA.getRequest()
                modelB = modelA.getRequest();
            }

            if (modelB != null) {
                // read modelB.getSignature()
                stringValue1 = modelB.getSignature();
                // read modelB.getNickname()
                stringValue = modelB.getNickname();
                // read modelB.getAvatar()
                stringValueUnboxed1 = modelB.getAvatar();
            }
        }
    // Example: after only setViewModel the flags are 0x1, and 0x1 & 0x3 = 1 is non-zero, so the
    // title, subtitle and avatar are all set.
    if ((dirtyFlagsLocal & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, stringValue);
        TextViewBindingAdapter.setText(this.subtitleView, stringValue1);
        BindingAdapters2.bindAvatarUrl(this.avatarView, stringValueUnboxed1);
    }
}

}
