package net.ixlalor.forums;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Drives program B in its tests the way a user does: starts its screens from intents, waits for
 * the next screen it opens (its network answers come from the API stand-in on real sockets),
 * taps views by their id names and answers its dialogs. Screens are named by class name, so the
 * tests build while the program's classes are still on the left-out list.
 */
final class ForumHost {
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

    static void click(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        if (view == null) {
            throw new IllegalStateException(activity.getClass().getSimpleName() + " shows no view " + idName);
        }
        view.performClick();
        settle(300);
    }
}
