/*
 * Shows a thread's HTML body in a WebView, with an optional signature line under it, inside a
 * vertical LinearLayout built by o0. The body is cleaned with a Jsoup safelist and
 * emoji-formatted, then rewritten: iframes are scaled to the screen, and each http(s) image gets a
 * placeholder src, an ori_src holding the real address and a click handler calling the imgHolder
 * JavaScript interface that initContent binds to imageUrls. When the page finishes loading, an
 * injected script copies ori_src back into src. Meanwhile Glide downloads each distinct image URL,
 * and isImagesLoaded reports true once every download has succeeded or failed.
 */
package net.ixlalor.forums.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.request.target.Target;
import com.ixlalor.community.library.util.LogUtils;

import io.galvafen.library.util.AndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.ixlalor.forums.R;
import net.ixlalor.forums.common.Constants;
import net.ixlalor.forums.ui.fragment.base.BaseFragment;
import net.ixlalor.forums.util.EmojiUtils;
import net.ixlalor.forums.util.HrefHelper;
import net.ixlalor.forums.util.ImageUrlUtil;
import net.ixlalor.forums.util.JSObject;
import net.ixlalor.forums.util.JSObjectWithoutAnnotation;
import net.ixlalor.forums.util.WebViewUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;

public class ThreadContentFragment extends BaseFragment {
    private WebView webView;
    private LinearLayout container;

    /**
     * Placeholder images used in turn for the http images, in document order, while their real
     * sources wait in ori_src.
     */
    private String[] loadingImages = new String[]{
            "file:///android_asset/default_img_loading_triangle.png",
            "file:///android_asset/default_img_loading_circle.png",
            "file:///android_asset/default_img_loading_diamond.png",
    };
    /**
     * Every http image URL in document order, with duplicates kept; this same list object is
     * handed to the imgHolder interface, so buildContentDocument must fill it before initContent
     * binds it.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * X of the last ACTION_DOWN, reused for every later event of the same gesture.
     */
    private float mLastTouchX;

    private String threadContent;
    private String signature;
    /**
     * True when there is nothing to wait for, or once loadedImageCount reaches the number of
     * distinct preloaded URLs.
     */
    private boolean imagesLoaded = false;
    private int loadedImageCount = 0;
    private TextView signatureView;

