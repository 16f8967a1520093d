/*
 * Data binding for a recommended-circle item that shows a CircleInfoDTO's checked state, avatar
 * and name, and sends root-layout clicks to a ThreadsViewModel handler along with the position.
 * Each setter sets its bit in dirtyFlags and requests a rebind. setCircleInfo also observes the
 * DTO in slot 0, so a whole-object change re-marks bit 0. executeBindings takes and clears the
 * flags under the lock, rebinds the views when bit 0 or 3 is set, and attaches the click listener
 * only on a full rebind.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.CircleInfoDTO;

public class LayoutItemCircleRecommendBinding extends ViewBindingBase5 implements BindingClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: circle info, bit 1: handler, bit 2: position, bit 3: full rebind
    private long dirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener onClickListener;

    public LayoutItemCircleRecommendBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings collects 4 views, which the private constructor reads as root layout 0,
        // avatar 1, radio button 2 and name text 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LayoutItemCircleRecommendBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (RadioButton) objArr[2], (ImageFilterView) objArr[1],
                (ConstraintLayout) objArr[0], (TextView) objArr[3]);
        this.radioButton.setTag(null);
        this.imageAvatar.setTag(null);
        this.layoutRoot.setTag(null);
        this.textName.setTag(null);
        setRootTag(view);
        // A single listener routes clicks to _internalCallbackOnClick with id 1, so the handler
        // receives the position and DTO current at click time, not at bind time.
        this.onClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        if (BR4.handler == i) {
            setHandler((ThreadsViewModel) obj);
        } else if (BR4.position == i) {
            setPosition((Integer) obj);
        } else if (BR4.circleInfo == i) {
            setCircleInfo((CircleInfoDTO) obj);
        } else {
            z = false;
        }
        return z;
    }

    public void setHandler(@Nullable ThreadsViewModel threadsViewModel) {
        this.handler = threadsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR4.handler);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer num) {
        this.position = num;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR4.position);
        super.requestRebind();
    }

    public void setCircleInfo(@Nullable CircleInfoDTO circleInfoDTO) {
        // Registers the DTO in observable slot 0 so its own change notifications reach
        // onFieldChange and dirty bit 0.
        updateRegistration(0, circleInfoDTO);
        this.circleInfo = circleInfoDTO;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR4.circleInfo);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != ((long) 0)) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 3. executeBindings tests masks 9 (bits 0 and 3) and 8, so a full
            // rebind refreshes both the item views and the click listener.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeDto((CircleInfoDTO) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeDto(CircleInfoDTO circleInfoDTO, int i) {
        // Only a whole-object change counts; notifications for a single property return false and
        // request no rebind.
        if (i == BR4._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long j;
        String avatar;
        boolean isChecked;
        String name;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CircleInfoDTO circleInfoDTO = this.circleInfo;
        // Mask 9 means bit 0 or bit 3. For example, the value 4 from setPosition gives 4 & 9 = 0,
        // so a position change alone updates no view.
        long j2 = j & 9;
        if (j2 != 0 && circleInfoDTO != null) {
            avatar = circleInfoDTO.getAvatar();
            isChecked = circleInfoDTO.isChecked();
            name = circleInfoDTO.getName();
        } else {
            isChecked = false;
            name = null;
            avatar = null;
        }
        if (j2 != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, isChecked);
            BindingAdapters2.bindImageUrl(this.imageAvatar, avatar, null, null);
            TextViewBindingAdapter.setText(this.textName, name);
        }
        if ((j & 8) != 0) {
            this.layoutRoot.setOnClickListener(this.onClickListener);
        }
    }

    public final void _internalCallbackOnClick(int i, View view) {
        Integer num = this.position;
        CircleInfoDTO circleInfoDTO = this.circleInfo;
        ThreadsViewModel threadsViewModel = this.handler;
        // A click before a handler is set is dropped; the position and circle info passed on may
        // still be null.
        if (threadsViewModel != null) {
            threadsViewModel.handleCircleRecommend(circleInfoDTO, num);
        }
    }
}
