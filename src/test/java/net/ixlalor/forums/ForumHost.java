package net.ixlalor.forums;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Drives program B in its tests the way a user does: starts its screens from intents, waits for
 * the next screen it opens (its network answers come from the API stand-in on real sockets),
 * taps views by their id names and answers its dialogs. Screens are named by class name, so the
 * tests build while the program's classes are still on the left-out list.
 */
final class ForumHost {
    /** Where the start command's pictures of the screens go (relative to the app module, where the tests run). */
    static final File SCREENS = new File("target/start-screens-b");

    private ForumHost() {
    }

    static Application application() {
        return RuntimeEnvironment.getApplication();
    }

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
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(300);
        return activity;
    }

    /** Starts the screen of that class name with the extras (name, value: int or String). */
    static Activity open(String className, Object... extras) throws ClassNotFoundException {
        Intent intent = new Intent();
        intent.setClassName(application(), className);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], String.valueOf(extras[i + 1]));
            }
        }
        return start(intent);
    }

    /** The user is signed in: the forum's token and user id are stored, as its sign-in leaves them. */
    static void signIn(int userId, String token) throws ReflectiveOperationException {
        Class.forName("net.ixlalor.forums.storage.preference.SharedPreferenceHelper")
                .getMethod("putInt", String.class, int.class).invoke(null, "user_id", userId);
        Class.forName("net.ixlalor.forums.security.EncryptedSharedPreferencesUtils")
                .getMethod("putString", String.class, String.class).invoke(null, "token", token);
    }

    static int id(Activity activity, String idName) {
        return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
    }

    /** The texts that the screen shows, in order. */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName() + " shows:");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        return texts(activity).contains(text);
    }

    /** Types the text into the first text field in view. */
    static void typeInto(View view, String text) {
        EditText field = firstField(view);
        if (field == null) {
            throw new IllegalStateException("no text field in " + view);
        }
        field.setText(text);
    }

    private static EditText firstField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the options menu's item of that id name. */
    static void menu(Activity activity, String idName) {
        shadowOf(activity).clickMenuItem(id(activity, idName));
        settle(300);
    }

    /**
     * Calls the forum API stand-in as another client would (the token signs the call in); the
     * parameters go in the query of a GET, else in a form body. Returns the answer's body.
     */
    static String api(String method, String path, String token, String... params) throws IOException {
        StringBuilder form = new StringBuilder(token == null ? "" : "oauth_token=" + token);
        for (int i = 0; i < params.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        String site = System.getProperty("forum.api.baseUrl");
        String url = (site.endsWith("/") ? site : site + "/") + "api/" + path;
        boolean get = "GET".equals(method);
        HttpURLConnection connection = (HttpURLConnection) new URL(get ? url + "?" + form : url).openConnection();
        connection.setRequestMethod(method);
        if (!get) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) {
                throw new IOException(method + " " + path + ": " + status + " " + body);
            }
            return body;
        }
    }

    /** The next screen that the activity or the application opened, within timeoutMs. */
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

    /** The system's part when a screen started for a result ends: its result goes to the screen that asked (request). */
    static void returnResult(Activity finished, Activity caller, Intent request) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle(300);
    }

    /**
     * The user adds a picture from the phone: a picture is put on the phone (PhoneMediaStore), the
     * screen's add button (idName) opens the picker, the phone's picture (after the camera) is picked
     * and the picker's result goes back to the screen. Returns the picker.
     */
    static Activity pickPicture(Activity screen, String idName) throws IOException, ClassNotFoundException {
        File picture = new File(application().getCacheDir(), "settings.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 140, 220));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhoneMediaStore.install(picture);
        shadowOf(application()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        click(screen, idName);
        Intent toPicker = nextStarted(screen, 2000);
        if (toPicker == null) {
            throw new IllegalStateException(idName + " opened no picker");
        }
        Activity picker = start(toPicker);
        settle(2000);
        android.widget.GridView grid = picker.findViewById(id(picker, "grid"));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        click(picker, "forum_selector_done");
        returnResult(picker, screen, toPicker);
        return picker;
    }

    /** Runs the main looper for ms of clock time, letting network answers in between. */
    static void settle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the dialog's positive button. */
    static void accept(Dialog dialog) {
        View button = null;
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            button = ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        } else if (dialog instanceof android.app.AlertDialog) {
            button = ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        if (button == null) {
            throw new IllegalStateException("the dialog has no positive button: " + dialog);
        }
        button.performClick();
        settle(300);
    }

    /** Taps the text in sight that reads exactly text: the nearest view that takes taps, from it up. */
    static void tapText(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new IllegalStateException(activity.getClass().getSimpleName() + " shows no tappable " + text);
        }
        view.performClick();
        settle(300);
    }

    /** Taps the view of that id name that is in sight (a hidden tab's view of the same id is not). */
    static void tapShown(Activity activity, String idName) {
        int id = id(activity, idName);
        View view = shownView(activity.getWindow().getDecorView(), v -> v.getId() == id);
        if (view == null) {
            throw new IllegalStateException(activity.getClass().getSimpleName() + " shows no view " + idName);
        }
        view.performClick();
        settle(300);
    }

    private static View viewWithText(View root, String text) {
        return shownView(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view in sight, from view down, that passes test; null if none. */
    static View shownView(View view, java.util.function.Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** Saves a PNG of a window (drawn by Robolectric's native graphics) under SCREENS and returns its file. */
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

    /** Prints a screen (its activity, visible texts and those of its dialog) and saves its pictures, named after step. */
    static void report(String step, Activity activity) throws IOException {
        String name = step + "-" + activity.getClass().getSimpleName();
        System.out.println("[start B] screen " + step + ": " + activity.getClass().getName());
        System.out.println("[start B]   texts:" + visibleTexts(activity.getWindow().getDecorView()));
        System.out.println("[start B]   picture: " + screenshot(activity.getWindow().getDecorView(), name));
        printWebPages(activity.getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            System.out.println("[start B]   dialog texts:" + visibleTexts(dialog.getWindow().getDecorView()));
            System.out.println("[start B]   dialog picture: " + screenshot(dialog.getWindow().getDecorView(), name + "-dialog"));
        }
    }

    /** The host draws no web page: the address that each web view in sight loaded stands for it. */
    private static void printWebPages(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.webkit.WebView) {
            String url = shadowOf((android.webkit.WebView) view).getLastLoadedUrl();
            if (url != null) {
                System.out.println("[start B]   web page: " + url);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printWebPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String visibleTexts(View root) {
        StringBuilder out = new StringBuilder();
        texts(root, out);
        return out.toString();
    }
}
