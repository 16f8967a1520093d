/*
 * Binds a circle form inside a NestedScrollView to an ObservableCircleInfo and a CoverHandler, in
 * both directions. executeBindings reads the bean's five observable fields (introduction,
 * isPublic, name, coverUri and reasons), registers each in local slots 0–4, and writes their
 * values into three inputs, an audit radio group and the cover views. The inverse listeners write
 * user edits back into those same fields, which then set their own dirty bit. The bits are
 * 0x1–0x10 for those fields in that order, 0x20 for the bean, 0x40 for the handler and 0x80 for a
 * full invalidation. A tap on changeCover goes through BindingClickListener to
 * _internalCallbackOnClick, which calls pickCover on the handler.
 */
package com.dalreren.perftest;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.circle.R;
import com.oplus.community.circle.ui.fragment.CircleBindingAdaptersKtKt;

public class EditBinding extends CreateCircleFragmentBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression take array slots 8–20, after the root in
        // slot 0 and the seven bound views in slots 1–7, which gives the 21 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.labelName, 8);
        sViewsWithIds.put(R.id.name_anchor, 9);
        sViewsWithIds.put(R.id.name_limit_tips, 10);
        sViewsWithIds.put(R.id.errorName, 11);
        sViewsWithIds.put(R.id.labelIntro, 12);
        sViewsWithIds.put(R.id.intro_anchor, 13);
        sViewsWithIds.put(R.id.intro_limit_tips, 14);
        sViewsWithIds.put(R.id.labelReason, 15);
        sViewsWithIds.put(R.id.reason_anchor, 16);
        sViewsWithIds.put(R.id.reason_limit_tips, 17);
        sViewsWithIds.put(R.id.labelAudit, 18);
        sViewsWithIds.put(R.id.noAudit, 19);
        sViewsWithIds.put(R.id.needAudit, 20);
    }

    @NonNull
    private final RadioGroup auditGroup;
    @Nullable
    private final View.OnClickListener coverClickListener;
    /**
     * Writes the first input's text into mCircleInfo.introduction, because executeBindings fills
     * firstInput from introduction. Nothing happens while searchBean or that field is null.
     */
    private InverseBindingListener nameChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInput = TextViewBindingAdapter.getTextString(inputIntro);
            androidx.databinding.ObservableField<String> introductionStr = mCircleInfo != null ?
                    mCircleInfo.getIntroduction() : null;
            if (introductionStr != null) {
                introductionStr.set(nameInput);
            }
        }
    };

    /**
     * Writes the second input's text into mCircleInfo.name, because executeBindings fills
     * secondInput from name.
     */
    private InverseBindingListener introChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String introStr = TextViewBindingAdapter.getTextString(inputName);
            androidx.databinding.ObservableField<String> nameStr = mCircleInfo != null ?
                    mCircleInfo.getName() : null;
            if (nameStr != null) {
                nameStr.set(introStr);
            }
        }
    };

    /**
     * Writes the third input's text back into mCircleInfo.reasons; a null bean or field drops the
     * edit.
     */
    private InverseBindingListener reasonChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String reasonStr = TextViewBindingAdapter.getTextString(inputReason);
            androidx.databinding.ObservableField<String> reasonProperty = mCircleInfo != null ?
                    mCircleInfo.getReasons() : null;
            if (reasonProperty != null) {
                reasonProperty.set(reasonStr);
            }
        }
    };

    /**
     * Converts the checked radio button id back to a boolean and stores it in
     * mCircleInfo.isPublic; a null bean or a null field drops the change.
     */
    private InverseBindingListener auditChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the id of the currently checked button through the static accessor on the
            // enclosing binding.
            int ck = getAuditGroup(EditBinding.this).getCheckedRadioButtonId();
            androidx.databinding.ObservableBoolean pub = mCircleInfo != null ?
                    mCircleInfo.isPublic() : null;
            if (pub != null) {
                AuditGroupConverter.fromCheckedButton(ck);
                pub.set(AuditGroupConverter.fromCheckedButton(ck));
            }
        }
    };
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public EditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes,
                sViewsWithIds));
    }

    private EditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, one for each bean field that executeBindings registers.
        super(bindingComponent, root, 5
                , (TextView) bindings[2]
                , (ImageButton) bindings[3]
                , (TextView) bindings[11]
                , (ImageFilterView) bindings[1]
                , (com.garberex.appcompat.edittext.COUIEditText) bindings[5]
                , (com.garberex.appcompat.edittext.COUIEditText) bindings[4]
                , (com.garberex.appcompat.edittext.COUIEditText) bindings[6]
                , (android.widget.Space) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[15]
                , (android.widget.Space) bindings[9]
                , (TextView) bindings[10]
                , (RadioButton) bindings[20]
                , (RadioButton) bindings[19]
                , (android.widget.Space) bindings[16]
                , (TextView) bindings[17]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.addCoverTips.setTag(null);
        this.changeCover.setTag(null);
        this.imageCover.setTag(null);
        this.inputIntro.setTag(null);
        this.inputName.setTag(null);
        this.inputReason.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.auditGroup = (RadioGroup) bindings[7];
        this.auditGroup.setTag(null);
        setRootTag(root);
        // listeners
        coverClickListener = new BindingClickListener(this, 1);
        // The initial 0x80 makes the first pass attach every listener and read every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the searchBean and viewModel ids are accepted; any other id returns false.
        boolean variableSet = true;
        if (BR4.searchBean == variableId) {
            setCircleInfo((ObservableCircleInfo) variable);
        } else if (BR4.viewModel == variableId) {
            setHandler((CoverHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCircleInfo(@Nullable ObservableCircleInfo SearchBean) {
        this.mCircleInfo = SearchBean;
        synchronized (this) {
            // 0x20 appears in every field mask (0xa1, 0xa2, 0xa4, 0xe8 and 0xb0), so a new bean
            // re-reads and re-registers all five fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR4.searchBean);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable CoverHandler ViewModel) {
        this.mHandler = ViewModel;
        synchronized (this) {
            // 0x40 appears only in 0xe8, so a new handler re-runs just the cover image binding,
            // which takes the handler as its last argument.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings, so each
     * case has to match that slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNameChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onAuditChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onIntroChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onCoverChanged((androidx.databinding.ObservableField<Uri>) object, fieldId);
            case 4:
                return onReasonChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onNameChanged(androidx.databinding.ObservableField<String> SearchBeanIntroduction, int fieldId) {
        // Only a whole-object change (BR4._all) marks the field dirty; a notification with any
        // other id returns false and schedules nothing.
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAuditChanged(androidx.databinding.ObservableBoolean SearchBeanIsPublic, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onIntroChanged(androidx.databinding.ObservableField<String> SearchBeanName, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoverChanged(androidx.databinding.ObservableField<Uri> SearchBeanCoverUri, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onReasonChanged(androidx.databinding.ObservableField<String> SearchBeanReasons, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int searchBeanIsPublicCheckedButtonNoAuditAuditGroup = 0;
        androidx.databinding.ObservableField<android.net.Uri> searchBeanCoverUri = null;
        android.net.Uri searchBeanCoverUriGet = null;
        int intViewModelCoverViewVISIBLEViewVISIBLE2 = 0;
        int intViewModelCoverViewVISIBLEViewVISIBLE = 0;
        ObservableCircleInfo searchBean = this.mCircleInfo;
        androidx.databinding.ObservableField<java.lang.String> searchBeanNameIntro = null;
        androidx.databinding.ObservableField<java.lang.String> searchBeanName = null;
        androidx.databinding.ObservableField<java.lang.String> searchBeanReasons = null;
        androidx.databinding.ObservableBoolean searchBeanIsPublic = null;
        java.lang.String searchBeanNameIntroGet = null;
        java.lang.String searchBeanNameGet = null;
        CoverHandler viewModel = this.mHandler;
        java.lang.String searchBeanReasonsGet = null;
        boolean searchBeanIsPublicCheckedButtonNoAuditAuditGroupB = false;
        boolean viewModelCoverViewVISIBLE = false;

        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xff covers every stored bit from 0x1 to 0x80; when none is set, no field is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xa1 is the introduction bit 0x1 plus the bean bit 0x20 and the full bit 0x80.
            if ((dirtyFlags & 0xa1L) != 0) {

                // read mCircleInfo.introduction
                if (mCircleInfo != null) {
                    searchBeanNameIntro = mCircleInfo.getIntroduction();
                }
                // Replaces the observer in slot 0 with one on the current field, so later sets on
                // that field reach onNameChanged; a null field leaves the slot without an
                // observer.
                updateRegistration(0, searchBeanNameIntro);


                if (searchBeanNameIntro != null) {
                    // read mCircleInfo.introduction.get()
                    searchBeanNameIntroGet = searchBeanNameIntro.get();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                // read mCircleInfo.isPublic
                if (mCircleInfo != null) {
                    searchBeanIsPublic = mCircleInfo.isPublic();
                }
                updateRegistration(1, searchBeanIsPublic);


                if (searchBeanIsPublic != null) {
                    // read mCircleInfo.isPublic.get()
                    searchBeanIsPublicCheckedButtonNoAuditAuditGroupB = searchBeanIsPublic.get();
                }
                // With no bean or no field, the boolean stays false and is converted exactly as an
                // explicit false would be.
                searchBeanIsPublicCheckedButtonNoAuditAuditGroup = AuditGroupConverter.toCheckedButton(searchBeanIsPublicCheckedButtonNoAuditAuditGroupB);
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                // read mCircleInfo.name
                if (mCircleInfo != null) {
                    searchBeanName = mCircleInfo.getName();
                }
                updateRegistration(2, searchBeanName);


                if (searchBeanName != null) {
                    // read mCircleInfo.name.get()
                    searchBeanNameGet = searchBeanName.get();
                }
            }
            // 0xe8 adds the handler bit 0x40 because bindCircleCover also takes the handler; the
            // visibility step below checks 0xa8, which leaves the handler out.
            if ((dirtyFlags & 0xe8L) != 0) {

                // read mCircleInfo.coverUri
                if (mCircleInfo != null) {
                    searchBeanCoverUri = mCircleInfo.getCoverUri();
                }
                updateRegistration(3, searchBeanCoverUri);


                if (searchBeanCoverUri != null) {
                    // read mCircleInfo.coverUri.get()
                    searchBeanCoverUriGet = searchBeanCoverUri.get();
                }
                // Example: a non-null cover uri hides addCoverTips (GONE) and shows changeCover
                // (VISIBLE); a null uri does the reverse.
                if ((dirtyFlags & 0xa8L) != 0) {

                        // read mCircleInfo.coverUri.get() != null
                    if (searchBeanCoverUriGet != null) {
                        viewModelCoverViewVISIBLE = true;
                    } else {
                        viewModelCoverViewVISIBLE = false;
                    }
                    if ((dirtyFlags & 0xa8L) != 0) {
                        if (viewModelCoverViewVISIBLE) {
                            // These bits are added only to the local copy, not to mDirtyFlags, so
                            // they do not carry into the next pass.
                            dirtyFlags |= 0x500L;
                        } else {
                            dirtyFlags |= 0xa00L;
                        }
                    }


                    // read mCircleInfo.coverUri.get() != null ? View.GONE : View.VISIBLE
                    intViewModelCoverViewVISIBLEViewVISIBLE2 = viewModelCoverViewVISIBLE ? View.GONE : View.VISIBLE;
                    // read mCircleInfo.coverUri.get() != null ? View.VISIBLE : View.GONE
                    intViewModelCoverViewVISIBLEViewVISIBLE = viewModelCoverViewVISIBLE ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                // read mCircleInfo.reasons
                if (mCircleInfo != null) {
                    searchBeanReasons = mCircleInfo.getReasons();
                }
                updateRegistration(4, searchBeanReasons);


                if (searchBeanReasons != null) {
                    // read mCircleInfo.reasons.get()
                    searchBeanReasonsGet = searchBeanReasons.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa8L) != 0) {

            this.addCoverTips.setVisibility(intViewModelCoverViewVISIBLEViewVISIBLE2);
            this.changeCover.setVisibility(intViewModelCoverViewVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are attached only on a full invalidation, which the constructor triggers,
            // so they are set once on the first pass and are not reattached for field changes.
            this.changeCover.setOnClickListener(coverClickListener);
            // Each listener writes to the same field this method reads for that input. Example:
            // typing in inputName sets name, onIntroChanged sets 0x4, 0x4 hits 0xa4, and inputName
            // receives the same text through setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputIntro, null, null, null, nameChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputName, null, null, null, introChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputReason, null, null, null, reasonChangedListener);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.auditGroup, null, auditChangedListener);
        }
        if ((dirtyFlags & 0xe8L) != 0) {

            CircleBindingAdaptersKtKt.bindCircleCover(this.imageCover, null, null, searchBeanCoverUriGet, viewModel);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the text has not
            // changed, so echoing the user's own edit back does not reset the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputIntro, searchBeanNameIntroGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputName, searchBeanNameGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputReason, searchBeanReasonsGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The id comes from AuditGroupConverter.toCheckedButton, computed above from isPublic.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.auditGroup, searchBeanIsPublicCheckedButtonNoAuditAuditGroup);
        }
    }

    /**
     * sourceId is not checked; coverClickListener, created with id 1, is the only listener built
     * with this callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        CoverHandler viewModel = this.mHandler;

        // viewModel != null
        if (viewModel != null) {
            // viewModel.pickCover()
            viewModel.pickCover();
        }
    }

    /**
     * Package-level accessor for the private radio group, called by auditChangedListener.
     */
    static RadioGroup getAuditGroup(EditBinding binding) {
        return binding.auditGroup;
    }
}
