/*
 * Serves as the shared repository: token reads and writes go to preference-backed local storage,
 * and network calls go to a remote source built on HttpManager's AppApi. The domain is fetched by
 * region, cached locally as JSON, and used on read only while its country code matches the current
 * region; otherwise the configured base URL is returned.
 */
package com.ixlalor.accountsdk.data.repository.app;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixlalor.accountsdk.config.OPAccountConfigProxy;
import com.ixlalor.accountsdk.data.AccountResult;
import com.ixlalor.accountsdk.data.api.AppApi;
import com.ixlalor.accountsdk.data.bean.AlitaDomainBean;
import com.ixlalor.accountsdk.data.bean.CheckHepAuthBean;
import com.ixlalor.accountsdk.https.HttpManager;
import com.ixlalor.accountsdk.https.request.RequestParamsUtil;
import com.ixlalor.accountsdk.utils.Logger;
import com.ixlalor.accountsdk.utils.OPUtils;

public class AppRepository implements IAppRepository {

    private final String TAG = getClass().getSimpleName();

    private AppRepository() {

    }

    public final static class Singleton {
        /**
         * Created the first time getInstance touches Singleton, under the JVM's thread-safe class
         * initialization; creating it also builds both data sources.
         */
        private final static AppRepository INSTANCE = new AppRepository();

        private Singleton() {
        }
    }

    public static AppRepository getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Built during construction, so HttpManager must be usable before getInstance is first called.
     */
    private IAppRemoteDataSource remoteDataSource = new AppRemoteDataSource(HttpManager.getInstance().create(AppApi.class));
    private IAppDataSource localDataSource = new AppLocalDataSource();

    @Override
    public void clearToken() {
        localDataSource.clearToken();
    }

    @Override
    public String getAccountToken() {
        return localDataSource.getAccountToken();
    }

    @Override
    public String getAlitaDomain() {
        String domain = OPAccountConfigProxy.baseUrl();
        try {
            AlitaDomainBean bean = new Gson().fromJson(localDataSource.getAlitaDomain(), AlitaDomainBean.class);
            // A missing cache or another region clears the cache; for example, cached "US" with
            // current region "JP" returns the base URL.
            if (bean == null || !TextUtils.equals(bean.countryCode, OPUtils.getRegion())) {
                //设置为空
                localDataSource.setAlitaDomain("");
            } else {
                domain = bean.domain;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        Logger.d(TAG, "getAlitaDomain::domain:" + domain);
        return domain;
    }

    @Override
    public String getAlitaToken() {
        return localDataSource.getAlitaToken();
    }

    @Override
    public String getHepToken() {
        return localDataSource.getHepToken();
    }

    @Override
    public void requestAlitaDomain() {
        remoteDataSource.requestAlitaDomain(OPUtils.getRegion(), new AccountResult<AlitaDomainBean>() {
            @Override
            public void onSuccess(AlitaDomainBean result) {
                // Storing JSON lets getAlitaDomain compare countryCode later; onFailure keeps the
                // old cache.
                String json = new Gson().toJson(result);
                localDataSource.setAlitaDomain(json);
                Logger.d(TAG, "requestAlitaDomain::onSuccess::AlitaDomainBean:" + json);
            }

            @Override
            public void onFailure(String code, String msg) {
                Logger.e(TAG, "requestAlitaDomain::onFailure::code=" + code + ",message=" + msg);
            }
        });
    }

    @Override
    public void requestCheckHepAuth(String hepToken, AccountResult<CheckHepAuthBean> callBack) {
        remoteDataSource.requestCheckHepAuth(hepToken, callBack);
    }

    @Override
    public void requestHepAuth(RequestParamsUtil.HepAuthData param, AccountResult<String> callBack) {
        remoteDataSource.requestHepAuth(param, callBack);
    }

    @Override
    public void setAccountToken(String token) {
        localDataSource.setAccountToken(token);
    }

    @Override
    public void setAlitaToken(String token) {
        localDataSource.setAlitaToken(token);
    }

    @Override
    public void setHepToken(String token) {
        localDataSource.setHepToken(token);
    }
}
