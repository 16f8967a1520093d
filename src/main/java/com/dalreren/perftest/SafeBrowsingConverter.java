/*
 * Converts between framework WebView objects and InvocationHandler boundary objects by delegating
 * to the WebkitToCompatConverterBoundaryInterface given at construction. Each method makes one
 * converter call and casts or wraps the returned Object, so a result of an unexpected type fails
 * with ClassCastException. Settings conversion adds a step: the result is cast to
 * WebSettingsBoundaryInterface and wrapped in CompatWebSettings.
 */
package com.dalreren.perftest;

import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class SafeBrowsingConverter {
    private final WebkitToCompatConverterBoundaryInterface converter;

    public SafeBrowsingConverter(WebkitToCompatConverterBoundaryInterface converter) {
        this.converter = converter;
    }

    @RequiresApi(api = 27)
    public SafeBrowsingResponse toSafeBrowsingResponse(InvocationHandler invocationHandler) {
        return (SafeBrowsingResponse) this.converter.convertSafeBrowsingResponse(invocationHandler);
    }

    public InvocationHandler toInvocationHandler(SafeBrowsingResponse safeBrowsingResponse) {
        // Same converter method name, opposite direction: the framework object goes in and an
        // InvocationHandler comes out.
        return this.converter.convertSafeBrowsingResponse(safeBrowsingResponse);
    }

    public CompatWebSettings toCompatSettings(WebSettings webSettings) {
        // BoundaryInterfaceCaster turns the converter's result into a WebSettingsBoundaryInterface
        // before CompatWebSettings wraps it.
        return new CompatWebSettings(BoundaryInterfaceCaster.castTo(WebSettingsBoundaryInterface.class, this.converter.convertSettings(webSettings)));
    }

    public WebResourceError toWebResourceError(InvocationHandler invocationHandler) {
        return (WebResourceError) this.converter.convertWebResourceError(invocationHandler);
    }
}
