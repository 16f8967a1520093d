/*
 * Provides a single process-wide storage layer for the open account SDK over one encrypted
 * Room-style database, handing out and persisting account info, account tokens, per-app auth
 * tokens, device openIds and trace records. The singleton opens the database once with a key
 * obtained from AcOpenNoCipherStorageChecker and keeps one DAO per table in final fields. It also
 * caches the legacy account row read at construction. needConvert, getAcOldAccountInfo and
 * deleteOldAccountTokenAndInfo all work from that cache, so the cache and the old tables must be
 * changed together. Reads take the first row of list queries, and writes skip null input.
 */
package com.platform.usercenter.account.sdk.open.storage;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalreren.perftest.RandomIds;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOldAccountInfoDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOldSecondaryTokenDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAccountInfoDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAccountTokenDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenAuthTokenDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenDeviceInfoDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenTraceChainDao;
import com.platform.usercenter.account.sdk.open.storage.dao.AcOpenTraceConfigDao;
import com.platform.usercenter.account.sdk.open.storage.db.AcOpenCipherDataBase;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOldSecondaryTokenInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAuthToken;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenDeviceInfo;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceChain;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenTraceConfig;
import com.platform.usercenter.account.sdk.open.utils.AcOpenDBUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AcOpenStorageWraper implements IAcOpenStorage {
    private static final String TAG = "AcOpenStorageWraper";
    /**
     * Holds the application context when one exists, so the long-lived singleton does not keep an
     * Activity alive.
     */
    private Context mContext;
    private final AcOldAccountInfoDao acOldAccountDao;
    private final AcOldSecondaryTokenDao acOldSecondaryTokenDao;
    private final AcOpenAccountTokenDao mAcOpenAccountTokenDao;
    private final AcOpenAuthTokenDao mAcOpenAuthTokenDao;
    private final AcOpenAccountInfoDao mAcOpenAccountInfoDao;
    private final AcOpenDeviceInfoDao mAcOpenDeviceInfoDao;
    private final AcOpenTraceChainDao mAcOpenTraceChainDao;
    private final AcOpenTraceConfigDao mAcOpenTraceConfigDao;
    /**
     * volatile makes sure a thread that sees a non-null instance in getInstance also sees its
     * fully initialized final DAO fields.
     */
    private static volatile AcOpenStorageWraper mInstance;
    /**
     * Caches the first non-empty openId found or generated. Later getOpenId calls return it
     * without touching the database.
     */
    private String openId = "";

    /**
     * 老版本账号
     */
    private AcOldAccountInfo mOldAccountInfo;

    /**
     * Opens the database and binds every DAO, then loads the legacy account, so any later method
     * can rely on the DAO fields being set.
     */
    private AcOpenStorageWraper(Context context) {
        mContext = context.getApplicationContext();
        // getApplicationContext can return null for some Context implementations, so the original
        // context is kept as a fallback.
        if (mContext == null) {
            mContext = context;
        }
        String dbKey = AcOpenNoCipherStorageChecker.getDBKeyAndUpdateEncryptVersion(context);

        AcOpenCipherDataBase db = AcOpenCipherDataBase.getDataBase(mContext, dbKey);
        acOldAccountDao = db.oldAccountDao();
        acOldSecondaryTokenDao = db.oldSecondaryTokenDao();
        mAcOpenAccountTokenDao = db.acOpenAccountTokenDao();
        mAcOpenAuthTokenDao = db.acOpenAuthTokenDao();
        mAcOpenAccountInfoDao = db.acOpenAccountInfoDao();
        mAcOpenDeviceInfoDao = db.acOpenDeviceInfoDao();
        mAcOpenTraceChainDao = db.acOpenTraceChainDao();
        mAcOpenTraceConfigDao = db.acOpenTraceConfigDao();
        try {
            // Reads the legacy account row by the fixed argument "1". If this query throws, the
            // exception goes to AcOpenDBUtil and mOldAccountInfo stays null, which makes
            // needConvert report false.
            mOldAccountInfo = acOldAccountDao.syncDefaultQueryInfo("1");
        } catch (Exception e) {
            AcOpenDBUtil.deleteDbWhenSqlcipherCompileError(mContext, e);
        }
        AcLogUtil.i(TAG, "initDataBase accountInfo result = " + (mOldAccountInfo != null));
    }

    /**
     * Uses double-checked locking: only the first caller builds the instance, and the context
     * passed on later calls is ignored.
     */
    public static AcOpenStorageWraper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AcOpenStorageWraper.class) {
                if (mInstance == null) {
                    mInstance = new AcOpenStorageWraper(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Each call runs a token query through getAcOpenAccountToken. It returns true only while a
     * legacy account is cached and the new token table is empty.
     */
    @Override
    public boolean needConvert() {
        // 有老账号并且没有newtoken时需要转换
        return mOldAccountInfo != null && getAcOpenAccountToken() == null;
    }

    @Override
    public AcOldAccountInfo getAcOldAccountInfo() {
        return mOldAccountInfo;
    }

    /**
     * Does nothing for an empty or null atoken. Otherwise it clears the cache first, so
     * needConvert turns false even if the deletes that follow throw. Every secondary token row is
     * removed, not only the rows tied to atoken.
     */
    @Override
    public void deleteOldAccountTokenAndInfo(String atoken) {
        if (TextUtils.isEmpty(atoken)) {
            return;
        }
        mOldAccountInfo = null;
        acOldSecondaryTokenDao.deleteAll();
        acOldAccountDao.deleteAccountById(atoken);
    }

    @Override
    public AcOldSecondaryTokenInfo getSecondaryTokenBeforeH5() {
        if (acOldSecondaryTokenDao != null) {
            // Assumes the DAO returns an empty list rather than null when the table has no rows.
            List<AcOldSecondaryTokenInfo> tokenInfo = acOldSecondaryTokenDao.syncQueryAll();
            if (tokenInfo.size() > 0) {
                return tokenInfo.get(0);
            }
        }
        return null;
    }

    @Override
    public AcOpenAccountInfo getAcOpenAccountInfo() {
        AcOpenAccountInfo mAcOpenAccountInfo = null;
        if (mAcOpenAccountInfoDao != null) {
            // Only the first row is used. With zero rows the method returns null, which callers
            // such as needConvert read as "no account".
            List<AcOpenAccountInfo> acOpenAccountInfoList = mAcOpenAccountInfoDao.syncQueryAccountInfo();
            if (acOpenAccountInfoList.size() > 0) {
                mAcOpenAccountInfo = acOpenAccountInfoList.get(0);
            }
        }
        return mAcOpenAccountInfo;
    }

    @Override
    public AcOpenAccountToken getAcOpenAccountToken() {
        AcOpenAccountToken mAcOpenAccountToken = null;
        if (mAcOpenAccountTokenDao != null) {
            List<AcOpenAccountToken> acOpenAccountTokenList = mAcOpenAccountTokenDao.syncQueryAccountToken();
            if (acOpenAccountTokenList.size() > 0) {
                mAcOpenAccountToken = acOpenAccountTokenList.get(0);
            }
        }
        return mAcOpenAccountToken;
    }

    @Override
    public AcOpenAuthToken getAcOpenAuthToken(String appId) {
        AcOpenAuthToken mAcOpenAuthToken = null;
        // Empty or null appIds short-circuit to null without a query.
        if (!TextUtils.isEmpty(appId) && mAcOpenAuthTokenDao != null) {
            mAcOpenAuthToken = mAcOpenAuthTokenDao.syncQueryAuthTokenByAppId(appId);
        }
        return mAcOpenAuthToken;
    }

    /**
     * synchronized so that two concurrent first calls cannot each generate and insert a different
     * openId.
     */
    @Override
    public synchronized String getOpenId(String packageName) {
        if (!TextUtils.isEmpty(openId)) {
            return openId;
        }
        // An empty packageName skips the lookup, but it still reaches the generation step below.
        if (!TextUtils.isEmpty(packageName) && mAcOpenDeviceInfoDao != null) {
            AcOpenDeviceInfo acOpenDeviceInfo = mAcOpenDeviceInfoDao.syncQueryDeviceInfo(packageName);
            if (acOpenDeviceInfo != null) {
                openId = acOpenDeviceInfo.getOpenId();
            }
        }
        // 未查到时生成新的openId并保存
        if (TextUtils.isEmpty(openId)) {
            // Example: for packageName "com.example.app" with no stored row, the openId becomes
            // "com.example.app" followed by the new id, and that row is inserted. A null
            // packageName gives the Java concatenation "null" plus the id.
            openId = packageName + RandomIds.newId();
            AcOpenDeviceInfo deviceInfo = new AcOpenDeviceInfo();
            deviceInfo.setPackageName(packageName);
            deviceInfo.setOpenId(openId);
            if (mAcOpenDeviceInfoDao != null) {
                mAcOpenDeviceInfoDao.insert(deviceInfo);
            }
        }
        return openId;
    }

    @Override
    public AcOpenTraceConfig getTraceConfig(String packageName) {
        AcOpenTraceConfig mDeviceInfo = null;
        if (!TextUtils.isEmpty(packageName) && mAcOpenTraceConfigDao != null) {
            mDeviceInfo = mAcOpenTraceConfigDao.syncQueryTraceConfig(packageName);
        }
        return mDeviceInfo;
    }

    @Override
    public AcOpenTraceChain getTraceChain(String traceId) {
        AcOpenTraceChain mTraceChain = null;
        if (!TextUtils.isEmpty(traceId) && mAcOpenTraceChainDao != null) {
            mTraceChain = mAcOpenTraceChainDao.syncQueryTraceChainByTraceId(traceId);
        }
        return mTraceChain;
    }

    @Override
    public List<AcOpenTraceChain> getTraceChainAll() {
        // Returns an empty list instead of null when the DAO is absent, so callers can iterate
        // without a null check.
        if (mAcOpenTraceChainDao != null) {
            return mAcOpenTraceChainDao.syncQueryTraceChainAll();
        }
        return new ArrayList<>();
    }

    @Override
    public void saveAcOpenAccountInfo(AcOpenAccountInfo acOpenAccountInfo) {
        // Uses insertOrUpdate, so saving again replaces the stored account rather than adding a
        // second row that the first-row reads could pick.
        if (mAcOpenAccountInfoDao != null && acOpenAccountInfo != null) {
            mAcOpenAccountInfoDao.insertOrUpdate(acOpenAccountInfo);
        }
    }

    @Override
    public void saveAccountToken(AcOpenAccountToken acOpenAccountToken) {
        if (mAcOpenAccountTokenDao != null && acOpenAccountToken != null) {
            mAcOpenAccountTokenDao.insertOrUpdate(acOpenAccountToken);
        }
    }

    @Override
    public void saveAuthToken(String appId, AcOpenAuthToken acOpenAuthToken) {
        if (mAcOpenAuthTokenDao != null && acOpenAuthToken != null) {
            // Uses plain insert, so a row that already exists for the same app is handled by the
            // DAO's conflict rule, and the appId parameter is not read here.
            mAcOpenAuthTokenDao.insert(acOpenAuthToken);
        }
    }

    @Override
    public void saveTraceConfig(AcOpenTraceConfig acOpenDeviceInfo) {
        if (mAcOpenTraceConfigDao != null && acOpenDeviceInfo != null) {
            mAcOpenTraceConfigDao.insert(acOpenDeviceInfo);
        }
    }

    @Override
    public void saveTraceChain(AcOpenTraceChain acOpenTraceChain) {
        if (mAcOpenTraceChainDao != null && acOpenTraceChain != null) {
            mAcOpenTraceChainDao.insert(acOpenTraceChain);
        }
    }

    /**
     * Returns the DAO's delete result, or -1 when the id is empty or the DAO is missing, so -1
     * means nothing was attempted.
     */
    @Override
    public int removeTraceConfig(String clientTraceID) {
        if (!TextUtils.isEmpty(clientTraceID) && mAcOpenTraceConfigDao != null) {
            return mAcOpenTraceConfigDao.delete(clientTraceID);
        }
        return -1;
    }

    @Override
    public void removeTraceChain(String clientTraceChainID) {
        if (mAcOpenTraceChainDao != null && !TextUtils.isEmpty(clientTraceChainID)) {
            mAcOpenTraceChainDao.deleteByTraceId(clientTraceChainID);
        }
    }

    @Override
    public void clearTraceChain() {
        if (mAcOpenTraceChainDao != null) {
            mAcOpenTraceChainDao.delete();
        }
    }

    @Override
    public void cleanAllDB() {
        if (mAcOpenAccountInfoDao != null) {
            mAcOpenAccountInfoDao.delete();
        }
        if (mAcOpenAccountTokenDao != null) {
            mAcOpenAccountTokenDao.delete();
        }
        if (mAcOpenAuthTokenDao != null) {
            mAcOpenAuthTokenDao.delete();
        }
    }

}
