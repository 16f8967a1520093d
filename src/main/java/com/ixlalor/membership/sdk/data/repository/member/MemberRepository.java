/*
 * Exposes member operations (entrance flag, title, phone binding, TV binding, TV bind info and
 * member card) through one process-wide repository. Each method passes its arguments and callback
 * straight to a remote data source built over the HTTP layer's MemberApi proxy. Results arrive
 * only through the DataResult callback passed in, and no method here returns a value or reads the
 * local data source.
 */
package com.ixlalor.membership.sdk.data.repository.member;

import com.ixlalor.membership.sdk.data.DataResult;
import com.ixlalor.membership.sdk.data.api.MemberApi;
import com.ixlalor.membership.sdk.data.bean.MemberCardBean;
import com.ixlalor.membership.sdk.data.bean.MemberEnableBean;
import com.ixlalor.membership.sdk.data.bean.MemberTitleBean;
import com.ixlalor.membership.sdk.data.bean.TVBindBean;
import com.ixlalor.membership.sdk.https.HttpManager;

public class MemberRepository implements IMemberRepository {
    private IMemberDataSource remoteDataSource;
    /**
     * Built in the constructor but not read by any method here; every call goes to
     * remoteDataSource.
     */
    private IMemberDataSource localDataSource;

    /**
     * Returns the single instance, created lazily when the holder class is first touched, so the
     * HTTP layer is set up on first call rather than at class load.
     */
    public static MemberRepository getInstance() {
        return MemberRepository.Singleton.INSTANCE;
    }

    /**
     * Private so instances come only from the holder; construction needs HttpManager, which in
     * turn needs the configured context and base URL to be available at that moment.
     */
    private MemberRepository() {
        remoteDataSource = new MemberRemoteDataSource(HttpManager.getInstance().create(MemberApi.class));
        localDataSource = new MemberLocalDataSource();
    }

    @Override
    public void getMemberEntranceEnable(DataResult<MemberEnableBean> dataResult) {
        remoteDataSource.getMemberEntranceEnable(dataResult);
    }

    @Override
    public void getMemberTitle(String languange, DataResult<MemberTitleBean> dataResult) {
        remoteDataSource.getMemberTitle(languange, dataResult);
    }

    @Override
    public void bindPhone(String areaCode, String phone, DataResult<Object> dataResult) {
        remoteDataSource.bindPhone(areaCode, phone, dataResult);
    }

    @Override
    public void unbindPhone(String areaCode, String phone, DataResult<Object> dataResult) {
        remoteDataSource.unbindPhone(areaCode, phone, dataResult);
    }


    @Override
    public void bindTV(String tokenKey, String appId, String tvId, String tvToken,
                       String tv23, DataResult<Object> dataResult) {
        remoteDataSource.bindTV(tokenKey, appId, tvId, tvToken, tv23, dataResult);
    }

    @Override
    public void unbindTV(String tokenKey, String appId, String tvId, DataResult<Object> dataResult) {
        remoteDataSource.unbindTV(tokenKey, appId, tvId, dataResult);
    }

    @Override
    public void getBindInfoAtTV(String tokenKey, String appId, String tvId, DataResult<TVBindBean> dataResult) {
        remoteDataSource.getBindInfoAtTV(tokenKey, appId, tvId, dataResult);
    }

    @Override
    public void getMemberCardAtTV(String tokenKey, String appId, String tvId, DataResult<MemberCardBean> dataResult) {
        remoteDataSource.getMemberCardAtTV(tokenKey, appId, tvId, dataResult);
    }

    /**
     * JVM class initialization guarantees INSTANCE is created once and thread-safely on first
     * access through getInstance.
     */
    private static final class Singleton {
        private static final MemberRepository INSTANCE = new MemberRepository();
    }

}
