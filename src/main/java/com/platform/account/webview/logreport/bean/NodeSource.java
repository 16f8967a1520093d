package com.platform.account.webview.logreport.bean;

/**
 * Where a web log node comes from.
 */
public enum NodeSource {
    H5("h5"), NATIVE("native");

    private final String source;

    NodeSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
