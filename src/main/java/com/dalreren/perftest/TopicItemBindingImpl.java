/*
 * Binds a TopicItem and a TopicActions view model to a topic list item. setTopic and setViewModel
 * each store the value, set a bit in dirtyFlags and request a rebind. executeBindings takes and
 * clears the flags under the lock. It fills the count texts, the formatted title and the icon when
 * the topic bit or the full-invalidate bit is set, and attaches click listeners only on a full
 * invalidate. Two ClickHandler4 listeners call _internalCallbackOnClick with ids 1 and 2, and that
 * method forwards the current topic to the view model.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.community.common.entity.TopicItem;



public class TopicItemBindingImpl extends TopicItemBinding2 implements ClickHandler4.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The flow view is found by id rather than by a binding tag, so this entry makes
        // mapBindings place it at index 6 of the seven-element array.
        sViewsWithIds.put(com.oplus.community.topic.R.id.flow_of_count, 6);
    }

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener titleClickListener;

    private final View.OnClickListener joinClickListener;

    /**
     * Bit 1 is the view model, bit 2 the topic and bit 4 a full invalidation; the constructor's
     * invalidateAll replaces the initial -1 with 4.
     */
    private long dirtyFlags = -1L;

    public TopicItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TopicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0, the root ConstraintLayout, stays in this class; the rest go to the superclass,
        // including the flow at index 6 from the id mapping above.
        super(bindingComponent, root, 0, (COUIButton) bindings[5],
                (Flow) bindings[6],
                (TextView) bindings[3], (TextView) bindings[2],
                (ImageFilterView) bindings[1],
                (TextView) bindings[4]);
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.imageFilterView.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // In executeBindings, id 1 is attached to the root layout and id 2 to the action button.
        this.titleClickListener = new ClickHandler4(this, 1);
        this.joinClickListener = new ClickHandler4(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both cases read viewModel and topic at click time. A null view model makes the click a
        // no-op, while a null topic is still passed on.
        switch (sourceId) {
            case 1:
                TopicActions viewModel = this.viewModel;
                TopicItem topic = this.topic;
                if (null != viewModel) {
                    viewModel.viewTopic(topic);
                }
                return;
            case 2:
                viewModel = this.viewModel;
                topic = this.topic;
                if (null != viewModel) {
                    viewModel.joinTopic(topic);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setViewModel(@Nullable TopicActions viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 on its own rebinds no view, because executeBindings tests only masks 6 and 4,
            // and the click callbacks read the view model directly.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(TopicBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TopicItem topic = this.topic;
        String topicThreadCount = null;
        String topicIcon = null;
        String titleTopicDes = null;
        String visitedCount = null;
        // Mask 6 takes bits 2 and 4. After setTopic the flags hold 2, and 2 & 6 = 2; after
        // invalidateAll they hold 4, and 4 & 6 = 4; either way the topic views are rebound.
        if ((dirtyFlags & 6) != 0) {
            String topicTitle = null;
            if (topic != null) {
                visitedCount = topic.formatVisitedCount(getRoot().getContext());
                topicIcon = topic.getIcon();
                topicThreadCount = topic.formatThreadCount(getRoot().getContext());
                topicTitle = topic.getTitle();
            }
            // The title string is formatted even when topic is null, in which case topicTitle is
            // passed as null and the other three strings stay null.
            titleTopicDes = descriptionText.getResources()
                    .getString(com.oplus.community.resources.R.string.nova_community_topic_title_with_sharp, topicTitle);
        }
        // Listeners are attached only after invalidateAll, because setTopic and setViewModel set
        // bits 2 and 1, never 4.
        if ((dirtyFlags & 4) != 0) {
            this.actionButton.setOnClickListener(this.joinClickListener);
            this.rootLayout.setOnClickListener(this.titleClickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            // nameText receives the formatted thread count, and countText the formatted visited
            // count.
            TextViewBindingAdapter.setText(this.nameText, topicThreadCount);
            TextViewBindingAdapter.setText(this.descriptionText, titleTopicDes);
            BindingAdapters2.bindImageUrl(this.imageFilterView, topicIcon, null, null);
            TextViewBindingAdapter.setText(this.countText, visitedCount);
        }
    }

    @Override
    public void setTopic(@Nullable TopicItem topic) {
        this.topic = topic;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(TopicBR.topic);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a localFieldCount of 0 no observable fields are tracked, so this reports that no
        // rebind is needed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false, so the caller knows the variable is not part of this
        // layout.
        if (TopicBR.viewModel == variableId) {
            setViewModel((TopicActions) variable);
        } else if (TopicBR.topic == variableId) {
            setTopic((TopicItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
