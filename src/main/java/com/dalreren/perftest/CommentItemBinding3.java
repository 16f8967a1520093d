/*
 * Generated data binding for a comment row. It copies a CommentContentItem's texts, star rating,
 * avatar URL and image URL into the row's views and sets three fonts. Setters and invalidateAll
 * raise bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and refreshes only the views the bits cover.
 */
package com.dalreren.perftest;

import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.font.OnePlusFont;

public class CommentItemBinding3 extends CommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full refresh. The field starts as all
     * ones, but the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public CommentItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(@Nullable CommentContentItem item) {

        // The field is set before the flag, so the pass that sees bit 0x1 reads the new item.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(CommentVariableIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it together means a setter running during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemReplyContent = null;
        java.lang.String itemImage = null;
        java.lang.String itemUserAvatarUrl = null;
        float itemStars = 0f;
        java.lang.String itemUserNickName = null;
        java.lang.String itemContent = null;
        CommentContentItem item = this.item;

        // Either bit triggers a refresh. With a null item, the views get null texts and URLs and a
        // rating of 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemReplyContent = item.getReplyContent();
                    itemStars = item.getStars();
                    itemUserAvatarUrl = item.getUserAvatarUrl();
                    itemUserNickName = item.getUserNickName();
                    itemContent = item.getContent();
                    itemImage = item.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Size.parseSize accepts '*' as a separator, so the requested size is 80 by 80.
            ImageBindingAdaptersKt.bindUrlToImageView(this.image, itemImage, null, null, Size.parseSize("80*80"));
            TextViewBindingAdapter.setText(this.userName, itemUserNickName);
            ImageBindingAdaptersKt.bindCircleUrlToImageView(this.userAvatar, itemUserAvatarUrl, null, null);
            RatingBarBindingAdapter.setRating(this.ratingBar, itemStars);
            TextViewBindingAdapter.setText(this.replyContent, itemReplyContent);
            TextViewBindingAdapter.setText(this.userContent, itemContent);
        }
        // Fonts depend on no variable, so they are applied only on a full refresh, such as the
        // first pass after construction, and not when only the item changes.
        if ((dirtyFlags & 0x2L) != 0) {
            FontBindings.setFont(this.userName, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(this.replyContent, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
            FontBindings.setFont(this.userContent, OnePlusFont.SANS_TEXT_REGULAR_NORMAL);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for any id other than item. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (CommentVariableIds.item == variableId) {
            setItem((CommentContentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Slot 0 of the mapped array is the root ConstraintLayout, and slots 1 to 6 hold the row
     * views, cast in the parent constructor's parameter order. The tags are then cleared and
     * invalidateAll schedules the first full binding.
     */
    private CommentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (ImageView) bindings[1]
            , (AppCompatRatingBar) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        this.image.setTag(null);
        this.userName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userAvatar.setTag(null);
        this.ratingBar.setTag(null);
        this.replyContent.setTag(null);
        this.userContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
