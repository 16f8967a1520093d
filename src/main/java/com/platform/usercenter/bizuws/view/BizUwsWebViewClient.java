package com.platform.usercenter.bizuws.view;

import androidx.annotation.NonNull;

import com.dalreren.perftest.FragmentWebViewClient;
import com.platform.usercenter.uws.view.UwsWebExtFragment;

/**
 * The bizuws pages' page client: the uws container's page client tied to its fragment, which the
 * verify pages extend with their own page events. Written from its callers.
 */
public class BizUwsWebViewClient extends FragmentWebViewClient {
    public BizUwsWebViewClient(@NonNull UwsWebExtFragment fragment) {
        super(fragment);
    }
}
