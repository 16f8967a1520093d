package com.dalreren.perftest;

public final class FeatureSwitch {
    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    /** The built-in host patterns that apply until the server's global settings name their own (none). */
    private final java.util.Set<java.util.regex.Pattern> defaultWhiteUrl = java.util.Collections.emptySet();
    private final java.util.Set<java.util.regex.Pattern> defaultSpecialUrl = java.util.Collections.emptySet();

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public static FeatureSwitch config() {
        return INSTANCE;
    }

    public java.util.Set<java.util.regex.Pattern> getDefaultWhiteUrl() {
        return defaultWhiteUrl;
    }

    public java.util.Set<java.util.regex.Pattern> getDefaultSpecialUrl() {
        return defaultSpecialUrl;
    }

    /**
     * Always returns true; callers that branch on it always take the enabled path.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * The publisher's feature panel offers the advanced-settings entry (SettingsPanelFragment). No
     * server setting this program reads turns it off, so it is offered.
     */
    public static boolean isFeatureSettingsEnabled() {
        return true;
    }

    /** The discover screen puts the user's country circle first among the circle categories. */
    public static boolean isLocalCircleEnabled() {
        return true;
    }

    /** The sign-in dialog opens over the activity in front, when there is one. */
    public static boolean isLoginFlowEnabled() {
        return true;
    }

    /** The profile asks the server for its customer-service entry's config. */
    public static boolean isCustomerServiceEnabled() {
        return true;
    }

    /** The home screen offers the daily check-in that earns credits (where the credit config names a country). */
    public static boolean isCheckInCreditEnabled() {
        return true;
    }

    /** The check-in credits can be had in this build. */
    public static boolean isCheckInCreditAvailable() {
        return true;
    }

    /** Media under external storage may be read by its file path (publishing local pictures and videos). */
    public static boolean isLocalPathSupported() {
        return true;
    }

    /** Profiles show how long a user has been a member in years, not days. */
    public static boolean showJoinDays() {
        return false;
    }

    private static final WebPages WEB_PAGES = new WebPages();

    /** The program's own web pages (help, account deletion), on the host its web pages come from. */
    public static WebPages urls() {
        return WEB_PAGES;
    }

    /** The web page where a signed-in user asks for the account's deactivation. */
    public static String accountDeactivationUrl() {
        return WEB_PAGES.page("account/deactivation");
    }

    public static final class WebPages {
        String page(String path) {
            return AppConfigHolder2.appConfig().webPage(path);
        }

        public String faqUrl() {
            return page("faq");
        }

        public String deleteAccountUrl() {
            return page("account/delete");
        }
    }

    private static final VideoLinkProvider VIDEO_LINK_PROVIDER = new DefaultVideoLinkProvider();

    /** The provider of playable video links and readable counts. */
    public static VideoLinkProvider videoLinkProvider() {
        return VIDEO_LINK_PROVIDER;
    }

    /** This is the export (overseas) build of the program: export-only sizes and options apply. */
    public static boolean isExportVersion() {
        return true;
    }

    /** Build flavour: this build is the export (global) one, see isExportVersion. */
    public static boolean isDomestic() {
        return false;
    }

    public static boolean isExport() {
        return isExportVersion();
    }

    public static boolean isOverseasExport() {
        return false;
    }

    public static boolean isOverseasIndia() {
        return false;
    }

    /** The installed package's version name, or "" when the package manager does not know it. */
    public static String versionName() {
        android.app.Application app = AppEnvironment.getInstance().getRealApplication();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
