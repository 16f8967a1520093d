/*
 * Adds a gray-link query parameter to network URLs and checks whether a URL belongs to a gray
 * domain set that is read lazily from preferences and cached in a static field.
 */
package com.dalreren.perftest;

import android.net.Uri;
import android.webkit.URLUtil;

import java.util.HashSet;
import java.util.Set;

public class UrlGrayHelper {
    public static String grayLinkParamName = "UCGRAYLINK";
    public static String grayLinkParamValue = "true";
    public static String grayLinkDefault = "";

    private static boolean grayLinkEnabled;
    private static Set<String> grayDomains;

    public static String appendGrayLinkParam(String url){
        if(url == null){
            return url;
        }
        // Skipped when disabled, for non-http(s) URLs, or when the parameter name already appears
        // anywhere in the string, so a query x=1 becomes x=1&UCGRAYLINK=true only once.
        if(grayLinkEnabled && URLUtil.isNetworkUrl(url) && !url.contains(UrlGrayHelper.grayLinkParamName)){
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            uriBuilder.appendQueryParameter(UrlGrayHelper.grayLinkParamName, UrlGrayHelper.grayLinkParamValue);
            url =  uriBuilder.build().toString();
        }
        return url;
    }

    public static boolean isGrayLinkEnabled(){
        return grayLinkEnabled;
    }

    public static boolean isGrayDomain(String uri){
        if(StringUtils.isEmpty(uri)) return false;
        if(URLUtil.isNetworkUrl(uri)) {
            uri = UrlNormalizer.normalize(uri);
        }
        // Loaded on the first call and reused afterwards; a null result triggers another load on
        // the next call.
        if(grayDomains == null)
            grayDomains = PreferenceStore.getStringSet2(AppContextHolder.appContext, "key_gray_domain_set", new HashSet<String>(0));
        return grayDomains != null && !grayDomains.isEmpty() && grayDomains.contains(uri);
    }
}
