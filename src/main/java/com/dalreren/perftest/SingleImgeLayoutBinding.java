/*
 * Binds a SingleImageEntity and a click listener to a card with an image, title, subtitle, date
 * and two buttons. setEntity sets bit 0x1, setClickListener bit 0x2 and invalidateAll bit 0x4;
 * executeBindings copies and clears the bits and runs only the blocks whose mask matches. Entity
 * changes refresh text, colour, image and visibility, listener changes only reattach the listener,
 * and fonts are set only on a full rebind. No observable fields are tracked, so only setter calls
 * and invalidateAll cause rebinds.
 */
package com.dalreren.perftest;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.base.home.component.singleimge.SingleImageEntity;
import com.ixlalor.store.font.OnePlusFont;

public class SingleImgeLayoutBinding extends SingleImgeLayoutBindingBase {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
    public SingleImgeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // VIEWS_WITH_IDS is null, so all seven slots come from binding tags: slot 0 the root,
        // slots 1 to 6 the child views handed to the base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private SingleImgeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (MaterialButton) bindings[4]
            );
        this.primaryButton.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.subTitleView.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x4, which matches the entity (0x5), font (0x4) and listener (0x6)
        // masks, so the first pass sets everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles the singleImageEntity and clickListener ids; any other id returns false and
        // changes nothing.
        if (BR2.singleImageEntity == variableId) {
            setEntity((SingleImageEntity) variable);
        }
        else if (BR2.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Example: setClickListener alone leaves 0x2, so 0x2 & 0x5 = 0 skips the entity block
            // and only the two buttons get the listener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.clickListener);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable SingleImageEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 matches only the 0x5 mask, so fonts and listeners are left as they are.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.singleImageEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so setter calls made during binding set fresh bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int entityButtonTextColor = 0;
        String entityTopic = null;
        View.OnClickListener clickListener = mClickListener;
        String entityButtonText = null;
        String entitySubTitle = null;
        SingleImageEntity entity = mEntity;
        String entityTitle = null;
        String entityDate = null;
        boolean entityTopicIsEmpty = false;
        boolean entitySubTitleIsEmpty = false;
        boolean entityTitleIsEmpty = false;
        String entityImgUrl = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // With a null entity every value keeps its default: null strings, colour 0 and a
                // null image URL.
                if (entity != null) {
                    // read entity.buttonText
                    entityButtonText = entity.getButtonText();
                    // read entity.buttonTextColor
                    entityButtonTextColor = entity.getButtonTextColor();
                    // read entity.topic
                    entityTopic = entity.getTopic();
                    // read entity.subTitle
                    entitySubTitle = entity.getSubTitle();
                    // read entity.title
                    entityTitle = entity.getTitle();
                    // read entity.date
                    entityDate = entity.getDate();
                    // read entity.imgUrl
                    entityImgUrl = entity.getImgUrl();
                }


                    // read TextUtils.isEmpty(entity.topic)
                    entityTopicIsEmpty = TextUtils.isEmpty(entityTopic);
                    // read TextUtils.isEmpty(entity.subTitle)
                    entitySubTitleIsEmpty = TextUtils.isEmpty(entitySubTitle);
                    // read TextUtils.isEmpty(entity.title)
                    entityTitleIsEmpty = TextUtils.isEmpty(entityTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs even for a null entity, applying colour 0 to the primary button.
            com.heytap.store.base.core.widget.databinding.TextBindingAdapter.bindTextColorInt(this.primaryButton, entityButtonTextColor);

            // The primary button gets no visibility binding, so it stays visible even with empty
            // text.
            TextViewBindingAdapter.setText(this.primaryButton, entityButtonText);
            TextViewBindingAdapter.setText(this.dateView, entityDate);
            ViewVisibilityAdapter.bindVisibleOrGone(this.titleView, !entityTitleIsEmpty);
            TextViewBindingAdapter.setText(this.titleView, entityTitle);
            // The same placeholder colour, resolved from this view and converted to a
            // ColorDrawable, is passed for both drawable arguments.
            ImageBindingAdaptersKt.bindUrlToImageView(this.imageView, entityImgUrl, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.imageView, R.color.color_imaeg_placeholder)), Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.imageView, R.color.color_imaeg_placeholder)), null);
            ViewVisibilityAdapter.bindVisibleOrGone(this.subTitleView, !entitySubTitleIsEmpty);
            TextViewBindingAdapter.setText(this.subTitleView, entitySubTitle);
            // The secondary button shows the entity's topic and is hidden when the topic is empty.
            ViewVisibilityAdapter.bindVisibleOrGone(this.secondaryButton, !entityTopicIsEmpty);
            TextViewBindingAdapter.setText(this.secondaryButton, entityTopic);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                FontBindings.setFont(this.primaryButton, OnePlusFont.SANS_TEXT_BOLD_700);
                FontBindings.setFont(this.dateView, OnePlusFont.SANS_TEXT_LIGHT_300);
                FontBindings.setFont(this.titleView, OnePlusFont.SANS_TEXT_BOLD_700);
                FontBindings.setFont(this.subTitleView, OnePlusFont.SANS_TEXT_LIGHT_300);
                FontBindings.setFont(this.secondaryButton, OnePlusFont.SANS_TEXT_LIGHT_300);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both buttons share one listener, so its handler has to tell them apart by the
            // clicked view; a null listener removes both handlers.
            this.primaryButton.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
        }
    }
}
