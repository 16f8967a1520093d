package io.galvafen.library.core.http.response;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import io.galvafen.library.core.http.HttpConstants;

/**
 * A failed request: the HTTP status (or a HttpConstants.Error code), the body the server sent and
 * a message.
 */
public class HttpError extends Exception {
    private int code;
    private String body;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public String getErrorBody() {
        return body;
    }

    public String getResponseText() {
        return body;
    }

    @Override
    public String getMessage() {
        return message != null ? message : body;
    }

    /**
     * Tells the user about an error that the library made itself (no network, request failed);
     * answers from the server are left to the listener.
     */
    public void handle(Context context) {
        if (context == null) {
            return;
        }
        if (code == HttpConstants.Error.NETWORK_ERROR.getCode() || code == HttpConstants.Error.DEFAULT_ERROR.getCode()) {
            String text = !TextUtils.isEmpty(message) ? message : body;
            if (!TextUtils.isEmpty(text)) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public String toString() {
        return "HttpError{code=" + code + ", message=" + message + ", body=" + body + "}";
    }
}
