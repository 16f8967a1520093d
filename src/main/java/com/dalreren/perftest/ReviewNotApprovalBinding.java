/*
 * Binds a ThreadsReviewNotApprovalState item and an AiAssistViewModel to a layout with a
 * container, a title and a URL text. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those flags under the lock, then updates only the views whose
 * inputs changed. The container is shown only when the view model reports that the item should be
 * displayed, and a click on the title asks the view model to jump to the page for the current
 * item.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.circle.R;

public class ReviewNotApprovalBinding extends ReviewNotApprovalBaseBinding implements BindingClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the view with this id into bindings slot 3, the flag image; slots 0 to 2 are filled
     * from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 4.
     */
    private long mDirtyFlags = ~0L;
    @NonNull
    private final LinearLayout reviewContainer;

    static {
        sViewsWithIds.put(R.id.iv_review_not_approval_flag, 3);
    }

    public ReviewNotApprovalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array mapped from the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReviewNotApprovalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.reviewContainer = (LinearLayout) bindings[0];
        // Clears the tags used to find these views during mapping.
        this.reviewContainer.setTag(null);
        this.titleText.setTag(null);
        this.urlText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which has just one callback and so
        // does not check the id.
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone forces every block in the next pass: 4 & 7 shows or hides the container,
            // 4 & 4 attaches the listener, 4 & 5 sets the texts.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare.
        if (BR5.item == variableId) {
            setItem((ThreadsReviewNotApprovalState) variable);
            return true;
        } else if (BR5.viewModel != variableId) {
            return false;
        } else {
            setViewModel((AiAssistViewModel) variable);
            return true;
        }
    }

    public void setViewModel(@Nullable AiAssistViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 recomputes only the container visibility (2 & 7 is non-zero), while the texts
            // are left alone (2 & 5 is 0).
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR5.viewModel);
        super.requestRebind();
    }

    public void setItem(@Nullable ThreadsReviewNotApprovalState Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 1 refreshes both the texts (1 & 5) and the visibility (1 & 7), since the
            // visibility check also takes the item.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR5.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String itemTitle;
        int oneVisibleGoneFlag2;
        String itemUrl;
        // Read and reset under the lock, so a setter running at the same time leaves its bit for
        // the next pass instead of losing it.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThreadsReviewNotApprovalState item = this.item;
        AiAssistViewModel AiAssistViewModel = this.viewModel;
        if ((j & 7) != 0) {
            // With only the view model dirty (j == 2) the texts become null here, but they are
            // never applied, because that block needs bit 1 or 4.
            if ((j & 5) == 0 || item == null) {
                itemUrl = null;
                itemTitle = null;
            } else {
                itemUrl = item.getJumpText();
                itemTitle = item.getDescription();
            }
            boolean hasDisplayReviewNotApprovalState = false;
            // With no view model the flag stays false, so the container becomes GONE.
            if (AiAssistViewModel != null) {
                hasDisplayReviewNotApprovalState = AiAssistViewModel.hasDisplayReviewNotApprovalState(item);
            }
            if ((j & 7) != 0) {
                if (hasDisplayReviewNotApprovalState) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            oneVisibleGoneFlag2 = hasDisplayReviewNotApprovalState ? 0 : 8;
        } else {
            oneVisibleGoneFlag2 = 0;
            itemTitle = null;
            itemUrl = null;
        }
        if ((j & 7) != 0) {
            this.reviewContainer.setVisibility(oneVisibleGoneFlag2);
        }
        // mCallback never changes, so it is attached only on a full invalidation.
        if ((j & 4) != 0) {
            this.titleText.setOnClickListener(this.mCallback);
        }
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            TextViewBindingAdapter.setText(this.urlText, itemUrl);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the fields at click time; a null item is passed through unchanged.
        ThreadsReviewNotApprovalState item = this.item;
        AiAssistViewModel AiAssistViewModel = this.viewModel;
        if (AiAssistViewModel != null) {
            AiAssistViewModel.jumpToPageForReviewNotApproval(item);
        }
    }
}
