/*
 * Binds a circle-editing form to an ObservableCircleInfo: the cover image, its hint and the change
 * button follow the info's cover URI, and the introduction field is two-way bound to the info's
 * introduction text. Setters store a variable, set a dirty bit and request a rebind;
 * executeBindings then takes and clears the bits under the lock and pushes only the values whose
 * masks are hit. The two observable fields are registered as local fields 0 and 1, so their
 * changes come back through onFieldChange as dirty bits. The cover image and the change button
 * both route clicks through _internalCallbackOnClick to the handler's pickCover.
 */
package com.dalreren.perftest;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.circle.R;
import com.oplus.community.circle.ui.fragment.CircleBindingAdaptersKtKt;

public class IntroEditBindingImpl extends FragmentEditCircleBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Views without a binding expression are mapped by id to binding slots 5 and 6; slots 0 to
        // 4 hold the root, cover image, add-cover tip, change button and input field, as the
        // constructor's casts show.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.labelIntro, 5);
        viewIdMap.put(R.id.intro_limit_tips, 6);
    }

    // Writes the edited text back into viewModel.introduction
    private InverseBindingListener inverseTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Installed as the watcher in executeBindings, so each text change copies the field's
            // text into the introduction field; nothing is written when no info is bound or it has
            // no introduction field.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(IntroEditBindingImpl.this.inputIntro);
            ObservableCircleInfo viewModel = IntroEditBindingImpl.this.mInfo;
            if (viewModel != null) {
                ObservableField<String> viewModelIntroduction = viewModel.getIntroduction();
                if (viewModelIntroduction != null) {
                    viewModelIntroduction.set(callbackArg_0);
                }
            }
        }
    };

    public IntroEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private IntroEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the introduction and cover URI fields
        // registered under ids 0 and 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (ImageButton) bindings[3]
            , (ImageFilterView) bindings[1]
            , (com.garberex.appcompat.edittext.COUIEditText) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings read to find these views.
        this.addCoverTips.setTag(null);
        this.changeCover.setTag(null);
        this.imageCover.setTag(null);
        this.inputIntro.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        pickCoverListener = new BindingClickListener(this, 1);
        changeCoverListener = new BindingClickListener(this, 2);
        // invalidate all to apply data bindings.
        invalidateAll();
    }
    /**
     * One bit per input: 0x1 introduction field, 0x2 cover URI field, 0x4 handler, 0x8 name, 0x10
     * id, 0x20 info, 0x40 full invalidation.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private final View.OnClickListener pickCoverListener;
    @Nullable
    private final View.OnClickListener changeCoverListener;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    public void setCircleId(long groupId) {
        this.mCircleId = groupId;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR4.groupId);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable ObservableCircleInfo viewModel) {
        // A new info changes both observed fields, so 0x20 is part of every mask that reads them.
        this.mInfo = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR4.viewModel);
        super.requestRebind();
    }
    @Override
    public void setCircleName(@Nullable String introText) {
        this.mCircleName = introText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR4.introText);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CoverHandler presenter = this.mHandler;
        String introText = this.mCircleName;
        long groupId = this.mCircleId;
        ObservableCircleInfo viewModel = this.mInfo;
        // 0x7e is every bit except the introduction field, so any change other than an edit of the
        // text re-runs the cover binding.
        long coverFlags = dirtyFlags & 0x7eL;
        int coverHintVisibility = 0;
        String viewModelIntroductionGet;
        Uri viewModelCoverUriGet;
        int changeCoverVisibility;

        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x61 covers the introduction field, a new info or full invalidation;
            // updateRegistration swaps the observed field, dropping the old one when the info or
            // its field is null.
            if ((dirtyFlags & 0x61L) != 0L) {
                ObservableField<String> viewModelIntroduction;
                if (viewModel != null) {
                    viewModelIntroduction = viewModel.getIntroduction();
                } else {
                    viewModelIntroduction = null;
                }
                updateRegistration(0, viewModelIntroduction);
                if (viewModelIntroduction != null) {
                    viewModelIntroductionGet = viewModelIntroduction.get();
                } else {
                    viewModelIntroductionGet = null;
                }
            } else {
                viewModelIntroductionGet = null;
            }
            if (coverFlags != 0L) {
                ObservableField<Uri> viewModelCoverUri;
                if (viewModel != null) {
                    viewModelCoverUri = viewModel.getCoverUri();
                } else {
                    viewModelCoverUri = null;
                }
                boolean coverMissing = true;
                updateRegistration(1, viewModelCoverUri);
                if (viewModelCoverUri != null) {
                    viewModelCoverUriGet = viewModelCoverUri.get();
                } else {
                    viewModelCoverUriGet = null;
                }
                // 0x62 limits visibility work to a cover URI change, a new info or full
                // invalidation.
                long visibilityFlags = dirtyFlags & 0x62L;
                if (visibilityFlags != 0L) {
                    if (viewModelCoverUriGet != null) {
                        coverMissing = false;
                    }
                    if (visibilityFlags != 0L) {
                        dirtyFlags |= coverMissing ? 0x500L : 0x280L;
                    }
                    // A missing cover hides the change button and leaves the add-cover tip
                    // visible; with a URI, the tip is hidden and the button shown.
                    changeCoverVisibility = coverMissing ? View.GONE : View.VISIBLE;
                    if (!coverMissing) {
                        coverHintVisibility = View.GONE;
                    }
                } else {
                    changeCoverVisibility = 0;
                }
            } else {
                changeCoverVisibility = 0;
                viewModelCoverUriGet = null;
            }
        } else {
            changeCoverVisibility = 0;
            viewModelCoverUriGet = null;
            viewModelIntroductionGet = null;
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {
            this.addCoverTips.setVisibility(coverHintVisibility);
            this.changeCover.setVisibility(changeCoverVisibility);
        }
        // Only bit 0x40 attaches the click listeners and the text watcher, and invalidateAll,
        // which the constructor calls, is what sets it.
        if ((dirtyFlags & 0x40L) != 0) {
            this.changeCover.setOnClickListener(changeCoverListener);
            this.imageCover.setOnClickListener(pickCoverListener);
            TextViewBindingAdapter.setTextWatcher(this.inputIntro, (TextViewBindingAdapter.BeforeTextChanged) null,
                        (TextViewBindingAdapter.OnTextChanged) null,
                        (TextViewBindingAdapter.AfterTextChanged) null,
                        inverseTextListener);
        }
        if ((dirtyFlags & 0x7eL) != 0) {
            // Receives the id, name, cover URI and handler together, so a change to any one of
            // them re-binds the cover with all four current values.
            CircleBindingAdaptersKtKt.bindCircleCover(this.imageCover, groupId, introText, viewModelCoverUriGet, presenter);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.inputIntro, viewModelIntroductionGet);
        }
    }
    @Override
    public void setHandler(@Nullable CoverHandler presenter) {
        this.mHandler = presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR4.presenter);
        super.requestRebind();
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both sources call pickCover, so the cover image and the change button act the same; with
        // no handler bound a click does nothing.
        switch(sourceId) {
            case 1: {
                CoverHandler presenter = this.mHandler;
                if (presenter != null) {
                    presenter.pickCover();
                }
                break;
            }
            case 2: {
                CoverHandler presenter = this.mHandler;
                if (presenter != null) {
                    presenter.pickCover();
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x40, yet every mask in executeBindings includes it, so the next pass
                // re-applies all bindings.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIntroChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onCoverChanged((ObservableField<Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onIntroChanged(ObservableField<String> ViewModelIntroduction, int fieldId) {
        // Only a change notification for all properties marks the field dirty; returning true lets
        // the base class request a rebind.
        if (fieldId == BR4._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCoverChanged(ObservableField<Uri> ViewModelCoverUri, int fieldId) {
        if (fieldId == BR4._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a null groupId fails when unboxed for setCircleId, because it
        // takes a primitive long.
        if (BR4.presenter == variableId) {
            setHandler((CoverHandler) variable);
        }
        else if (BR4.introText == variableId) {
            setCircleName((String) variable);
        }
        else if (BR4.groupId == variableId) {
            setCircleId((Long) variable);
        }
        else if (BR4.viewModel == variableId) {
            setInfo((ObservableCircleInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
