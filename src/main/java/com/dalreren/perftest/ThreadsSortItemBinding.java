/*
 * Binds a ThreadsViewModel and a ThreadsSortBean to a row made of a root layout, an icon and a
 * title. Each setter sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the flags under the lock and updates only the views whose inputs changed. A
 * BindingClickListener on the root layout routes clicks to _internalCallbackOnClick, which passes
 * the row and the current bean to the view model.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.entity.ThreadsSortBean;

public class ThreadsSortItemBinding extends ThreadsSortBinding3 implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final View.OnClickListener mClickCallback;

    public ThreadsSortItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views, and the private constructor casts index 0 to the root
        // layout, 1 to the title and 2 to the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private ThreadsSortItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new BindingClickListener(this, 1);
        // Sets the 0x4 bit so the first executeBindings attaches the click listener and fills
        // visibility, icon state and title.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ThreadsViewModel viewModel = this.viewModel;
        // sortBean
        ThreadsSortBean sortBean = this.sortBean;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null view model makes the click do nothing; a null sortBean is still passed through.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.handleSortType(rootLayout, sortBean);
        }
    }

    @Override
    public void setViewModel(@Nullable ThreadsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR5.viewModel);
        super.requestRebind();
    }
    @Override
    public void setSortBean(@Nullable ThreadsSortBean SortBean) {
        this.sortBean = SortBean;
        synchronized(this) {
            // Bit 0x2 marks the sort bean as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR5.sortBean);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; for example, after setSortBean the flags hold
            // at least 0x2.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, but 0x4 falls inside both masks 0x5 and 0x6, so every
            // binding section still runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than these two set nothing and return false.
        if (BR5.viewModel == variableId) {
            setViewModel((ThreadsViewModel) variable);
            return true;
        }
        if (BR5.sortBean == variableId) {
            setSortBean((ThreadsSortBean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called while binding
            // runs sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThreadsViewModel viewModel = this.viewModel;
        ThreadsSortBean sortBean = this.sortBean;
        boolean viewModelHasDisplaySortLabel = false;
        int viewModelHasDisplaySortLabelViewGONEViewVISIBLE = 0;
        java.lang.String sortBeanSortName = null;

        // Mask 0x5 is the view-model bit or the invalidate bit; setViewModel alone gives 0x1, and
        // 0x1 & 0x5 = 1 refreshes visibility, while 0x1 & 0x6 = 0 leaves the title alone.
        if ((dirtyFlags & 0x5L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasDisplaySortLabel()
                    viewModelHasDisplaySortLabel = viewModel.hasDisplaySortLabel();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelHasDisplaySortLabel) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.hasDisplaySortLabel() ? View.VISIBLE : View.GONE
                viewModelHasDisplaySortLabelViewGONEViewVISIBLE = ((viewModelHasDisplaySortLabel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (sortBean != null) {
                    // read sortBean.getSortName()
                    sortBeanSortName = sortBean.getSortName();
                }
        }
        // The click listener is attached only when the 0x4 bit is set, which happens in the
        // constructor and in invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setVisibility(viewModelHasDisplaySortLabelViewGONEViewVISIBLE);
        }
        // Mask 0x6 covers bean or invalidate changes; a null bean leaves the icon unselected and
        // passes a null title.
        if ((dirtyFlags & 0x6L) != 0) {

            // the handleArrowState adapter (BindingAdapters.setHandleArrowState, whose file waits on SquareNineView)
            this.iconView.setSelected(sortBean != null && sortBean.isExpandUp());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sortBeanSortName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): sortBean
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.hasDisplaySortLabel() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.hasDisplaySortLabel() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
