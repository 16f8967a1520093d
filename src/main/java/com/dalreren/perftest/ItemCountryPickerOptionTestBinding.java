/*
 * Binds a CountryPickerEntity to a country picker row: three texts, the root's enabled state,
 * per-view fonts and a selection marker whose visibility follows the entity's selectedState
 * ObservableBoolean. setEntity and onFieldChange set dirty bits (0x2 new entity, 0x1 selectedState
 * changed, 0x4 full rebind from invalidateAll) and request a rebind; executeBindings then copies
 * and clears those bits and refreshes only the views whose mask matches. executeBindings also
 * re-registers observer slot 0 on each pass so toggles of the current entity's state reach
 * onFieldChange.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixlalor.store.base.home.component.countrypick.CountryPickerEntity;
import com.ixlalor.store.font.OnePlusFont;

public class ItemCountryPickerOptionTestBinding extends ItemCountryPickerOptionBindingBase {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
    public ItemCountryPickerOptionTestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // VIEWS_WITH_IDS is null, so all five slots come from binding tags: slot 0 the root, slots
        // 1 to 4 the child views handed to the base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private ItemCountryPickerOptionTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the entity's selectedState,
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currencyView.setTag(null);
        this.countryNameView.setTag(null);
        this.languageView.setTag(null);
        this.selectedView.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x4, so the first executeBindings applies every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet 0x4 alone still runs every block because each mask
                // in executeBindings (0x7, 0x6, 0x4) contains it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the countryPickerEntity id is handled; any other id changes nothing and returns
        // false.
        if (BR2.countryPickerEntity == variableId) {
            setEntity((CountryPickerEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable CountryPickerEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x2 refreshes texts, enabled state, the selectedState registration and
            // visibility, but not fonts.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.countryPickerEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every other slot reports no change.
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
        // Only a whole-object notification sets bit 0x1; any other field id returns false and no
        // rebind follows.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so changes arriving during binding set fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean entitySelectedState = null;
        String entityLanguage = null;
        boolean entitySelectedStateGetValue = false;
        String entityCurrency = null;
        CountryPickerEntity entity = mEntity;
        String entityCountryName = null;
        boolean entitySelectable = false;

        // Runs for any bit, so selectedState is re-read and re-registered even when only 0x1
        // fired, in case a new entity carries a different ObservableBoolean.
        if ((dirtyFlags & 0x7L) != 0) {



                if (entity != null) {
                    // read entity.selectedState
                    entitySelectedState = entity.getSelectedState();
                }
            // Moves observer slot 0 to the current selectedState; with a null entity or state the
            // slot is unregistered and the value stays false.
            updateRegistration(0, entitySelectedState);


                if (entitySelectedState != null) {
                    // read entity.selectedState.get()
                    entitySelectedStateGetValue = entitySelectedState.get();
                }
        }
        // Example: a selectedState toggle alone gives 0x1 & 0x6 = 0, so these getters and the text
        // updates below are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                if (entity != null) {
                    // read entity.language
                    entityLanguage = entity.getLanguage();
                    // read entity.currency
                    entityCurrency = entity.getCurrency();
                    // read entity.selectable
                    entitySelectable = entity.getSelectable();
                    // read entity.countryName
                    entityCountryName = entity.getCountryName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null entity the defaults apply: the root is disabled and all three texts are
            // set to null.
            this.rootLayout.setEnabled(entitySelectable);
            TextViewBindingAdapter.setText(this.currencyView, entityCurrency);
            TextViewBindingAdapter.setText(this.countryNameView, entityCountryName);
            TextViewBindingAdapter.setText(this.languageView, entityLanguage);
        }
        // Fonts are constants, so they are set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

                FontBindings.setFont(this.currencyView, OnePlusFont.SANS_TEXT_LIGHT_300);
                FontBindings.setFont(this.countryNameView, OnePlusFont.SANS_TEXT_BOLD_700);
                FontBindings.setFont(this.languageView, OnePlusFont.SANS_TEXT_LIGHT_300);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Reached by every bit; a toggle (dirtyFlags 0x1) updates only this view, and a null
            // entity or state passes false.
            ViewVisibilityAdapter.bindVisibleOrGone(this.selectedView, entitySelectedStateGetValue);
        }
    }
}
