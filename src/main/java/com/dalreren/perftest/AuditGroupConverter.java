package com.dalreren.perftest;

import androidx.annotation.IdRes;

import com.oplus.community.circle.R;

/**
 * Two-way converter of the create-circle form's audit choice: a public circle (anyone may join
 * without approval) is the "no audit" button, a circle that reviews join requests is "need audit".
 */
public final class AuditGroupConverter {
    private AuditGroupConverter() {
    }

    @IdRes
    public static int toCheckedButton(boolean isPublic) {
        return isPublic ? R.id.noAudit : R.id.needAudit;
    }

    public static boolean fromCheckedButton(@IdRes int checkedId) {
        return checkedId == R.id.noAudit;
    }
}
