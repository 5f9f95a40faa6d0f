/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is stored in the app's data
 * manager. A message with a notification part raises two stored badge counters and updates the
 * launcher badge. It then either passes the body on through an in-process local broadcast or posts
 * a system notification. The route depends on whether the top running task belongs to this app's
 * package, and context, set in onCreate, is needed for that check. The notification route builds
 * an Intent from the message data, may download an image on a worker thread, and posts under one
 * fixed channel and ID.
 */
package com.dravilin.fcmservice;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.app.Tsunami;

import java.util.concurrent.ExecutionException;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class FirebaseMessageReciver extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Static, so it is shared by every instance of this service; showNotification raises it once
     * per posted notification.
     */
    static int count = 0;

    /**
     * Application context captured in onCreate. onMessageReceived uses it for the system service
     * lookup and the package name.
     */
    Context context;
    /**
     * True while this app's package is on top, set again for each message.
     */
    boolean isInBackground = false;


    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

    }


    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
        // Stores the new token and sets a flag recording that it changed.
        Tsunami.getDataManager().set("token", s);
        Tsunami.getDataManager().setBoolean("isTokenChange", true);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Notification Message: " + remoteMessage);
        try {

            // Data-only messages, with no notification part, are ignored entirely, and no counter
            // changes.
            if (remoteMessage.getNotification() != null) {
                Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

                String messageBody = remoteMessage.getNotification().getBody();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Index 0 of the running task list is the most recent task. Its top activity's
                // package is compared with this app's package.
                String clastActivityName = activityManager.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity.getPackageName();
                if (clastActivityName.equalsIgnoreCase(context.getPackageName())) {
                    isInBackground = true;
                } else
                    isInBackground = false;
                // The counters are raised before the badge is applied, so the badge shows the new
                // value. For example, a stored 4 becomes 5 and 5 is applied.
                increaseCounter();
                setAppIconBadge();
                if (isInBackground) {
                    Intent intent = new Intent();
                    intent.putExtra("message", messageBody);
                    // The broadcast intent carries only "message". The "notification_Type" extra
                    // that sendBroadCastReceiver reads is not set, so it gets null.
                    sendBroadCastReceiver(intent);

                } else {
                    // The data map is wrapped as JSON so getIntent can read its keys. The
                    // notification title is copied in for sendNotification to use as a title
                    // suffix.
                    Intent intent = getIntent(new JSONObject(remoteMessage.getData()));
                    intent.putExtra("title", remoteMessage.getNotification().getTitle());
                    sendNotification(messageBody, intent);

                }

            }
        } catch (Exception e) {
            // Any failure here, including a JSON error, drops the message without showing or
            // broadcasting anything.
            e.printStackTrace();
        }
    }


    private void setAppIconBadge() {

        try {

            // Reads the value increaseCounter just stored. If the key is absent, 0 is used.
            int appicoCount = Tsunami.getDataManager().getint("app_icon_badge", 0);

            ShortcutBadger.applyCount(FirebaseMessageReciver.this, appicoCount);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void increaseCounter() {
        try {
            // Each counter defaults to 0, so the first message after a reset stores 1 in both.
            int sideMenuCount = Tsunami.getDataManager().getint("side_menu_badge",0);
            sideMenuCount = sideMenuCount + 1;
            Tsunami.getDataManager().setint("side_menu_badge", sideMenuCount);

            int appIconBadge = Tsunami.getDataManager().getint("app_icon_badge",0);
            appIconBadge = appIconBadge + 1;
            Tsunami.getDataManager().setint("app_icon_badge", appIconBadge);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Shows a dialog with the app name as title and one OK button whose listener cancels the
     * dialog, waking the screen first if it is off.
     */
    private void sendNotificationDialog(String messageBody, Intent intent) {


        // Turn the screen on now ...
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        boolean isScreenOn = pm.isScreenOn();
        Log.e("screen on.....", "" + isScreenOn);
        if (!isScreenOn) {
            // With the screen off, a full wake lock with ACQUIRE_CAUSES_WAKEUP turns it on and a
            // partial lock keeps the CPU running. Both are timed at 10000 ms, so they release on
            // their own.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
            wl.acquire(10000);
            PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
            wl_cpu.acquire(10000);

        }

        DialogInterface.OnClickListener dialogClickListenerInTime = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.cancel();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.cancel();
                        break;
                }
            }
        };


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageBody)
                .setTitle(getString(R.string.app_name))
                .setNeutralButton(getString(R.string.btn_ok),dialogClickListenerInTime).show();


    }

    private void sendNotification(String messageBody, Intent intent) {


        // Turn the screen on now ...
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        boolean isScreenOn = pm.isScreenOn();
        Log.e("screen on.....", "" + isScreenOn);
        if (!isScreenOn) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
            wl.acquire(10000);
            PowerManager.WakeLock wl_cpu = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
            wl_cpu.acquire(10000);
        }

        // Fixed request code 1 with FLAG_UPDATE_CURRENT: each new notification replaces the extras
        // of the one existing pending intent instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = getString(R.string.app_name);
        // Appends the message title when present. For example, app name A and title B give "A: B";
        // with no title, only A is shown.
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            title = title + ":" + " " + intent.getStringExtra("title");
        }

        // getIntent stores an empty string when the data has no mediaUrl, so that case takes the
        // else branch.
        final String url = intent.getStringExtra("mediaUrl");
        final String finalTitle = title;
        try {
            if (!TextUtils.isEmpty(url)) {
                // Load the large icon off the main thread before showing the notification
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap;
                        try {
                            // Glide's get() blocks until the image loads, which is why this runs
                            // on its own thread; the image is fetched at 100 by 100. If loading
                            // fails, the catch blocks below run and no notification is posted.
                            bitmap = Glide.with(FirebaseMessageReciver.this).asBitmap().load(url).submit(100, 100).get();
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(FirebaseMessageReciver.this, getPackageName())
                                    .setContentTitle(finalTitle)
                                    .setContentText(messageBody)
                                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                                    .setPriority(NotificationCompat.PRIORITY_MAX)
                                    .setAutoCancel(true)
                                    .setColor(getResources().getColor(R.color.app_color))
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setLargeIcon(bitmap)
                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                    .setVibrate(new long[]{1000, 1000})
                                    .setContentIntent(pendingIntent);
                            showNotification(mBuilder, 1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                    }
                ).start();
            } else {
                // Same settings as the image branch, but with no large icon and built on the
                // calling thread.
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this, getPackageName())
                                .setContentTitle(title)
                                .setContentText(messageBody)
                                .setDefaults(NotificationCompat.DEFAULT_ALL)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setAutoCancel(true)
                                .setColor(getResources().getColor(R.color.app_color))
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setVibrate(new long[]{1000, 1000})
                                .setContentIntent(pendingIntent);
                showNotification(mBuilder, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the channel on each call on Android O and later; re-creating an existing channel ID
     * leaves it in place. Older versions ignore the channel ID set on the builder.
     */
    private void showNotification(NotificationCompat.Builder mBuilder, final int NOTIFICATION_ID) {
        getResources();

        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "channel_1";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            notificationChannel.setDescription("notification");
            mNotificationManager.createNotificationChannel(notificationChannel);

        }
        mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);

        // Both callers pass ID 1, so each new notification replaces the previous one rather than
        // stacking.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        count++;
    }


    private Intent getIntent(JSONObject jsonObject) {
        Intent intent = new Intent();
        try {
            // getString throws if "type" or "complainId" is missing. The mediaUrl step is then
            // skipped and an intent with no extras is returned. Neither value is kept.
            String type = jsonObject.getString("type");
            jsonObject.getString("complainId");
            String taskName = jsonObject.has("mediaUrl")?jsonObject.getString("mediaUrl"):"";
            intent.putExtra("mediaUrl", taskName);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return intent;
    }



    private void sendBroadCastReceiver(Intent intent) {

        // AppUtils builds the broadcast intent from the notification type. Then every extra of the
        // incoming intent is copied onto it.
        Intent pushNotification = AppUtils.getReceiverNotificationIntent((intent.getStringExtra("notification_Type")));

        pushNotification.putExtras(intent);
        // The local broadcast reaches only receivers registered inside this app process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
        Log.d(TAG, "sendBroadcast()");
    }
}
