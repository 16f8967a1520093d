package com.dalreren.perftest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to one JS API call: success with its data, or a failure code and message, delivered
 * once to the page that made the call.
 */
public abstract class RouteInfo {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = 5000;
    public static final int CODE_ILLEGAL = 5001;
    public static final int CODE_UNSUPPORTED = 5002;

    private boolean answered;

    /** Hands the answer (a JSON object with code, msg and data) to the page. */
    protected abstract void deliver(JSONObject response);

    public final synchronized void answer(int code, String msg, JSONObject data) {
        if (answered) {
            return;
        }
        answered = true;
        JSONObject response = new JSONObject();
        try {
            response.put("code", code);
            response.put("msg", msg == null ? "" : msg);
            response.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException ignored) {
            // the keys and values above are always valid JSON
        }
        deliver(response);
    }

    public boolean isAnswered() {
        return answered;
    }

    public void success() {
        answer(CODE_SUCCESS, "success", null);
    }

    public void success(JSONObject data) {
        answer(CODE_SUCCESS, "success", data);
    }

    public void fail(int code, String msg) {
        answer(code, msg, null);
    }
}
