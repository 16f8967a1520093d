/*
 * Runs Requests on the loopj asynchronous client and turns its text callbacks into HttpListener
 * calls. execute checks connectivity first. When offline, it answers from the URL cache or reports
 * a network error one second later. When online, executeRequest merges the default headers,
 * dispatches by HTTP method and stores a handle on the request. Response bodies pass through the
 * interceptor manager before onResponse, and GET bodies with a cache lifetime are saved after
 * onFinish. Each instance builds one client with persistent cookies, a 30-second timeout,
 * keep-alive and a TLS socket factory.
 */
package io.galvafen.library.core.http.impl;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import io.galvafen.library.core.http.HttpConstants;
import io.galvafen.library.core.http.base.AbstractHttpService;
import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.interceptor.HttpInterceptorManager;
import io.galvafen.library.core.http.request.HttpMethod;
import io.galvafen.library.core.http.request.Request;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.core.http.util.HttpUtils;
import io.galvafen.library.core.http.util.SpecialException;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.log.Logger;
import io.galvafen.library.util.log.LoggerFactory;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

/**
 * 异步加载网络数据接口实现
 */
public class AsyncHttpImpl extends AbstractHttpService {
    /**
     * Package-visible so the callback adapter in this package can log through it.
     */
    Logger logger = LoggerFactory.getLogger("G_HTTP");
    /**
     * 网络请求上下文
     */
    private final Context context;
    private PersistentCookieStore cookieStore;
    private AsyncHttpClient asyncClient;

    public AsyncHttpImpl(Context context) {
        this.context = context;
        //session持久化
        cookieStore = new PersistentCookieStore(context);
        //初始化异步网络请求器
        asyncClient = new AsyncHttpClient(true, 80, 443) {
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                    String contentType, ResponseHandlerInterface responseHandler, Context context) {
                //each request its own context over the client's (its cookies): in the one context that all requests shared, a
                //request read the connection of another, and failed when that one was being released
                return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
            }
        };
        // Every request from this client reads and stores its cookies through this store.
        asyncClient.setCookieStore(cookieStore);
        //设置请求超时时间为30秒
        asyncClient.setTimeout(30 * 1000);
        // The cast assumes the wrapped client is a DefaultHttpClient, and SO_KEEPALIVE is set on
        // its connection parameters.
        HttpConnectionParams.setSoKeepalive(((DefaultHttpClient) asyncClient.getHttpClient())
                .getParams(), true);
        SSLSocketFactory ssl = null;
        // If the TLS-limited factory cannot be built, the platform's default factory is used, so
        // https still works with its default protocols.
        try {
            ssl = new MySSLSocketFactoryEx();
            // Strict verification requires the certificate name to match the requested host, and a
            // wildcard covers only one subdomain level.
            ssl.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (Exception localException2) {
            localException2.printStackTrace();
            ssl = SSLSocketFactory.getSocketFactory();
        }
        //增加https
        asyncClient.setSSLSocketFactory(ssl);

    }


    /**
     * Builds a handler that closes over request and httpListener, then dispatches the request.
     * Each listener call in the handler is guarded by a null check.
     */
    private void executeRequest(final Request request, final HttpListener<?> httpListener) {
        //简单的回调实体
        TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                logger.error(responseString, throwable);
                if (null != httpListener) {
                    // Handshake and timeout failures go to onException as SpecialException
                    // constants and never become an HttpError or reach onFailure.
                    if (throwable instanceof SSLHandshakeException) {
                        httpListener.onException(SpecialException.SSL_HANDSHAKE_EXCEPTION);
                        httpListener.onFinish();
                    } else if (throwable instanceof SocketTimeoutException) {
                        httpListener.onException(SpecialException.SOCKET_TIMEOUT_EXCEPTION);
                        httpListener.onFinish();
                    } else {
                        //普通错误处理方式
                        try {
                            Log.i("executeRequest", "request.responseString() =" + responseString);
                            // A server body becomes an HttpError with the status code and passes
                            // through the interceptor before onFailure. For example, a 500 with
                            // body "x" gives code 500 and body "x". With no body, the default
                            // error is sent.
                            if (null != responseString) {
                                HttpError error = new HttpError();
                                error.setCode(statusCode);
                                error.setBody(responseString);
                                HttpError e = HttpInterceptorManager.getInstance().interceptError(error);
                                httpListener.onFailure(e);
                            } else {
                                //未知异常
                                httpListener.onFailure(buildDefaultError(throwable));
                            }
                        } finally {
                            // onFinish still runs when the interceptor or the listener throws.
                            httpListener.onFinish();
                        }
                    }

                }
            }

            @Override
            public void onStart() {
                if (null != httpListener) {
                    httpListener.onStart();
                }
            }

