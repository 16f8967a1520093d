package com.platform.usercenter.basic.core.mvvm;

import androidx.lifecycle.LiveData;

import com.platform.account.net.netrequest.uc.CoreResponse;

/**
 * A request whose failure carries data of its own (E): parseCoreResponse turns the envelope into
 * the server's plain envelope, keeping that data in the result. An envelope it cannot read, a
 * failed reply or a failed call becomes an error envelope, as in BaseApiResponse.
 */
public abstract class BaseApiResponseAndErrorData<T, E> {

    public abstract LiveData<ApiResponse<CoreResponseAndError<T, E>>> createCall();

    public abstract CoreResponse<T> parseCoreResponse(CoreResponseAndError<T, E> response);

    public LiveData<CoreResponse<T>> asLiveData() {
        return BaseApiResponse.answer(createCall(), this::parseCoreResponse);
    }
}
