package com.ixlalor.accountsdk.data.repository.app;

import com.ixlalor.accountsdk.data.AccountResult;
import com.ixlalor.accountsdk.data.bean.CheckHepAuthBean;
import com.ixlalor.accountsdk.https.request.RequestParamsUtil;

/**
 * IAppRepository app 相关登陆信息
 */
public interface IAppRepository {

    /**
     * 清除token
     */
    void clearToken();

    /**
     * 获取AccountToken
     *
     * @return AccountToken
     */
    String getAccountToken();

    /**
     * 获取Alita Domain,优先为本地缓存
     *
     * @return alita domain
     */
    String getAlitaDomain();


    /**
     * 获取Alita Token
     *
     * @return Alita Token
     */
    String getAlitaToken();

    /**
     * 获取HepToken
     *
     * @return HepToken
     */
    String getHepToken();

    /**
     * get Alita Domain
     */
    void requestAlitaDomain();

    /**
     * 检查权限
     *
     * @param token    token
     * @param callBack 回调
     */
    void requestCheckHepAuth(String token, AccountResult<CheckHepAuthBean> callBack);

    /**
     * hep授权接口
     *
     * @param param    授权参数
     * @param callBack 回调
     */
    void requestHepAuth(RequestParamsUtil.HepAuthData param, AccountResult<String> callBack);

    /**
     * 设置AccountToken
     *
     * @param accountToken
     */
    void setAccountToken(String accountToken);

    /**
     * 设置Alita Token
     *
     * @param alitaToken
     */
    void setAlitaToken(String alitaToken);

    /**
     * 设置HepToken
     *
     * @param hepToken
     */
    void setHepToken(String hepToken);

}
