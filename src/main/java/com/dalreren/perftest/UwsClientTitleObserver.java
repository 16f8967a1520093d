/*
 * Styles a web fragment's toolbar, app bar, status bar and navigation bar from title events sent
 * by the page's script, and fades the app bar as the web view scrolls. The constructor copies
 * views and flags from the fragment, registers itself as a lifecycle observer and runs
 * initToolbar, which installs a scroll listener and a one-shot layout listener that applies the
 * URL title. handleTitleEvent passes each event to applyEvent, which sets the title, home-as-up,
 * the back and right menu items, the layout for the toolbar type and the navigation bar color.
 * Window styling is applied at once only while the fragment is visible; otherwise the latest event
 * is kept and replayed by flushPendingEvent. onDestroy detaches the scroll listener and drops the
 * fragment reference.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LifecycleOwner;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.webpro.theme.H5ThemeHelper;
import com.oplus.community.common.utils.ExtensionsKt;
import com.platform.usercenter.bizuws.R;
import com.platform.usercenter.uws.view.UwsCheckWebView;
import com.platform.usercenter.uws.view.UwsJSSetClientTitleEvent;
import com.platform.usercenter.uws.view.UwsWebExtFragment;

import java.lang.ref.SoftReference;

/**
 * 根据UWS页面传来的事件配置标题栏、状态栏和导航栏的样式。
 */
public class UwsClientTitleObserver extends BaseFragmentHelper {
    private static final String TAG = "UwsClientTitleObserver";
    /**
     * Toolbar types compared against toolbarType in updateLayoutForType; only the image type fades
     * with scrolling, and a default type inside an event means the current type is kept.
     */
    private static final int TOOLBAR_TYPE_DEFAULT = 0;
    private static final int TOOLBAR_TYPE_HOLDING = 1;
    private static final int TOOLBAR_TYPE_WITH_TITLE_BAR = 2;
    private static final int TOOLBAR_TYPE_WITH_IMAGE = 3;
    private static final int TOOLBAR_TYPE_SPECIAL_COLOR = 4;
    private static final double TOOLBAR_DIVIDER_ALPHA_VALUE_RATIO = 0.2;
    /**
     * Full opacity for the app bar background's alpha channel, reached when the scroll offset
     * equals the app bar height.
     */
    private static final float TOOLBAR_MAX_ALPHA = 255.0F;

    /**
     * Views and flags are read once from the fragment's fields in the constructor, so later
     * reassignment of those fragment fields is not seen here.
     */
    private final Activity activity;
    private final COUIToolbar toolbar;
    private final AppBarLayout appBarLayout;
    private final UwsCheckWebView webView;

    /**
     * Cleared in onDestroy, after which handleTitleEvent and flushPendingEvent return without
     * doing anything.
     */
    @Nullable
    public UwsWebExtFragment fragment;
    /**
     * When false, the navigation icon is removed at init for an AppCompatActivity host and again
     * on every applied event.
     */
    private final boolean canGoBack;
    /**
     * 默认toolbar普通类型
     */
    public int toolbarType = TOOLBAR_TYPE_WITH_TITLE_BAR;

    private final boolean hideStatusBarHeight;
    /**
     * When non-empty it wins over event titles: applyTitle skips them and the layout listener sets
     * this title instead.
     */
    private final String urlHtTitle;
    /**
     * Last alpha computed from scrolling, from 0 to 255, and 0 before any scroll; the image-type
     * layout reapplies it so a relayout keeps the current fade level.
     */
    private int appBarAlpha;
    private final View toolbarDivider;
    /** 缓存尚未执行的架构样式，等到fragment可见时再执行*/
    private UwsJSSetClientTitleEvent pendingEvent;
    /**
     * Navigation icon captured at init before it can be cleared, so a later event without the
     * close icon can put it back.
     */
    private Drawable defaultNavigationIcon;

