package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.R;
import com.ixlalor.store.font.OnePlusFontUtils;

/**
 * Binding of layout/item_country_text_view, a text row of the country picker (a header or a hint):
 * the textViewEntity variable gives the text, its colour, size, font, margins and gravity.
 */
public class ItemCountryTextViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_country_text, 1);
    }
    @NonNull
    public final TextView tvCountryText;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private TextViewEntity mTextViewEntity;
    private long mDirtyFlags = -1L;

    public ItemCountryTextViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCountryTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvCountryText = (TextView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTextViewEntity(@Nullable TextViewEntity textViewEntity) {
        this.mTextViewEntity = textViewEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.textViewEntity);
        super.requestRebind();
    }

    @Nullable
    public TextViewEntity getTextViewEntity() {
        return mTextViewEntity;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR2.textViewEntity == variableId) {
            setTextViewEntity((TextViewEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextViewEntity entity = mTextViewEntity;
        if ((dirtyFlags & 0x3L) == 0 || entity == null) {
            return;
        }
        TextView view = tvCountryText;
        view.setText(entity.getTextStr());
        if (entity.getTextColor() != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), entity.getTextColor()));
        }
        if (entity.getTextSize() != 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(entity.getTextSize()));
        }
        if (entity.getFontName() != null) {
            view.setTypeface(OnePlusFontUtils.Companion.getTypeface(entity.getFontName()));
        }
        if (entity.getGravity() != -1) {
            view.setGravity(entity.getGravity());
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.topMargin = entity.getTopMargin();
            margins.setMarginStart(entity.getLeftMargin());
            view.setLayoutParams(margins);
        }
    }
}
