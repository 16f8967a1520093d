/*
 * Bridges image taps in a WebView page to native viewers: once the object is added to a WebView,
 * the page's JavaScript can call imageClick. A URL ending in ".gif" (case-sensitive) opens the GIF
 * viewer with that URL alone. Any other URL opens the image viewer with the tapped URL plus the
 * whole image list, and both paths apply a fade transition.
 */
package net.ixlalor.forums.util;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

import net.ixlalor.forums.R;
import net.ixlalor.forums.ui.activity.GifImageDetailActivity;
import net.ixlalor.forums.ui.activity.ImageDetailActivity;

public class JSObject {
    private Activity activity;
    private ArrayList<String> imageUrls;

    public JSObject(Activity activity, ArrayList<String> listImage) {
        this.activity = activity;
        this.imageUrls = listImage;
    }

    @JavascriptInterface
    public void imageClick(String url) {
        Intent intent;
        if (url.endsWith(".gif")) {
            intent = new Intent(activity, GifImageDetailActivity.class);
            intent.putExtra("key_gif_image_url", url);
        } else {
            intent = new Intent(activity, ImageDetailActivity.class);
            intent.putExtra("key_current_image_url", url);
            intent.putStringArrayListExtra("key_all_image_url", imageUrls);
        }
        activity.startActivity(intent);

        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
