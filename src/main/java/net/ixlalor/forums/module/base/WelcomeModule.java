/*
 * Requests open-screen data with a GET to open-screen/Screen under the base URL, carrying the
 * caller's phoneName as a query parameter, sent through HttpFactory with the caller's listener and
 * no cache settings.
 */
package net.ixlalor.forums.module.base;

import io.galvafen.library.core.http.HttpFactory;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.HttpRequest;
import io.galvafen.library.core.http.util.URLBuilder;

import net.ixlalor.forums.common.Constants;

public class WelcomeModule {

    public static void getOpenScreen(String phoneName, HttpListener listener) {
        URLBuilder urlBuilder = Https.createUrlBuilder(Constants.getBaseUrl(), "open-screen/Screen");
        urlBuilder.addQueryParameter("phoneName", phoneName);
        HttpRequest request = Https.createRequest(urlBuilder, HttpMethod.GET);
        HttpFactory.getInstance().execute(request, listener);
    }
}
