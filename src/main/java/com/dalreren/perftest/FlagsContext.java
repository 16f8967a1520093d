/*
 * Immutable value that pairs an Android Context with optional hermetic file overrides and exposes
 * both through the FlagsContextBase getters. Equality, hashing and the text form cover both
 * fields. The context is dereferenced directly in all three, so it must be non-null, while the
 * overrides may be null.
 */
package com.dalreren.perftest;

import android.content.Context;

final class FlagsContext extends FlagsContextBase {

    private final Context context;

    private final HermeticFileOverrides hermeticFileOverrides;

    FlagsContext(Context context, HermeticFileOverrides hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    final Context getContext() {
        return this.context;
    }

    @Override
    final HermeticFileOverrides getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any FlagsContextBase qualifies and is compared through its getters, so another
        // implementation holding the same pair counts as equal.
        if (!(obj instanceof FlagsContextBase)) {
            return false;
        }
        FlagsContextBase other = (FlagsContextBase) obj;
        return this.context.equals(other.getContext())
                && (this.hermeticFileOverrides == null
                        ? other.getHermeticFileOverrides() == null
                        : this.hermeticFileOverrides.equals(other.getHermeticFileOverrides()));
    }

    @Override
    public final int hashCode() {
        // The multiplier 1000003 mixes the two fields. With null overrides the result is
        // (context.hashCode() ^ 1000003) * 1000003.
        int hashCode = this.context.hashCode() ^ 1000003;
        return (hashCode * 1000003) ^ (this.hermeticFileOverrides == null ? 0 : this.hermeticFileOverrides.hashCode());
    }

    @Override
    public final String toString() {
        String contextText = this.context.toString();
        String overridesText = String.valueOf(this.hermeticFileOverrides);
        // The 45 covers the two fixed prefixes (21 and 24 characters) and the 1 covers the closing
        // brace, so the builder never has to grow.
        StringBuilder sb = new StringBuilder(contextText.length() + 45 + overridesText.length() + 1);
        sb.append("FlagsContext{context=");
        sb.append(contextText);
        sb.append(", hermeticFileOverrides=");
        sb.append(overridesText);
        sb.append("}");
        return sb.toString();
    }
}
