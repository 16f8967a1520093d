/*
 * Abstract data binding base that exposes the layout's full-image view as a public field. Subclass
 * constructors supply the view along with the parent binding arguments.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.fullimage.PadFullImageView;

public abstract class FullImageBinding2 extends
        ViewDataBinding {
    @NonNull
    public final PadFullImageView fullImage;

    protected FullImageBinding2(Object bindingComponent, View root, int localFieldCount, PadFullImageView fullImage) {
        super(bindingComponent, root, localFieldCount);
        this.fullImage = fullImage;
    }
}
