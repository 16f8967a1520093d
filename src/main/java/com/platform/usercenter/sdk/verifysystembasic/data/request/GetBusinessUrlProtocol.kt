package com.platform.usercenter.sdk.verifysystembasic.data.request

import com.platform.usercenter.basic.annotation.Keep

/**
 * The business page request of the teenage check: the account's token and the page type (such as
 * "child.account.url"); the server answers with the page's URL.
 */
@Keep
class GetBusinessUrlProtocol {

    @Keep
    class GetUrlParam(val userToken: String?, val type: String?)

    @Keep
    class GetUrlResult {
        var requestUrl: String = ""
    }
}
