/*
 * Data binding that shows the name of the view model's current report type in countText. Setting
 * the view model, or a change of the observed report-type LiveData, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, re-registers
 * the LiveData in observed slot 0 and writes the text. Every read and write of the flag word
 * synchronizes on the binding.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.community.common.ui.R;
import com.oplus.community.data.viewmodel.CommonViewModel;

public class ReportSubmitBinding extends CommonViewModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 4 of the bindings array. Slot 1 (countText) is not in this
        // table and slot 0 is the root LinearLayout, so mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.report_reason, 2);
        sViewsWithIds.put(R.id.limit_tips, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    // dirty flags: 0x1 report type LiveData, 0x2 view model, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public ReportSubmitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReportSubmitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, which is slot 0 and is used for the report-type
        // LiveData in executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (AppCompatEditText) bindings[2]
            , (TextView) bindings[1]
            , (COUIButton) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit: any nonzero value makes hasPendingBindings true
                // and passes the 0x7 test in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel id is accepted, and any other id returns false because nothing was
        // stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.oplus.community.data.viewmodel.CommonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oplus.community.data.viewmodel.CommonViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass that the rebind schedules
        // reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so a change reported for any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.LiveData<MessageItem>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<MessageItem> ViewModelReportType, int fieldId) {
        // Only BR._all marks the binding dirty; any other field id returns false, and the change
        // then requests no rebind.
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets a fresh bit and is picked up by the next rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelReportTypeGetValueText = null;
        MessageItem ViewModelReportTypeGetValue = null;
        androidx.lifecycle.LiveData<MessageItem> ViewModelReportType = null;
        com.oplus.community.data.viewmodel.CommonViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so each cause recomputes the text; both checks in this method
        // test the same mask.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    ViewModelReportType = viewModel.getReportType();
                }
                // This registration runs on every pass, so slot 0 follows whichever LiveData the
                // current view model returns, including null when there is no view model.
                updateLiveDataRegistration(0, ViewModelReportType);


                // A null anywhere along the chain leaves the text null: for example, a view model
                // whose LiveData holds no value yet gives countText a null text.
                if (ViewModelReportType != null) {
                    ViewModelReportTypeGetValue = ViewModelReportType.getValue();
                }


                if (ViewModelReportTypeGetValue != null) {
                    ViewModelReportTypeGetValueText = ViewModelReportTypeGetValue.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, ViewModelReportTypeGetValueText);
        }
    }
}
