package com.nearme.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account app's answer to a token request (its result code, message, user name and token),
 * sent across processes.
 */
public class UserEntity implements Parcelable {
    private int result;
    private String resultMsg;
    private String username;
    private String authToken;

    public UserEntity() {
    }

    public UserEntity(int result, String resultMsg, String username, String authToken) {
        this.result = result;
        this.resultMsg = resultMsg;
        this.username = username;
        this.authToken = authToken;
    }

    /** The entity that the account app's login broadcast carries as JSON; null when unreadable. */
    public static UserEntity fromGson(String json) {
        try {
            return new com.google.gson.Gson().fromJson(json, UserEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    protected UserEntity(Parcel in) {
        result = in.readInt();
        resultMsg = in.readString();
        username = in.readString();
        authToken = in.readString();
    }

    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(resultMsg);
        dest.writeString(username);
        dest.writeString(authToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
    public String getResultMsg() { return resultMsg; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAuthToken() { return authToken; }
    public void setAuthToken(String authToken) { this.authToken = authToken; }
}
