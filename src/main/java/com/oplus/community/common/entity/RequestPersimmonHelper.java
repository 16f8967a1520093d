package com.oplus.community.common.entity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the runtime-permission helpers (MediaPermissionHelper, MediaSavePermissionHelper): a subclass names its
 * permissions; requestPermissions()/checkPermissions() run the grant callback at once when they are held, else ask
 * the system. initLaunchers() sets the text of the dialog that leads to the app's settings when the user has
 * refused for good.
 */
public abstract class RequestPersimmonHelper {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private Function0<Unit> onGranted;
    private Function0<Unit> onDenied;
    private ActivityResultLauncher<String[]> launcher;
    private Fragment hostFragment;
    private String tipTitle;
    private int settingsButtonRes;

    public RequestPersimmonHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /** The permissions this helper asks for. */
    public abstract String[] getPermissions();

    /** When true the request goes to the system even if the permissions are already held. */
    public boolean shouldAlwaysRequest() {
        return false;
    }

    public void setOnGranted(Function0<Unit> onGranted) {
        this.onGranted = onGranted;
    }

    public void setOnDenied(Function0<Unit> onDenied) {
        this.onDenied = onDenied;
    }

    public boolean hasPermissions() {
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Registers the system request and keeps the text of the settings dialog shown after a lasting refusal.
     * The fragment, when given, hosts that dialog's lifecycle check.
     */
    public void initLaunchers(Fragment fragment, String tipTitle, int settingsButtonRes) {
        this.hostFragment = fragment;
        this.tipTitle = tipTitle;
        this.settingsButtonRes = settingsButtonRes;
        ensureLauncher();
    }

    public void requestPermissions() {
        if (!shouldAlwaysRequest() && hasPermissions()) {
            granted();
            return;
        }
        ensureLauncher();
        launcher.launch(getPermissions());
    }

    public void checkPermissions() {
        requestPermissions();
    }

    private void ensureLauncher() {
        if (launcher != null) {
            return;
        }
        // Registered on the registry itself (not through a lifecycle owner), so a helper made after onCreate can ask too.
        launcher = activity.getActivityResultRegistry().register(
                "request_persimmon_" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::onResult);
        if (hostFragment != null) {
            hostFragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && launcher != null) {
                    launcher.unregister();
                    launcher = null;
                }
            });
        }
    }

    private void onResult(Map<String, Boolean> result) {
        boolean allGranted = !result.isEmpty();
        boolean askAgain = false;
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!Boolean.TRUE.equals(entry.getValue())) {
                allGranted = false;
                if (activity.shouldShowRequestPermissionRationale(entry.getKey())) {
                    askAgain = true;
                }
            }
        }
        if (allGranted) {
            granted();
            return;
        }
        if (onDenied != null) {
            onDenied.invoke();
        }
        if (!askAgain && tipTitle != null) {
            showSettingsDialog();
        }
    }

    private void granted() {
        if (onGranted != null) {
            onGranted.invoke();
        }
    }

    private void showSettingsDialog() {
        if (activity.isFinishing() || (hostFragment != null && !hostFragment.isAdded())) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(tipTitle)
                .setPositiveButton(settingsButtonRes, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
