/*
 * Extends CheckWebView with pass-through constructors for the three usual ways of creating a view:
 * from code, from XML, and from XML with a default style attribute. It also nests an abstract
 * WebProWebViewClient subclass that is built from a WebProFragment.
 */
package com.platform.usercenter.uws.view;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.webpro.core.CheckWebView;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.core.WebProWebViewClient;

public class UwsCheckWebView extends CheckWebView {

    public UwsCheckWebView(Context context) {
        super(context);
    }

    public UwsCheckWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UwsCheckWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static abstract class FragmentWebViewClient extends WebProWebViewClient {

        public FragmentWebViewClient(WebProFragment fragment) {
            super(fragment);
        }
    }
}
