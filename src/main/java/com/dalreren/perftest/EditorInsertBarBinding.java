/*
 * Data binding for an editor insert bar. It maps the inflated view tree into typed fields, wires
 * five click listeners to a CommonToolCallback view model, and sets visibility on buttons, a limit
 * text and an included topic selector from that view model. mDirtyFlags is a bitmask guarded by
 * synchronized(this): 1 marks a change in the included binding, 2 a new view model, and 4 a full
 * invalidation. Setters and invalidation set bits and request a rebind. executeBindings takes and
 * clears the mask, applies only the parts whose bits are set, and then runs the included binding.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;



import com.oplus.community.sticker.ui.widget.StickerPanelView;

public class EditorInsertBarBinding extends BaseEditorInsertBarBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback41;
    @Nullable
    private final View.OnClickListener mCallback42;
    @Nullable
    private final View.OnClickListener mCallback43;
    @Nullable
    private final View.OnClickListener mCallback44;
    @Nullable
    private final View.OnClickListener mCallback45;
    private long mDirtyFlags = -1L;

    static {
        // The bindings array has 11 slots; the root in slot 0 includes the topic selector layout,
        // whose binding goes into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[] { "layout_editor_topic_selector" },
                new int[] { 7 },
                new int[] { com.oplus.community.common.ui.R.layout.layout_editor_topic_selector }
        );
        // Views that have ids but no expressions go into slots 8 to 10, which the constructor
        // casts to the toolbar layout, the feature list and the sticker panel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.oplus.community.publisher.R.id.ll_toolbar, 8);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.stickerPanelView, 9);
        sViewsWithIds.put(com.oplus.community.publisher.R.id.rv_feature, 10);
    }

    public EditorInsertBarBinding(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // mapBindings fills an 11-slot array from the root using the two tables above; the private
        // constructor then casts each slot to its field type.
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 11, sIncludes, sViewsWithIds
                )
        );
    }

    private EditorInsertBarBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 1 is the count of observed local fields; field 0 is the included topic selector
        // binding that onFieldChange reacts to.
        super(
                bindingComponent, root, 1,
                (ImageButton) bindings[4],
                (ImageButton) bindings[1],
                (ImageButton) bindings[2],
                (ImageButton) bindings[3],
                (LinearLayout) bindings[0],
                (ImageButton) bindings[5],
                (TextView) bindings[6],
                (LinearLayout) bindings[8],
                (RecyclerView) bindings[10],
                (StickerPanelView) bindings[9],
                (LayoutEditorTopicSelectorBinding) bindings[7]
        );
        // Clears the tags that identified these views while they were being mapped.
        this.linkButton.setTag(null);
        this.mediaButton.setTag(null);
        this.stickerButton.setTag(null);
        this.userButton.setTag(null);
        this.rootLayout.setTag(null);
        this.featureExtendsButton.setTag(null);
        this.contentLimitText.setTag(null);
        // Makes the included topic selector binding a child of this one.
        setContainedBinding(this.topicSelectorBinding);
        setRootTag(root);
        // Each listener calls back into _internalCallbackOnClick with its id: 1 media, 2 sticker,
        // 3 user, 4 link, 5 feature extends. These match the buttons they are attached to in
        // executeBindings.
        this.mCallback45 = new BindingClickListener(this, 5);
        this.mCallback41 = new BindingClickListener(this, 1);
        this.mCallback43 = new BindingClickListener(this, 3);
        this.mCallback44 = new BindingClickListener(this, 4);
        this.mCallback42 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View v) {
        CommonToolCallback commonToolCallback;

        // The view model is read when the click happens, so a null view model turns every click
        // into a no-op, and a later setViewModel takes effect without rewiring the listeners.
        switch (sourceId) {
            case 5: {
                final CommonToolCallback callback = this.viewModel;
                if (callback != null) {
                    callback.openFeatureExtends();
                    return;
                }
                return;
            }
            case 1: {
                final CommonToolCallback callback = this.viewModel;
                if (callback != null) {
                    callback.insertMedia(true);
                    return;
                }
                return;
            }
            case 4: {
                final CommonToolCallback callback = this.viewModel;
                if (callback != null) {
                    callback.insertLink();
                    return;
                }
                return;
            }
            case 3: {
                commonToolCallback = this.viewModel;
                if (commonToolCallback != null) {
                    commonToolCallback.insertUser();
                    return;
                }
                return;
            }
            case 2: {
                commonToolCallback = this.viewModel;
                if (commonToolCallback != null) {
                    commonToolCallback.insertSticker();
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any local bit counts as pending; with none set, the included binding's own pending
            // state decides.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.topicSelectorBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full-invalidation bit. The included
            // binding is invalidated as well, because executeBindings rebinds it at the end of
            // every pass.
            this.mDirtyFlags = 4L;
        }
        this.topicSelectorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        // Only local field 0, the included topic selector, is observed; any other id reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }

        return onTopicSelectorFieldChange((LayoutEditorTopicSelectorBinding) object, fieldId);
    }

    private boolean onTopicSelectorFieldChange(
            final LayoutEditorTopicSelectorBinding object,
            final int fieldId
    ) {
        // Only the catch-all id sets bit 1. A change reported for one specific property of the
        // included binding returns false and marks nothing.
        final int localFieldId = BR._all;
        boolean result;
        if (fieldId == localFieldId) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topicSelectorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean result;
        // Only the viewModel id is accepted; returning false tells the caller that this binding
        // has no such variable.
        if (BR.viewModel == variableId) {
            this.setViewModel(
                    (CommonToolCallback) value
            );
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable final CommonToolCallback viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next executeBindings re-read all four display flags from the new
            // view model.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int mediaButtonVisibilityValue;
        int featureExtendsVisibilityValue;
        int contentLimitVisibilityValue;
        boolean featureExtendsVisibility = false;
        boolean mediaButtonVisibility = false;
        boolean contentLimitVisibility = false;
        boolean richToolBarVisibility = false;
        long flag;
        // Taking and clearing the mask under the lock means that anything flagged while binding
        // runs stays set for the next pass instead of being lost.
        synchronized (this) {
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CommonToolCallback vm = this.viewModel;
        // Mask 0x6 covers the view-model and invalidate bits; bit 1 alone does not recompute
        // visibilities. With a null view model all four flags stay false, which hides the media
        // button, the feature extends button and the limit text, and shows the topic selector.
        if ((flag & 0x6) != 0L) {
            if (vm != null) {
                featureExtendsVisibility = vm.hasDisplayFeatureExtends();
                mediaButtonVisibility = vm.hasDisplayInsertMedia();
                contentLimitVisibility = vm.hasDisplayContentLimit();
                // A screen that shows the rich-text toolbar has that toolbar's topic selector.
                richToolBarVisibility = vm.hasDisplayRichToolBar();
            }

            // Records the branch taken for each flag in the local snapshot: 64 or 32 for feature
            // extends, 16 or 8 for media, and 256 or 128 for the content limit.
            if ((flag & 0x6) != 0L) {
                long extraFlag;
                if (featureExtendsVisibility) {
                    extraFlag = 64L;
                } else {
                    extraFlag = 32L;
                }
                flag |= extraFlag;
            }
            if ((flag & 0x6) != 0L) {
                long extraFlag;
                if (mediaButtonVisibility) {
                    extraFlag = 16L;
                } else {
                    extraFlag = 8L;
                }
                flag |= extraFlag;
            }
            if ((flag & 0x6) != 0L) {
                long extraFlag;
                if (contentLimitVisibility) {
                    extraFlag = 256L;
                } else {
                    extraFlag = 128L;
                }
                flag |= extraFlag;
            }

            // 0 is View.VISIBLE and 8 is View.GONE. For example, hasDisplayFeatureExtends()
            // returning false gives 8 and removes the button from layout.
            if (featureExtendsVisibility) {
                featureExtendsVisibilityValue = 0;
            } else {
                featureExtendsVisibilityValue = 8;
            }
            if (mediaButtonVisibility) {
                mediaButtonVisibilityValue = 0;
            } else {
                mediaButtonVisibilityValue = 8;
            }

            if (contentLimitVisibility) {
                contentLimitVisibilityValue = 0;
            } else {
                contentLimitVisibilityValue = 8;
            }
        } else {
            // These values only satisfy definite assignment; the visibility block below runs under
            // the same 0x6 mask, so they are not written to any view.
            contentLimitVisibilityValue = 0;
            mediaButtonVisibilityValue = 0;
            featureExtendsVisibilityValue = 0;
        }

        // Listeners are attached only on a full invalidation, which the constructor triggers. They
        // read the view model at click time, so a new view model needs no rewiring.
        if ((flag & 0x4) != 0L) {
            this.linkButton.setOnClickListener(this.mCallback44);
            this.mediaButton.setOnClickListener(this.mCallback41);
            this.stickerButton.setOnClickListener(this.mCallback42);
            this.userButton.setOnClickListener(this.mCallback43);
            this.featureExtendsButton.setOnClickListener(this.mCallback45);
        }
        if ((flag & 0x6) != 0L) {
            this.mediaButton.setVisibility(mediaButtonVisibilityValue);
            this.featureExtendsButton.setVisibility(featureExtendsVisibilityValue);
            this.contentLimitText.setVisibility(contentLimitVisibilityValue);
            // Inverted mapping: the rich toolbar flag true gives 8 (GONE) for the topic selector
            // root, and false gives 0 (VISIBLE).
            this.topicSelectorBinding.getRoot().setVisibility(richToolBarVisibility ? 8 : 0);
        }
        // The included binding's pending work is run on every pass, whichever local bits were set.
        ViewDataBinding.executeBindingsOn(this.topicSelectorBinding);
    }
}
