/*
 * Binds a topic list item: the topic's display title goes into a text view, and a click on the
 * delete button asks the view model to remove that topic. The setters mark dirty bits and request
 * a rebind. executeBindings later takes and clears those bits under the object lock and updates
 * only the views whose inputs changed.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.entity.TopicItem;
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel;

public class TopicItemBinding3 extends ItemTopicListSelectedBinding implements ClickHandler4.ClickCallback  {

    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bit 1 marks the topic item, bit 2 the view model and bit 4 a full invalidation. The
     * constructor's invalidateAll replaces the starting -1 with 4.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView topicText;
    @NonNull
    private final ImageButton deleteButton;

    public TopicItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 matches the three views read from the bindings array in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    @Override
    public final void _internalCallbackOnClick(int localField, View sourceView) {
        // If there is no view model, the click does nothing. A null item is passed on unchanged.
        TopicItem item = this.topicItem;
        PublishArticleViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.removeTopic(item);
        }

    }

    public void setTopicItem(@Nullable TopicItem topicItem) {
        this.topicItem = topicItem;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.topicItem);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PublishArticleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing the flags together under the lock means a concurrent setter's
            // bit survives for the next pass.
            this.dirtyFlags = 0L;
        }


        String topicTextGetDisplayTitle = null;
        TopicItem topicItem = this.topicItem;
        // Mask 5 covers a topic change (1) or a full invalidation (4). A lone view-model change
        // (flags 2) updates no view, because the view model is read only on click.
        long topicItemDirty = dirtyFlags & 5L;
        if (topicItemDirty != 0L && topicItem != null) {
            topicTextGetDisplayTitle = topicItem.getDisplayTitle();
        }

        if (topicItemDirty != 0L) {
            TextViewBindingAdapter.setText(this.topicText, topicTextGetDisplayTitle);
        }

        // The listener never changes, so it is set only on a full invalidation, such as the first
        // pass.
        if ((dirtyFlags & 4L) != 0L) {
            this.deleteButton.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flags to 4 replaces any pending bits, and 4 alone already rebinds both
            // the title and the listener.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (BR.topicItem == variableId) {
            this.setTopicItem((TopicItem)variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((PublishArticleViewModel)variable);
        } else {
            // Unknown ids return false. A known id with a value of the wrong type throws
            // ClassCastException.
            handled = false;
        }
        return handled;
    }

    private TopicItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.topicText = (TextView)bindings[1];
        this.topicText.setTag((Object)null);
        this.deleteButton = (ImageButton)bindings[2];
        this.deleteButton.setTag((Object)null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler4(this, 1);
        // This runs last, after every view field and the listener are assigned.
        this.invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIds = null;
    }
}
