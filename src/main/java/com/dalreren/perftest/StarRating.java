/*
 * Represents a rating of up to maxStars stars, or an unrated state stored as -1, and converts it
 * to and from a Bundle. toBundle writes the rating type 2, maxStars and the rating value.
 * fromBundle reads them back and picks the unrated constructor when the stored value is -1.
 */
package com.dalreren.perftest;

import android.os.Bundle;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class StarRating extends Rating {
  private static final String KEY_MAX_STARS = KeyUtil.intToKey(1);
  private static final String KEY_STAR_RATING = KeyUtil.intToKey(2);

  @IntRange(from = 1)
  private final int maxStars;
  private final float starRating; // [0, maxStars] indicates a rating, -1 indicates unrated.

  public StarRating(@IntRange(from = 1) int maxStars) {
    com.google.common.base.e.e(maxStars > 0, "maxStars must be a positive integer");
    this.maxStars = maxStars;
    this.starRating = -1f;
  }

  public StarRating(@IntRange(from = 1) int maxStars, @FloatRange(from = 0.0) float starRating) {
    com.google.common.base.e.e(maxStars > 0, "maxStars must be a positive integer");
    com.google.common.base.e.e(
        starRating >= 0f && starRating <= maxStars, "starRating is out of range [0, maxStars]");
    this.maxStars = maxStars;
    this.starRating = starRating;
  }

  /** Converts an {@link StarRating} from {@link Bundle} created by {@link #toBundle()}. */
  @Stable
  public static StarRating fromBundle(Bundle bundle) {
    com.google.common.base.e.d(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 2);
    // Missing keys fall back to 5 stars and -1. For example, a bundle holding only the type gives
    // an unrated five-star rating, while max 5 and rating 3.5 gives new StarRating(5, 3.5f).
    int maxStars = bundle.getInt(KEY_MAX_STARS, /* defaultValue= */ 5);
    float starRating = bundle.getFloat(KEY_STAR_RATING, /* defaultValue= */ -1f);
    return starRating == -1f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
  }

  @Override
  @Stable
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt(Rating.FIELD_RATING_TYPE, 2);
    bundle.putInt(KEY_MAX_STARS, maxStars);
    bundle.putFloat(KEY_STAR_RATING, starRating);
    return bundle;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (!(obj instanceof StarRating)) {
      return false;
    }
    StarRating other = (StarRating) obj;
    // Floats compare with ==, so an unrated -1 equals another unrated -1, and rated values must
    // match exactly.
    return maxStars == other.maxStars && starRating == other.starRating;
  }

  @Override
  public int hashCode() {
    return Objects.hash(maxStars, starRating);
  }
}
