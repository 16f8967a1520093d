/*
 * Data binding for a list item that shows a circle's avatar, its name and an icon that appears
 * only while reordering, with a click handler on the whole row. Each setter stores its variable,
 * sets a dirty bit and requests a rebind. executeBindings later copies the circle fields into the
 * views. The circle object is also observed in slot 0, so its own change notifications mark it
 * dirty. Clicks pass through BindingClickListener into _internalCallbackOnClick, which forwards
 * them to the plaza listener.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.CircleInfoDTO;

public class CircleJoinedAllListItemBinding extends CircleJoinedAllListItemBaseBinding implements BindingClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootView;
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * Pending-change bits: 1 is circleInfo, 2 is plazaListener, 4 is index and 8 is a full rebind.
     * Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags;

    public CircleJoinedAllListItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings collects the layout's 4 views into an array by position: 0 is the root, 1
        // the image, 2 the name and 3 the icon, matching the casts in the private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only a whole-object change (BR4._all) marks circleInfo dirty; notifications for single
     * properties return false and are ignored.
     */
    private boolean onChangeCircleInfo(CircleInfoDTO object, int i2) {
        if (i2 == BR4._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // The variables are read at click time, so the latest index and circle are passed on; with
        // no listener set the click does nothing. The id is not checked because the only callback
        // created uses id 1.
        CircleActionCallbacks circleClickHandler = this.plazaListener;
        Integer num = this.index;
        CircleInfoDTO circleInfoDTO = this.circleInfo;
        if (circleClickHandler != null) {
            circleClickHandler.jumpToCirclePlazaPage(circleInfoDTO, num);
        }
    }

    public void setCircleInfo(@Nullable CircleInfoDTO circleInfoDTO) {
        // Registering before the field is stored makes slot 0 observe the new object in place of
        // the old one, so onFieldChange responds only to the current circle.
        updateRegistration(0, circleInfoDTO);
        this.circleInfo = circleInfoDTO;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR4.circleInfo);
        super.requestRebind();
    }

    public void setPlazaListener(@Nullable CircleActionCallbacks circleClickHandler) {
        // Bit 2 is never tested in executeBindings; the listener is read only when a click
        // arrives. The same holds for index and bit 4.
        this.plazaListener = circleClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR4.plazaListener);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String name;
        boolean showIcon;
        String iconUrl;
        int iconVisibility = 0;
        // The bits are copied and cleared under the lock, so changes made during this pass set
        // fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CircleInfoDTO circleInfoDTO = this.circleInfo;
        // Mask 9 is bit 1 (circleInfo) plus bit 8 (full rebind), so the circle views refresh on
        // either. For example, after setIndex alone the flags are 4, 4 & 9 is 0, and no view is
        // touched.
        long circleFlags = dirtyFlags & 9;
        if (circleFlags != 0) {
            if (circleInfoDTO != null) {
                iconUrl = circleInfoDTO.getAvatar();
                showIcon = circleInfoDTO.isReordering();
                name = circleInfoDTO.getName();
            } else {
                name = null;
                showIcon = false;
                iconUrl = null;
            }
            if (circleFlags != 0) {
                dirtyFlags |= showIcon ? 32L : 16L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the icon shows only while isReordering() is
            // true. A null circle hides it and clears the image and the name.
            iconVisibility = showIcon ? 0 : 8;
        } else {
            name = null;
            iconUrl = null;
        }
        if ((dirtyFlags & 9) != 0) {
            BindingAdapters2.bindImageUrl(this.imageView, iconUrl, null, null);
            this.iconView.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        // The click listener is attached only on a full rebind (bit 8), which the constructor
        // triggers through invalidateAll.
        if ((dirtyFlags & 8) != 0) {
            this.mRootView.setOnClickListener(this.mCallback);
        }
    }

    public void setIndex(@Nullable Integer num) {
        this.index = num;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR4.index);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: any pending bits are replaced by bit 8, which already
            // covers the circle views and the click listener.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object object, int i2) {
        // Slot 0 is the only observed field, since the superclass was given a count of 1, so any
        // other id is ignored.
        if (i != 0) {
            return false;
        }
        return onChangeCircleInfo((CircleInfoDTO) object, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true only for this layout's three variables. The cast throws ClassCastException
        // if obj has the wrong type.
        if (BR4.plazaListener == i) {
            setPlazaListener((CircleActionCallbacks) obj);
            return true;
        } else if (BR4.index == i) {
            setIndex((Integer) obj);
            return true;
        } else if (BR4.circleInfo != i) {
            return false;
        } else {
            setCircleInfo((CircleInfoDTO) obj);
            return true;
        }
    }

    private CircleJoinedAllListItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (ImageFilterView) objArr[1], (ImageView) objArr[3], (TextView) objArr[2]);
        // All bits are set first; invalidateAll then replaces them with 8 and requests the first
        // full binding.
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.iconView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRootView = constraintLayout;
        constraintLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(view);
        // Callback id 1 is the id that _internalCallbackOnClick receives. The callback is created
        // before invalidateAll so the first binding attaches it.
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }
}
