package com.dalreren.perftest;

/**
 * AccountPageCallback under the name the account-app SDK's page checker implements.
 */
public interface PageStateProvider extends AccountPageCallback {
}
