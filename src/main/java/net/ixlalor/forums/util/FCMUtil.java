/*
 * Builds and posts Android notifications for push payloads (new conversation messages,
 * conversation replies, topic pushes, and general or simple notices), and keeps the push token in
 * encrypted preferences in step with the server. Each show method checks its payload, builds the
 * Intent a tap should launch, and wraps it in a PendingIntent. It then creates a channel on
 * Android O and later, builds the notification with NotificationCompat, and posts it under an id,
 * sometimes with a tag, chosen so that a newer notification of the same kind replaces the older
 * one. Conversation and topic taps put MainActivity beneath the target screen when AppManager
 * reports no current activity. The notification_type and key_push_id extras placed on these
 * Intents are what the track methods later read to log analytics events.
 */
package net.ixlalor.forums.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import io.galvafen.library.AppManager;
import io.galvafen.library.core.http.api.HttpResponseListener;
import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;
import io.galvafen.library.util.NetworkUtils;
import io.galvafen.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.R;
import net.ixlalor.forums.dto.PushNewConversationDTO;
import net.ixlalor.forums.dto.PushReplyConversationDTO;
import net.ixlalor.forums.dto.PushTopicDTO;
import net.ixlalor.forums.module.FCModule;
import net.ixlalor.forums.receiver.PushClickReceiver;
import net.ixlalor.forums.security.EncryptedSharedPreferencesUtils;
import net.ixlalor.forums.ui.activity.ConversationMessageActivity;
import net.ixlalor.forums.ui.activity.MainActivity;
import net.ixlalor.forums.ui.fragment.ActivityFragment;

public class FCMUtil {

    /**
     * Caps the text at its first 150 chars; null or empty input comes back unchanged. Callers
     * apply it before HTML decoding and before adding the sender prefix, so markup counts toward
     * the 150 and the final text can be longer.
     */
    private static String truncateMessage(String message) {
        if (TextUtils.isEmpty(message)) return message;
        return (message.length() > 150 ? message.substring(0, 150) : message);
    }

    /**
     * Within this class saveFcmToken is called only from the success callbacks in uploadFcmToken,
     * so this returns the last token the server accepted, or null if none was stored.
     */
    public static String getFcmToken() {
        return EncryptedSharedPreferencesUtils.getString("key_fcm_token", null);
    }

    /**
     * Takes each regex match in turn and replaces every literal occurrence of that matched text.
     * The matcher keeps scanning the original text, so a repeat of text already replaced just runs
     * a replace that finds nothing. Example: "a[e]x[/e]b[e]x[/e]" with the emoji pattern becomes
     * "a[emoji]b[emoji]" on the first match. The pattern is compiled on every call.
     */
    private static String replacePattern(String text, String pattern, String replace) {
        Pattern repattern  = Pattern.compile(pattern);
        Matcher matcher = repattern.matcher(text);
        while (matcher.find()) {
            String s = matcher.group();
            text = text.replace(s, replace);
        }
        return text;
    }

    /**
     * Maps a type to a fixed id, so all notices of one kind share a slot and a new one replaces
     * the last. "post_12_like" gives 1, "user_5_following" gives 2, "post_7_quote" gives 0, and
     * anything else, including "", gives 3. matches() needs the whole string to fit, so
     * "post_12_like_x" falls to 3.
     */
    private static int resolveNotificationId(String notificationType) {
        if (Pattern.compile("post_[0-9]+_like").matcher(notificationType).matches()) {
            return 1;
        } else if (Pattern.compile("user_[0-9]+_following").matcher(notificationType).matches()) {
            return 2;
        } else if (Pattern.compile("post_[0-9]+_quote").matcher(notificationType).matches()) {
            return 0;
        } else {
            return 3;
        }
    }

