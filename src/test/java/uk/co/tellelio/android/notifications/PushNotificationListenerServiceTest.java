package uk.co.tellelio.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import uk.co.tellelio.android.app.AppScreenTest;
import uk.co.tellelio.android.browser.controller.BrowserActivity;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationListenerServiceTest extends AppScreenTest {

    @Test
    public void aMessageWithALinkPostsANotificationThatOpensTheArticle() {
        String link = server.url() + "news/storm-warning";
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("message", "Storm warning for the coast")
                .putExtra("adb_deeplink", link);

        Robolectric.buildService(PushNotificationListenerService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(BrowserActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("from_link", false));
        assertEquals(link, opens.getStringExtra("link"));
        assertEquals("Storm warning for the coast", opens.getStringExtra("headline"));
    }
}
