/*
 * Binds a topic header layout with two variables, a title string and a cover-bitmap callback, and
 * no observables. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings passes the title and the callback to CoverImageBinder whenever any bit is set.
 * On a full bind only, it also fills the title TextView with a fixed string resource prefixed by a
 * topic icon.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.topic.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TopicHeaderBindingImpl extends TopicHeaderBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views 3 to 6 have ids only; slots 0 to 2 are tagged views bound below.
        // the layout carries no binding_N tags, so the cover and the title are found by id too
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.stuffing, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.toolbarScrim, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    /**
     * Bits: 1 means title set, 2 means cover callback set, and 4 means a full bind from
     * invalidateAll. The initial -1 keeps a bind pending until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TopicHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setCoverBitmap(@Nullable Function1<Bitmap, Unit> CoverBitmap) {
        this.coverBitmap = CoverBitmap;
        synchronized (this) {
            // Bit 2 alone still reaches CoverImageBinder, since that call's mask 0x7 includes it.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR6.coverBitmap);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR6.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A setter called during the bind sets a new
        // bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String topicTitle = title;
        Function1<Bitmap, Unit> coverBitmapCallback = coverBitmap;

        // For example, setTitle alone leaves flags at 0x1. The cover is rebound with the new
        // title, but 0x1 & 0x4 is 0, so the title text view is left unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
            CoverImageBinder.bind(this.coverImage, topicTitle, coverBitmapCallback);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextView titleTextView = titleText;
            // The text comes from a string resource, not from the title variable, and the icon
            // uses the root view's context.
            TextViewBindingAdapter.setText(titleTextView, TopicItemFormatter.prependTopicIcon(titleTextView.getResources().getString(com.oplus.community.resources.R.string.nova_community_topics_list_title), getRoot().getContext()));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered to report here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids other than title and coverBitmap. A value of the wrong type throws
        // ClassCastException.
        boolean value = true;
        if (BR6.title == variableId) {
            setTitle((String) variable);
        } else if (BR6.coverBitmap == variableId) {
            setCoverBitmap((Function1<Bitmap, Unit>) variable);
        } else {
            value = false;
        }
        return value;
    }

    private TopicHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven slots come from mapBindings, with slot 0 the root TopicMotionLayout, and no
        // observable fields are declared.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[6]
                , (com.oplus.community.topic.ui.widget.TopicMotionLayout) bindings[0]
                , (android.view.View) bindings[5]
        );
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.topicMotionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
