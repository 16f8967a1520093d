/*
 * Member and TV-binding contract whose results come back through the DataResult listener rather
 * than as return values. A call ends in onSuccess with the data, onFailure with a string error
 * code and message, or onNetError with an int status. MemberRemoteDataSource implements it over
 * the network, and MemberLocalDataSource leaves every method empty.
 */
package com.ixlalor.membership.sdk.data.repository.member;

import com.ixlalor.membership.sdk.data.DataResult;
import com.ixlalor.membership.sdk.data.bean.MemberCardBean;
import com.ixlalor.membership.sdk.data.bean.MemberEnableBean;
import com.ixlalor.membership.sdk.data.bean.MemberTitleBean;
import com.ixlalor.membership.sdk.data.bean.TVBindBean;

public interface IMemberDataSource {
    void getMemberEntranceEnable(DataResult<MemberEnableBean> listener);
    void getMemberTitle(String token, DataResult<MemberTitleBean> listener);

    void bindPhone(String phone, String smsCode, DataResult<Object> listener);
    void unbindPhone(String phone, String smsCode, DataResult<Object> listener);

    void bindTV(String token,String sn,String macAddress,String pinCode,String deviceName, DataResult<Object> listener);
    void unbindTV(String token,String sn,String macAddress, DataResult<Object> listener);
    void getBindInfoAtTV(String token,String sn,String macAddress, DataResult<TVBindBean> listener);
    void getMemberCardAtTV(String token,String sn,String macAddress, DataResult<MemberCardBean> listener);
}
