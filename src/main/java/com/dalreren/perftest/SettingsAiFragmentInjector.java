/*
 * Single-method interface that takes a SettingsAiFragmentTarget and returns nothing.
 */
package com.dalreren.perftest;

public interface SettingsAiFragmentInjector {
    void injectSettingsAIFragment(SettingsAiFragmentTarget target);
}