    /**
     * The host activity must already be attached, because initToolbar reads its window straight
     * away.
     */
    public UwsClientTitleObserver(@NonNull UwsWebExtFragment fragment, int type) {
        this.fragment = fragment;
        this.fragment.addLifecycleObserver(this);
        this.activity = this.fragment.getActivity();
        this.toolbar = this.fragment.mToolbar;
        this.appBarLayout = this.fragment.mColorAppBarLayout;
        this.webView = this.fragment.mWebView;
        this.canGoBack = this.fragment.mCanGoBack;
        this.hideStatusBarHeight = this.fragment.mHideStatusBarHeight;
        this.urlHtTitle = this.fragment.mUrlHtTitle;
        this.toolbarDivider = this.fragment.mToolbarDivider;
        initToolbar(type);
    }

    private void applyDividerAlpha(int alphaValue) {
        // The divider opacity percent is 20% of the vertical offset: an offset of 250 gives 50,
        // that is alpha 0.5, and an offset of 500 gives full opacity.
        int dividerAlphaValue = (int) ((double) alphaValue * TOOLBAR_DIVIDER_ALPHA_VALUE_RATIO);
        // Negative offsets and offsets of 505 or more fall outside 0..100 and leave the divider
        // alpha as it was.
        boolean isInRange = dividerAlphaValue >= 0 && dividerAlphaValue <= 100;
        if (isInRange) {
            float alpha = dividerAlphaValue / 100.0f;
            this.toolbarDivider.setAlpha(alpha);
        }
    }

    /**
     * Only the vertical offset is used: the divider fades for every toolbar type, while the app
     * bar background fades only for the image type.
     */
    private void onScrolled(int ownerX, int ownerY, int oldOwnerX, int oldOwnerY) {
        applyDividerAlpha(ownerY);
        updateAppBarScrollAlpha(toolbarType, ownerY);
    }

    private void applyToolbarConfig(UwsJSSetClientTitleEvent paramsObj, ActionBar actionBar, AppCompatActivity activity) {
        // Shown or hidden, the home-as-up button needs an action bar, so the toolbar is installed as the
        // support action bar first.
        if (actionBar == null) {
            activity.setSupportActionBar(this.toolbar);
            actionBar = activity.getSupportActionBar();
        }
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(paramsObj.isDisplayHomeAsUpEnabled);
        }
        // Hiding home-as-up also skips every icon, tint and app bar color setting below.
        if (!paramsObj.isDisplayHomeAsUpEnabled) {
            AppLogger2.info(TAG, "isDisplayHomeAsUpEnabled:   " + paramsObj.isDisplayHomeAsUpEnabled);
            return;
        }

        if (UwsJSSetClientTitleEvent.needResetHomeAsUpIndicator(paramsObj.homeAsUpIndicator)) {
            actionBar.setHomeAsUpIndicator(UwsJSSetClientTitleEvent.getHomeAsUpIndicator(
                    paramsObj.homeAsUpIndicator));
        }
        // The close icon takes precedence; otherwise the icon saved at init is restored, undoing a
        // close icon set by an earlier event.
        if (paramsObj.isCloseIcon) {
            this.toolbar.setNavigationIcon(R.drawable.uws_ic_back_close);
        } else if (defaultNavigationIcon != null) {
            this.toolbar.setNavigationIcon(defaultNavigationIcon);
        }

        // Colors may omit the leading '#'; the prefix is added and written back into the event
        // object, so replaying the same event sees the normalized value.
        if (!TextUtils.isEmpty(paramsObj.backColor)) {
            if (!paramsObj.backColor.startsWith("#")) {
                paramsObj.backColor = "#" + paramsObj.backColor;
            }
            DrawableCompat.setTint(this.toolbar.getNavigationIcon(), Color.parseColor(paramsObj.backColor));
        }

