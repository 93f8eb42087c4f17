/*
 * Tests MyFirebaseMessagingService through the messaging stub, which handles each started intent
 * on a worker thread and then stops that start. deliver waits for that stop, so the checks run
 * after handling. A five-part message split on '#' must post notification 101 with title, HTML
 * text, plain summary, picture and a view link, and clear on demand; a three-part message posts
 * nothing.
 */
package mivizo.hdvideoplayer.firebase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager tray = shadowOf(context.getSystemService(NotificationManager.class));

    // Starts the service with the message, as the messaging service does, and waits until it is handled.
    private void deliver(String message) throws Exception {
        Intent intent = new Intent().putExtra("message", message);
        // The text goes in the "message" extra, which the stub turns into the message data.
        Service service = Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1).get();
        // Polls every 10 ms for up to 500 tries, about 5 seconds, then fails if the worker has not
        // stopped.
        for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(10);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void postsTheMessageAsNotification101AndClears() throws Exception {
        // A file URI to a drawable in the source tree, used for both image parts.
        String png = new File("src/main/res/drawable/bell.png").toURI().toString();
        deliver("Hello <b>all</b>#Sale#https://example.com/app#" + png + "#" + png);
        Bundle extras = tray.getNotification(101).extras;
        assertEquals("Sale", extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello <b>all</b>", extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The summary is the text with its markup stripped.
        assertEquals("Hello all", extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertNotNull(extras.getParcelable(Notification.EXTRA_PICTURE));
        Intent opened = shadowOf(tray.getNotification(101).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/app"), opened.getData());
        MyFirebaseMessagingService.clearNotifications(context);
        assertEquals(0, tray.size());
    }

    @Test
    public void dropsAShortPayload() throws Exception {
        deliver("Hello#Sale#https://example.com/app");
        assertEquals(0, tray.size());
    }
}
