/*
 * Receives Firebase Cloud Messaging data messages and sends each one down at most one branch:
 * avatar or XP updates, topic broadcasts inside a time window, alert notifications, or new and
 * reply conversation messages. Gson turns the data map into JSON and then into a DTO for that kind
 * of message. Alerts meant for another account are saved, and conversation messages for another
 * account are dropped. UI and event-bus work is posted as a what-code to MainHandler on the main
 * looper. Handler methods catch and log exceptions, so a malformed payload is dropped rather than
 * thrown.
 */
package net.ixlalor.forums.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ixlalor.community.library.util.LogUtils;

import io.galvafen.library.AppManager;
import io.galvafen.library.core.event.BusProvider;
import io.galvafen.library.util.CollectionUtils;
import io.galvafen.library.util.StringUtils;

import net.ixlalor.forums.dto.PushAlertDTO;
import net.ixlalor.forums.dto.PushNewConversationDTO;
import net.ixlalor.forums.dto.PushReplyConversationDTO;
import net.ixlalor.forums.dto.PushTopicDTO;
import net.ixlalor.forums.event.PushNewConversationEvent;
import net.ixlalor.forums.event.PushReplyConversationEvent;
import net.ixlalor.forums.event.RefreshAvatarEvent;
import net.ixlalor.forums.event.RefreshXPEvent;
import net.ixlalor.forums.event.SocialRedDotStatusChangeEvent;
import net.ixlalor.forums.storage.database.PushMessageManager;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;
import net.ixlalor.forums.ui.activity.ConversationMessageActivity;
import net.ixlalor.forums.ui.activity.MainActivity;
import net.ixlalor.forums.util.AccountHelperNew;
import net.ixlalor.forums.util.FCMUtil;
import net.ixlalor.forums.util.ForumsAnalyticsHelperKt;

import org.jetbrains.annotations.NotNull;

