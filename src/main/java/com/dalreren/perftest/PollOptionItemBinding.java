package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.circle.R;
import com.oplus.community.common.ui.widget.SquareNineView;
import com.oplus.community.model.entity.AttachmentInfoDTO;
import com.oplus.community.model.entity.PollOption;

public class PollOptionItemBinding extends PollOptionBinding implements AttachmentClickListener.Callback2 {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only views without a binding expression need an id entry; the others come from tags in
        // slots 1 to 6.
        viewIdMap.put(R.id.radioIcon, 7);
        viewIdMap.put(R.id.barrier, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final AttachmentClickHandler clickListener;

    private long mDirtyFlags = -1L;

    public PollOptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root at 0, tagged views 1 to 6, and the two mapped views 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private PollOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (SquareNineView) bindings[2]
            , (TextView) bindings[6]
            , (ProgressBar) bindings[4]
            , (ImageView) bindings[7]
            , (Group) bindings[3]
            , (TextView) bindings[1]
            );
        this.percentText.setTag(null);
        this.attachmentView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratioText.setTag(null);
        this.progressBar.setTag(null);
        this.progressGroup.setTag(null);
        this.optionText.setTag(null);

        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick1 when an attachment is clicked.
        clickListener = new AttachmentClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is the invalidate-all bit; every section test below includes it, so all
            // views rebind.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // viewModel is stored but sets no dirty bit, so changing it never triggers a rebind.
        if (BR.viewModel == variableId) {
            setViewModel((ArticleItemBase) variable);
        }
        else if (BR.status == variableId) {
            setStatus((PollState) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((AiAssistViewModel) variable);
        }
        else if (BR.pollOption == variableId) {
            setPollOption((PollOption) variable);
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

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter racing with this method
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PollState status = this.status;
        PollOption pollOption = this.pollOption;
        AttachmentInfoDTO attachment = null;
        String formattedPercent = null;
        String formattedRatio = null;
        String optionTextValue = null;
        int roundedRatio = 0;
        int progressGroupVisibility = 0;
        int percentVisibility = 0;
        int optionTextVisibility = 0;
        int attachmentVisibility = 0;

        // Dirty bits: 0x2 status, 0x8 pollOption, 0x10 everything. 0x1a means any of these
        // changed.
        if ((dirtyFlags & 0x1aL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                // A null status counts as not voted.
                boolean statusIsVoted = false;
                if (status != null) {
                    statusIsVoted = status.isVoted();
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    // These higher bits only record the chosen branch; nothing later reads them.
                    if (statusIsVoted) {
                        dirtyFlags |= 0x1100L;
                    } else {
                        dirtyFlags |= 0x880L;
                    }
                }
                progressGroupVisibility = statusIsVoted ? View.VISIBLE : View.GONE;
                // After voting the percent text is INVISIBLE, keeping its space; before voting it
                // is GONE.
                percentVisibility = statusIsVoted ? View.INVISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                boolean pollOptionHasText = false;
                // With a null option the texts stay null, the ratio 0 and the option text hidden.
                if (pollOption != null) {
                    optionTextValue = pollOption.getText();
                    roundedRatio = pollOption.getRoundedRatio();
                    pollOptionHasText = !android.text.TextUtils.isEmpty(pollOption.getText());
                    // The 1.0 argument is passed unchanged to formatPercent.
                    formattedPercent = pollOption.formatPercent(getRoot().getContext(), 1.0);
                    formattedRatio = pollOption.formatRatio(getRoot().getContext());
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (pollOptionHasText) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                optionTextVisibility = pollOptionHasText ? View.VISIBLE : View.GONE;
            }
            // The attachment depends on both option and status, so it is recomputed whenever
            // either changes.
            boolean pollOptionHasAttachment = false;
            if (pollOption != null) {
                attachment = pollOption.findAttachment(status);
                pollOptionHasAttachment = pollOption.hasAttachment(status);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (pollOptionHasAttachment) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            attachmentVisibility = pollOptionHasAttachment ? View.VISIBLE : View.GONE;
        }
        // Views are written only for the inputs that changed, using values computed above.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.percentText, formattedPercent);
            TextViewBindingAdapter.setText(this.ratioText, formattedRatio);
            this.progressBar.setProgress(roundedRatio);
            TextViewBindingAdapter.setText(this.optionText, optionTextValue);
            this.optionText.setVisibility(optionTextVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.percentText.setVisibility(percentVisibility);
            this.progressGroup.setVisibility(progressGroupVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.attachmentView.setVisibility(attachmentVisibility);
            // Receives a null attachment when the option is null or has none for this status.
            java.util.List<AttachmentInfoDTO> attachments = attachment != null ? java.util.Collections.singletonList(attachment) : java.util.Collections.<AttachmentInfoDTO>emptyList();
            this.attachmentView.setImageResources(attachments, false);
            SquareNineBindingAdapters.bindAttachmentClick(this.attachmentView, attachments, this.clickListener);
        }
    }

    /**
     * Fields are read into locals once, so a concurrent setter cannot change them midway.
     */
    @Override
    public final void _internalCallbackOnClick1(int sourceId , AttachmentInfoDTO callbackArg_0) {
        // localize variables for thread safety
        PollState status = this.status;
        PollOption pollOption = this.pollOption;
        AttachmentInfoDTO pollOptionFindAttachmentStatus = null;
        boolean callbackJavaLangObjectNull = false;
        AiAssistViewModel callback = this.callback;
        boolean pollOptionJavaLangObjectNull = false;

        // The click is ignored unless callback, option and found attachment are all non-null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            pollOptionJavaLangObjectNull = (pollOption) != (null);
            if (pollOptionJavaLangObjectNull) {
                // The attachment is looked up again at click time, so it reflects the current
                // status.
                pollOptionFindAttachmentStatus = pollOption.findAttachment(status);
                if (pollOptionFindAttachmentStatus != null) {
                    callback.viewPollOptionImage(pollOptionFindAttachmentStatus.getAttachId());
                }
            }
        }
    }

    public void setViewModel(@Nullable ArticleItemBase viewModel) {
        this.viewModel = viewModel;
    }
    public void setCallback(@Nullable AiAssistViewModel callback) {
        this.callback = callback;
        synchronized(this) {
            // The callback bit is not in any executeBindings test except through invalidate-all;
            // it is read only at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public void setPollOption(@Nullable PollOption pollOption) {
        this.pollOption = pollOption;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pollOption);
        super.requestRebind();
    }
    public void setStatus(@Nullable PollState status) {
        this.status = status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
}
