/*
 * Implements IMemberDataSource with no behaviour: every method returns without using its arguments
 * and never calls the listener, so a caller waiting on it receives no success, failure or
 * network-error callback.
 */
package com.ixlalor.membership.sdk.data.repository.member;

import com.ixlalor.membership.sdk.data.DataResult;
import com.ixlalor.membership.sdk.data.bean.MemberCardBean;
import com.ixlalor.membership.sdk.data.bean.MemberEnableBean;
import com.ixlalor.membership.sdk.data.bean.MemberTitleBean;
import com.ixlalor.membership.sdk.data.bean.TVBindBean;

public class MemberLocalDataSource implements IMemberDataSource {
    /**
     * The listener is neither stored nor called, so passing null here has no effect.
     */
    @Override
    public void getMemberEntranceEnable(DataResult<MemberEnableBean> listener) {

    }

    @Override
    public void getMemberTitle(String token, DataResult<MemberTitleBean> listener) {

    }

    @Override
    public void bindPhone(String phone, String smsCode, DataResult<Object> listener) {

    }

    @Override
    public void unbindPhone(String phone, String smsCode, DataResult<Object> listener) {

    }

    @Override
    public void bindTV(String token, String sn, String macAddress, String pinCode, String deviceName, DataResult<Object> listener) {

    }

    @Override
    public void unbindTV(String token, String sn, String macAddress, DataResult<Object> listener) {

    }

    @Override
    public void getBindInfoAtTV(String token, String sn, String macAddress, DataResult<TVBindBean> listener) {

    }

    @Override
    public void getMemberCardAtTV(String token, String sn, String macAddress, DataResult<MemberCardBean> listener) {

    }
}