public class CommunityFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * What-codes for MainHandler. Codes 1 to 5 are passed unchanged into the push conversation
     * events, so subscribers can see which case produced them.
     */
    private static final int DISMISS_REPLY_CONVERSATION_MSG_NOTIFICATION = 1;
    private static final int DISMISS_REPLY_CONVERSATION_MSG_NOT_IN_DETAIL_TO_RN = 2;
    private static final int DISMISS_PUSH_REPLY_CONVERSATION_MSG_NOTIFICATION_TO_RN = 3;
    private static final int DISMISS_PUSH_NEW_CONVERSATION_MSG_NOTIFICATION_TO_RN = 4;
    private static final int DISMISS_NEW_CONVERSATION_MSG_NOT_IN_NEW_DETAIL_TO_RN = 5;
    private static final int MSG_SOCIAL_RED_DOT_STATUS_CHANGE = 6;
    private static final int REFRESH_ACCOUNT_XP = 7;
    private static final int REFRESH_FCM_TOKEN = 8;
    private static final int REFRESH_ACCOUNT_AVATAR = 9;

    /**
     * Bound to the main looper so that messages sent from the FCM callback thread are handled on
     * the UI thread.
     */
    private Handler handler = new MainHandler(Looper.getMainLooper());

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the data map drives routing; a message with no data entries is ignored.
        if (remoteMessage == null || CollectionUtils.isEmpty(remoteMessage.getData())) {
            return;
        }

        // Account updates are checked first, so avatar_change or xp_change ends handling even when
        // the data also carries keys for a later branch.
        if (handleAccountUpdate(remoteMessage)) {
            return;
        }

        Gson gson = new Gson();

        // Order matters: a topic sender wins over notification_id, and notification_id wins over
        // the conversation keys.
        if (isTopicMessage(remoteMessage)) {
            handleTopicPush(remoteMessage, gson);
            return;
        }

        if (hasNotificationId(remoteMessage)) {
            handleAlertPush(remoteMessage, gson);
            return;
        }

        // Both conversation kinds need conversation_id and recipient_count. A message without
        // reply_count is a new conversation; any other is a reply.
        if (hasConversationData(remoteMessage)) {
            if (isNewConversationMessage(remoteMessage)) {
                handleNewConversationPush(remoteMessage, gson);
            } else {
                handleReplyConversationPush(remoteMessage, gson);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        LogUtils.logDebugWithTag("CommunityFirebaseMessagingService", "Refreshed token");
        // hand the new token over to the main thread
        Message message = handler.obtainMessage(8);
        // The literal 8 is REFRESH_FCM_TOKEN; MainHandler uploads the token carried in obj.
        message.obj = token;
        handler.sendMessage(message);
    }

    /**
     * Returns true only when the message was used as an account update. An empty or unknown type
     * returns false so the other branches still run.
     */
    private boolean handleAccountUpdate(RemoteMessage remoteMessage) {
        String notificationType = getNotificationType(remoteMessage);
        if (StringUtils.isEmpty(notificationType)) {
            return false;
        }
        switch (notificationType) {
            case "avatar_change":
                sendAvatarRefresh(remoteMessage);
                return true;
            case "xp_change":
                sendXpRefresh(remoteMessage);
                return true;
            default:
                return false;
        }
    }

    /**
     * FCM topic messages carry a sender such as /topics/name, so any sender containing topics is
     * treated as a topic broadcast.
     */
    private boolean isTopicMessage(RemoteMessage remoteMessage) {
        return remoteMessage != null
                && !StringUtils.isEmpty(remoteMessage.getFrom())
                && remoteMessage.getFrom().contains("topics");
    }

    /**
     * Stores the raw data JSON under the addressed account id through PushMessageManager.
     */
    private void saveMessage(String accountId, String data) {
        PushMessageManager.getInstance(this).saveMessage(accountId, data);
    }

    /**
     * send a notification about new conversation
     *
     * @param newConversationDTO push new conversation DTO
     */
    private void notifyNewConversation(PushNewConversationDTO newConversationDTO) {
        // A stored conversation_notification value of 0, which is also the default when unset,
        // allows the notification; any other value suppresses it.
        int unread_msg_status = SharedPreferenceHelper.getInt("conversation_notification", 0);
        if (unread_msg_status == 0) {
            FCMUtil.showNewConversationNotification(this, newConversationDTO);
        }
    }

    private void showNotification(String message, String notificationType) {
        FCMUtil.showGeneralNotificationWithType(this, message, notificationType);
    }

    private void notifyReplyConversation(PushReplyConversationDTO replyConversationDTO) {
        // Uses the same conversation_notification switch as notifyNewConversation.
        int unread_msg_status = SharedPreferenceHelper.getInt("conversation_notification", 0);
        // check unread msg status
        if (unread_msg_status == 0) {
            FCMUtil.showReplyConversationNotification(this, replyConversationDTO);
        }
    }

    private void notifyTopic(PushTopicDTO topicDTO) {
        FCMUtil.showTopicNotification(this, topicDTO);
    }

    /**
     * Chooses between a bus event and a system notification based on the foreground activity. In
     * ConversationMessageActivity it does both. In MainActivity with the activity tab active it
     * only posts the event. With any other activity, or none, it only notifies.
     */
    private void handleNewConversation(PushNewConversationDTO newConversationDTO) {
        if (newConversationDTO == null) {
            return;
        }
        if (AppManager.getInstance().getCurrentActivity() != null) {
            if (AppManager.getInstance().getCurrentActivity().getClass() == ConversationMessageActivity.class) {
                handler.sendEmptyMessage(DISMISS_NEW_CONVERSATION_MSG_NOT_IN_NEW_DETAIL_TO_RN);
                notifyNewConversation(newConversationDTO);
            } else if (AppManager.getInstance().getCurrentActivity().getClass() == MainActivity.class) {
                if (((MainActivity) AppManager.getInstance().getCurrentActivity()).isActivityTabActive()) {
                    handler.sendEmptyMessage(DISMISS_PUSH_NEW_CONVERSATION_MSG_NOTIFICATION_TO_RN);
                } else {
                    notifyNewConversation(newConversationDTO);
                }
            } else {
                notifyNewConversation(newConversationDTO);
            }
        } else {
            notifyNewConversation(newConversationDTO);
        }
    }

    /**
     * Same choice as for new conversations, except that inside ConversationMessageActivity the
     * open conversation is compared with the reply. For example, with conversation 42 open, a
     * conversation_id of "42" posts only DISMISS_REPLY_CONVERSATION_MSG_NOTIFICATION. A
     * conversation_id of "43" posts code 2 and shows a notification.
     */
    private void handleReplyConversation(PushReplyConversationDTO replyConversationDTO) {
        if (replyConversationDTO == null) {
            return;
        }
        if (AppManager.getInstance().getCurrentActivity() != null) {
            if (AppManager.getInstance().getCurrentActivity().getClass() == ConversationMessageActivity.class) {
                long currentConversationId = ((ConversationMessageActivity) AppManager.getInstance().getCurrentActivity()).getConversationId();
                // Long.parseLong throws on a null or non-numeric id. The throw reaches the catch
                // in handleReplyConversationPush, so the red dot update there is skipped as well.
                if (currentConversationId == Long.parseLong(replyConversationDTO.getConversation_id())) {
                    handler.sendEmptyMessage(DISMISS_REPLY_CONVERSATION_MSG_NOTIFICATION);
                } else {
                    handler.sendEmptyMessage(DISMISS_REPLY_CONVERSATION_MSG_NOT_IN_DETAIL_TO_RN);
                    notifyReplyConversation(replyConversationDTO);
                }
            } else if (AppManager.getInstance().getCurrentActivity().getClass() == MainActivity.class) {
                if (((MainActivity) AppManager.getInstance().getCurrentActivity()).isActivityTabActive()) {
                    handler.sendEmptyMessage(DISMISS_PUSH_REPLY_CONVERSATION_MSG_NOTIFICATION_TO_RN);
                } else {
                    notifyReplyConversation(replyConversationDTO);
                }
            } else {
                notifyReplyConversation(replyConversationDTO);
            }
        } else {
            notifyReplyConversation(replyConversationDTO);
        }
    }

    /**
     * Map.get returns null, not an empty string, when the data has no avatarUrl key.
     */
    private String getAvatarUrl(RemoteMessage remoteMessage) {
        if (remoteMessage != null && !CollectionUtils.isEmpty(remoteMessage.getData())) {
            return remoteMessage.getData().get("avatarUrl");
        } else {
            return "";
        }
    }
    /**
     * Returns null when the key is missing, and an empty string when there is no data or reading
     * it throws.
     */
    private String getNotificationType(RemoteMessage remoteMessage) {
        try {
            if (remoteMessage != null && !CollectionUtils.isEmpty(remoteMessage.getData())) {
                return remoteMessage.getData().get("notificationType");
            } else {
                return "";
            }
        } catch (Exception e) {
            LogUtils.logInfoWithTag("CommunityFirebaseMessagingService", e.getMessage());
        }
        return "";
    }

    /**
     * Returns the raw text; sendXpRefresh parses it as an int.
     */
    private String getXpAmount(RemoteMessage remoteMessage) {
        if (remoteMessage != null && !CollectionUtils.isEmpty(remoteMessage.getData())) {
            return remoteMessage.getData().get("xpAmount");
        }
        return "";
    }

    /**
     * Tested after the topic check, so a topic message carrying notification_id is still treated
     * as a topic.
     */
    private boolean hasNotificationId(RemoteMessage remoteMessage) {
        return remoteMessage != null
                && !CollectionUtils.isEmpty(remoteMessage.getData())
                && remoteMessage.getData().containsKey("notification_id");
    }

    private boolean hasConversationData(RemoteMessage remoteMessage) {
        return remoteMessage != null
                && !CollectionUtils.isEmpty(remoteMessage.getData())
                && remoteMessage.getData().containsKey("conversation_id")
                && remoteMessage.getData().containsKey("recipient_count");
    }

    /**
     * Compares as text. For example, user id 15 matches "15" but not "015", and a null toUserId
     * never matches.
     */
    private boolean isCurrentUser(String toUserId) {
        return String.valueOf(AccountHelperNew.getUserId()).equals(toUserId);
    }

    private boolean isNewConversationMessage(RemoteMessage remoteMessage) {
        return remoteMessage != null
                && !CollectionUtils.isEmpty(remoteMessage.getData())
                && remoteMessage.getData().containsKey("conversation_id")
                && remoteMessage.getData().containsKey("recipient_count")
                && !remoteMessage.getData().containsKey("reply_count");
    }

    /**
     * Fills PushAlertDTO by passing the data map through JSON. For the current user, the HTML text
     * is reduced to plain text and shown with its notification type. For any other account the raw
     * data is saved instead, and an empty HTML field is only logged.
     */
    private void handleAlertPush(RemoteMessage remoteMessage, Gson gson) {
        try {
            String jsonStr = gson.toJson(remoteMessage.getData());
            PushAlertDTO pushAlertDTO = gson.fromJson(jsonStr, PushAlertDTO.class);
            if (isCurrentUser(pushAlertDTO.getTo_user_id())) {
                if (!TextUtils.isEmpty(pushAlertDTO.getNotification_html())) {
                    // Turns the HTML into styled text, and toString then drops the markup and
                    // keeps only the characters.
                    Spanned message = Html.fromHtml(pushAlertDTO.getNotification_html());
                    String notificationType = pushAlertDTO.getNotification_type();
                    showNotification(message.toString(), notificationType);
                } else {
                    LogUtils.logDebugWithTag("CommunityFirebaseMessagingService", "pushAlertDTO.getNotification_html() is empty or null");
                }
            } else {
                saveMessage(pushAlertDTO.getTo_user_id(), gson.toJson(remoteMessage.getData()));
            }
        } catch (Exception e) {
            LogUtils.logInfoWithTag("CommunityFirebaseMessagingService", e.getMessage());
        }
    }

    /**
     * Replies for other users are dropped without saving, unlike alerts. For the current user, the
     * red dot event is posted and key_social_message is set on every path, including when only a
     * dismiss event was sent.
     */
    private void handleReplyConversationPush(RemoteMessage remoteMessage, Gson gson) {
        try {
            String jsonStr = gson.toJson(remoteMessage.getData());
            PushReplyConversationDTO pushReplyConversationDTO = gson.fromJson(jsonStr, PushReplyConversationDTO.class);
            if (isCurrentUser(pushReplyConversationDTO.getTo_user_id())) {
                handleReplyConversation(pushReplyConversationDTO);
                // notify Reply, Reaction Tab show red dot
                handler.sendEmptyMessage(MSG_SOCIAL_RED_DOT_STATUS_CHANGE);
                SharedPreferenceHelper.putBoolean("key_social_message", true);
            }
        } catch (Exception e) {
            LogUtils.logInfoWithTag("CommunityFirebaseMessagingService", e.getMessage());
        }
    }

    /**
     * Mirrors handleReplyConversationPush, using the new-conversation DTO and decision.
     */
    private void handleNewConversationPush(RemoteMessage remoteMessage, Gson gson) {
        try {
            String jsonStr = gson.toJson(remoteMessage.getData());
            PushNewConversationDTO pushNewConversationDTO = gson.fromJson(jsonStr, PushNewConversationDTO.class);
            if (isCurrentUser(pushNewConversationDTO.getTo_user_id())) {
                // handle new conversation push message
                handleNewConversation(pushNewConversationDTO);
                // notify Reply, Reaction Tab show red dot
                handler.sendEmptyMessage(MSG_SOCIAL_RED_DOT_STATUS_CHANGE);
                SharedPreferenceHelper.putBoolean("key_social_message", true);
            }
        } catch (Exception e) {
            LogUtils.logInfoWithTag("CommunityFirebaseMessagingService", e.getMessage());
        }
    }

    /**
     * Topic pushes are shown only inside their time window; any parsing failure is logged and the
     * message is dropped.
     */
    private void handleTopicPush(RemoteMessage remoteMessage, Gson gson) {
        try {
            String jsonStr = gson.toJson(remoteMessage.getData());
            PushTopicDTO pushTopicDTO = gson.fromJson(jsonStr, PushTopicDTO.class);
            // the timer is second, change it to millisecond
            long startTime = Long.parseLong(pushTopicDTO.getStartAt()) * 1000;
            long endTime = Long.parseLong(pushTopicDTO.getEndAt()) * 1000;

            long currentTime = System.currentTimeMillis();
            // A clock reading of 2000001 in that example is past endTime, so nothing is shown.
            if (currentTime < startTime || currentTime > endTime) {
                return;
            }
            notifyTopic(pushTopicDTO);
        } catch (Exception e) {
            LogUtils.logInfoWithTag("CommunityFirebaseMessagingService", e.getMessage());
        }
    }

    //notify account avatar change
    private void sendAvatarRefresh(RemoteMessage remoteMessage) {
        // The URL travels as the message obj and is cast back to String in MainHandler.
        String avatarUrl = getAvatarUrl(remoteMessage);
        if (StringUtils.isEmpty(avatarUrl)) {
            return;
        }
        try {
            Message message = handler.obtainMessage(REFRESH_ACCOUNT_AVATAR);
            message.obj = avatarUrl;
            handler.sendMessage(message);
        } catch (Exception e) {
            LogUtils.logInfoWithTag("CommunityFirebaseMessagingService", e.getMessage());
        }
    }

    //notify account xp change
    private void sendXpRefresh(RemoteMessage remoteMessage) {
        // An empty or missing amount posts nothing.
        String xpAmount = getXpAmount(remoteMessage);
        if (StringUtils.isEmpty(xpAmount)) {
            return;
        }
        try {
            Message message = handler.obtainMessage(REFRESH_ACCOUNT_XP);
            // For "25", arg1 carries 25 into RefreshXPEvent. Text such as "10.5", or a number
            // above Integer.MAX_VALUE, throws, is logged, and no event is posted.
            message.arg1 = Integer.parseInt(xpAmount);
            handler.sendMessage(message);
        } catch (Exception e) {
            LogUtils.logInfoWithTag("CommunityFirebaseMessagingService", e.getMessage());
        }
    }

    /**
     * Static, so the handler and its queued messages hold no reference to the service. Each
     * what-code becomes a bus post, an analytics log plus bus post, or the token upload.
     */
    private static class MainHandler extends Handler {

        private MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // What-codes not listed fall through the switch and are ignored.
            switch (msg.what) {
                case DISMISS_NEW_CONVERSATION_MSG_NOT_IN_NEW_DETAIL_TO_RN:// new conversation message, in the message details
                case DISMISS_PUSH_NEW_CONVERSATION_MSG_NOTIFICATION_TO_RN:// new conversation message, in the main tab
                    // The event keeps the original what-code so subscribers can tell the in-detail
                    // case from the main-tab case.
                    BusProvider.getInstance().post(new PushNewConversationEvent(msg.what));
                    break;
                case DISMISS_REPLY_CONVERSATION_MSG_NOTIFICATION:// reply conversation message, in the detail
                case DISMISS_REPLY_CONVERSATION_MSG_NOT_IN_DETAIL_TO_RN:// reply conversation message, not in detail
                case DISMISS_PUSH_REPLY_CONVERSATION_MSG_NOTIFICATION_TO_RN:// reply conversation message, in the main tab
                    // dismiss notification
                    BusProvider.getInstance().post(new PushReplyConversationEvent(msg.what));
                    break;
                case MSG_SOCIAL_RED_DOT_STATUS_CHANGE:// notify community reply and reaction tab
                    // notify Reply and Reaction Tab show red dot
                    BusProvider.getInstance().post(new SocialRedDotStatusChangeEvent(true));
                    break;
                case REFRESH_ACCOUNT_XP://notify account xp change
                    BusProvider.getInstance().post(new RefreshXPEvent(msg.arg1));
                    break;
                case REFRESH_ACCOUNT_AVATAR://notify account avatar change
                    ForumsAnalyticsHelperKt.logRefreshAvatar();
                    BusProvider.getInstance().post(new RefreshAvatarEvent((String) msg.obj));
                    break;
                case REFRESH_FCM_TOKEN://Refresh FCM token
                    // obj holds the token string set in onNewToken.
                    FCMUtil.uploadFcmToken((String) msg.obj);
                    break;
            }
        }

    }

}
