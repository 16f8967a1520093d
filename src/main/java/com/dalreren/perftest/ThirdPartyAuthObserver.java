/*
 * Runs a third-party login for a JS API request and reports the outcome to a stored callback.
 * onCreate looks up the login provider through TheRouter; login then starts the provider and
 * observes its result with the activity as lifecycle owner, and loginObserver turns each result
 * into a success or failure response on callback. onCreate must run before login, and callback is
 * read only when each result arrives, so setCallback has to happen before then.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.heytap.webpro.jsapi.JsApiResponse;
import com.platform.usercenter.account.third.ThirdType;
import com.platform.usercenter.account.third.api.IThirdPartyLoginProvider;
import com.platform.usercenter.account.third.data.AuthorizedBean;
import com.platform.usercenter.account.third.data.ThirdPartyBean;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.therouter.TheRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyAuthObserver implements DefaultLifecycleObserver {
	private final String TAG = "ThirdPartyAuthObserver";
	private FragmentActivity activity;
	/**
	 * Reported as thirdPartyType in the success JSON; login replaces this default with its bizType
	 * argument.
	 */
	private String thirdPartyType = ThirdPartyConstants.DEFAULT;
	private IThirdPartyLoginProvider loginProvider;
	private Observer<Resource<ThirdPartyBean>> loginObserver = new Observer<Resource<ThirdPartyBean>>() {
		@Override
		public void onChanged(Resource<ThirdPartyBean> resource) {
			// Success needs both the bean and its AuthorizedBean; if either is missing, the
			// callback fails and the log names which one was null.
			if (Resource.isSuccessed(resource.status)) {
				ThirdPartyBean bean = resource.data;
				if (bean == null) {
					JsApiResponse.invokeFailed(ThirdPartyAuthObserver.this.callback);
					AppLogger2.logMessage(TAG, "data is null");
					return;
				}
				AuthorizedBean authorizedBean = bean.getAuthorizedBean();
				if (authorizedBean == null) {
					JsApiResponse.invokeFailed(ThirdPartyAuthObserver.this.callback);
					AppLogger2.logMessage(TAG, "authorizedBean is null");
					return;
				}
				try {
					JSONObject object = new JSONObject();
					object.put("thirdPartyToken", authorizedBean.getAccessToken());
					object.put("thirdPartyType", thirdPartyType);
					object.put("thirdPartyId", authorizedBean.getId());
					object.put("code", 0);
					JsApiResponse.invokeSuccess(ThirdPartyAuthObserver.this.callback, object);
				} catch (JSONException e) {
					JsApiResponse.invokeFailed(ThirdPartyAuthObserver.this.callback);
					AppLogger2.logException(TAG, e);
				}
			} else if (Resource.isError(resource.status)) {
				// An error fails with code 6002, while a cancel goes through invokeSuccess
				// carrying code 6001; any other status sends nothing.
				JsApiResponse.invokeFailed(ThirdPartyAuthObserver.this.callback, 6002, "error");
			} else if (Resource.isCanceled(resource.status)) {
				try {
					JSONObject object = new JSONObject();
					object.put("code", 6001);
					JsApiResponse.invokeSuccess(ThirdPartyAuthObserver.this.callback, object);
				} catch (JSONException e) {
					JsApiResponse.invokeFailed(ThirdPartyAuthObserver.this.callback);
					AppLogger2.logException(TAG, e);
				}
			}
		}
	};
	private RouteInfo callback;

	public ThirdPartyAuthObserver(FragmentActivity activity) {
		this.activity = activity;
	}

	public void login(ThirdType type, String bizType) {
		// Without a provider from onCreate, login does nothing and the callback is never invoked.
		if (this.loginProvider != null) {
			this.thirdPartyType = bizType;
			this.loginProvider.login(activity, type).observe(activity, this.loginObserver);
		}
	}

	public void setCallback(RouteInfo callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(@NonNull LifecycleOwner owner) {
		try {
			// A failed lookup is swallowed, leaving loginProvider null.
			this.loginProvider = TheRouter.get(IThirdPartyLoginProvider.class);
		} catch (Exception ignored) {
		}
	}

}