    /**
     * Removes every span from "[QUOTE=" to the nearest "[/QUOTE]", across line breaks, and ends
     * each kept segment that precedes a removed span with a blank line. Example:
     * "hi[QUOTE=bob]old[/QUOTE]new" gives "hi\n\nnew", and a body that is one quote block gives
     * "". A null text yields "", never null.
     */
    private static String stripQuoteBlocks(String text) {
        StringBuilder builder = new StringBuilder();
        if (text != null) {
            Pattern pattern = Pattern.compile("\\[QUOTE=([\\s\\S]*?)\\[/QUOTE\\]");
            Matcher matcher = pattern.matcher(text);
            int lastMatchEnd = 0;
            while (matcher.find()) {
                if (matcher.start() != lastMatchEnd) {
                    builder.append(text.substring(lastMatchEnd, matcher.start()));
                    builder.append("\n\n");
                }
                lastMatchEnd = matcher.end();
            }
            // Appends whatever follows the last block, or the whole text when no block was found.
            if (lastMatchEnd != text.length()) {
                builder.append(text.substring(lastMatchEnd));
            }
        }
        return builder.toString();
    }

    /**
     * True only when the stored token is non-null and non-empty.
     */
    public static boolean hasFcmToken() {
        return !TextUtils.isEmpty(getFcmToken());
    }

    /**
     * Logs a click event named by the notification_type extra; a null intent or an absent or empty
     * extra logs nothing. Conversation notifications carry the conversation title in this extra,
     * and general notices carry the push type.
     */
    public static void trackNotificationOpened(Intent intent) {
        if (intent == null) {
            return;
        }

        String notificationType = intent.getStringExtra("notification_type");
        if (StringUtils.isEmpty(notificationType)) {
            return;
        }

        ForumsAnalyticsHelperKt.logClickNotification(notificationType);
    }

    /**
     * Same guards as trackNotificationOpened, but logs a receive event rather than a click.
     */
    public static void trackNotificationType(Intent intent) {
        if (intent == null) {
            return;
        }

        String notificationType = intent.getStringExtra("notification_type");
        if (StringUtils.isEmpty(notificationType)) {
            return;
        }

        ForumsAnalyticsHelperKt.logReceiveNotification(notificationType);
    }

    /**
     * Logs a topic push click from the key_push_id extra, which the URL branch of
     * showTopicNotification sets; without that extra nothing is logged.
     */
    public static void trackPushId(Intent intent) {
        if (intent == null) {
            return;
        }

        String pushId = intent.getStringExtra("key_push_id");
        if (StringUtils.isEmpty(pushId)) {
            return;
        }

        ForumsAnalyticsHelperKt.logClickTopicPush(pushId);
    }

    /**
     * Records the opening of a screen from a notification: its type and push id, as MainActivity does.
     */
    public static void handleNotificationIntent(Intent intent) {
        // Each call returns early on its own when its extra is absent, so an intent carrying only
        // one of the two still logs that one.
        trackNotificationOpened(intent);
        trackPushId(intent);
    }

    /**
     * Within this class it is called only after the server has accepted the token.
     */
    public static void saveFcmToken(String fcmToken) {
        EncryptedSharedPreferencesUtils.putString("key_fcm_token", fcmToken);
    }

