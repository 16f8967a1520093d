/*
 * Binds a poll's total vote count and remaining-time text into two TextViews inside a
 * LinearLayout. The number-format and poll-state setters store the value, set a dirty bit, notify
 * the property and request a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views those bits affect. setThreadBean and setSortViewModel store values
 * without marking anything dirty, and executeBindings reads neither.
 */
package com.dalreren.perftest;

import android.icu.text.NumberFormat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.resources.R;

public class VoteCountBindingImpl extends VoteCountBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    /**
     * Bits: 2 is numberFormat, 8 is voteData, 16 is invalidateAll. Any nonzero value means a
     * rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView labelText;
    @NonNull
    private final TextView votesText;

    public VoteCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public void setSortViewModel(@Nullable ArticleItemBase viewModel) {
        this.sortViewModel = viewModel;
    }

    /**
     * Sets no dirty bit and requests no rebind, so the view does not change.
     */
    public void setThreadBean(@Nullable AiAssistViewModel updateListener) {
        this.threadBean = updateListener;
    }

    public void setNumberFormat(@Nullable NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
        synchronized (this) {
            this.mDirtyFlags = 2L | this.mDirtyFlags;
        }
        notifyPropertyChanged(BR4.numberFormat);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String stringValue;
        String stringValue2;
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared in one locked step, so a setter running during
            // binding leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NumberFormat numberFormat = this.numberFormat;
        PollState pollState = this.pollState;
        // Mask 26 is 2|8|16, so a number-format change alone refreshes the vote count. Example:
        // only bit 2 set gives 2&26=2, so votesText updates, but 2&24=0, so labelText keeps its
        // current text.
        if ((dirtyFlags & 26) != 0) {
            if ((dirtyFlags & 24) == 0 || pollState == null) {
                stringValue = null;
            } else {
                stringValue = ArticleEventParams.INSTANCE.getRemainingTimeText(pollState);
            }
            // With no poll state the count is 0, and with no number format the formatted argument
            // is null.
            int totalVotes = pollState != null ? pollState.getTotalCount() : 0;
            String formattedVoteCount = numberFormat != null ? numberFormat.format(totalVotes) : null;
            // The plural form is chosen by the raw count, while the formatted string fills the
            // placeholder.
            stringValue2 = this.votesText.getResources().getQuantityString(R.plurals.nova_community_total_votes, totalVotes, formattedVoteCount);
        } else {
            stringValue = null;
            stringValue2 = null;
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.votesText, stringValue2);
        }
        // Mask 24 is 8|16, so labelText changes only for new poll data or a full invalidate.
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.labelText, stringValue);
        }
    }

    public void setVoteData(@Nullable PollState pollState) {
        this.pollState = pollState;
        synchronized (this) {
            this.mDirtyFlags = 8L | this.mDirtyFlags;
        }
        notifyPropertyChanged(BR4.voteData);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving 16 alone; 16 passes both masks, so every view is
            // rebound.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR4.threadBean == variableId) {
            setThreadBean((AiAssistViewModel) value);
            return true;
        } else if (BR4.numberFormat == variableId) {
            setNumberFormat((NumberFormat) value);
            return true;
        } else if (BR4.sortViewModel == variableId) {
            setSortViewModel((ArticleItemBase) value);
            return true;
        } else if (BR4.voteData != variableId) {
            return false;
        } else {
            setVoteData((PollState) value);
            return true;
        }
    }

    private VoteCountBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Overwritten with 16 by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.container = linearLayout;
        // Clears the tags left by mapBindings on the root and both text views before the root is
        // tagged with this binding.
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.votesText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.labelText = textView2;
        textView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
