/*
 * Concrete binding for the wallpaper fragment layout that shows a WallpaperEvent's title, subtitle
 * and device text. It hides a tool view when the event has neither title nor subtitle. setEvent
 * stores the event, sets flag 0x1 and requests a rebind, while invalidateAll replaces the flags
 * with 0x2. executeBindings takes and clears the flags under the instance lock. If either flag was
 * set, it reads the event once and writes all four values to their views. The other views are only
 * mapped by id at construction.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.checkbox.COUICheckBox;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.wallpaper.R;
import com.oplus.community.wallpaper.ui.entity.WallpaperEvent;

public class WallpaperFragmentBinding extends WallpaperBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that are only looked up by id take slots 5 to 9; slots 0 to 4 hold the root and
        // the views bound by expressions.
        sViewsWithIds.put(R.id.wallpaperFlipper, 5);
        sViewsWithIds.put(R.id.wallpaper_home, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.button, 8);
        sViewsWithIds.put(R.id.privacyPolicy, 9);
    }

    /**
     * Bit 0x1 marks a new event and 0x2 a full invalidation. Starting at -1 keeps everything
     * pending until the first bind.
     */
    private long mDirtyFlags = -1L;

    public WallpaperFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, four expression-bound views and five id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WallpaperFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not the slot order.
        super(bindingComponent, root, 0
                , (COUIButton) bindings[8]
                , (View) bindings[1]
                , (COUICheckBox) bindings[9]
                , (TextView) bindings[4]
                , (StateLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (COUIToolbar) bindings[7]
                , (AdapterViewFlipper) bindings[5]
                , (ConstraintLayout) bindings[6]
        );
        // Clears the tags on the five expression-bound views, then tags the root with this binding
        // and schedules the first full bind.
        this.toolsWallpaper.setTag(null);
        this.wallpaperDesc.setTag(null);
        this.stateLayout.setTag(null);
        this.wallpaperSubtitle.setTag(null);
        this.wallpaperTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing into them; 0x2 alone marks every binding
            // stale.
            mDirtyFlags = 0x2L;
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
        // Only BR.event is recognized, and it is cast to WallpaperEvent; any other id returns
        // false to show the variable was not taken.
        if (BR.event == variableId) {
            setEvent((WallpaperEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable WallpaperEvent Event) {
        // Only the flag update is done under the lock; the event field is written before it.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the event property, then schedules executeBindings.
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Defaults apply when the event is null: null texts and a false flag, which clear the
        // texts and hide the tool view.
        long dirtyFlags = 0;
        int eventHasTitleOrSubtitleViewVISIBLEViewGONE = 0;
        boolean eventHasTitleOrSubtitle = false;
        java.lang.String eventSubtitle = null;
        java.lang.String eventDeviceContent = null;
        java.lang.String eventTitle = null;

        // Copying then clearing under the lock means a setEvent arriving during the bind sets 0x1
        // again and asks for another rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WallpaperEvent event = mEvent;
        // 0x3 covers both 0x1 and 0x2. Example: after setEvent alone, dirtyFlags is 0x1, 0x1 & 0x3
        // is nonzero, so the event is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (event != null) {
                    // read event.title
                    eventTitle = event.getTitle();
                    // read event.getHasTitleOrSubtitle()
                    eventHasTitleOrSubtitle = event.getHasTitleOrSubtitle();
                    // read event.subtitle
                    eventSubtitle = event.getSubtitle();
                    // read event.deviceContent
                    eventDeviceContent = event.getDevice();
                }
            // Bits 0x8 and 0x4 record which visibility branch was taken; they stay in the local
            // copy and do not affect the 0x3 test below.
            if((dirtyFlags & 0x3L) != 0) {
                if(eventHasTitleOrSubtitle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read event.getHasTitleOrSubtitle() ? View.VISIBLE : View.GONE
                eventHasTitleOrSubtitleViewVISIBLEViewGONE = ((eventHasTitleOrSubtitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All four views are written together whenever either flag was set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.toolsWallpaper.setVisibility(eventHasTitleOrSubtitleViewVISIBLEViewGONE);
            // The description view shows the event's device text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wallpaperDesc, eventDeviceContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wallpaperSubtitle, eventSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wallpaperTitle, eventTitle);
        }
    }
}
