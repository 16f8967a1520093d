/*
 * Holds a response whose ret and data are both strings and start empty. The data string is itself
 * JSON, which parseNotificationData turns into a nested Data holding a title and content.
 */
package com.ixlalor.membership.sdk.data.bean;

import com.google.gson.Gson;

public class NotificationContentResult {
    public String ret = "";
    public String data = "";

    /**
     * Creates a fresh Gson on each call. Null input returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static Data parseNotificationData(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, Data.class);
    }

    public String getData() {
        return data;
    }

    public String getRet() {
        return ret;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return "NotificationContentResult{" +
                "ret='" + ret + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    public static class Data {

        /**
         * There are no setters: these fields are filled only by Gson's reflective parsing.
         */
        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
