/*
 * Holds a comment's language, description and text as immutable public fields under the fixed key
 * "COMM". Equality and the hash both use exactly those three fields.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

import java.util.Objects;

/** A comment. */
@Stable
public final class CommentFrame extends NamedKeyBase {

  public final String language;
  public final String description;
  public final String text;

  public CommentFrame(String language, String description, String text) {
    // Every instance passes this same key, so equals can skip the inherited id once getClass has
    // matched.
    super("COMM");
    this.language = language;
    this.description = description;
    this.text = text;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CommentFrame other = (CommentFrame) o;
    return Objects.equals(description, other.description)
        && Objects.equals(language, other.language)
        && Objects.equals(text, other.text);
  }

  @Override
  public int hashCode() {
    // Mixes the same three fields that equals compares, counting null as 0; with all three null
    // the result is 17*31*31*31 = 506447.
    int result = 17;
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return id + ": language=" + language + ", description=" + description + ", text=" + text;
  }
}
