/*
 * Declares the operations a page script can call on the member screen through the bridge, each
 * taking the parsed request body and a member callback. Methods that return String hand a result
 * straight back to the caller. The void methods return nothing at once, so any outcome they have
 * can only come through the callback or through side effects. Implementations decide how each
 * request is served; the interface fixes only the names and signatures the bridge dispatches to.
 */
package com.ixlalor.membership.sdk.ui.member.bridge;

import com.ixlalor.membership.sdk.base.bridge.ScriptRequestBody;
import com.ixlalor.membership.sdk.ui.member.MemberContract;

/**
 * Every operation takes the same parameter pair, so a dispatcher can route any request by method
 * name alone, with no argument handling for each method.
 */
public interface IMemberBridgeHandler {

    //会员升级相关api
    String onChangedMemberLevel(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    String checkAppExist(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    String getExternalImei(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    String getExternalUUID(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    String getImei(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    String enableGetImei(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    String getRomRegion(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    String isOneplusOS(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    String isConnectedWithTV(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    String startCommonActivity(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    /**
     * From here on the operations return void, so a caller that needs a result must wait for it on
     * the callback rather than a return value.
     */
    void reqLogin(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void showProgressbar(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void bindTV(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void unbindTV(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void startOtaActivity(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void startSettingsActivity(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void bindPhone(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void unbindPhone(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void forceLogoutAccount(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void startExpectActivity(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void startAccountSettingsActivity(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);

    void startPrivacyActivity(ScriptRequestBody jsObject, MemberContract.Model.MemberBridgeCallBack bridgeCallback);
}
