/*
 * Keeps SDK tokens and the cached domain record as strings in shared preferences under fixed keys,
 * fetching the context from OPAccountConfigProxy on every call. Setters write at once through
 * commitString; getters return a default when a key is absent.
 */
package com.ixlalor.accountsdk.data.repository.app;

import com.ixlalor.accountsdk.config.OPAccountConfigProxy;
import com.ixlalor.accountsdk.utils.SPUtils;

/**
 * AppLocalDataSource 本地android 端保存的数据
 */
public class AppLocalDataSource implements IAppDataSource {

    //默认alita token
    private final String DEFAULT_ALITA_TOKEN = "00000000";
    private final String KEY_ALITA = "access_token";
    private final String KEY_ACCOUNT = "account_token";
    private final String KEY_HEP = "hep_token";
    private final String KEY_DOMAIN = "alita_domain";


    @Override
    public void clearToken() {
        // Blanks only the account and hep tokens; the alita token and cached domain survive. Empty
        // strings are written instead of removing keys.
        setAccountToken("");
        setHepToken("");
    }

    @Override
    public String getAccountToken() {
        return SPUtils.getString(OPAccountConfigProxy.context(), KEY_ACCOUNT, "");
    }

    @Override
    public String getAlitaDomain() {
        return SPUtils.getString(OPAccountConfigProxy.context(), KEY_DOMAIN, "");
    }

    @Override
    public String getAlitaToken() {
        // Unlike the other getters, a missing key yields the class's default token constant.
        return SPUtils.getString(OPAccountConfigProxy.context(), KEY_ALITA, DEFAULT_ALITA_TOKEN);
    }

    @Override
    public String getHepToken() {
        return SPUtils.getString(OPAccountConfigProxy.context(), KEY_HEP, "");
    }

    @Override
    public void setAccountToken(String token) {
        SPUtils.commitString(OPAccountConfigProxy.context(), KEY_ACCOUNT, token);
    }

    @Override
    public void setAlitaDomain(String domain) {
        SPUtils.commitString(OPAccountConfigProxy.context(), KEY_DOMAIN, domain);
    }

    @Override
    public void setAlitaToken(String token) {
        SPUtils.commitString(OPAccountConfigProxy.context(), KEY_ALITA, token);
    }

    @Override
    public void setHepToken(String token) {
        SPUtils.commitString(OPAccountConfigProxy.context(), KEY_HEP, token);
    }
}
