package net.ixlalor.forums.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import net.ixlalor.forums.ProgramBTestRunner;
import net.ixlalor.forums.util.AccountHelperNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A forum alert pushed through Firebase is shown as a notification only to the user it is meant
 * for; alerts of one kind (likes of a post) share one notification id.
 */
@RunWith(ProgramBTestRunner.class)
public class ForumPushTest {

    private static RemoteMessage alert(String toUserId, String type, String html) {
        return new RemoteMessage.Builder("forum@fcm.googleapis.com")
                .addData("notification_id", "900")
                .addData("to_user_id", toUserId)
                .addData("notification_type", type)
                .addData("notification_html", html)
                .build();
    }

    @Test
    public void anAlertForTheSignedInUserIsShownAndOneForAnotherUserIsNot() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        CommunityFirebaseMessagingService service =
                Robolectric.setupService(CommunityFirebaseMessagingService.class);
        int me = AccountHelperNew.getUserId();

        service.onMessageReceived(alert(String.valueOf(me + 1), "post_42_like", "<b>Ben</b> liked your post"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(alert(String.valueOf(me), "post_42_like", "<b>Ben</b> liked your post"));
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(manager).getNotification(1);
        assertNotNull("the alert was not shown", shown);
        assertEquals("Ben liked your post", shadowOf(shown).getContentText().toString());

        service.onMessageReceived(alert(String.valueOf(me), "post_42_like", "Cleo liked your post"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Cleo liked your post", shadowOf(shadowOf(manager).getNotification(1)).getContentText().toString());
    }

    @Test
    public void anAlertWithoutATypeIsShown() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        CommunityFirebaseMessagingService service =
                Robolectric.setupService(CommunityFirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("forum@fcm.googleapis.com")
                .addData("notification_id", "901")
                .addData("to_user_id", String.valueOf(AccountHelperNew.getUserId()))
                .addData("notification_html", "Your thread was moved")
                .build());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the alert was not shown", shadowOf(manager).getNotification(3));
    }
}
