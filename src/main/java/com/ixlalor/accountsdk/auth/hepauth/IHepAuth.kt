/*
 * Common entry point for starting HEP authorization with an account token.
 */
package com.ixlalor.accountsdk.auth.hepauth

import android.content.Context

interface IHepAuth {
    fun startAuthHep(accountToken:String,context: Context)
}
