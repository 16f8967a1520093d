/*
 * Wraps an IOPAuthResponse binder so login results can be sent back across processes. Parcelling
 * writes only the binder, and the reading side rebuilds it with Stub.asInterface, so calls on the
 * copy reach the original callback. onResult and onError both forward a Bundle through the
 * binder's onResult, and onCancel forwards onCancel. A null callback or bundle makes these calls
 * no-ops, and a RemoteException is logged or printed rather than rethrown.
 */
package com.ixlalor.accountsdk.auth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ixlalor.accountsdk.IOPAuthResponse;
import com.ixlalor.accountsdk.utils.Logger;

/**
 * OPAccount登陆结果的reponse
 */
public class OPAuthResponse implements Parcelable {

    private static final String TAG = "OPAuthResponse";

    private IOPAuthResponse mResponse;

    public OPAuthResponse(IOPAuthResponse response) {
        this.mResponse = response;
    }

    private static void setOPAuthResult(IOPAuthResponse response, Bundle data) {
        if (response == null || data == null) {
            return;
        }
        try {
            response.onResult(data);
        } catch (RemoteException e) {
            Logger.d(TAG ,"RemoteException :",e);
        }
    }

    private static void setOPAuthCancel(IOPAuthResponse response) {
        if (response == null) {
            return;
        }
        try {
            response.onCancel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onError(int errorCode, String errorMessage) {
        // Errors use the same onResult channel as success, told apart only by the errCode and
        // errMsg keys.
        Bundle bundle = new Bundle();
        bundle.putInt("errCode", errorCode);
        bundle.putString("errMsg", errorMessage);
        setOPAuthResult(mResponse, bundle);
    }

    public void onResult(Bundle result) {
        setOPAuthResult(mResponse, result);
    }

    public void onCancel() {
        setOPAuthCancel(mResponse);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mResponse must be non-null here. Only the binder is written, so the receiver gets a
        // handle to the same callback object.
        dest.writeStrongBinder(mResponse.asBinder());
    }

    public OPAuthResponse(Parcel in) {
        // Within one process, Stub.asInterface returns the local object itself; across processes
        // it returns a proxy.
        mResponse = IOPAuthResponse.Stub.asInterface(in.readStrongBinder());
    }

    public static final Creator<OPAuthResponse> CREATOR = new Creator<OPAuthResponse>() {
        @Override
        public OPAuthResponse createFromParcel(Parcel source) {
            return new OPAuthResponse(source);
        }

        @Override
        public OPAuthResponse[] newArray(int size) {
            return new OPAuthResponse[size];
        }
    };

    public IOPAuthResponse getmResponse() {
        return mResponse;
    }
}
