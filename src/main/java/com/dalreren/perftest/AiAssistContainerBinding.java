/*
 * Binds a FrameLayout root that includes one item layout, and holds three variables in superclass
 * fields: a comment item, AI-assist data and a view model. Each setter stores its value, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the bits,
 * forwards only the affected values to the included headerView binding, and finally runs that
 * binding's own pending work. The bits are 0x1 for a field change on the item observable, 0x2 for
 * the view model, 0x4 for the data, 0x8 for the comment item and 0x10 for a full invalidation.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.circle.R;

public class AiAssistContainerBinding extends SettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Slot 0 of the mapped array is the root container, and the included layout's binding
        // lands in slot 1, which is why mapBindings is asked for 2 slots.
        sIncludes.setIncludes(0, new String[]{"layout_ai_assist_item"}, new int[]{1}, new int[]{R.layout.layout_ai_assist_item});
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout container;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to the
     * full-invalidation bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public AiAssistContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private AiAssistContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; it is slot 0, which onFieldChange routes to
        // onItemChanged.
        super(bindingComponent, root, 1
                , (AiAssistItemViewModel) bindings[1]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.headerView);
        setRootTag(root);
        // Marks everything dirty, so the first pass pushes every value into headerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, since hasPendingBindings and executeBindings
        // both also depend on its state.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindingsOn
        // runs it as part of this binding's pass.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, so the caller can tell this layout does not use that
        // variable.
        boolean variableSet = true;
        if (BR4.viewModel == variableId) {
            setAiAssistViewModel((AiAssistViewModel) variable);
        } else if (BR4.aiAssistData == variableId) {
            setAiAssistData((AiAssistDataModel) variable);
        } else if (BR4.commentItem == variableId) {
            setCommentItem((CommentItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAiAssistData(@Nullable AiAssistDataModel AiAssistBean) {
        this.secondBean = AiAssistBean;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR4.aiAssistData);
        // Rebinding is scheduled rather than run at once, so several setter calls before the next
        // pass merge into one pass through their OR'd bits.
        super.requestRebind();
    }

    public void setAiAssistViewModel(@Nullable AiAssistViewModel AiAssistViewModel) {
        this.thirdBean = AiAssistViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    public void setCommentItem(@Nullable CommentItemViewModel CommentItem) {
        this.firstBean = CommentItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR4.commentItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((AiAssistItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(AiAssistItemViewModel AiAssistViewModelItem, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        AiAssistViewModel aiAssistViewModel = this.thirdBean;
        AiAssistDataModel aiAssistBean = this.secondBean;
        CommentItemViewModel commentItem = this.firstBean;
        AiAssistModels.AiAssistCallback aiAssistViewModelGenerateAiAssistCommentItemAAiAssistCallback = null;
        com.oplus.community.model.entity.CommentDTO commentItemA = null;

        // The flags are copied and cleared under the lock, so a setter that runs while binding is
        // in progress sets fresh bits that survive for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1a is 0x2 (view model), 0x8 (comment item) and 0x10 (full invalidation), the inputs
        // the comment callback depends on.
        if ((dirtyFlags & 0x1aL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                // read (commentItem != null ? commentItem.getComment() : null)
                commentItemA = commentItem != null ? commentItem.getComment() : null;

                // The callback is built only when both the view model and the comment exist;
                // otherwise null is passed on. Example: setCommentItem alone sets 0x8, which hits
                // 0x1a but neither 0x14 nor 0x12, so only setCommentState is called.
                if (aiAssistViewModel != null && commentItemA != null) {
                    // The AI-assistant row of the comment.
                    aiAssistViewModelGenerateAiAssistCommentItemAAiAssistCallback = new AiAssistModels.AiAssistCallback(commentItemA);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            this.headerView.setCommentState(aiAssistViewModelGenerateAiAssistCommentItemAAiAssistCallback);
        }
        // 0x14 is the data bit 0x4 plus the full-invalidation bit 0x10.
        if ((dirtyFlags & 0x14L) != 0) {

            this.headerView.setAiAssistState(aiAssistBean);
        }
        // 0x12 is the view-model bit 0x2 plus the full-invalidation bit 0x10.
        if ((dirtyFlags & 0x12L) != 0) {

            this.headerView.setViewModel(aiAssistViewModel);
        }
        // Runs the included binding's pending bindings now, so the header values set above show up
        // in the same pass.
        executeBindingsOn(headerView);
    }
}