    // Once every distinct image has finished (or failed) downloading, the content counts as loaded
    private void preloadImage(String imgUrl, final int imgCount) {
        // imgCount is the size of the distinct-URL set, so with 3 URLs the third callback sets
        // imagesLoaded, whether it reports success or failure; counting failures too means a
        // broken link cannot hold the flag false forever.
        if (!TextUtils.isEmpty(imgUrl)) {
            RequestManager manager = Glide.with(y().getApplicationContext());
            RequestBuilder<File> requestBuilder = manager.downloadOnly();
            requestBuilder.load(imgUrl);
            requestBuilder.listener(new RequestListener<File>() {
                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    loadedImageCount++;
                    if (loadedImageCount == imgCount) {
                        imagesLoaded = true;
                    }
                    // Returning false lets Glide continue its normal handling of the result.
                    return false;
                }
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    loadedImageCount++;
                    if (loadedImageCount == imgCount) {
                        LogUtils.logDebug("downloadImage4EditThread");
                        imagesLoaded = true;
                    }
                    return false;
                }
            });
            // downloadOnly with a PreloadTarget at original size only fetches the file; nothing
            // here displays it.
            requestBuilder.into(PreloadTarget.obtain(manager, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL));
        }
    }

    /**
     * Forum hosts get a width parameter in buildContentDocument; a match needs an http or https
     * scheme plus one of the two forum prefixes.
     */
    private boolean isForumUrl(String url) {
        return isHttpUrl(url) && (url.startsWith(Constants.sForumCom) || url.startsWith(Constants.sForumNet));
    }

    private boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"));
    }

    // Pins the horizontal touch position so the web view only scrolls vertically
    private boolean handleTouch(View view, MotionEvent event){
        // Returning true for multi-finger events keeps them from the web view, which blocks pinch
        // zoom and two-finger pans.
        if(event.getPointerCount()>1){
            return true;
        }

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                mLastTouchX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Overwriting X with the down position makes the horizontal delta zero, so only
                // vertical movement reaches the web view.
                event.setLocation(mLastTouchX, event.getY());
                break;
            }
        }

        // False lets the web view go on to process the adjusted event.
        return false;
    }

    private void loadThreadContent(String content) {
        Element ele = buildContentDocument(content);
        // With a null base URL the page loads as about:blank, so relative links in the content
        // have no site to resolve against.
        webView.loadDataWithBaseURL(null, ele.html(), "text/html", "utf-8", null);
    }

    private Document buildContentDocument(String content) {
        // Cleaning runs before the rewrites below, so the onClick and ori_src attributes added
        // here are not stripped by the safelist.
        Document doc = Jsoup.parse(EmojiUtils.formatEmoji(sanitizeContent(content)));

        //resize iframe in the document
        for (Element el : doc.getElementsByTag("iframe")) {
            String url = el.attr("src");
            // A protocol-relative source such as //host/path has no scheme to inherit on this
            // page, so https is prepended.
            if (url.startsWith("//")) {
                el.attr("src", "https:" + url);
            }
            int oriWidth = 0, oriHeight = 0;
            // A missing or non-numeric width or height throws NumberFormatException, which is
            // caught and leaves that iframe's size unchanged.
            try {
                oriWidth = Integer.parseInt(el.attr("width"));
                oriHeight = Integer.parseInt(el.attr("height"));
                // A zero width is skipped to avoid dividing by zero. Example: a 640x360 iframe
                // with a screen width of 1080 becomes 1046 wide and 1046*360/640 = 588 high,
                // keeping the aspect ratio with 17 of margin per side.
                if (oriWidth != 0) {
                    int width = AndroidUtils.getScreenWidth(q()) - 17 * 2;
                    int height = width * oriHeight / oriWidth;
                    el.attr("width", String.valueOf(width));
                    el.attr("height", String.valueOf(height));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ArrayList<Element> imgEls = doc.getElementsByTag("img");
        // A document with no img tags has nothing to wait for.
        imagesLoaded = imgEls.isEmpty();
        // A set, so a repeated URL is downloaded and counted once, matching the number of
        // callbacks preloadImage will receive.
        Set<String> imgUrls = new HashSet<>();
        for (Element imgEl : imgEls) {
            String imgSrc = imgEl.attr("src");
            if (!TextUtils.isEmpty(imgSrc)) {
                imgUrls.add(imgSrc);
            }
        }
        // Covers img tags whose src values are all empty: no preload would ever fire, so the flag
        // is set here.
        if (imgUrls.isEmpty()) {
            imagesLoaded = true;
        }
        for (String imgUrl : imgUrls) {
            preloadImage(imgUrl, imgUrls.size());
        }
        // index counts only http images, so the placeholders go triangle, circle, diamond, then
        // triangle again for the fourth.
        int index = 0;
        for (Element el : imgEls) {
            String imgSrc = el.attr("src");
            if (isHttpUrl(imgSrc)) {
                imageUrls.add(imgSrc);
                // Backslashes are escaped before quotes so the backslash added for a quote is not
                // doubled; a'b becomes a\'b inside the single-quoted JavaScript string.
                String escapedSrc = imgSrc.replace("\\", "\\\\").replace("'", "\\'");
                el.attr("onClick", "window.imgHolder.imageClick('" + escapedSrc + "')");
                // The real address moves to ori_src, and the onPageFinished script copies it back
                // into src after the page loads.
                el.attr("src", loadingImages[index % loadingImages.length]);
                if (isForumUrl(imgSrc)) {
                    // Forum-hosted images request a 500-width variant through
                    // ImageUrlUtil.addWidthParam; other hosts keep the original URL.
                    el.attr("ori_src", ImageUrlUtil.addWidthParam(imgSrc, 500));
                } else {
                    el.attr("ori_src", imgSrc);
                }
                index++;
            } else {
                // Non-http sources keep src and get an equal ori_src, so the swap script leaves
                // them unchanged and they get no click handler.
                el.attr("ori_src", imgSrc);
            }
        }

        return doc;
    }

    private String sanitizeContent(String content) {
        // A null body passes through as null.
        if (content == null) {
            return null;
        }
        // The relaxed safelist plus iframes limited to the listed attributes and to http or https
        // sources; preserveRelativeLinks keeps relative URLs as written instead of making them
        // absolute against the forum base, which is still used when checking them.
        Safelist whitelist = Safelist.relaxed()
                .addTags("iframe")
                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                .addProtocols("iframe", "src", "http", "https")
                .preserveRelativeLinks(true);
        return Jsoup.clean(content, Constants.sForumCom, whitelist);
    }

    private void applyFontSize(WebSettings settings) {
        if (settings != null) {
            DisplayMetrics dm = new DisplayMetrics();
            q().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: density 3.0 gives ceil(17.0) = 17 and density 2.0 gives ceil(11.33) = 12;
            // the 90 percent text zoom set in createWebView applies on top.
            int fontSize = (int) Math.ceil(17 * dm.density / 3);
            settings.setDefaultFontSize(fontSize);
        }
    }

    @Override
    public void readArguments() {
        // A missing bundle leaves threadContent and signature null, and then initViews adds no
        // signature line.
        Bundle bundle = v();
        if (bundle != null) {
            threadContent = bundle.getString("key_thread_content");
            signature = bundle.getString("key_thread_signature");
        }
    }

    @Override
    public void initContent() {
        // The content is built first so imageUrls is already filled when the list is handed over;
        // the name imgHolder matches the window.imgHolder calls written into each image's onClick.
        loadThreadContent(threadContent);
        // From API 17 the page sees only methods annotated with @JavascriptInterface, so the
        // annotated JSObject is used there and JSObjectWithoutAnnotation on older versions.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new JSObject(q(), imageUrls), "imgHolder");
        }else{
            webView.addJavascriptInterface(new JSObjectWithoutAnnotation(q(), imageUrls), "imgHolder");
        }
    }

    @Override
    public void initViews() {
        webView = createWebView();
        // The transparent background replaces the main_background colour set in createWebView.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        container.addView(webView);

        // The signature line is added only when there is signature text, and the vertical
        // container places it below the web view.
        if (!TextUtils.isEmpty(signature)) {
            signatureView = new TextView(q());
            signatureView.setTextColor(q().getColor(R.color.text_color_third));
            signatureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            signatureView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // Margins go on the params just created: left, top and bottom from dimension
            // resources, and no right margin.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) signatureView.getLayoutParams();
            layoutParam.setMargins(
                    K().getDimensionPixelSize(R.dimen.oneplus_contorl_layout_margin_left2),
                    K().getDimensionPixelSize(R.dimen.oneplus_contorl_layout_margin_top2),
                    0,
                    K().getDimensionPixelSize(R.dimen.oneplus_contorl_layout_margin_top3)
            );
            signatureView.setLayoutParams(layoutParam);

            signatureView.setText(Q(R.string.thread_signature_text, signature));
            container.addView(signatureView);
        }
    }

    /**
     * Builds and configures a web view but does not add it to any layout; initViews does that.
     */
    public WebView createWebView() {
        WebView webView = new WebView(q());
        q().registerForContextMenu(webView);

        webView.setOnTouchListener((v, event) -> handleTouch(v,event));

        // Full width with wrap-content height, so the web view grows with its content inside the
        // vertical container.
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        webView.clearFormData();
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setBackgroundColor(q().getResources().getColor(R.color.main_background));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each page load and copies every img's ori_src into src, replacing the
                // placeholders with the real or width-limited URLs.
                ThreadContentFragment.this.webView.loadUrl("javascript:(function() {" +
                        "var objs = document.getElementsByTagName(\"img\");" +
                        "for(var i=0; i<objs.length; i++) {" +
                        "    var imgSrc = objs[i].getAttribute(\"ori_src\");" +
                        "    if (imgSrc != null) {" +
                        "        objs[i].setAttribute(\"src\", imgSrc);" +
                        "    }" +
                        "}" +
                        "})()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation goes to HrefHelper.openUrl, and returning true keeps the web
                // view on the thread content.
                HrefHelper.openUrl(q(), url);
                return true;
            }
        });

        WebSettings settings = webView.getSettings();
        // support javascript
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // SINGLE_COLUMN fits the content into one column the width of the view.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        applyFontSize(settings);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The 90 percent text zoom applies on top of the default font size from applyFontSize.
            settings.setTextZoom(90);
        }

        WebViewUtils.INSTANCE.disableFileAccess(webView);

        return webView;
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    /**
     * False until every distinct preloaded image has reported success or failure; true at once
     * when no image has a source.
     */
    public boolean isImagesLoaded() {
        return imagesLoaded;
    }

    @Nullable
    @Override
    public View o0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews adds the web view and signature to this container, so it must exist before
        // initViews runs.
        this.container = new LinearLayout(q());
        this.container.setOrientation(LinearLayout.VERTICAL);
        return this.container;
    }

    @Override
    public void r0() {
        super.r0();

        // Views are removed from the container before the web view is destroyed, so the web view
        // is detached first; teardown errors are only printed.
        if (webView != null) {
            if (container != null) {
                container.removeAllViews();
            }
            try {
                webView.stopLoading();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Nulling both fields makes a second call skip the teardown, because webView is
                // then null.
                container = null;
                webView = null;
            }
        }
    }
}