    /**
     * Posts a notification for a new conversation's first message. It returns without posting when
     * the title, body or sender is empty, or when the conversation id or recipient count is not a
     * number.
     */
    public static void showNewConversationNotification(Context context, PushNewConversationDTO data) {
        if (context == null || data == null) return;
        if (TextUtils.isEmpty(data.getTitle())) return;
        if (TextUtils.isEmpty(data.getMessage_body())) return;
        if (TextUtils.isEmpty(data.getFrom_username())) return;

        long mConversationId;
        try {
            // The recipient count is parsed here only to check it, so the later parseInt for the
            // participant count cannot throw.
            mConversationId = Long.parseLong(data.getConversation_id());
            Integer.parseInt(data.getRecipient_count());
        } catch (NumberFormatException e) {
            return;
        }

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("key_goto_activity", true);
        // MainActivity receives the tab as the enum's ordinal and shows it when it sits beneath
        // the conversation screen.
        mainIntent.putExtra("key_activity_tab_index", ActivityFragment.TabIndex.CONVERSATIONS.ordinal());
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent conversationIntent = new Intent(context, ConversationMessageActivity.class);
        conversationIntent.putExtra("key_conversation_id", mConversationId);
        conversationIntent.putExtra("key_conversation_title", data.getTitle());
        conversationIntent.putExtra("key_conversation_participants_count", Integer.parseInt(data.getRecipient_count()));
        // The message count is fixed at 1 here, while replies pass the payload's reply count.
        conversationIntent.putExtra("key_conversation_message_count", 1);
        // The title goes into notification_type, so trackNotificationOpened logs the conversation
        // title as the type.
        conversationIntent.putExtra("notification_type", data.getTitle());
        conversationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        List<Intent> intentList = new ArrayList<>();
        intentList.add(mainIntent);
        intentList.add(conversationIntent);

        PendingIntent pendingIntent;
        // With no activity tracked as current, the tap launches MainActivity and then the
        // conversation, so back lands in the app; otherwise only the conversation opens over the
        // running app. The request code is the conversation id cut to an int, giving one
        // PendingIntent per conversation, so FLAG_UPDATE_CURRENT refreshes that conversation's
        // extras without touching the others.
        if (AppManager.getInstance().currentActivity() == null) {
            pendingIntent = PendingIntent.getActivities(
                    context,
                    (int) mConversationId,
                    intentList.toArray(new Intent[0]),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(
                    context,
                    (int) mConversationId,
                    conversationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // Builds "sender: body". The body is cut to 150 chars and HTML-decoded, then attachment
        // and emoji tags become placeholders. Example: "[ATTACH=full]42[/ATTACH]<b>hi</b>" from
        // "ann" ends as "ann: [image]hi".
        String content = truncateMessage(data.getMessage_body());
        content = data.getFrom_username() + ": " + Html.fromHtml(content).toString();
        content = replacePattern(content, "\\[ATTACH=full\\]([0-9]+)\\[/ATTACH\\]", "[image]");
        content = replacePattern(content, "\\[ATTACH\\]([0-9]+)\\[/ATTACH\\]", "[image/attachment]");
        content = replacePattern(content, "\\[e\\](.+?)\\[/e\\]", "[emoji]");
        // Before Android O there are no channels, so defaults and priority are set on the builder.
        // From O on, the channel's importance, lights and vibration apply instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setColor(context.getColor(R.color.primary_color))
                    .setContentTitle(data.getTitle())
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setDefaults(6)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setPriority(1);
            notification = builder.build();
        } else {
            // On O and later the channel must exist before posting. Creating it again with the
            // same id does not add a second one, so replies share this one "conversation message"
            // channel.
            NotificationChannel mChannel = new NotificationChannel("conversation message",
                    "Conversation Message", NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.enableVibration(true);

            notificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "conversation message")
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setColor(context.getColor(R.color.primary_color))
                    .setContentTitle(data.getTitle())
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent);
            notification = builder.build();
        }

        if (notification != null) {
            // The "conversation" tag with the conversation id plus one keeps one notification per
            // conversation, so a newer message replaces the older one.
            notificationManager.notify("conversation", toConversationNotificationId(mConversationId), notification);
        }

        // Logged whenever the checks pass, with the title as the label, even when no notification
        // was built.
        ForumsAnalyticsHelperKt.logReceiveMessage(data.getTitle());
    }

    /**
     * Posts a notice whose tap opens MainActivity on its notifications tab. A null or empty type
     * still posts, just without the notification_type extra and without the receive event.
     */
    public static void showGeneralNotificationWithType(Context context, String message, String notificationType) {
        if (context == null) return;

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_goto_activity", true);
        if (!StringUtils.isEmpty(notificationType)) {
            intent.putExtra("notification_type", notificationType);
        }
        intent.putExtra("key_activity_tab_index", ActivityFragment.TabIndex.NOTIFICATIONS.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 gives every general notice the same PendingIntent, and
        // FLAG_UPDATE_CURRENT swaps in the latest extras, so tapping an older notice still on
        // screen opens with the newest type.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setColor(context.getColor(R.color.primary_color))
                    .setContentTitle(context.getString(R.string.default_pushed_notification_title))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setDefaults(6)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setPriority(1);
            notification = builder.build();
        } else {
            NotificationChannel mChannel = new NotificationChannel("general message",
                    "General Message", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.enableVibration(true);

            notificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "general message")
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setColor(context.getColor(R.color.primary_color))
                    .setContentTitle(context.getString(R.string.default_pushed_notification_title))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent);
            notification = builder.build();
        }

        // The id comes from the type, so a second like notice replaces the first, while every
        // unmatched type shares id 3. These ids carry no tag, so they stay apart from the tagged
        // conversation and topic notifications.
        if (notification != null) {
            // A null type is resolved like an empty one, which gives the default id.
            notificationManager.notify(resolveNotificationId(notificationType == null ? "" : notificationType), notification);
        }

        if (!StringUtils.isEmpty(notificationType)) {
            ForumsAnalyticsHelperKt.logReceiveNotification(notificationType);
        }
    }

