/*
 * Opens LoginCommonActivity in the HEYAUTH category at a URL built from the account token, so the
 * user grants HEP authorization on screen.
 */
package com.ixlalor.accountsdk.auth.hepauth

import android.content.Context
import com.ixlalor.accountsdk.config.OPAccountConfigProxy
import com.ixlalor.accountsdk.ui.login.LoginCategory
import com.ixlalor.accountsdk.ui.login.LoginCommonActivity

internal class ManualAuth : IHepAuth {
    override fun startAuthHep(accountToken: String, context: Context) {
        LoginCommonActivity.startActivity(
                context,
                LoginCategory.HEYAUTH,
                OPAccountConfigProxy.accountHeyAuthUrl(accountToken),
                ""
        )
    }
}
