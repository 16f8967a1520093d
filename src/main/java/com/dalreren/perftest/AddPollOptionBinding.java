/*
 * Binds a layout whose clickable ConstraintLayout sits inside a root FrameLayout, and forwards
 * taps to the bound view model's poll action callback as an add-option request. The views are
 * located once by mapBindings and cached. setViewModel stores the model, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x4. executeBindings takes and clears the bits
 * under the instance lock and attaches the click listener on a 0x4 pass. Taps then reach
 * _internalCallbackOnClick through ClickHandler4.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.publisher.R;

public class AddPollOptionBinding extends ConstraintItemBinding implements ClickHandler4.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_add, 2);
        viewsWithIds.put(R.id.tv_add, 3);
    }

    @NonNull
    private final FrameLayout rootFrame;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public AddPollOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped, matching indices 0 through 3 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private AddPollOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the tags that the slot mapping used to find the two tagged views.
        this.rootLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId on each click; only one handler is made here, so the
        // callback does not read it.
        clickListener = new ClickHandler4(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 replaces any pending bits; executeBindings only tests this bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than viewModel and uiState return false, so the caller knows the variable is
        // not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((RichTextEditorBinder) variable);
        }
        else if (BR.uiState == variableId) {
            setUiState((BaseArticleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RichTextEditorBinder ViewModel) {
        this.mItemData = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Only stores the field: no dirty bit is set and no rebind is requested.
     */
    public void setUiState(@Nullable BaseArticleItem UiState) {
        this.mViewState = UiState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a setter running during binding marks a
        // new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: the constructor leaves 0x4 and setViewModel adds 0x1, giving 0x5; the 0x4 test
        // passes and the listener is attached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the model at click time, so a model set after binding is still used; a null model
        // or a null poll callback makes the tap do nothing.
        RichTextEditorBinder ViewModel = this.mItemData;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        PollActionCallback ViewModelGetPollActionCallback = null;

        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {
            ViewModelGetPollActionCallback = ViewModel.getPollActionCallback();

            if (ViewModelGetPollActionCallback != null) {
                ViewModelGetPollActionCallback.handleAddPollOptionItem();
            }
        }
    }

}
