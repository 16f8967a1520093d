package com.heytap.webpro.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox for a verification code and hands it to the listeners that wait for one
 * (each under its key, with the number of digits it expects). Without the READ_SMS permission no
 * message is read and no listener is called.
 */
public final class SmsCodeHelper {

    /** Told the code found in the newest message, with the key the listener was added under. */
    public interface OnSmsCodeListener {
        void onSmsCode(int receiverHashCode, String smsCode);
    }

    private static SmsCodeHelper sInstance;

    private final Context context;
    private final SparseArray<OnSmsCodeListener> listeners = new SparseArray<>();
    private final SparseIntArray codeLengths = new SparseIntArray();
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            readNewestCode();
        }
    };
    private boolean registered;

    private SmsCodeHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SmsCodeHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SmsCodeHelper(context);
        }
        return sInstance;
    }

    public synchronized void addListener(int key, int codeLength, OnSmsCodeListener listener) {
        listeners.put(key, listener);
        codeLengths.put(key, codeLength);
        if (!registered) {
            context.getContentResolver().registerContentObserver(Telephony.Sms.Inbox.CONTENT_URI, true, observer);
            registered = true;
        }
    }

    public synchronized void removeListener(int key) {
        listeners.remove(key);
        codeLengths.delete(key);
    }

    /** Stops watching the inbox and drops every listener; the next getInstance makes a new helper. */
    public void release() {
        synchronized (SmsCodeHelper.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        synchronized (this) {
            listeners.clear();
            codeLengths.clear();
            if (registered) {
                context.getContentResolver().unregisterContentObserver(observer);
                registered = false;
            }
        }
    }

    private void readNewestCode() {
        if (context.checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String body = null;
        Uri uri = Telephony.Sms.Inbox.CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{Telephony.Sms.BODY}, null, null,
                Telephony.Sms.DEFAULT_SORT_ORDER)) {
            if (cursor != null && cursor.moveToFirst()) {
                body = cursor.getString(0);
            }
        }
        if (body == null) {
            return;
        }
        SparseArray<OnSmsCodeListener> current;
        SparseIntArray lengths;
        synchronized (this) {
            current = listeners.clone();
            lengths = codeLengths.clone();
        }
        for (int i = 0; i < current.size(); i++) {
            int key = current.keyAt(i);
            Matcher matcher = Pattern.compile("(?<!\\d)\\d{" + lengths.get(key) + "}(?!\\d)").matcher(body);
            if (matcher.find()) {
                current.valueAt(i).onSmsCode(key, matcher.group());
            }
        }
    }
}
