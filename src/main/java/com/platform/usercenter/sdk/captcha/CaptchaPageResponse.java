/*
 * Holds the HTML of a captcha page and an optional dialog size, which are built from a JSON string
 * and passed between components as a Parcelable. fromJson reads the top-level object's "html"
 * value, then treats the "dialogSize" value as a nested JSON string and passes it to
 * DialogSize.fromJson. Each writeToParcel writes its fields in a fixed order, and the matching
 * protected Parcel constructor must read them back in that same order.
 */
package com.platform.usercenter.sdk.captcha;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.dalreren.perftest.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 验证码的集合
 */
public class CaptchaPageResponse implements Parcelable {

    /** 验证码html */
    public String html;
    /** 宽高信息 */
    public DialogSize dialogSize;

    public CaptchaPageResponse() {
    }

    /**
     * 验证码弹框的宽高
     */
    public static class DialogSize implements Parcelable {
        /** 高度 */
        public int height;
        /** 宽度 */
        public int width;

        public DialogSize() {
        }
        @Override
        public String toString() {
            return "DialogSize{" +
                    "dialogHeight=" + height +
                    ", dialogWidth=" + width +
                    '}';
        }

        /**
         * Returns null for null or empty input, so callers must handle a missing size. Malformed
         * JSON is thrown as JSONException instead of being caught here.
         */
        public static DialogSize fromJson(String json) throws JSONException {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            DialogSize dialogSize = new DialogSize();
            JSONObject jsonObject = new JSONObject(json);
            dialogSize.height = JsonUtils.getInt(jsonObject, "dialogHeight");
            dialogSize.width = JsonUtils.getInt(jsonObject, "dialogWidth");
            return dialogSize;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Height is written before width, and the Parcel constructor reads them in that order.
            // Reordering only one side would swap the two dimensions.
            parcel.writeInt(this.height);
            parcel.writeInt(this.width);
        }

        protected DialogSize(Parcel in) {
            this.height = in.readInt();
            this.width = in.readInt();
        }

        public static final Parcelable.Creator<DialogSize> CREATOR = new Parcelable.Creator<DialogSize>() {
            @Override
            public DialogSize createFromParcel(Parcel source) {
                return new DialogSize(source);
            }

            @Override
            public DialogSize[] newArray(int size) {
                return new DialogSize[size];
            }
        };
    }


    public static CaptchaPageResponse fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The response is created before parsing, so a JSONException returns a partly filled
        // object instead of null. For example, input that is not valid JSON yields a response with
        // null html, and a malformed "dialogSize" keeps the parsed html but leaves dialogSize
        // null.
        CaptchaPageResponse response = null;
        try {
            response = new CaptchaPageResponse();
            JSONObject jsonObject = new JSONObject(json);
            response.html = JsonUtils.getString(jsonObject, "html");
            String dialogSizeJson = JsonUtils.getString(jsonObject, "dialogSize");
            // When no "dialogSize" value is present, dialogSize stays null and the html alone is
            // returned.
            if (TextUtils.isEmpty(dialogSizeJson)) {
                return response;
            }
            response.dialogSize = DialogSize.fromJson(dialogSizeJson);
            return response;
        } catch (JSONException e) {
            Log.e("CaptchaPageResponse", e.getMessage());
        }
        return response;
    }

    @Override
    public String toString() {
        return "CaptchaPageResponse{" +
                "html='" + html + '\'' +
                ", dialogSize=" + dialogSize +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.html);
        // writeParcelable accepts a null dialogSize. readParcelable in the Parcel constructor then
        // returns null, using DialogSize's class loader to locate the nested type.
        parcel.writeParcelable(this.dialogSize, i);
    }

    protected CaptchaPageResponse(Parcel in) {
        this.html = in.readString();
        this.dialogSize = in.readParcelable(DialogSize.class.getClassLoader());
    }

    public static final Parcelable.Creator<CaptchaPageResponse> CREATOR = new Parcelable.Creator<CaptchaPageResponse>() {
        @Override
        public CaptchaPageResponse createFromParcel(Parcel source) {
            return new CaptchaPageResponse(source);
        }

        @Override
        public CaptchaPageResponse[] newArray(int size) {
            return new CaptchaPageResponse[size];
        }
    };
}
