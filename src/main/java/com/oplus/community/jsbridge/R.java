package com.oplus.community.jsbridge;

public final class R {
  private R() {
  }

  public static final class id {
    public static int cl_web_view = 2131362220;

    public static int container = 2131362264;

    public static int open_with_browser = 2131363199;

    public static int progress_bar = 2131363310;

    public static int tips_layout = 2131363682;

    public static int toolbar = 2131363698;

    public static int url_text = 2131363964;

    public static int webView = 2131364055;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_browser = 2131558434;

    public static int fragment_web_browser_op = 2131558840;

    private layout() {
    }
  }

  public static final class menu {
    public static int menu_browser = 2131689475;

    private menu() {
    }
  }
}
