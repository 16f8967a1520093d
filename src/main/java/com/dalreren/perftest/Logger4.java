/*
 * Declares five logging methods, each taking a tag, a message and any number of throwables.
 */
package com.dalreren.perftest;

public interface Logger4 {
    void d(String tag, String message, Throwable... throwables);

    void e(String tag, String message, Throwable... throwables);

    void i(String tag, String message, Throwable... throwables);

    void v(String tag, String message, Throwable... throwables);

    void w(String tag, String message, Throwable... throwables);
}
