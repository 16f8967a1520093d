package com.dalreren.perftest;

import com.oplus.community.profile.ui.OfficialGroupActivity;

/**
 * This interface provides a method for injecting specific components into {@link OfficialGroupActivity}.
 */
public interface OfficialGroupActivityInjector {
    /**
     * Injects specific components into the specified activity.
     *
     * @param activity the OfficialGroupActivity to inject the components into
     */
    void injectOfficialGroupActivity(OfficialGroupActivity activity);
}
