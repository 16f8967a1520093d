/*
 * Animatable Property that keeps a children alpha on the ViewGroup as a tag and pushes it onto
 * each current child. get reads the tag and falls back to 1 when none has been set; set stores the
 * tag first, then copies the value to every child.
 */
package com.dalreren.perftest;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.R;

/** A {@link Property} that controls the alpha value of all child views in a {@link ViewGroup}. */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  private ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @NonNull
  @Override
  public Float get(@NonNull ViewGroup object) {
    Float childrenAlpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
    return childrenAlpha != null ? childrenAlpha : 1f;
  }

  @Override
  public void set(@NonNull ViewGroup object, @NonNull Float value) {
    object.setTag(R.id.mtrl_internal_children_alpha_tag, value);
    // Only children present at call time are updated; views added later keep their own alpha until
    // set runs again.
    for (int i = 0, childCount = object.getChildCount(); i < childCount; ++i) {
      object.getChildAt(i).setAlpha(value);
    }
  }
}
