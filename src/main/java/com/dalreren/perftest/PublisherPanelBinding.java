/*
 * Binds a panel whose root ConstraintLayout holds an icon and a YouTube player view, and drives
 * the icon from the view model's item action callback. Setting the view model marks a dirty bit
 * and requests a rebind. executeBindings later takes a snapshot of the bits, clears them and
 * applies only the updates they call for. Icon clicks reach _internalCallbackOnClick through a
 * ClickHandler4 built with this binding and source id 1.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.publisher.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class PublisherPanelBinding extends AdapterItemArticleYoutubeBinding implements ClickHandler4.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback7;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only video_view is mapped by id, to slot 2. Slot 0 is the root, and slot 1 is the icon,
        // which has no id entry here.
        sparseIntArray.put(R.id.video_view, 2);
    }

    public PublisherPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PublisherPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (YouTubePlayerView) bindings[2]);
        this.mDirtyFlags = -1;
        this.ivIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        this.mCallback7 = new ClickHandler4(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 4 stands for everything. The masks that
            // executeBindings tests all include bit 4, so the view-model bit is not needed
            // alongside it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the viewModel and uiState ids, and uiState is routed to
        // setPanelState. Any other id returns false, so the caller knows the variable was not
        // consumed.
        if (BR.viewModel == variableId) {
            setViewModel((RichTextEditorBinder) variable);
        } else if (BR.uiState != variableId) {
            return false;
        } else {
            setPanelState((BaseArticleItem) variable);
        }
        return true;
    }

    public void setViewModel(@Nullable RichTextEditorBinder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only stores the reference. executeBindings here reads nothing from panelState, so no dirty
     * bit is set.
     */
    public void setPanelState(@Nullable BaseArticleItem panelState) {
        this.panelState = panelState;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean deleteAttachmentHandler;
        int iconVisibility;
        long dirtyFlags;
        // The snapshot and clear happen under the lock, so a setter that runs while bindings are
        // applied sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RichTextEditorBinder callbackManager2 = this.viewModel;
        // Mask 5 covers bit 1, set when the view model changes, and bit 4, set by invalidateAll.
        long dirtyFlags2 = dirtyFlags & 5;
        if (dirtyFlags2 != 0) {
            DeleteAttachmentHandler itemActionCallback = null;
            if (callbackManager2 != null) {
                itemActionCallback = callbackManager2.getItemActionCallback();
            }
            if (itemActionCallback != null) {
                deleteAttachmentHandler = itemActionCallback.hasDeleteAttachmentFlag();
            } else {
                deleteAttachmentHandler = false;
            }
            if (dirtyFlags2 != 0) {
                if (deleteAttachmentHandler) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Example: a callback whose hasDeleteAttachmentFlag returns true gives 0, which is
            // View.VISIBLE. A null view model, a null callback or a false flag gives 8, which is
            // View.GONE.
            if (deleteAttachmentHandler) {
                iconVisibility = 0;
            } else {
                iconVisibility = 8;
            }
        } else {
            iconVisibility = 0;
        }
        // The listener is attached only on a full rebind, because it never changes and reads the
        // view model itself when clicked.
        if ((dirtyFlags & 4) != 0) {
            this.ivIcon.setOnClickListener(this.mCallback7);
        }
        if ((dirtyFlags & 5) != 0) {
            this.ivIcon.setVisibility(iconVisibility);
        }
    }

    @Override // com.dalreren.perftest.ClickHandler4.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        RichTextEditorBinder callbackManager2 = this.viewModel;
        // A null view model or callback makes the click a no-op. sourceId is ignored, since this
        // binding has one click source.
        if (callbackManager2 != null) {
            DeleteAttachmentHandler itemActionCallback = callbackManager2.getItemActionCallback();
            if (itemActionCallback != null) {
                itemActionCallback.handleDeleteVideoCallback(false);
            }
        }
    }
}
