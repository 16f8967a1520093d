/*
 * Declares one method taking an OfficialGroupSubContentFragment, with no return value.
 */
package com.dalreren.perftest;

public interface OfficialGroupComponent {
    void injectOfficialGroupSubContentFragment(OfficialGroupSubContentFragment officialGroupSubContentFragment);
}