        if (!TextUtils.isEmpty(paramsObj.toolBarBackColor)) {
            if (!paramsObj.toolBarBackColor.startsWith("#")) {
                paramsObj.toolBarBackColor = "#" + paramsObj.toolBarBackColor;
            }
            // A malformed app bar color is only logged, leaving the previous background.
            try {
                appBarLayout.setBackgroundColor(Color.parseColor(paramsObj.toolBarBackColor));
            } catch (Exception e) {
                AppLogger2.error(TAG, "setBack error! " + e.getMessage());
            }
        }
    }

    /**
     * Runs last in applyEvent whether or not the fragment is visible; an unparsable color is
     * logged and the navigation bar keeps its color.
     */
    private void applyNavigationBarColor(UwsJSSetClientTitleEvent paramsObj, AppCompatActivity activity) {
        if (!TextUtils.isEmpty(paramsObj.navigationBarColor)) {
            if (!paramsObj.navigationBarColor.startsWith("#")) {
                paramsObj.navigationBarColor = "#" + paramsObj.navigationBarColor;
            }
            try {
                activity.getWindow().setNavigationBarColor(Color.parseColor(paramsObj.navigationBarColor));
            } catch (Exception e) {
                AppLogger2.error(TAG, "setBottomNavigateBarColor failed! " + e.getMessage());
            }

        }
    }

    /**
     * Removes the navigation icon when the event wants no back icon or the page cannot go back;
     * the back menu item is shown only when isNeedBackIcon is false, the opposite of the icon.
     */
    private void applyBackButton(UwsJSSetClientTitleEvent paramsObj, MenuItem menuItemBack, MenuItem menuItemNext, Menu menu, ActionBar supportActionBar) {
        if (!paramsObj.isNeedBackIcon || !this.canGoBack) {
            this.toolbar.setNavigationIcon(null);
        }
        if (menuItemBack != null) {
            menuItemBack.setVisible(!paramsObj.isNeedBackIcon);
            menuItemBack.setTitle(paramsObj.backText);
        }
        applyRightIcon(paramsObj, menuItemNext, menu);
    }

    /**
     * A named right icon takes priority; without one, applyNextIcon chooses between an icon and a
     * text label. Nothing happens when the menu has no next item.
     */
    private void applyRightIcon(UwsJSSetClientTitleEvent paramsObj, MenuItem menuItemNext, Menu menu) {
        if (menuItemNext != null) {
            menuItemNext.setVisible(true);
            if (TextUtils.isEmpty(paramsObj.rightIconID)) {
                applyNextIcon(paramsObj, menuItemNext, menu);
            } else {
                menuItemNext.setIcon(UwsJSSetClientTitleEvent.getRigitIconResId(paramsObj.rightIconID));
                if (!TextUtils.isEmpty(paramsObj.rightIconColor)) {
                    if (!paramsObj.rightIconColor.startsWith("#")) {
                        paramsObj.rightIconColor = "#" + paramsObj.rightIconColor;
                    }
                    DrawableCompat.setTint(menuItemNext.getIcon(), Color.parseColor(paramsObj.rightIconColor));
                }
            }
        }
    }

    private void applyNextIcon(UwsJSSetClientTitleEvent paramsObj, MenuItem nextMenu, Menu menu) {
        // Here nextText serves as the key for the icon resource, not as a label.
        if (paramsObj.isNeedRightIcon) {
            nextMenu.setIcon(UwsJSSetClientTitleEvent.getRigitIconResId(paramsObj.nextText));
            if (!TextUtils.isEmpty(paramsObj.rightIconColor)) {
                if (!paramsObj.rightIconColor.startsWith("#")) {
                    paramsObj.rightIconColor = "#" + paramsObj.rightIconColor;
                }
                DrawableCompat.setTint(nextMenu.getIcon(), Color.parseColor(paramsObj.rightIconColor));
            }
        } else {
            applyNextText(paramsObj, nextMenu, menu);
        }
    }

    /**
     * Chooses the label in this order: menuTextColor, then nextTextColor, then plain nextText, and
     * hides the item when none is set. The icon is cleared after every branch, so a text label
     * replaces any earlier icon.
     */
    private void applyNextText(UwsJSSetClientTitleEvent paramsObj, MenuItem nextMenu, Menu menu) {
        if (!TextUtils.isEmpty(paramsObj.menuTextColor)) {
            // This branch titles the item found by R.id.menu_next in menu rather than the nextMenu
            // passed in, and the stored color string is not rewritten.
            MenuItem item = menu.findItem(R.id.menu_next);
            SpannableString spannableString = new SpannableString(paramsObj.nextText);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(paramsObj.menuTextColor.startsWith("#") ? paramsObj.menuTextColor : "#" + paramsObj.menuTextColor));
            spannableString.setSpan(span, 0, spannableString.length(), 0);
            item.setTitle(spannableString);
        } else if (!TextUtils.isEmpty(paramsObj.nextTextColor)) {
            if (!paramsObj.nextTextColor.startsWith("#")) {
                paramsObj.nextTextColor = "#" + paramsObj.nextTextColor;
            }
            try {
                int color = Color.parseColor(paramsObj.nextTextColor);
                SpannableString spannableString = new SpannableString(paramsObj.nextText);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                spannableString.setSpan(span, 0, spannableString.length(), 0);
                nextMenu.setTitle(spannableString);
            } catch (Exception e) {
                AppLogger2.error(TAG, "setMenuTextColor error! " + e.getMessage());
            }
        } else if (TextUtils.isEmpty(paramsObj.nextText)) {
            nextMenu.setVisible(false);
        } else {
            nextMenu.setTitle(paramsObj.nextText);
        }
        nextMenu.setIcon(null);
    }

    /**
     * Light status bar content is enabled in only one case: the H5ThemeHelper check is true and
     * the page did not ask for the light model. Every other combination disables it.
     */
    private void applyStatusBarStyle(AppCompatActivity activity, boolean isStatusBarModelLight) {
        boolean isDarkMode = H5ThemeHelper.c(activity);
        Window mWindow = activity.getWindow();
        if (!isDarkMode) {
            StatusBarUtils.disableLightStatusBar(mWindow);
        } else if (isStatusBarModelLight) {
            StatusBarUtils.disableLightStatusBar(mWindow);
        } else {
            StatusBarUtils.enableLightStatusBar(mWindow);
        }
    }

    private void applyTitle(UwsJSSetClientTitleEvent paramsObj) {
        // An event title is used only when the URL supplied none. titleSize must be an integer
        // string: "18" sets size 18, while "18.5" fails to parse and is logged.
        if (TextUtils.isEmpty(this.urlHtTitle) && !TextUtils.isEmpty(paramsObj.title)) {
            this.toolbar.setTitle(paramsObj.title);
        }
        if (!TextUtils.isEmpty(paramsObj.titleSize)) {
            try {
                int titleSize = Integer.parseInt(paramsObj.titleSize);
                this.toolbar.setTitleTextSize(titleSize);
            } catch (Exception e) {
                AppLogger2.error(TAG, "setTitleText failed! " + e.getMessage());
            }
        }
    }

    /**
     * Update the background alpha value of the ActionBar with scrolling in this toolbar type.
     */
    public void updateAppBarScrollAlpha(int type, int currentVerticalOffset) {
        if (type != TOOLBAR_TYPE_WITH_IMAGE) {
            return;
        }
        // The offset is clamped to 0..height and scaled to 0..255: a height of 200 and an offset
        // of 50 give 50/200*255 = 63.75, truncated to 63. If the bar is not measured yet (height
        // 0), the offset clamps to 0, 0f/0 is NaN and the cast yields alpha 0.
        int appbarHeight = this.appBarLayout.getMeasuredHeight();
        currentVerticalOffset = Math.max(currentVerticalOffset, 0);
        currentVerticalOffset = Math.min(currentVerticalOffset, appbarHeight);
        appBarAlpha = (int) ((float) currentVerticalOffset / appbarHeight * TOOLBAR_MAX_ALPHA);
        // The cast relies on the background being a ColorDrawable, as set by setBackgroundColor in
        // initToolbar; only the alpha changes and the RGB is kept.
        ColorDrawable toolbarBackground = (ColorDrawable) this.appBarLayout.getBackground();
        int oldColor = toolbarBackground.getColor();
        this.appBarLayout.setBackgroundColor(Color.argb(appBarAlpha, Color.red(oldColor), Color.green(oldColor), Color.blue(oldColor)));
    }

    /**
     * Initializes the toolbar for the given toolbar type.
     *
     * @param type the toolbar type
     */
    public void initToolbar(int type) {
        // Sets the status bar mode from the H5ThemeHelper check; the stored type takes effect only
        // through the updateLayoutForType call below.
        StatusBarUtils.setStatusBarLightMode(activity.getWindow(), H5ThemeHelper.c(activity));
        setToolbarType(type);
        if (this.toolbar != null) {
            this.defaultNavigationIcon = this.toolbar.getNavigationIcon();
            if (activity instanceof AppCompatActivity) {
                if (!this.canGoBack) {
                    this.toolbar.setNavigationIcon(null);
                }
                // The scroll listener holds this observer strongly until onDestroy detaches it.
                this.webView.setOnScrollListener((ownerX, ownerY, oldOwnerX, oldOwnerY) -> {
                    onScrolled(ownerX, ownerY, oldOwnerX, oldOwnerY);
                });
                // A plain color background makes the app bar a ColorDrawable, which the image-type
                // alpha code casts to.
                appBarLayout.setBackgroundColor(activity.getResources().getColor(R.color.ac_global_bg));
                // The layout listener holds only a soft reference and unregisters on the first
                // layout, so the URL title is set once, after the toolbar is laid out.
                appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TitleLayoutListener(this));
            } else {
                AppLogger2.error(TAG, "UcWebExtFragment's container mActivity must be AppCompatActivity");
            }
            // Runs for any host activity as long as the toolbar exists, using the fragment's
            // hide-status-bar-height flag rather than any event's.
            updateLayoutForType(hideStatusBarHeight);
            ImmersiveNavigationUtils.applyImmersiveNavigation(this.activity);
        }
    }

    /**
     * from JS.
     *
     * @param payload 事件实体对象
     */
    public void handleTitleEvent(UwsJSSetClientTitleEvent payload) {
        // Events with no payload, or arriving after onDestroy has cleared the fragment, are
        // dropped.
        if (payload == null || this.fragment == null) {
            return;
        }

        if (!(this.fragment.getActivity() instanceof AppCompatActivity)) {
            AppLogger2.error(TAG, "activity of web must be AppCompatActivity");
            return;
        }

        AppCompatActivity activity = (AppCompatActivity) this.fragment.getActivity();
        MenuItem menuBack = this.fragment.mMenuItemBack;
        MenuItem menuNext = this.fragment.mMenuItemNext;
        Menu menu = this.fragment.mMenu;

        // Without a toolbar the whole event is ignored, including window and navigation bar
        // styling.
        if (toolbar != null) {
            applyEvent(activity, payload, menuBack, menuNext, menu);
        }
    }

    /**
     * 为true时让内容布局留出AppBar的高度，否则去掉内容布局的padding。
     */
    public void applyContentPadding(boolean isWebContainerToUp) {
        View contentLayout = this.fragment.mContentLayout;
        if (isWebContainerToUp) {
            // measure(0, 0) passes UNSPECIFIED specs, so the app bar reports its natural height
            // before layout; that height, including any top padding set just before, becomes the
            // content's top padding.
            this.appBarLayout.measure(0, 0);
            contentLayout.setPadding(0, this.appBarLayout.getMeasuredHeight(), 0, 0);
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Only stores the type; updateLayoutForType has to be called afterwards for it to take effect.
     */
    public void setToolbarType(int type) {
        this.toolbarType = type;
    }

    /**
     * 应用fragment隐藏期间缓存的窗口样式。
     */
    public void flushPendingEvent() {
        // Replays only the most recent event received while hidden, and only its window styling;
        // applyEvent already applied the rest when the event arrived.
        if (fragment != null && fragment.getActivity() != null && this.fragment.mToolbar != null) {
            if (pendingEvent != null) {
                applyWindowStyle((AppCompatActivity) this.fragment.getActivity(), pendingEvent);
                pendingEvent = null;
            }
        }
    }

    /**
     * 配置Activity的样式。
     *
     * @param paramsObj 为JS传过来的业务数据。
     */
    public void applyEvent(AppCompatActivity activity, UwsJSSetClientTitleEvent paramsObj, MenuItem menuItemBack, MenuItem menuItemNext, Menu menu) {
        ActionBar supportActionBar = activity.getSupportActionBar();
        // An event carrying the default type leaves the current type unchanged, so an event can
        // never switch back to the default type.
        if (paramsObj.toolbarType != TOOLBAR_TYPE_DEFAULT) {
            this.toolbarType = paramsObj.toolbarType;
        }

        applyTitle(paramsObj);
        // The action bar setup must come before applyBackButton: applyToolbarConfig may set the
        // navigation icon, and applyBackButton then clears it when no back icon is wanted.
        applyToolbarConfig(paramsObj, supportActionBar, activity);
        applyBackButton(paramsObj, menuItemBack, menuItemNext, menu, supportActionBar);
        // Layout uses the event's hide-status-bar-height flag and the type that may have just been
        // updated.
        updateLayoutForType(paramsObj.isHideStatusBarHeight);

        this.toolbarDivider.setBackgroundColor(ContextCompatBase.getColor(activity, com.platform.usercenter.bizuws.R.color.uws_toolbar_divide_color));
        if (paramsObj.isImmerseNavigation) {
            ImmersiveNavigationUtils.applyImmersiveNavigation(activity);
        }

        // While the fragment is hidden, window styling is deferred, and a newer event replaces an
        // older pending one.
        if (fragment != null && !fragment.isFragmentHide) {
            applyWindowStyle(activity, paramsObj);
        } else {
            pendingEvent = paramsObj;
        }

        applyNavigationBarColor(paramsObj, activity);
    }

    /**
     * 按toolbar类型调整AppBar的布局和状态栏。
     */
    public void updateLayoutForType(boolean isHideHeight) {
        if (this.appBarLayout != null) {
            switch (toolbarType) {
                // The default type leaves the layout untouched. The holding type hides the app bar
                // and removes content padding; the status bar is made transparent, and light mode
                // is switched on again if it was on before.
                case TOOLBAR_TYPE_DEFAULT:
                    break;
                case TOOLBAR_TYPE_HOLDING:
                    this.appBarLayout.setVisibility(View.GONE);
                    applyContentPadding(false);
                    boolean isStatusBarLightMode = StatusBarUtils.isStatusBarLightMode(activity.getWindow());
                    StatusBarUtils.setTransparentStatusBar(activity);
                    if (isStatusBarLightMode) {
                        StatusBarUtils.setStatusBarLightMode(activity.getWindow(), true);
                    }
                    break;

                // Top padding leaves room for the status bar, or a fixed 16 dp when isHideHeight
                // is set; the content is then padded by the measured app bar height so the page
                // starts below it.
                case TOOLBAR_TYPE_WITH_TITLE_BAR:
                    StatusBarUtils.setTransparentStatusBar(activity);
                    boolean isDarkMode = H5ThemeHelper.c(activity);
                    StatusBarUtils.setStatusBarLightMode(activity.getWindow(), isDarkMode);
                    int toolbarPadding = isHideHeight ? ExtensionsKt.dpToPx(activity, 16.0F) : StatusBarUtils.getStatusBarHeight(activity);
                    this.appBarLayout.setPadding(0, toolbarPadding, 0, 0);
                    this.appBarLayout.setVisibility(View.VISIBLE);
                    applyContentPadding(true);
                    break;

                // The image type overlays the app bar on the content with no content padding and
                // reapplies the last scroll alpha to the current RGB.
                case TOOLBAR_TYPE_WITH_IMAGE:
                    StatusBarUtils.setTransparentStatusBar(activity);
                    this.appBarLayout.setVisibility(View.VISIBLE);
                    this.appBarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);

                    ColorDrawable toolbarBackground = (ColorDrawable) this.appBarLayout.getBackground();
                    int oldColor = toolbarBackground.getColor();
                    this.appBarLayout.setBackgroundColor(Color.argb(appBarAlpha, Color.red(oldColor), Color.green(oldColor), Color.blue(oldColor)));
                    applyContentPadding(false);
                    break;

                // Like the title bar type, but with a transparent background and content drawn
                // under the app bar.
                case TOOLBAR_TYPE_SPECIAL_COLOR:
                    StatusBarUtils.setTransparentStatusBar(activity);
                    this.appBarLayout.setVisibility(View.VISIBLE);
                    toolbarPadding = isHideHeight ? ExtensionsKt.dpToPx(activity, 16.0F) : StatusBarUtils.getStatusBarHeight(activity);
                    this.appBarLayout.setPadding(0, toolbarPadding, 0, 0);
                    this.appBarLayout.setBackgroundColor(Color.TRANSPARENT);
                    applyContentPadding(false);
                    break;
                default:
                    break;

            }
        }
    }

    public void applyWindowStyle(AppCompatActivity activity, UwsJSSetClientTitleEvent event) {
        toolbar.setIsTitleCenterStyle(event.isTitleCenter);
        // Without a title color, the title falls back to the theme resource, which undoes a custom
        // color set by an earlier event.
        if (!TextUtils.isEmpty(event.titleColor)) {
            if (!event.titleColor.startsWith("#")) {
                event.titleColor = "#" + event.titleColor;
            }
            toolbar.setTitleTextColor(Color.parseColor(event.titleColor));
        } else {
            toolbar.setTitleTextColor(activity.getResources().getColor(R.color.uws_toolbar_title_text_color));
        }

        // statusbarTint sets the light mode directly, and applyStatusBarStyle below then runs in
        // every case.
        if (UwsJSSetClientTitleEvent.statusbarToDark(event.statusbarTint)) {
            StatusBarUtils.setStatusBarLightMode(activity.getWindow(), false);
        } else if (UwsJSSetClientTitleEvent.statusbarToLight(event.statusbarTint)) {
            StatusBarUtils.setStatusBarLightMode(activity.getWindow(), true);
        }

        // Any statusBarModel other than exactly "light", null included, is treated as not light.
        if (TextUtils.equals("light", event.statusBarModel)) {
            applyStatusBarStyle(activity, true);
        } else {
            applyStatusBarStyle(activity, false);
        }

        // Without a status bar color, the current status bar color is left as it is.
        if (TextUtils.isEmpty(event.statusBarBackColor)) {
            return;
        }
        if (!event.statusBarBackColor.startsWith("#")) {
            event.statusBarBackColor = "#" + event.statusBarBackColor;
        }
        try {
            activity.getWindow().setStatusBarColor(Color.parseColor(event.statusBarBackColor));
        } catch (Exception e) {
            AppLogger2.error(TAG, "setStatusBarColor failed! " + e.getMessage());
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The scroll listener is detached first because it captures this observer; clearing
        // fragment afterwards turns later events and flushes into no-ops.
        this.webView.setOnScrollListener(null);
        super.onDestroy(owner);
        fragment = null;
    }

    /**
     * Holds the observer only through a soft reference, so the view tree's listener list does not
     * keep it reachable; once the observer is collected, the listener stays registered and does
     * nothing.
     */
    private static class TitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        SoftReference<UwsClientTitleObserver> hostRef;

        public TitleLayoutListener(UwsClientTitleObserver clientTitleObserver) {
            hostRef = new SoftReference<>(clientTitleObserver);
        }

        @Override
        public void onGlobalLayout() {
            if (hostRef != null && hostRef.get() != null) {
                getAppBarLayout(hostRef.get()).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!TextUtils.isEmpty(getUrlTitle(hostRef.get()))) {
                    getToolbar(hostRef.get()).setTitle(getUrlTitle(hostRef.get()));
                }
            }
        }
    }

    /**
     * Static accessors that let the static nested listener read the observer's private fields.
     */
    private static AppBarLayout getAppBarLayout(UwsClientTitleObserver clientTitleObserver) {
        return clientTitleObserver.appBarLayout;
    }

    private static COUIToolbar getToolbar(UwsClientTitleObserver clientTitleObserver) {
        return clientTitleObserver.toolbar;
    }

    private static String getUrlTitle(UwsClientTitleObserver clientTitleObserver) {
        return clientTitleObserver.urlHtTitle;
    }
}
