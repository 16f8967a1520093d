/*
 * Declares storage operations for AuthenticationDbBean records: single and bulk insert, deleting
 * all records or one by type and open id and name, and lookups by those keys, optionally with an
 * access token.
 */
package com.dalreren.perftest;

import java.util.List;

/**
 * 令牌数据库操作接口
 */

public interface AuthenticationDao {
    void insertAll(AuthenticationDbBean... authCodes);

    void insert(AuthenticationDbBean authCode);

    void deleteAuthCodeAll();

    void deleteAuthCode(int authType, String openId, String openName);

    AuthenticationDbBean getAuthenticationDbBean(int authType, String openId, String openName);

    AuthenticationDbBean getAuthenticationDbBean(int authType, String openId, String openName, String accessToken);

    List<AuthenticationDbBean> getAuthenticationList();
}
