/*
 * Stand-in for the vendor class com.garberex.appcompat.chip.COUIChip (the vendor UI library's
 * chip), built on Material's Chip. In a COUIChipGroup it takes the group's hooks: the vendor's
 * spring animations of a chip coming into or leaving the group have no counterpart, so a chip that
 * leaves ends its transition at once.
 */
package com.garberex.appcompat.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

public class COUIChip extends Chip implements COUIChipGroup.ChipHost {

    private COUIChipGroup chipGroup;
    private ChipDrawable chipDrawable;

    public COUIChip(Context context) {
        super(context);
    }

    public COUIChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The style resource is the vendor's fallback when the theme gives none; Material's is used. */
    public COUIChip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ChipDrawable getChipDrawable() {
        Drawable drawable = super.getChipDrawable();
        if (drawable == null) {
            return null;
        }
        if (chipDrawable == null || chipDrawable.getDrawable() != drawable) {
            chipDrawable = new ChipDrawable(drawable, this);
        }
        return chipDrawable;
    }

    /** Background of the chip while it is not checked; a checked chip keeps its colour. */
    public void setUncheckedBackgroundColor(int color) {
        ColorStateList current = getChipBackgroundColor();
        int checked = current == null ? color
                : current.getColorForState(new int[] {android.R.attr.state_checked}, color);
        setChipBackgroundColor(new ColorStateList(
                new int[][] {{android.R.attr.state_checked}, {}}, new int[] {checked, color}));
    }

    @Override
    public void bindController(COUIChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public void unbindController() {
        chipGroup = null;
    }

    @Override
    public boolean isChipAnimationRunning() {
        return false;
    }

    @Override
    public void updateAttachState(boolean isAttach, boolean animate) {
        if (!isAttach && chipGroup != null) {
            chipGroup.finishChipTransition(this);
        }
    }

    @Override
    public void getDrawingBounds(RectF outBounds) {
        outBounds.set(getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    public void updateChipRealBounds(int left, int top, int right, int bottom, boolean animate) {
        invalidate();
    }

    @Override
    public void forceFinishAllAnimation() {
    }

    @Override
    public void resetChipGroupAnimations() {
    }
}
