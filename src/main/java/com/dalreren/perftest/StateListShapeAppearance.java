package com.dalreren.perftest;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;

import com.google.android.material.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents a state list of {@link ShapeAppearanceModel}.
 *
 * <p>The {@link #getShape(int[])} method takes a state set as an argument and returns the shape
 * of the first state spec matching the given set. If no spec matches, the wild card spec is tried,
 * and then {@link #getDefaultShape()} is returned. See {@link StateSet#WILD_CARD} for more
 * information about states.
 *
 * <p>States are compared to a state spec by calling {@link StateSet#stateSetMatches(int[], int[])}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StateListShapeAppearance {

  @NonNull private ShapeAppearanceModel defaultShape;

  /**
   * Parallel arrays: stateSpecs[i] pairs with shapes[i], and only the first size entries are
   * valid. Capacity starts at 10.
   */
  @NonNull int[][] stateSpecs = new int[10][];
  @NonNull ShapeAppearanceModel[] shapes = new ShapeAppearanceModel[10];

  int size;

  @NonNull
  public static StateListShapeAppearance create(
      @NonNull Context context,
      @NonNull TypedArray typedArray,
      @StyleableRes int index,
      @NonNull ShapeAppearanceModel defaultShape) {
    int resourceId = typedArray.getResourceId(index, 0);
    // An id of 0 means the attribute is not a resource reference, so the result holds one
    // wild-card shape.
    if (resourceId == 0) {
      return createDefault(ShapeAppearanceAttrs.getShapeAppearanceModel(typedArray, index, defaultShape));
    }
    String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
    // Only xml resources are parsed as a selector; any other type is read as a single shape.
    if (!resourceTypeName.equals("xml")) {
      return createDefault(ShapeAppearanceAttrs.getShapeAppearanceModel(typedArray, index, defaultShape));
    }

    try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
      StateListShapeAppearance stateListShapeAppearance = new StateListShapeAppearance();
      AttributeSet stateSet = Xml.asAttributeSet(parser);
      Resources.Theme theme = context.getTheme();

      int type;
      // Skips everything before the root start tag.
      while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        // Empty loop
      }

      if (type != XmlPullParser.START_TAG) {
        throw new XmlPullParserException("No start tag found");
      }

      // A root other than "selector" returns a list with no entries.
      if (parser.getName().equals("selector")) {
        stateListShapeAppearance.parseItems(context, parser, stateSet, theme);
      }

      return stateListShapeAppearance;
    } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
      // Any parse or lookup failure falls back to one wild-card entry holding the given default
      // shape.
      return createDefault(defaultShape);
    }
  }

  @NonNull
  public static StateListShapeAppearance createDefault(@NonNull ShapeAppearanceModel defaultShape) {
    StateListShapeAppearance defaultStateListShapeAppearance = new StateListShapeAppearance();
    defaultStateListShapeAppearance.addState(StateSet.WILD_CARD, defaultShape);
    return defaultStateListShapeAppearance;
  }

  private void addState(@NonNull int[] stateSet, @NonNull ShapeAppearanceModel shape) {
    // The first entry, or any later entry with an empty spec (wild card), becomes the default; the
    // last such entry wins.
    if (size == 0 || stateSet.length == 0) {
      defaultShape = shape;
    }

    if (size >= stateSpecs.length) {
      // Grows by 10: a full array of 10 grows to 20.
      grow(size, size + 10);
    }

    stateSpecs[size] = stateSet;
    shapes[size] = shape;

    size++;
  }

  private void grow(int curSize, int newSize) {
    int[][] newStateSpecs = new int[newSize][];
    System.arraycopy(stateSpecs, 0, newStateSpecs, 0, curSize);
    stateSpecs = newStateSpecs;

    ShapeAppearanceModel[] newShapes = new ShapeAppearanceModel[newSize];
    System.arraycopy(shapes, 0, newShapes, 0, curSize);
    shapes = newShapes;
  }

  private int indexOfStateMatch(int[] stateSet) {
    int[][] localStateSpecs = stateSpecs;
    // The first match wins, so item order matters. An empty spec matches every set, so items after
    // it are never returned.
    for (int i = 0; i < size; i++) {
      if (StateSet.stateSetMatches(localStateSpecs[i], stateSet)) {
        return i;
      }
    }

    return -1;
  }

  private void parseItems(
      @NonNull Context context,
      @NonNull XmlPullParser parser,
      @NonNull AttributeSet attrs,
      @Nullable Resources.Theme theme)
      throws XmlPullParserException, IOException {
    int type;
    // Only direct children of the root are read; the loop stops at the root's end tag.
    final int innerDepth = parser.getDepth() + 1;
    while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
      final int depth = parser.getDepth();
      if (depth < innerDepth && type == XmlPullParser.END_TAG) {
        break;
      }
      if (type == XmlPullParser.START_TAG && depth <= innerDepth) {
        if (parser.getName().equals("item")) {
          ShapeAppearanceModel shape = null;

          TypedArray attributes;
          // Without a theme, theme attributes in the item are not resolved.
          if (theme == null) {
            attributes = context.getResources().obtainAttributes(attrs, R.styleable.ShapeAppearance);
          } else {
            attributes = theme.obtainStyledAttributes(attrs, R.styleable.ShapeAppearance, 0, 0);
          }
          shape = ShapeAppearanceAttrs.getShapeAppearanceModel(
                  attributes,
                  R.styleable.ShapeAppearance_cornerSize,
                  new AbsoluteCornerSize(0));
          attributes.recycle();

          int j = 0;
          int numAttrs = attrs.getAttributeCount();
          int[] states = new int[numAttrs];
          for (int i = 0; i < numAttrs; i++) {
            final int stateResId = attrs.getAttributeNameResource(i);
            // cornerSize holds the shape, not a state, so it is left out of the spec.
            if (stateResId == R.attr.cornerSize) {
              continue;
            }

            final boolean stateSet = attrs.getAttributeBooleanValue(i, false);
            // A state written as false is stored as its negated id, so the spec requires that
            // state to be absent.
            states[j++] = stateSet ? stateResId : -stateResId;
          }
          // Shrinks the array to the j states kept after skipping cornerSize.
          states = StateSet.trimStateSet(states, j);

          addState(states, shape);
        }
      }
    }
  }

  /**
   * Returns the shape of the state list matching the given state.
   *
   * <p>If no state spec matches the given state, the shape of the wild card spec is returned, or
   * the default shape if there is none.
   *
   * @param stateSet the state set to compare
   * @return shape matching the given state
   */
  @NonNull
  public ShapeAppearanceModel getShape(@NonNull int[] stateSet) {
    int index = indexOfStateMatch(stateSet);
    if (index < 0) {
      // On no match, the wild-card entry is tried before the default shape.
      index = indexOfStateMatch(StateSet.WILD_CARD);
    }

    if (index < 0) {
      return defaultShape;
    }

    return shapes[index];
  }

  /**
   * Returns the shape of the state list without matching state.
   *
   * <p>The default shape returned by this method could be {@code null} when {@link #size} is 0.
   * Otherwise, it should not be {@code null}.
   *
   * @return the shape of the state list without matching state.
   */
  @NonNull
  public ShapeAppearanceModel getDefaultShape() {
    return defaultShape;
  }

  /** Returns whether the state list can have more than one unique {@link ShapeAppearanceModel}. */
  public boolean hasMultipleStates() {
    // True for two or more entries, even if their shapes are equal.
    return size > 1;
  }
}
