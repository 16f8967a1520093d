/*
 * Assigns each bindable property name a fixed int id, which data-binding code uses to name layout
 * variables and observable properties. _all is 0, and the other names take 1 to 97 in sorted
 * order, with ImageSize ahead of the lower-case names. ComponentLoadingHtBindingImpl checks
 * BR.data in setVariable and notifyPropertyChanged, and BR._all in its field-change callbacks.
 * DataBinderMapperImpl maps 0 and 24 back to names.
 */
package com.heytap.store.base.core;

/**
 * All ids are static final int constants, so the compiler copies their values into every class
 * that reads them; after a value changes here, those classes must be rebuilt or they keep the old
 * number.
 */
public class BR {
  public static final int ImageSize = 1;
  /**
   * Zero stands for the whole object rather than one property; the loading binding's onChangeData
   * handlers react only when an observable field reports this id.
   */
  public static final int _all = 0;
  public static final int actionHandler = 2;
  public static final int advertising = 3;
  public static final int aiAssist = 4;
  public static final int album = 5;
  public static final int applyHighlight = 6;
  public static final int attachmentUiModel = 7;
  public static final int bottomMargin = 8;
  public static final int button = 9;
  public static final int callback = 10;
  public static final int callbackManager = 11;
  public static final int circle = 12;
  public static final int circleId = 13;
  public static final int circleInfo = 14;
  public static final int circleName = 15;
  public static final int click = 16;
  public static final int clickListener = 17;
  public static final int comment = 18;
  public static final int commentHandler = 19;
  public static final int commentSet = 20;
  public static final int config = 21;
  public static final int coverCallback = 22;
  public static final int coverUrl = 23;
  /**
   * Id 24 is the only variable the loading binding accepts: setVariable compares against it,
   * setData announces it, and InnerBrLookup turns 24 back into "data", so renumbering it means
   * updating that lookup too.
   */
  public static final int data = 24;
  public static final int dateFormats = 25;
  public static final int deleted = 26;
  public static final int dialog = 27;
  public static final int entity = 28;
  public static final int event = 29;
  public static final int extendInfo = 30;
  public static final int follower = 31;
  public static final int following = 32;
  public static final int galleryViewModel = 33;
  public static final int handler = 34;
  public static final int history = 35;
  public static final int immersionHandler = 36;
  public static final int isAdd = 37;
  public static final int item = 38;
  public static final int label = 39;
  public static final int list = 40;
  public static final int listener = 41;
  public static final int loadState = 42;
  public static final int loginView = 43;
  public static final int matchScreen = 44;
  public static final int media = 45;
  public static final int mediaSelectionTracker = 46;
  public static final int noticeInfo = 47;
  public static final int now = 48;
  public static final int numberFormat = 49;
  public static final int onRetry = 50;
  public static final int originalImageSupport = 51;
  public static final int owner = 52;
  public static final int paletteCallBack = 53;
  public static final int paletteRect = 54;
  public static final int pollOption = 55;
  public static final int pollState = 56;
  public static final int position = 57;
  public static final int postCount = 58;
  public static final int quotable = 59;
  public static final int quoteHandler = 60;
  public static final int reply = 61;
  public static final int reviewNotApprovalState = 62;
  public static final int searchViewModel = 63;
  public static final int searchables = 64;
  public static final int selected = 65;
  public static final int settingsDisplayInfo = 66;
  public static final int showAllButton = 67;
  public static final int showCircleEntrance = 68;
  public static final int singleProductView = 69;
  public static final int sortParam = 70;
  public static final int sortType = 71;
  public static final int sourceInfo = 72;
  public static final int specialErrorState = 73;
  public static final int state = 74;
  public static final int states = 75;
  public static final int sticker = 76;
  public static final int timeParam = 77;
  public static final int tipsId = 78;
  public static final int title = 79;
  public static final int titleWidth = 80;
  public static final int toolCallback = 81;
  public static final int topic = 82;
  public static final int topicCentreConfig = 83;
  public static final int topicItem = 84;
  public static final int trendingViewModel = 85;
  public static final int uiModel = 86;
  public static final int user = 87;
  public static final int userInfo = 88;
  public static final int userMedals = 89;
  public static final int view = 90;
  public static final int viewHolder = 91;
  public static final int viewModel = 92;
  public static final int wallpaper = 93;
  public static final int wallpaperCallback = 94;
  public static final int wallpaperEvent = 95;
  public static final int wallpaperResult = 96;
  /**
   * This is the highest id, so the table covers 98 values from 0 to 97 with no gaps or duplicates.
   */
  public static final int watermark = 97;
}
