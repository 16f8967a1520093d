/*
 * Makes a stretch of text clickable: a tap hands the stored context and URL to HrefHelper.openUrl,
 * which routes it to a native screen or the browser.
 */
package net.ixlalor.forums.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

public class HtmlURLSpan extends ClickableSpan {

    private String url;
    private Context context;

    public HtmlURLSpan(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        HrefHelper.openUrl(context, url);
    }
}
