package com.platform.usercenter.basic.core.mvvm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.platform.account.net.netrequest.uc.CoreResponse;

/**
 * One request of the account server: createCall makes the service call, and asLiveData hands its
 * answer on as the server's envelope. The request goes out when the LiveData is first observed. A
 * failed envelope carries its error's code and message; a failed reply or call becomes an error
 * envelope with the HTTP code (-1 when there was no reply) and message.
 */
public abstract class BaseApiResponse<T> {

    public abstract LiveData<ApiResponse<CoreResponse<T>>> createCall();

    protected CoreResponse<T> parseCoreResponse(CoreResponse<T> response) {
        if (response != null && !response.isSuccess() && response.error != null) {
            response.code = response.error.code;
            response.message = response.error.message;
        }
        return response;
    }

    public LiveData<CoreResponse<T>> asLiveData() {
        return answer(createCall(), this::parseCoreResponse);
    }

    interface Parser<B, T> {
        CoreResponse<T> parse(B body);
    }

    static <B, T> LiveData<CoreResponse<T>> answer(LiveData<ApiResponse<B>> call, Parser<B, T> parser) {
        MediatorLiveData<CoreResponse<T>> result = new MediatorLiveData<>();
        result.addSource(call, apiResponse -> {
            result.removeSource(call);
            CoreResponse<T> response = null;
            if (apiResponse.isSuccessful() && apiResponse.body != null) {
                response = parser.parse(apiResponse.body);
            }
            if (response == null) {
                response = CoreResponse.error(apiResponse.code, apiResponse.errorMessage, null);
            }
            result.setValue(response);
        });
        return result;
    }
}