            @Override
            public void onSuccess(final int statusCode, Header[] headers, final String responseString) {
                // accepted stays true when there is no listener, so the body is still cached in
                // that case.
                boolean accepted = true;
                if (null != httpListener) {
                    try {
                        HttpResponse response = new HttpResponse(statusCode, responseString);
                        // The interceptor may return a replacement response or throw HttpError. A
                        // throw turns the success into onFailure and stops caching.
                        HttpResponse r = HttpInterceptorManager.getInstance().interceptResponse(response);
                        httpListener.onResponse(r);
                    } catch (HttpError error) {
                        accepted = false;
                        httpListener.onFailure(error);
                    } finally {
                        httpListener.onFinish();
                    }
                }
                // Only GET bodies with a positive cache lifetime are stored, and only after
                // onFinish has run.
                if (accepted && request.getMethod() == HttpMethod.GET && request.getCacheTimeOut() > 0) {
                    saveToCache(request.getUrl(), responseString, request.getCacheTimeOut());
                }
            }

        };
        //添加公共头信息
        request.getHeaders().putAll(getDefaultHeaders());

        //转化成请求头
        Header[] headers = HttpUtils.toHeaders(request.getHeaders());

        //作为httpRequest执行的返回对象
        RequestHandle requestHandle = null;

        //根据HTTP METHOD 来执行不同的请求
        switch (request.getMethod()) {
            case DELETE:
                requestHandle = asyncClient.delete(context, request.getUrl(), headers, request.getParams(), responseHandler);
                break;
            case GET:
                // A cache hit answers the listener and returns before any request handle is set.
                // The cache is read here only when the request asks for it.
                if (request.isUseCache() && loadFromCache(request.getUrl(), httpListener)) {
                    return;
                }
                // GET sends null params, so any query data must already be in the URL.
                requestHandle = asyncClient.get(context, request.getUrl(), headers, null, responseHandler);
                break;
            case HEAD:
                requestHandle = asyncClient.head(context, request.getUrl(), headers, new RequestParams(), responseHandler);
                break;
            case POST:

                requestHandle = asyncClient.post(context, request.getUrl(), headers, request.getParams(), null, responseHandler);
                break;
            case PUT:
                // PUT sends the request's entity with its content type instead of form params.
                requestHandle = asyncClient.put(context, request.getUrl(), headers, request.getEntity(), request.getContentType(), responseHandler);

                break;
            case TRACE:
                // TRACE, PATCH and OPTIONS go out as POST with an X-HTTP-Method-Override header
                // naming the real method. The headers are converted again so the added header is
                // included.
                request.addHeader("X-HTTP-Method-Override", "TRACE");
                requestHandle = asyncClient.post(context, request.getUrl(), HttpUtils.toHeaders(request.getHeaders()), request.getParams(), null, responseHandler);
                break;
            case PATCH:
                request.addHeader("X-HTTP-Method-Override", "PATCH");
                requestHandle = asyncClient.post(context, request.getUrl(), HttpUtils.toHeaders(request.getHeaders()), request.getParams(), null, responseHandler);
                break;
            case OPTIONS:
                request.addHeader("X-HTTP-Method-Override", "OPTIONS");
                requestHandle = asyncClient.post(context, request.getUrl(), HttpUtils.toHeaders(request.getHeaders()), request.getParams(), null, responseHandler);
                break;
            default:
                // An unsupported method sends nothing, and requestHandle stays null when it is
                // wrapped below.
                logger.error("HTTP Method not supported!!! " + request.getMethod());
                break;
        }

        // The handle is stored on the request so it stays reachable after dispatch.
        request.setRequestHandle(new RequestHandleWrapper(requestHandle));

    }

    /**
     * 创建默认的网络错误
     */
    private HttpError buildDefaultError(Throwable throwable) {
        // The code and the message of DEFAULT_ERROR fill the error, with the message in body,
        // where server failures keep their text.
        HttpError httpError = new HttpError();
        HttpConstants.Error be = HttpConstants.Error.DEFAULT_ERROR;
        httpError.setCode(be.getCode());
        httpError.setBody(be.getMessage());
        return httpError;
    }

    @Override
    public void execute(final Request request, final HttpListener<?> httpListener) {
        // Connectivity is checked first, so an offline request never reaches the client.
        boolean isConnected = NetworkUtils.isNetworkAvailable(context);
        if (!isConnected) {
            // Without a listener there is nobody to tell, so the offline request is dropped.
            if (httpListener == null) {
                return;
            }
            //加载网络缓存优先
            if (loadFromCache(request.getUrl(), httpListener)) {
                return;
            }
            httpListener.onStart();
            // new Handler() binds to the calling thread's Looper, so execute must run on a thread
            // that has one. The error arrives 1000 ms after onStart.
            new Handler().postDelayed(() -> {
                try {
                    HttpError error = new HttpError();
                    HttpConstants.Error ne = HttpConstants.Error.NETWORK_ERROR;
                    error.setCode(ne.getCode());
                    // The network error keeps its text in message, not body, and goes to
                    // handleError directly instead of onFailure.
                    error.setMessage(ne.getMessage());
                    httpListener.handleError(error);
                } finally {
                    httpListener.onFinish();
                }
            }, 1000);
        } else {
            executeRequest(request, httpListener);
        }
    }
}