    /**
     * Same notice as showGeneralNotificationWithType, except that the type only picks the
     * notification id: it is not put on the Intent, no NEW_TASK flag is added, and nothing is
     * logged.
     */
    public static void showSimpleNotification(Context context, String message, String notificationType) {
        if (context == null) return;

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_goto_activity", true);
        intent.putExtra("key_activity_tab_index", ActivityFragment.TabIndex.NOTIFICATIONS.ordinal());
        // This uses the same target class and request code 0 as the general notice, and
        // PendingIntent matching ignores extras. So whichever of the two was built last sets the
        // extras for taps on both.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setColor(context.getColor(R.color.primary_color))
                    .setContentTitle(context.getString(R.string.default_pushed_notification_title))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setDefaults(6)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setPriority(1);
            notification = builder.build();
        } else {
            NotificationChannel mChannel = new NotificationChannel("general message",
                    "General Message", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.enableVibration(true);

            notificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "general message")
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setColor(context.getColor(R.color.primary_color))
                    .setContentTitle(context.getString(R.string.default_pushed_notification_title))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent);
            notification = builder.build();
        }

        if (notification != null) {
            notificationManager.notify(resolveNotificationId(notificationType == null ? "" : notificationType), notification);
        }
    }

    /**
     * Same flow as showNewConversationNotification, for a reply. It also requires a numeric reply
     * count, passes that count as the message count, and strips quote blocks from the body before
     * cutting it.
     */
    public static void showReplyConversationNotification(Context context, PushReplyConversationDTO data) {
        if (context == null || data == null) return;
        if (TextUtils.isEmpty(data.getTitle())) return;
        if (TextUtils.isEmpty(data.getMessage_body())) return;
        if (TextUtils.isEmpty(data.getFrom_username())) return;

        long mConversationId;
        try {
            mConversationId = Long.parseLong(data.getConversation_id());
            Integer.parseInt(data.getRecipient_count());
            Integer.parseInt(data.getReply_count());
        } catch (NumberFormatException e) {
            return;
        }

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("key_goto_activity", true);
        mainIntent.putExtra("key_activity_tab_index", ActivityFragment.TabIndex.CONVERSATIONS.ordinal());
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent conversationIntent = new Intent(context, ConversationMessageActivity.class);
        conversationIntent.putExtra("key_conversation_id", mConversationId);
        conversationIntent.putExtra("key_conversation_title", data.getTitle());
        conversationIntent.putExtra("key_conversation_participants_count", Integer.parseInt(data.getRecipient_count()));
        conversationIntent.putExtra("key_conversation_message_count", Integer.parseInt(data.getReply_count()));
        conversationIntent.putExtra("notification_type", data.getTitle());
        conversationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        List<Intent> intentList = new ArrayList<>();
        intentList.add(mainIntent);
        intentList.add(conversationIntent);

        PendingIntent pendingIntent;
        if (AppManager.getInstance().currentActivity() == null) {
            pendingIntent = PendingIntent.getActivities(
                    context,
                    (int) mConversationId,
                    intentList.toArray(new Intent[0]),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(
                    context,
                    (int) mConversationId,
                    conversationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // Quotes are removed first, so the 150-char cut keeps the reply's own text. A body made
        // only of quotes ends as "sender: ".
        String content = truncateMessage(stripQuoteBlocks(data.getMessage_body()));
        content = data.getFrom_username() + ": " + Html.fromHtml(content).toString();
        content = replacePattern(content, "\\[ATTACH=full\\]([0-9]+)\\[/ATTACH\\]", "[image]");
        content = replacePattern(content, "\\[ATTACH\\]([0-9]+)\\[/ATTACH\\]", "[image/attachment]");
        content = replacePattern(content, "\\[e\\](.+?)\\[/e\\]", "[emoji]");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setColor(context.getColor(R.color.primary_color))
                    .setContentTitle(data.getTitle())
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setDefaults(6)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setPriority(1);
            notification = builder.build();
        } else {
            NotificationChannel mChannel = new NotificationChannel("conversation message",
                    "Conversation Message", NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.enableVibration(true);

            notificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "conversation message")
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setColor(context.getColor(R.color.primary_color))
                    .setContentTitle(data.getTitle())
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent);
            notification = builder.build();
        }

        if (notification != null) {
            // Same tag and id as the new-conversation notification for this conversation, so the
            // reply takes its place.
            notificationManager.notify("conversation", toReplyNotificationId(mConversationId), notification);
        }

        ForumsAnalyticsHelperKt.logReceiveMessage(data.getTitle());
    }

    /**
     * Posts a topic push whose tap opens either a thread, by id, or a URL through
     * PushClickReceiver. A thread id that is empty or 0 selects the URL; one that is not a number
     * ends the call without posting.
     */
    public static void showTopicNotification(Context context, PushTopicDTO data) {
        if (context == null || data == null) return;

        int mThreadId = 0;
        String mUrl = null;
        try {
            // Example: threadId "57" sets mThreadId to 57 and ignores the URL. threadId "" keeps 0
            // and takes the URL, which may itself be null or empty.
            if (TextUtils.isEmpty(data.getThreadId()) || Integer.parseInt(data.getThreadId()) == 0) {
                mUrl = data.getUrl();
            } else {
                mThreadId = Integer.parseInt(data.getThreadId());
            }
        } catch (Exception e) {
            return;
        }

        PendingIntent pendingIntent;
        // The URL route needs a non-empty URL. With neither a thread id nor a URL, the code takes
        // the thread route with id 0.
        if (mThreadId == 0 && !TextUtils.isEmpty(mUrl)) {
            Uri uri = Uri.parse(mUrl);
            Intent pushPromotionIntent = new Intent(context, PushClickReceiver.class);
            pushPromotionIntent.setAction("net.ixlalor.forums.action.PUSH_CLICK");
            pushPromotionIntent.putExtra("key_type", "type_URI");
            pushPromotionIntent.putExtra("key_uri", uri);
            pushPromotionIntent.putExtra("key_push_id", data.getPushId());
            // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous URL PendingIntent
            // before making the new one. Every URL push also posts with id 1 under the "topic"
            // tag, so the older notification is replaced anyway.
            pendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    pushPromotionIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
            );
        } else {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent threadIntent = ThreadsJumpHelper.createPushThreadIntent(context, data.getPushId(), mThreadId);

            List<Intent> intentList = new ArrayList<>();
            intentList.add(mainIntent);
            intentList.add(threadIntent);

            // The same back-stack rule as for conversations applies here, with the thread id as
            // the request code, so each thread keeps its own PendingIntent.
            if (AppManager.getInstance().currentActivity() == null) {
                pendingIntent = PendingIntent.getActivities(
                        context,
                        mThreadId,
                        intentList.toArray(new Intent[0]),
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(
                        context,
                        mThreadId,
                        threadIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // An empty payload title falls back to the default title, while the body is always the
        // fixed topic text.
        String title = TextUtils.isEmpty(data.getTitle()) ? context.getString(R.string.default_pushed_notification_title) : data.getTitle();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setColor(context.getColor(R.color.primary_color))
                    .setContentTitle(title)
                    .setContentText(context.getString(R.string.default_pushed_topic_notification_text))
                    .setAutoCancel(true)
                    .setDefaults(6)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setPriority(1);
            notification = builder.build();
        } else {
            NotificationChannel mChannel = new NotificationChannel("official message",
                    "Official Message", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.enableVibration(true);

            notificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "official message")
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setColor(context.getColor(R.color.primary_color))
                    .setContentTitle(title)
                    .setContentText(context.getString(R.string.default_pushed_topic_notification_text))
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent);
            notification = builder.build();
        }

        if (notification != null) {
            // The thread id plus one under the "topic" tag means a repeat push for the same thread
            // replaces the earlier one.
            notificationManager.notify("topic", toTopicNotificationId(mThreadId), notification);

            // Analytics run only once a notification is built. The push event needs a non-empty
            // push id, while the thread event logs "0" for URL pushes.
            if (!TextUtils.isEmpty(data.getPushId())) {
                ForumsAnalyticsHelperKt.logReceiveTopicPush(data.getPushId());
            }
            ForumsAnalyticsHelperKt.logEvent("TopicNotification", Integer.toString(mThreadId));
        }
    }

    /**
     * Sends a new push token to the server and stores it only once the server accepts it. When
     * offline, nothing is sent and nothing is saved.
     */
    public static void uploadFcmToken(String fcmToken) {
        // Read before any request, so the update call can name the token being replaced.
        final String oldFcmToken = getFcmToken();
        if (NetworkUtils.isNetworkConnected(CommunityApplication.Companion.getApplication())) {
            // A logged-in user binds the token to their user id; otherwise the stored token, if
            // any, is swapped for the new one. When logged out with no stored token, nothing is
            // sent or saved.
            if (AccountHelperNew.isLoggedIn()) {
                FCModule.bindFcmToken(AccountHelperNew.getUserId(), fcmToken, new HttpResponseListener() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        Log.d("FCMUtil", "CommunityFirebaseInstanceIdService sendRegistrationToServer: Bind fcm token successful");
                        // Saving only on success means a failed bind or update leaves the previous
                        // token stored.
                        saveFcmToken(fcmToken);
                    }

                    @Override
                    public void onFailure(HttpError error) {
                        Log.d("FCMUtil", "CommunityFirebaseInstanceIdService sendRegistrationToServer: Bind fcm token failed, " + error.toString());
                    }
                });
            } else {
                if (!TextUtils.isEmpty(oldFcmToken)) {
                    FCModule.updateFcmToken(oldFcmToken, fcmToken, new HttpResponseListener() {
                        @Override
                        public void onSuccess(HttpResponse response) {
                            Log.d("FCMUtil", "CommunityFirebaseInstanceIdService sendRegistrationToServer: Update fcm token successful");
                            saveFcmToken(fcmToken);
                        }

                        @Override
                        public void onFailure(HttpError error) {
                            Log.d("FCMUtil", "CommunityFirebaseInstanceIdService sendRegistrationToServer: Update fcm token failed, " + error.toString());
                        }
                    });
                }
            }
        }
    }

    /**
     * Adds one and keeps the low 32 bits, so ids beyond the int range wrap. Example: 41 gives 42.
     */
    private static int toConversationNotificationId(long conversationId) {
        return (int) (conversationId + 1L);
    }

    /**
     * Same mapping as toConversationNotificationId, which is what lets a reply replace the
     * new-conversation notification.
     */
    private static int toReplyNotificationId(long conversationId) {
        return (int) (conversationId + 1L);
    }

    /**
     * Thread id 0, used by URL pushes, gives 1.
     */
    private static int toTopicNotificationId(int threadId) {
        return threadId + 1;
    }
}
