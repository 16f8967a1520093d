/*
 * Stand-in for the vendor class com.garberex.appcompat.chip.CheckedStateTracker (the chip group's
 * checked-state tracker), built on Material's CheckableGroup: single or multiple selection, a
 * selection that may be required, and a listener told when the checked chips change. Only the
 * members that the code calls.
 */
package com.garberex.appcompat.chip;

import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.CheckableGroup;

import java.util.List;
import java.util.Set;

class CheckedStateTracker<T extends Chip> {

    /** Told with the ids of the checked chips after a change. */
    interface OnCheckedChangeListener {
        void onCheckedChanged(Set<Integer> checkedIds);
    }

    private final CheckableGroup<Chip> group = new CheckableGroup<>();

    void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        group.setOnCheckedStateChangeListener(listener == null ? null : listener::onCheckedChanged);
    }

    void setSingleSelection(boolean singleSelection) {
        group.setSingleSelection(singleSelection);
    }

    void setSelectionRequired(boolean selectionRequired) {
        group.setSelectionRequired(selectionRequired);
    }

    void addChip(T chip) {
        group.addCheckable(chip);
    }

    void removeChip(T chip) {
        group.removeCheckable(chip);
    }

    void check(int id) {
        group.check(id);
    }

    boolean isAnyChecked() {
        return !group.getCheckedIds().isEmpty();
    }

    /** The one checked chip's id in single selection, View.NO_ID otherwise or when none is. */
    int getCheckedId() {
        return group.getSingleCheckedId();
    }

    /** The checked chips' ids, in the order of the parent's children. */
    List<Integer> getCheckedChips(ViewGroup parent) {
        return group.getCheckedIdsSortedByChildOrder(parent);
    }
}
