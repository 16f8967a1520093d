/*
 * Pairs each mask with two animations built from it, one for its path and one for its opacity.
 * These are stored in lists whose indices line up with the mask list.
 */
package com.dalreren.perftest;

import android.graphics.Path;

import com.oplus.anim.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimationHolder {
  private final List<Mask> masks;
  private final List<AnimatableValue<MaskShapeData, Path>> maskPathAnimations;
  private final List<AnimatableValue<Integer, Integer>> maskOpacityAnimations;

  /**
   * Entry i of each animation list comes from masks.get(i), and an empty mask list gives two empty
   * lists. The getters return the stored lists themselves, so changes made through them affect
   * this holder.
   */
  public MaskAnimationHolder(List<Mask> masks) {
    this.masks = masks;
    this.maskPathAnimations = new ArrayList<>(masks.size());
    this.maskOpacityAnimations = new ArrayList<>(masks.size());
    for (Mask mask : masks) {
      maskPathAnimations.add(
          mask.b().createAnimation());
      maskOpacityAnimations.add(
          mask.c().createAnimation());
    }
  }

  public List<AnimatableValue<MaskShapeData, Path>> getMaskPathAnimations() {
    return maskPathAnimations;
  }

  public List<Mask> getMasks() {
    return masks;
  }

  public List<AnimatableValue<Integer, Integer>> getMaskOpacityAnimations() {
    return maskOpacityAnimations;
  }
}
