/*
 * Turns incoming push data messages into a big-picture notification. onMessageReceived passes the
 * data map's "message" entry to handleDataMessage. That method splits the entry on '#' into body,
 * title, link, icon and banner, downloads both images, and posts notification 101, which opens the
 * link when tapped. It then plays the bundled sound directly. Any failure while parsing,
 * downloading or posting is caught and only printed, so no notification appears.
 */
package mivizo.hdvideoplayer.firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import mivizo.hdvideoplayer.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

@SuppressLint("Registered")
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // Only the "message" key is read. If it is absent, null reaches handleDataMessage, where
        // split throws a NullPointerException that its catch absorbs.
        if (remoteMessage.getData() != null) {
            Map<String, String> params = remoteMessage.getData();
            Log.w("sbg1", "" + params.get("message"));

            Log.w("sbg1", "MessagingService :" + params.get("message"));

            handleDataMessage(params.get("message"));
        }
    }

    private void handleDataMessage(String body) {

        try {

            // Payload fields are separated by '#': message#title#appURL#iconURL#bannerURL
            String[] splited = body.split("#");

            // Index 0 is the body and index 1 the title, so "a#b#c#d#e" gives title "b" and body
            // "a". A payload with fewer than five parts throws ArrayIndexOutOfBoundsException,
            // which the outer catch handles.
            String MessageTitle = splited[1];
            String MessagePara = splited[0];
            String app_url = splited[2];
            String app_icon = splited[3];
            String banner_url = splited[4];

            Log.w("pushdebug", "title  :  " + MessageTitle);
            Log.w("pushdebug", "message  :  " + MessagePara);
            Log.w("pushdebug", "appURL  :  " + app_url);
            Log.w("pushdebug", "iconURL  :  " + app_icon);
            Log.w("pushdebug", "bannerURL  :  " + banner_url);



            // ACTION_VIEW on the parsed URL lets the system choose the app that handles it. The
            // body is attached as the "message" extra.
            Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(app_url));
            resultIntent.putExtra("message", MessagePara);


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());
            // With request code 0 and FLAG_CANCEL_CURRENT, an earlier pending intent that matches
            // this one is cancelled and replaced.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0 , resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            Uri alarmSound = Uri.parse("android.resource://"+getApplicationContext().getPackageName()+"/raw/notification");


            Bitmap mIcon, img;
            // Both images download on this thread before the notification is built.
            // try-with-resources closes both streams even if decoding throws. decodeStream returns
            // null for data it cannot decode.
            try (InputStream iconStream = new URL(app_icon).openConnection().getInputStream();
                 InputStream bannerStream = new URL(banner_url).openConnection().getInputStream()) {
                mIcon = BitmapFactory.decodeStream(iconStream);
                img = BitmapFactory.decodeStream(bannerStream);
            }


            NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
            bigPicStyle.bigPicture(img);
            bigPicStyle.setBigContentTitle(MessageTitle);
            // The summary goes through fromHtml and toString, so markup in the body is turned into
            // plain text. setContentText below uses the raw body.
            bigPicStyle.setSummaryText(fromHtml(MessagePara).toString());

            Notification notification = mBuilder.setSmallIcon(R.drawable.bell).setTicker(MessageTitle).setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(MessageTitle)
                    .setSound(alarmSound)
                    .setStyle(bigPicStyle)
                    .setLargeIcon(mIcon)
                    .setContentText(MessagePara)
                    .setContentIntent(resultPendingIntent).build();

            NotificationManager notificationManager = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Because the id is fixed, each new push replaces the previous notification instead of
            // adding another.
            notificationManager.notify(101, notification);

            // Plays the raw notification resource through a Ringtone, separately from the sound
            // set on the builder.
            playNotificationSound();

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    public static Spanned fromHtml(String html){
        // On N and later, the legacy mode matches what the single-argument form, deprecated from
        // N, does on older releases.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }


    private void playNotificationSound(){

        try {
            Uri alarmSound = Uri.parse("android.resource://"+getApplicationContext().getPackageName()+"/raw/notification");
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
            r.play();


        } catch (Exception e){
            e.printStackTrace();

        }
    }

    // Clears notification tray messages
    public static void clearNotifications(Context context) {
        // Removes every notification this app has posted, including id 101.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

}
