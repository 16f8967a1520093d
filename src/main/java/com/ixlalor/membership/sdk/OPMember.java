package com.ixlalor.membership.sdk;

import android.content.Context;

import com.ixlalor.membership.sdk.config.OPMemberConfig;
import com.ixlalor.membership.sdk.config.OPMemberConfigProxy;
import com.ixlalor.membership.sdk.data.DataResult;
import com.ixlalor.membership.sdk.data.bean.MemberEnableBean;
import com.ixlalor.membership.sdk.data.bean.MemberIntentParams;
import com.ixlalor.membership.sdk.data.bean.MemberTitleBean;
import com.ixlalor.membership.sdk.data.repository.member.MemberRepository;
import com.ixlalor.membership.sdk.exception.InitException;
import com.ixlalor.membership.sdk.ui.member.MemberActivity;
import com.ixlalor.membership.sdk.utils.OtherUtils;

import java.util.Locale;

/**
 * The membership SDK's entry: its configuration, whether the member entrance is open and its
 * title, and the member pages.
 */
public class OPMember {
    private static OPMember instance;
    private String adId;

    private OPMember() {
    }

    public static void initConfig(OPMemberConfig config) {
        if (config == null) {
            throw new InitException("OPMemberConfig is null");
        }
        OPMemberConfigProxy.setConfig(config);
        instance = new OPMember();
    }

    public static OPMember getInstance() {
        if (instance == null) {
            throw new InitException("initConfig has not been called");
        }
        return instance;
    }

    /** The advertising id that the last member page was opened with. */
    public String getAdId() {
        return adId;
    }

    public void getMemberEnable(DataResult<MemberEnableBean> result) {
        MemberRepository.getInstance().getMemberEntranceEnable(result);
    }

    public void getMemberTitle(DataResult<MemberTitleBean> result) {
        MemberRepository.getInstance().getMemberTitle(Locale.getDefault().toLanguageTag(), result);
    }

    /** Opens a member page: params.url (the member home when it is empty) with params.params. */
    public void loadCommonActivity(Context context, MemberIntentParams params) {
        adId = params.adid;
        MemberActivity.startActivity(context, params.themeMode, params.url, OtherUtils.getQueryParamsFromMap(params.params));
    }
}
