/*
 * Renders a FullImageEntity into a full-image card and routes the card's clicks to a
 * FullImageView. Each of the two variable setters stores its value, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings takes and clears the flags under the lock. It rebinds texts,
 * colours, image and visibility when the entity bit or the full-invalidate bit is set, and
 * attaches fonts and click listeners only on a full invalidate. Three ClickHandler4 instances call
 * back into _internalCallbackOnClick with ids 1 to 3, and that method reads the current
 * fullImageView at click time.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.base.home.component.fullimage.FullImageEntity;
import com.ixlalor.store.base.home.component.fullimage.FullImageView;
import com.ixlalor.store.font.OnePlusFont;

public class ItemFullImageBinding extends FullImageBinding implements ClickHandler4.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View divider;
    @Nullable
    private final View.OnClickListener closeClickListener;
    @Nullable
    private final View.OnClickListener downloadClickListener;
    @Nullable
    private final View.OnClickListener imageClickListener;
    /**
     * Bit 1 is the entity, bit 2 the fullImageView and bit 4 a full invalidation; the
     * constructor's invalidateAll replaces the initial -1 with 4.
     */
    private long dirtyFlags = -1L;

    public ItemFullImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for seven views. The private constructor reads index 0 as the root
        // ConstraintLayout, 1 as the image, 2 as the divider, 5 and 6 as the two buttons, and 3
        // and 4 as the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemFullImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[5], (MaterialButton) bindings[6], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        this.actionButtonLeft.setTag(null);
        this.actionButtonRight.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Each listener carries its source id. In executeBindings, id 2 goes on the left button,
        // id 3 on the right button and id 1 on the root layout.
        this.downloadClickListener = new ClickHandler4(this, 2);
        this.closeClickListener = new ClickHandler4(this, 3);
        this.imageClickListener = new ClickHandler4(this, 1);
        // Sets bit 4, so the first binding pass both binds the entity views and attaches listeners
        // and fonts.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        FullImageView fullImageView;
        // Ids 1 and 2 both run onPrimaryAction. Id 3 breaks out of the switch to the code below,
        // which runs onSecondaryAction. The default case returns before reaching that code, so
        // unknown ids do nothing. A null fullImageView turns every click into a no-op.
        switch(sourceId) {
            case 1:
                fullImageView = this.fullImageView;
                if (null != fullImageView) {
                    fullImageView.onPrimaryAction();
                }
                return;
            case 2:
                fullImageView = this.fullImageView;
                if (null != fullImageView) {
                    fullImageView.onPrimaryAction();
                }
                return;
            default:
                return;
            case 3:
                break;
        }
        fullImageView = this.fullImageView;
        if (null != fullImageView) {
            fullImageView.onSecondaryAction();
        }
        return;
    }

    @Override
    public void setEntity(@Nullable FullImageEntity entity) {
        this.entity = entity;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(FullImageBR.entity);
        super.requestRebind();
    }

    @Override
    public void setFullImageView(@Nullable FullImageView fullImageView) {
        this.fullImageView = fullImageView;
        synchronized(this) {
            // Bit 2 on its own changes no view in executeBindings; the click callbacks read this
            // field directly whenever a click arrives.
            dirtyFlags = dirtyFlags | 2L;
        }
        notifyPropertyChanged(FullImageBR.fullImageView);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0L;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FullImageEntity entity = this.entity;
        // Mask 5 takes bits 1 and 4. After setEntity the flags hold 1, and 5 & 1 = 1; after
        // invalidateAll they hold 4, and 5 & 4 = 4; either way the entity views are rebound. A
        // lone fullImageView change gives 5 & 2 = 0 and leaves them untouched.
        long entityDirty = 5L & dirtyFlag;
        int subtitleColor = 0;
        String title;
        String imageUrl;
        String leftButtonText;
        boolean showDivider;
        boolean hasRightButtonText;
        int titleColor;
        String rightButtonText;
        String subtitle;
        if (entityDirty != 0L) {
            if (entity != null) {
                // The entity has one button (the left one); the right one stays hidden.
                rightButtonText = null;
                subtitle = entity.getSubTitle();
                subtitleColor = entity.getTextColor();
                title = entity.getTitle();
                imageUrl = entity.getImgUrl();
                leftButtonText = entity.getBtnText();
                // This one flag drives both the left button's visibility and the divider's
                // visibility below.
                showDivider = entity.getShowButton();
                titleColor = entity.getTitleColor();
            } else {
                // A null entity clears every text, hides the left button and the divider, and
                // leaves both colours at -1, so the layout colours stay.
                titleColor = -1;
                subtitleColor = -1;
                showDivider = false;
                rightButtonText = null;
                subtitle = null;
                title = null;
                imageUrl = null;
                leftButtonText = null;
            }
            // rightButtonText is null on every path here, so this is false and the right button is
            // set to gone.
            hasRightButtonText = !TextUtils.isEmpty(rightButtonText);
        } else {
            // These defaults are never read, because the block that uses them runs under the same
            // entityDirty test.
            titleColor = 0;
            showDivider = false;
            hasRightButtonText = false;
            rightButtonText = null;
            subtitle = null;
            title = null;
            imageUrl = null;
            leftButtonText = null;
        }
        if (entityDirty != 0L) {
            ViewVisibilityAdapter.bindVisibleOrGone(this.actionButtonLeft, showDivider);
            TextViewBindingAdapter.setText(this.actionButtonLeft, leftButtonText);
            ViewVisibilityAdapter.bindVisibleOrGone(this.actionButtonRight, hasRightButtonText);
            TextViewBindingAdapter.setText(this.actionButtonRight, rightButtonText);
            AppCompatImageView imageView = this.imageView;
            // Both drawable arguments are built from the same colour resource, and the last
            // argument is passed as null.
            ImageBindingAdaptersKt.bindUrlToImageView(imageView, imageUrl, Converters.convertColorToDrawable(
                    ViewDataBinding.getColorFromResource(imageView, R.color.color_imaeg_placeholder))
                    , Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.imageView, R.color.color_imaeg_placeholder))
                    , null);
            ViewVisibilityAdapter.bindVisibleOrGone(this.divider, showDivider);
            // -1 is the entity's "no colour": the text keeps the layout's colour.
            if (titleColor != -1) this.titleText.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.titleText, title);
            if (subtitleColor != -1) this.subtitleText.setTextColor(subtitleColor);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // The setters set bits 1 and 2, never 4, so fonts and click listeners are attached once
        // per full invalidation rather than on every entity change.
        if ((dirtyFlag & 4L) != 0) {
            FontBindings.setFont(this.actionButtonLeft, OnePlusFont.SANS_TEXT_BOLD_700);
            // The left button fires id 2, the primary action; the right button fires id 3, the
            // secondary action; a tap on the card fires id 1, also the primary action.
            this.actionButtonLeft.setOnClickListener(this.downloadClickListener);
            MaterialButton actionButtonRight = this.actionButtonRight;
            OnePlusFont regularFont = OnePlusFont.SANS_TEXT_REGULAR_NORMAL;
            FontBindings.setFont(actionButtonRight, regularFont);
            this.actionButtonRight.setOnClickListener(this.closeClickListener);
            this.rootLayout.setOnClickListener(this.imageClickListener);
            FontBindings.setFont(this.titleText, regularFont);
            FontBindings.setFont(this.subtitleText, OnePlusFont.SANS_DISPLAY_REGULAR_NORMAL);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a localFieldCount of 0 no observable fields are tracked, so a field change never
        // asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than the two variables returns false, telling the caller the variable does
        // not belong to this layout.
        if (FullImageBR.entity == variableId) {
            setEntity((FullImageEntity) variable);
        } else if (FullImageBR.fullImageView == variableId) {
            setFullImageView((FullImageView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
