/*
 * Binds one circle list item to its views. Each setter stores the item, handler, time formatter or
 * position, marks a bit in mDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits and updates only the views that depend on what changed. The item's circle info
 * is registered as an observable field, so its change notifications come back through
 * onFieldChange and set their own bit. Four click listeners share one callback method that routes
 * by source id to the handler, and the domestic-build check decides which view of each time pair
 * and author pair is shown.
 */
package com.dalreren.perftest;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.CircleInfoDTO;
import com.oplus.community.common.entity.SlimUserInfo;
import com.oplus.community.common.ui.widget.AvatarLayout;
import com.oplus.community.model.entity.AttachmentInfoDTO;

public class CircleItemBinding extends CircleItemBindingBase
        implements BindingClickListener.ClickCallback {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 circle info changed, 0x2 position, 0x4 item, 0x8 handler, 0x10 time model, 0x20
     * full invalidation; higher bits are only added to the local copy during a pass. The initial
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public CircleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CircleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AvatarLayout) bindings[4],
                (ImageFilterView) bindings[1], (ConstraintLayout) bindings[0],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[5],
                (TextView) bindings[6]);
        this.avatarView.setTag(null);
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.nameView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.timeAltView.setTag(null);
        this.followView.setTag(null);
        this.manageView.setTag(null);
        this.setRootTag(root);
        // Each listener carries the id that _internalCallbackOnClick switches on: 1 container, 2
        // name, 3 follow, 4 manage, as attached in executeBindings.
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback4 = new BindingClickListener(this, 4);
        this.mCallback2 = new BindingClickListener(this, 2);
        this.mCallback1 = new BindingClickListener(this, 1);
        // Sets the 0x20 bit so that the first pass binds every view.
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        Integer itemPosition;
        ExploreItemHandler exploreItemHandler;
        CirclePiece circlePiece;
        switch (sourceId) {
            // Ids 4 and 3 (manage and follow views) both open the author's profile; each build
            // shows only one of those two views.
            case 4: {
                exploreItemHandler = this.handler;
                circlePiece = this.item;
                if (exploreItemHandler == null || circlePiece == null) break;
                exploreItemHandler.jumpToProfile(circlePiece.getAuthorId());
                break;
            }
            case 3: {
                exploreItemHandler = this.handler;
                circlePiece = this.item;
                if (exploreItemHandler == null || circlePiece == null) break;
                exploreItemHandler.jumpToProfile(circlePiece.getAuthorId());
                break;
            }
            case 2: {
                exploreItemHandler = this.handler;
                itemPosition = this.position;
                circlePiece = this.item;
                if (exploreItemHandler == null || circlePiece == null) break;
                // position may be null here; only the handler and the item are checked.
                exploreItemHandler.jumpToCirclePlaza(circlePiece.getCircleInfo(), itemPosition);
                break;
            }
            case 1: {
                exploreItemHandler = this.handler;
                itemPosition = this.position;
                circlePiece = this.item;
                // Only the handler is checked, so the banner handler can receive a null item and a
                // null position.
                if (exploreItemHandler != null) {
                    exploreItemHandler.handleSmallBanner(circlePiece, itemPosition);
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CirclePiece circlePiece = this.item;
        ExploreItemHandler exploreItemHandler = this.handler;
        DateFormats dateFormats = this.timeModel;
        SlimUserInfo slimUserInfo;
        SpannableStringBuilder title;
        String authorName;
        String circleName;
        long threadCtime;
        AttachmentInfoDTO attachmentInfo;
        // 0x3D covers every input bit except position, which no view reads, so a position-only
        // change computes nothing.
        if ((dirtyFlags & 0x3DL) != 0L) {
            // 0x2C is item, handler or full invalidation, the inputs of the avatar binding.
            slimUserInfo = (dirtyFlags & 0x2CL) != 0L && circlePiece != null ? circlePiece.toSlimUserInfo() : null;
            // 0x24 is item or full invalidation, because the title, author name and image come
            // only from the item.
            if ((dirtyFlags & 0x24L) != 0L) {
                String imageWap;
                if (circlePiece != null) {
                    title = circlePiece.buildTitle(this.getRoot().getContext());
                    authorName = circlePiece.getAuthorName();
                    imageWap = circlePiece.getImageWap();
                } else {
                    title = null;
                    authorName = null;
                    imageWap = null;
                }
                // The parsed attachment is switched to its default gears; a null parse result
                // leaves attachmentInfo null.
                AttachmentInfoDTO parsedAttachment = AttachmentInfoDTO.parseUrl(imageWap);
                attachmentInfo = parsedAttachment != null ? parsedAttachment.useDefaultGears() : null;
            } else {
                title = null;
                authorName = null;
                attachmentInfo = null;
            }
            if ((dirtyFlags & 0x34L) != 0L && circlePiece != null) {
                threadCtime = circlePiece.getThreadCtime();
            } else {
                threadCtime = 0L;
            }
            // 0x25 adds the circle info's own change bit, so the circle name refreshes when that
            // object notifies.
            if ((dirtyFlags & 0x25L) != 0L) {
                CircleInfoDTO circleInfo = circlePiece != null ? circlePiece.getCircleInfo() : null;
                // Registers the current circle info as observable field 0 in place of any earlier
                // one, so its notifications reach onFieldChange.
                this.updateRegistration(0, circleInfo);
                circleName = circleInfo != null ? circleInfo.getName() : null;
            } else {
                circleName = null;
            }
        } else {
            circleName = null;
            attachmentInfo = null;
            slimUserInfo = null;
            title = null;
            authorName = null;
            threadCtime = 0L;
        }
        // Within an item or full pass exactly one of 8192 (domestic) or 131072 (other builds) gets
        // set, so the 0x22000 test below passes in either build.
        if ((dirtyFlags & 0x24L) != 0L) {
            if ((dirtyFlags & 0x20L) != 0L) {
                dirtyFlags |= AppConfigHolder2.isDomesticApp() ? 64L : 128L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= AppConfigHolder2.isDomesticApp() ? 65536L : 131072L;
            }
            if ((dirtyFlags & 0x20L) != 0L) {
                dirtyFlags |= AppConfigHolder2.isDomesticApp() ? 512L : 256L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= AppConfigHolder2.isDomesticApp() ? 8192L : 4096L;
            }
        }
        CharSequence formattedTime;
        if ((dirtyFlags & 0x34L) != 0L && dateFormats != null) {
            formattedTime = dateFormats.formatRecommendedDateTime(threadCtime);
        } else {
            formattedTime = null;
        }
        // Example: setItem with threadCtime 1000 on a non-domestic build gives dirty 0x4, then
        // 131072 is added, so hasTime is true; a time of zero or less gives false.
        boolean hasTime = (0x22000L & dirtyFlags) != 0L && threadCtime > 0L;
        int timeVisibility;
        int timeAltVisibility;
        if ((dirtyFlags & 0x24L) != 0L) {
            // The domestic build shows the time in timeAltView, other builds in timeView.
            boolean showTimeAlt = AppConfigHolder2.isDomesticApp() && hasTime;
            boolean showTime = !AppConfigHolder2.isDomesticApp() && hasTime;
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= showTimeAlt ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= showTime ? 2048L : 1024L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE; continuing the example, timeView becomes
            // visible and timeAltView gone.
            timeAltVisibility = showTimeAlt ? 0 : 8;
            timeVisibility = showTime ? 0 : 8;
        } else {
            timeVisibility = 0;
            timeAltVisibility = 0;
        }
        if ((0x2CL & dirtyFlags) != 0L) {
            BindingAdapters.bindSlimUserInfo(this.avatarView, slimUserInfo, exploreItemHandler);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            BindingAdapters.bindShowImage(this.imageView, attachmentInfo, null, null, null);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.timeView.setVisibility(timeVisibility);
            this.timeAltView.setVisibility(timeAltVisibility);
            TextViewBindingAdapter.setText(this.followView, authorName);
            TextViewBindingAdapter.setText(this.manageView, authorName);
        }
        // Click listeners and the follow/manage visibility depend on no variable, so they are
        // applied only when every view is invalidated.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.container.setOnClickListener(this.mCallback1);
            this.nameView.setOnClickListener(this.mCallback2);
            this.followView.setOnClickListener(this.mCallback3);
            boolean domesticApp = AppConfigHolder2.isDomesticApp();
            // Domestic builds hide followView and show manageView; other builds do the reverse.
            this.followView.setVisibility(domesticApp ? 8 : 0);
            this.manageView.setOnClickListener(this.mCallback4);
            domesticApp = AppConfigHolder2.isDomesticApp();
            this.manageView.setVisibility(domesticApp ? 0 : 8);
        }
        if ((dirtyFlags & 0x25L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, circleName);
        }
        // Both time views get the same text; only their visibility differs.
        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.timeView, formattedTime);
            TextViewBindingAdapter.setText(this.timeAltView, formattedTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them; 0x20 is in every low-bit mask
            // executeBindings tests, so every view is rebound.
            this.mDirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the circle info, is observed; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return this.onCircleInfoChanged((CircleInfoDTO) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Unknown variable ids return false; a wrong object type for a known id fails the cast.
        if (BR5.position == variableId) {
            this.setPosition((Integer) object);
            return true;
        }
        if (BR5.item == variableId) {
            this.setItem((CirclePiece) object);
            return true;
        }
        if (BR5.handler == variableId) {
            this.setHandler((ExploreItemHandler) object);
            return true;
        }
        boolean isTimeModel = BR5.timeModel == variableId;
        if (isTimeModel) {
            this.setTimeModel((DateFormats) object);
            return true;
        }
        return false;
    }

    private boolean onCircleInfoChanged(CircleInfoDTO circleInfoDTO, int fieldId) {
        // Only a whole-object notification marks the circle name dirty; a notification for a
        // single property returns false and leaves the views as they are.
        if (fieldId == BR5._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock, notify this
     * binding's observers, then request a rebind that runs executeBindings.
     */
    public void setItem(@Nullable CirclePiece circlePiece) {
        this.item = circlePiece;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR5.item);
        super.requestRebind();
    }

    public void setTimeModel(@Nullable DateFormats dateFormats) {
        this.timeModel = dateFormats;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR5.timeModel);
        super.requestRebind();
    }

    public void setHandler(@Nullable ExploreItemHandler exploreItemHandler) {
        this.handler = exploreItemHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR5.handler);
        super.requestRebind();
    }

    /**
     * Position's bit 0x2 is in no mask that executeBindings tests; the value is read only at click
     * time.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR5.position);
        super.requestRebind();
    }
}
