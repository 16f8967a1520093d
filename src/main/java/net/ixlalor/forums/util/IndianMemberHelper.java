/*
 * Decides whether the membership entrance shows in the drawer and fills in its title, using device
 * features, the Android version, the account country and the SIM country. shouldShowEntrance gates
 * updateMemberEntrance and setRedCableTitle, and it records its outcome in shared preferences each
 * time it runs. Only when the gate passes do those two methods query the membership SDK, and they
 * change visibility or title only on a successful answer. openMemberCenter opens the SDK screen
 * with the stored theme mode.
 */
package net.ixlalor.forums.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlalor.community.library.util.LogUtils;
import com.ixlalor.membership.sdk.data.DataResult;
import com.ixlalor.membership.sdk.data.bean.MemberEnableBean;
import com.ixlalor.membership.sdk.data.bean.MemberIntentParams;
import com.ixlalor.membership.sdk.data.bean.MemberTitleBean;

import io.galvafen.library.util.StringUtils;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IndianMemberHelper {

    /**
     * Created lazily under the class lock in getInstance; the helper holds no other state.
     */
    private static volatile IndianMemberHelper instance;

    private IndianMemberHelper() {

    }

    /**
     * get instance of IndianMemberHelper
     */
    public static synchronized IndianMemberHelper getInstance() {
        if (instance == null) {
            instance = new IndianMemberHelper();
        }
        return instance;

    }

    /**
     * The comparison ignores case, so "in" and "IN" both count.
     */
    private boolean isIndianAccount() {
        return "IN".equalsIgnoreCase(AccountHelperNew.getCountryCode());
    }

    /**
     * Matches any value containing lowercase "in" anywhere. An empty or unset property counts as
     * no Indian SIM.
     */
    private boolean hasIndianSim() {
        String simCountryIso = getSimCountryIso();
        if (TextUtils.isEmpty(simCountryIso)) {
            return false;
        }

        return simCountryIso.contains("in");
    }

    /**
     * True when either the overseas system feature or the global SKU feature is reported. A
     * failure reading package features is logged and leaves only the second check.
     */
    private boolean isOverseasDevice() {
        boolean isOverSeas = false;
        try {
            PackageManager pm = CommunityApplication.Companion.getContext().getPackageManager();
            isOverSeas = pm.hasSystemFeature("com.ixlalor.software.overseas");
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable("IndianMemberHelper", "isOverSeas error", e);
        }

        return isOverSeas || ReflectUtil.OpFeatures.isFeatureSupported("OP_FEATURE_SKU_GLOBAL");
    }

    /**
     * Null views are skipped. Hidden views use GONE so they take no layout space.
     */
    private void setEntranceVisibility(boolean visible,
                                       RelativeLayout mineDrawerRowLayout,
                                       View newGenerationItem) {
        if (mineDrawerRowLayout != null) {
            mineDrawerRowLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (newGenerationItem != null) {
            newGenerationItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Read through ReflectUtil from a system property, with "" when it is not set.
     */
    public String getSimCountryIso() {
        return ReflectUtil.SystemProperties.get(
                "gsm.sim.operator.iso-country",
                "");
    }

    /**
     * Devices that are not overseas never show the entrance. Supported devices follow
     * isOverseasIndia alone and store 1 under "key_q_member_entrance_showed" when it is true, 2
     * when false. Other overseas devices need an Indian account or SIM, and only when they pass is
     * true stored under "key_member_entrance_showed". Every call repeats these writes.
     */
    public boolean shouldShowEntrance() {

        if (!isOverseasDevice()) {
            return false;
        }

        boolean isSupported = isSupportedDevice();
        if (isSupported) {
            boolean isOverSeasIn = isOverseasIndia();

            setQMemberEntranceShowed(isOverSeasIn ? 1 : 2);

            return isOverSeasIn;
        }

        if (!(isIndianAccount() || hasIndianSim())) {
            return false;
        }

        setEntranceShowed(true);

        return true;
    }

    /**
     * True with the India overseas system feature or when ReflectUtil reports the param service
     * enabled. An error reading features leaves only the second check.
     */
    public boolean isOverseasIndia() {
        boolean isOverSeasIn = false;
        try {
            PackageManager pm = CommunityApplication.Companion.getContext().getPackageManager();
            isOverSeasIn = pm.hasSystemFeature("com.ixlalor.software.overseas.in");
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable("IndianMemberHelper", "isOverSeas error", e);
        }

        return isOverSeasIn || ReflectUtil.isParamServiceEnabled(CommunityApplication.Companion.getContext());
    }

    /**
     * Needs API 29 (Q) or later. Whitespace is stripped from the device name before comparing, so
     * "OnePlus 5T" is excluded as well.
     */
    public boolean isSupportedDevice() {
        String deviceName = Build.DEVICE.replaceAll("\\s*","");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !("OnePlus5".equals(deviceName) || "OnePlus5T".equals(deviceName));
    }

    /**
     * OP Member, if member open indian entrance, show the entrance
     */
    public void updateMemberEntrance(@NotNull final RelativeLayout mineDrawerRowLayout, @NotNull final View newGenerationItem) {

        // This log line also calls shouldShowEntrance, so the check and its preference writes run
        // twice per call.
        LogUtils.logInfoWithTag("IndianMemberHelper","isVisibleIndianMember: " + shouldShowEntrance());

        // When the gate fails the views are not touched, so they keep whatever visibility they
        // had.
        if (!shouldShowEntrance()) {
            return;
        }

        // query member enable
        AccountHelperNew.getOPMember().getMemberEnable(new DataResult<MemberEnableBean>(){

            // A null bean counts as open false and hides both views. Only this callback changes
            // visibility; failures and network errors below just log.
            @Override
            public void onSuccess(@Nullable MemberEnableBean memberEnableBean) {
                LogUtils.logInfoWithTag("IndianMemberHelper","isVisibleIndianMember onSuccess");

                // memberEnableBean is null, default the same as open = false
                boolean isVisible = memberEnableBean != null && memberEnableBean.open;

                setEntranceVisibility(isVisible, mineDrawerRowLayout, newGenerationItem);
            }

            @Override
            public void onFailure(@NotNull String code, @NotNull String message) {
                LogUtils.logInfoWithTag("IndianMemberHelper","isVisibleIndianMember onFailure code= " + code + " message = " + message);
            }

            @Override
            public void onNetError(int code, @NotNull String message) {
                LogUtils.logInfoWithTag("IndianMemberHelper","isVisibleIndianMember onNetError code= " + code + " message = " + message);
            }
        });
    }

    /**
     * save the member entrance shown flag
     *
     * @param isShowEntrance show entrance
     */
    public void setEntranceShowed(boolean isShowEntrance) {
        SharedPreferenceHelper.putBoolean("key_member_entrance_showed", isShowEntrance);
    }

    public void setQMemberEntranceShowed(int levelCode) {
        SharedPreferenceHelper.putInt("key_q_member_entrance_showed", levelCode);
    }

    /**
     * get red cable title from member API
     * @param titleView red cable title
     */
    public void setRedCableTitle(TextView titleView) {

        // As in updateMemberEntrance, logging evaluates the gate a second time.
        LogUtils.logInfoWithTag("IndianMemberHelper","setRedCableTitle isIndianMemberVisible: " + shouldShowEntrance());

        if (!shouldShowEntrance()) {
            return;
        }

        AccountHelperNew.getOPMember().getMemberTitle(new DataResult<MemberTitleBean>() {
            @Override
            public void onSuccess(@Nullable MemberTitleBean memberTitleBean) {
                LogUtils.logInfoWithTag("IndianMemberHelper","setRedCableTitle onSuccess");

                // The view's text is replaced only by a non-empty title; otherwise it keeps its
                // current text.
                if (memberTitleBean != null && !StringUtils.isEmpty(memberTitleBean.title)
                        && titleView != null) {
                    titleView.setText(memberTitleBean.title);
                }
            }

            @Override
            public void onFailure(@NotNull String code, @NotNull String message) {
                LogUtils.logInfoWithTag("IndianMemberHelper","setRedCableTitle onFailure code= " + code + " message = " + message);
            }

            @Override
            public void onNetError(int code, @NotNull String message) {
                LogUtils.logInfoWithTag("IndianMemberHelper","setRedCableTitle onNetError code= " + code + " message = " + message);
            }
        });
    }

    /**
     * open member center
     *
     * @param context Context
     * @param adid adid
     */
    public void openMemberCenter(Context context, String adid) {
        // Theme mode defaults to 1 when none is stored. The URL is empty, no extra params are
        // passed, and adid is passed through as given.
        int themeMode = SharedPreferenceHelper.getInt("key_theme_mode", 1);
        MemberIntentParams params = new MemberIntentParams.Builder()
                .setUrl("")
                .setParams(null)
                .setThemeMode(themeMode)
                .setAdid(adid)
                .build();

        AccountHelperNew.getOPMember().loadCommonActivity(context, params);
    }
}
