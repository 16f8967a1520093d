package com.oplus.community.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives program A on Robolectric as the Android host would: the launcher activity that the
 * manifest names is started, and each activity that an activity starts is created in turn. It also
 * reads what a screen shows (its visible texts) and saves a picture of it.
 */
final class ProgramHost {
  /** Where the pictures of the screens go (relative to the app module, where the tests run). */
  static final File SCREENS = new File("target/start-screens");

  private ProgramHost() {
  }

  static Application application() {
    return RuntimeEnvironment.getApplication();
  }

  /** The launcher activity of the manifest, created, started and resumed. */
  static Activity launch() throws ClassNotFoundException {
    Application app = application();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) {
      throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
    }
    return start(intent);
  }

  @SuppressWarnings("unchecked")
  static Activity start(Intent intent) throws ClassNotFoundException {
    ComponentName component = intent.getComponent();
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
    controller.setup();
    settle(300);
    return controller.get();
  }

  /**
   * The activity that {@code from} (or the application, for a start without an activity) asked
   * the system to start, waiting up to {@code timeoutMs} for background work to post it.
   */
  static Intent nextStarted(Activity from, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    while (true) {
      Intent next = shadowOf(from).getNextStartedActivity();
      if (next == null) {
        next = shadowOf(application()).getNextStartedActivity();
      }
      if (next != null || System.currentTimeMillis() > end) {
        return next;
      }
      settle(100);
    }
  }

  /** Runs the main looper for {@code ms} of host time and lets background threads post back. */
  static void settle(long ms) {
    long step = 50;
    for (long t = 0; t < ms; t += step) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The dialog on top, if one is showing. */
  static Dialog dialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  /** Taps the positive button of an alert dialog, or the confirm button of a bottom sheet. */
  static void accept(Dialog dialog) {
    View button = null;
    if (dialog instanceof androidx.appcompat.app.AlertDialog) {
      button = ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
    } else if (dialog instanceof android.app.AlertDialog) {
      button = ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
    }
    if (button == null && dialog.getWindow() != null) {
      // a bottom sheet: its confirm button
      int id = dialog.getContext().getResources().getIdentifier("confirm_button", "id", application().getPackageName());
      button = dialog.getWindow().getDecorView().findViewById(id);
    }
    if (button == null) {
      throw new IllegalStateException("the dialog has no positive or confirm button: " + dialog);
    }
    button.performClick();
    settle(300);
  }

  static void click(Activity activity, String idName) {
    int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    View view = activity.findViewById(id);
    if (view == null) {
      throw new IllegalStateException(activity.getClass().getSimpleName() + " shows no view " + idName);
    }
    view.performClick();
    settle(300);
  }

  /** Taps the view {@code idName} that is shown (screens in a pager may hold the same id, off screen). */
  static void clickShown(Activity activity, String idName) {
    int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    View view = find(activity.getWindow().getDecorView(),
        v -> v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()));
    if (view == null) {
      throw new IllegalStateException(activity.getClass().getSimpleName() + " shows no view " + idName);
    }
    view.performClick();
    settle(300);
  }

  /** The first view under {@code view} (itself first) that passes {@code test}. */
  static View find(View view, java.util.function.Predicate<View> test) {
    if (test.test(view)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), test);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The texts that are visible on a window (on screen: not on a pager's other pages), in layout order. */
  static List<String> visibleTexts(View root) {
    List<String> texts = new ArrayList<>();
    collect(root, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE
        || (view.getWidth() > 0 && !view.getGlobalVisibleRect(new android.graphics.Rect()))) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        texts.add((view instanceof Button ? "[" + text + "]" : text.toString()));
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  /** Saves a PNG of a window (drawn by Robolectric's native graphics) and returns its file. */
  static File screenshot(View root, String name) throws IOException {
    DisplayMetrics metrics = root.getResources().getDisplayMetrics();
    int width = root.getWidth() > 0 ? root.getWidth() : metrics.widthPixels;
    int height = root.getHeight() > 0 ? root.getHeight() : metrics.heightPixels;
    if (root.getWidth() == 0) {
      root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, width, height);
    }
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    root.draw(canvas);
    SCREENS.mkdirs();
    File file = new File(SCREENS, name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file.getAbsoluteFile();
  }

  /** Prints a screen (activity, visible texts) and saves its picture. */
  static void report(int step, Activity activity) throws IOException {
    report(String.format("%02d", step), activity);
  }

  /** Prints a screen (activity, visible texts) and saves its picture, named after {@code step}. */
  static void report(String step, Activity activity) throws IOException {
    View root = activity.getWindow().getDecorView();
    String name = String.format("%s-%s", step, activity.getClass().getSimpleName());
    System.out.println("[start] screen " + step + ": " + activity.getClass().getName());
    System.out.println("[start]   texts: " + visibleTexts(root));
    System.out.println("[start]   picture: " + screenshot(root, name));
    Dialog dialog = dialog();
    if (dialog != null && dialog.getWindow() != null) {
      View dialogRoot = dialog.getWindow().getDecorView();
      System.out.println("[start]   dialog texts: " + visibleTexts(dialogRoot));
      System.out.println("[start]   dialog picture: " + screenshot(dialogRoot, name + "-dialog"));
    }
  }
}
