/*
 * Binds one circle card: the avatar image, name, verified badge and formatted member count come
 * from the item's circle, and a click on the root layout sends that circle and the card index to
 * the plaza navigator. Each setter records a dirty bit under the object lock and requests a
 * rebind; executeBindings takes and clears the bits, then updates only the views whose inputs
 * changed. The bits are 0x1 circle fields changed, 0x2 navigator, 0x4 index, 0x8 item and 0x10
 * full rebind. The circle is registered as observed field 0, so its whole-object change notices
 * arrive through onFieldChange.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.CircleInfoDTO;

public class CircleCardBinding extends CircleInfoBinding4 implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces this with
     * just the full-rebind bit 0x10.
     */
    private long dirtyFlags = -1L;

    public CircleCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a five-slot array: slot 0 is the root ConstraintLayout, and slots 1 to
        // 4 are handed to the base class in the order 2, 1, 4, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private CircleCardBinding(DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 1 is the local field count: one slot for the observed circle, which executeBindings
        // registers as id 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.verifiedView.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Source id 1 tags clicks from this listener when they reach _internalCallbackOnClick.
        this.clickListener = new BindingClickListener(this, 1);
        // Forces the first executeBindings to set every view and to attach the click listener,
        // which only the 0x10 bit installs.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Fields are read at click time, so the click uses the current values; the index is never
        // bound to a view and matters only here.
        CirclePlazaNavigator plazaCallback = mPlazaCallback;
        Integer circleIndex = mCircleIndex;
        CircleItemUiModel circleItem = mCircleItem;

        // Without a navigator or an item the click does nothing.
        if (plazaCallback != null && circleItem != null) {
            plazaCallback.jumpToCirclePlazaPage(circleItem.getCircle(), circleIndex.intValue());
        }
    }

    public void setCircleItem(@Nullable CircleItemUiModel CircleItem) {
        this.mCircleItem = CircleItem;
        synchronized (this) {
            // Bit 0x8 falls inside both masks 0x19 and 0x1b, so a new item refreshes the name,
            // avatar, badge and count.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR5.item);
        super.requestRebind();
    }

    public void setPlazaCallback(@Nullable CirclePlazaNavigator PlazaCallback) {
        this.mPlazaCallback = PlazaCallback;
        synchronized (this) {
            // Bit 0x2 is only in mask 0x1b, so a new navigator recomputes just the count text,
            // which the navigator formats.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR5.handler);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 is part of every mask in executeBindings, so this bit
            // alone redoes all the work.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Field id 0 is the circle registered in executeBindings; any other id is ignored.
                return onCircleInfoChanged((com.oplus.community.common.entity.CircleInfoDTO) object, fieldId);
            }
        }
        return false;
    }

    public void setCircleIndex(@Nullable Integer CircleIndex) {
        this.mCircleIndex = CircleIndex;
        synchronized (this) {
            // Bit 0x4 is in no mask, so a new index redraws nothing; the index is read only when a
            // click happens.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR5.position);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id that none of the three branches matches; a value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR5.handler == variableId) {
            setPlazaCallback((CirclePlazaNavigator) variable);
        } else if (BR5.position == variableId) {
            setCircleIndex((Integer) variable);
        } else if (BR5.item == variableId) {
            setCircleItem((CircleItemUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onCircleInfoChanged(CircleInfoDTO CircleInfo, int fieldId) {
        // Only the whole-object notice BR5._all marks the circle dirty; changes reported for
        // single properties return false.
        if (fieldId == BR5._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during binding
        // leaves its bit for the next pass instead of having it erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CirclePlazaNavigator plazaCallback = mPlazaCallback;
        CircleInfoDTO circleInfo = null;
        int verifiedVisibility = 0;
        CircleItemUiModel circleItem = mCircleItem;
        boolean circleInfoVerified = false;
        java.lang.String circleInfoGetName = null;
        int circleInfoJoinCount = 0;
        java.lang.String joinCountText = null;
        java.lang.String circleInfoAvatar = null;

        // Example: setCircleItem alone leaves 0x8, which passes both this test and the 0x19 test,
        // so every value drawn from the circle is recomputed; setPlazaCallback alone leaves 0x2,
        // which passes here but not 0x19, so only the count text is rebuilt.
        if ((dirtyFlags & 0x1bL) != 0) {
            circleInfo = ((circleItem) != null) ? ((circleItem).getCircle()) : (null);
            // Points observation slot 0 at the current circle so that its later change notices
            // reach onFieldChange.
            updateRegistration(0, circleInfo);

            if ((dirtyFlags & 0x19L) != 0) {
                if (circleInfo != null) {
                    circleInfoGetName = circleInfo.getName();
                    circleInfoVerified = circleInfo.isVerified();
                    circleInfoAvatar = circleInfo.getAvatar();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (circleInfoVerified) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // A missing circle leaves circleInfoVerified false, so the badge is GONE.
                verifiedVisibility = ((circleInfoVerified) ? (View.VISIBLE) : (View.GONE));
            }

            if (circleInfo != null) {
                circleInfoJoinCount = circleInfo.getMemberCount();
            }
            // The navigator formats the count: with no navigator the count view receives null
            // text, and with no circle the navigator formats 0.
            if (plazaCallback != null) {
                joinCountText = plazaCallback.convertCountFormat(circleInfoJoinCount);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.verifiedView.setVisibility(verifiedVisibility);
            ImageBindingAdaptersKt.loadImage(this.avatarView, circleInfoAvatar, null, null);
            TextViewBindingAdapter.setText(this.nameView, circleInfoGetName);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            TextViewBindingAdapter.setText(this.countView, joinCountText);
        }
    }
}
