/*
 * Sends every log line to AppLogger2 under the fixed tag "bizuws".
 */
package com.dalreren.perftest;

public class BizLogger extends LogSink {
    @Override
    public void log(String s) {
        AppLogger2.log("bizuws", s);
    }
}
