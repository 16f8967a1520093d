/*
 * Runs the member operations over the network. Each method builds a parameter map with
 * RequestParamsUtil, calls the matching MemberApi endpoint, applies ThreadScheduler's transformer
 * and subscribes an observer that passes the outcome to the caller's DataResult. The enable and
 * title calls use BaseObserver and turn the raw payload into a bean themselves. The phone and TV
 * calls use OauthObserver, whose onFailure2 is passed on as onFailure. Each callback is skipped
 * when the listener is null, and nothing is cached between calls.
 */
package com.ixlalor.membership.sdk.data.repository.member;

import com.ixlalor.membership.sdk.data.DataResult;
import com.ixlalor.membership.sdk.data.api.MemberApi;
import com.ixlalor.membership.sdk.data.bean.MemberCardBean;
import com.ixlalor.membership.sdk.data.bean.MemberEnableBean;
import com.ixlalor.membership.sdk.data.bean.MemberTitleBean;
import com.ixlalor.membership.sdk.data.bean.TVBindBean;
import com.ixlalor.membership.sdk.data.repository.RequestParamsUtil;
import com.ixlalor.membership.sdk.https.observer.BaseObserver;
import com.ixlalor.membership.sdk.https.observer.OauthObserver;
import com.ixlalor.membership.sdk.https.scheduler.ThreadScheduler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MemberRemoteDataSource implements IMemberDataSource {

    /**
     * Endpoint proxy supplied by the creator, kept for the object's lifetime and used by every
     * request.
     */
    private MemberApi api;

    public MemberRemoteDataSource(MemberApi api) {
        this.api = api;
    }

    /**
     * The bean's open flag is true only when the payload's string form equals "true" ignoring
     * case, as Boolean.parseBoolean decides: a payload "TRUE" gives true, while "1", "yes" or any
     * other text gives false rather than an error.
     */
    @Override
    public void getMemberEntranceEnable(DataResult<MemberEnableBean> listener) {
        // ThreadScheduler.compose() sets the threads that run the request and deliver the observer
        // callbacks, so the listener is called on whichever thread that transformer delivers on.
        api.getMemberEnable(RequestParamsUtil.getMemberEnable().params)
                .compose(ThreadScheduler.compose())
                .subscribe(new BaseObserver<Object>() {
                    // BaseObserver<Object> leaves the payload untyped, so the conversion to
                    // MemberEnableBean has to happen in this callback.
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        // The null check also covers the conversion, so when there is no listener
                        // the payload is not parsed at all.
                        if(listener != null){
                            // Conversion errors are reported as a network error with the fixed
                            // code 700 and the exception's message; a null payload throws
                            // NullPointerException at toString and ends up here too.
                            try {
                                MemberEnableBean result = new MemberEnableBean();
                                result.open = Boolean.parseBoolean(data.toString());
                                listener.onSuccess(result);
                            }catch (Exception e){
                                listener.onNetError(700,e.getMessage());
                            }
                        }
                    }

                    // Server-side failure: the error code and message are passed on unchanged.
                    @Override
                    public void onFailure(@NotNull String errorCode, @NotNull String error) {
                        if(listener != null){
                            listener.onFailure(errorCode,error);
                        }
                    }

                    // Transport failure: the int status and the possibly null message are
                    // forwarded as they are.
                    @Override
                    public void onNetError(int statusCode, @Nullable String error) {
                        if(listener != null){
                            listener.onNetError(statusCode,error);
                        }
                    }
                });

    }

    /**
     * The title is the payload's toString() text unchanged; a null payload becomes onNetError(700,
     * ...) through the catch below, never a null title.
     */
    @Override
    public void getMemberTitle(String token, DataResult<MemberTitleBean> listener) {
        api.getMemberTitle(RequestParamsUtil.getMemberTitle(token).params)
                .compose(ThreadScheduler.compose())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        if(listener != null){
                            try {
                                MemberTitleBean result = new MemberTitleBean();
                                result.title = data.toString();
                                listener.onSuccess(result);
                            }catch (Exception e){
                                // Uses the same fixed code 700 as the enable call, for any
                                // exception raised while building the bean.
                                listener.onNetError(700,e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull String errorCode, @NotNull String error) {
                        if(listener != null){
                            listener.onFailure(errorCode,error);
                        }
                    }

                    @Override
                    public void onNetError(int statusCode, @Nullable String error) {
                        if(listener != null){
                            listener.onNetError(statusCode,error);
                        }
                    }
                });
    }

    /**
     * Sends only the phone number and the SMS code; unlike the TV calls, no token parameter is
     * passed here.
     */
    @Override
    public void bindPhone(String phone, String smsCode, DataResult<Object> listener) {
        // The untyped payload goes to the listener unchanged, with no bean conversion and no null
        // check on the data.
        api.bindPhone(RequestParamsUtil.bindPhoneParams(phone, smsCode).params)
                .compose(ThreadScheduler.compose())
                .subscribe(new OauthObserver<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }

                    // OauthObserver reports server failures through onFailure2, which is passed to
                    // the listener's onFailure with the code and message unchanged.
                    @Override
                    public void onFailure2(@NotNull String errorCode, @NotNull String error) {
                        if (listener != null) {
                            listener.onFailure(errorCode, error);
                        }
                    }

                    @Override
                    public void onNetError(int statusCode, @NotNull String error) {
                        if (listener != null) {
                            listener.onNetError(statusCode, error);
                        }
                    }
                });
    }

    /**
     * Follows bindPhone but with the unbind parameter set, and relays its callbacks the same way.
     */
    @Override
    public void unbindPhone(String phone, String smsCode, DataResult<Object> listener) {
        api.unbindPhone(RequestParamsUtil.unbindPhoneParams(phone, smsCode).params)
                .compose(ThreadScheduler.compose())
                .subscribe(new OauthObserver<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure2(@NotNull String errorCode, @NotNull String error) {
                        if (listener != null) {
                            listener.onFailure(errorCode, error);
                        }
                    }

                    @Override
                    public void onNetError(int statusCode, @NotNull String error) {
                        if (listener != null) {
                            listener.onNetError(statusCode, error);
                        }
                    }
                });
    }

    /**
     * RequestParamsUtil.bindTVParams packs the token, sn, macAddress, pinCode and deviceName into
     * one parameter map, so the argument order must match that helper's signature.
     */
    @Override
    public void bindTV(String token, String sn, String macAddress, String pinCode, String deviceName, DataResult<Object> listener) {
        api.bindTV(RequestParamsUtil.bindTVParams(token, sn,  macAddress,  pinCode,  deviceName).params)
                .compose(ThreadScheduler.compose())
                .subscribe(new OauthObserver<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure2(@NotNull String errorCode, @NotNull String error) {
                        if (listener != null) {
                            listener.onFailure(errorCode, error);
                        }
                    }

                    @Override
                    public void onNetError(int statusCode, @NotNull String error) {
                        if (listener != null) {
                            listener.onNetError(statusCode, error);
                        }
                    }
                });
    }

    @Override
    public void unbindTV(String token, String sn, String macAddress, DataResult<Object> listener) {
        api.unbindPhone(RequestParamsUtil.unbindTVParams(token, sn,  macAddress).params)
                .compose(ThreadScheduler.compose())
                .subscribe(new OauthObserver<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure2(@NotNull String errorCode, @NotNull String error) {
                        if (listener != null) {
                            listener.onFailure(errorCode, error);
                        }
                    }

                    @Override
                    public void onNetError(int statusCode, @NotNull String error) {
                        if (listener != null) {
                            listener.onNetError(statusCode, error);
                        }
                    }
                });
    }

    /**
     * The observer is typed as OauthObserver<TVBindBean>, so the payload arrives already as a
     * possibly null TVBindBean and is passed on without conversion.
     */
    @Override
    public void getBindInfoAtTV(String token, String sn, String macAddress, DataResult<TVBindBean> listener) {
        // Only the token, sn and macAddress are sent, packed into a map by
        // RequestParamsUtil.getBindInfoAtTV.
        api.getBindInfoAtTV(RequestParamsUtil.getBindInfoAtTV(token, sn,  macAddress).params)
                .compose(ThreadScheduler.compose())
                .subscribe(new OauthObserver<TVBindBean>() {
                    @Override
                    public void onSuccess(@Nullable TVBindBean data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure2(@NotNull String errorCode, @NotNull String error) {
                        if (listener != null) {
                            listener.onFailure(errorCode, error);
                        }
                    }

                    @Override
                    public void onNetError(int statusCode, @Nullable String error) {
                        if (listener != null) {
                            listener.onNetError(statusCode, error);
                        }
                    }
                });
    }

    /**
     * Has the same shape as getBindInfoAtTV, typed to MemberCardBean; a null card from the
     * observer reaches the listener as null.
     */
    @Override
    public void getMemberCardAtTV(String token, String sn, String macAddress, DataResult<MemberCardBean> listener) {
        api.getMemberCardAtTV(RequestParamsUtil.getMemberCardAtTV(token, sn,  macAddress).params)
                .compose(ThreadScheduler.compose())
                .subscribe(new OauthObserver<MemberCardBean>() {
                    @Override
                    public void onSuccess(@Nullable MemberCardBean data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure2(@NotNull String errorCode, @NotNull String error) {
                        if (listener != null) {
                            listener.onFailure(errorCode, error);
                        }
                    }

                    @Override
                    public void onNetError(int statusCode, @Nullable String error) {
                        if (listener != null) {
                            listener.onNetError(statusCode, error);
                        }
                    }
                });
    }
}
