/*
 * Abstract data-binding holder for an attachment row. It keeps seven @NonNull view references, one
 * of them a CircularProgressIndicator, and two bindable variables, an AttachmentUiModel and an
 * AttachmentState, each set through an abstract setter. It declares no inflate method, so it only
 * defines the shape a concrete subclass fills in.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oplus.community.model.entity.AttachmentUiModel;

public abstract class AttachmentItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView removeIcon;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final TextView nameText;
    /**
     * Both variables are nullable and protected, and only the subclass implementing the setters
     * assigns them.
     */
    @Bindable
    protected AttachmentUiModel attachment;
    @Bindable
    protected AttachmentState attachmentState;

    /**
     * The views arrive in a different order from the field declarations (thumbnail before
     * statusIcon, divider after nameText), so a subclass must follow this parameter list, not the
     * field list.
     */
    protected AttachmentItemBinding2(Object bindingComponent, View root, int localFieldCount,
                                     ImageButton closeButton, ImageView thumbnail,
                                     ImageView statusIcon, ImageView removeIcon,
                                     TextView nameText, View divider,
                                     CircularProgressIndicator progressIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.thumbnail = thumbnail;
        this.statusIcon = statusIcon;
        this.removeIcon = removeIcon;
        this.nameText = nameText;
        this.divider = divider;
        this.progressIndicator = progressIndicator;
    }

    public abstract void setAttachment(@Nullable AttachmentUiModel attachment);

    public abstract void setAttachmentState(@Nullable AttachmentState attachmentState);
}
