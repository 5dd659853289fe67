/*
 * Turns Firebase data messages into an on-screen toast and a status-bar notification that opens
 * StartActivity. onMessageReceived stores the gubun, msg and imageurl values in fields, GET_GCM
 * snapshots them into an array, and a worker thread posts that array to handler. handleMessage
 * shows the toast, then picks a builder method by the gubun code: text and large-font codes go
 * straight to notificationWithBigText, while the image code first downloads the banner through
 * Universal Image Loader. All builder methods post with the same notification id, and those that
 * take a channel use channelId.
 */
package kr.tj.tjsmartplay_B.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.Map;

import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.StartActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Set inside handleMessage and read again later by the image loader callbacks, which run after
     * handleMessage has returned.
     */
    Context _context;
    /**
     * Every notify call uses this id. A second push therefore replaces the first one in the
     * notification bar instead of adding a new entry.
     */
    int nNotificationId = 5011; //푸쉬알람 아이디
    /**
     * Used as the title, ticker and expanded title of every notification posted from
     * handleMessage.
     */
    private final String PUSH_TITLE = "[알림] TJ 미디어";
    /**
     * These three fields hold only the latest message; GET_GCM copies them into the handler
     * message, so a later push does not change what an earlier one shows.
     */
    private String PUSH_GUBUN = ""; // 알림구분 (T = 텍스트, L = 큰 글씨, B = 이미지)
    private String PUSH_CONTENT = ""; // 알림문구
    private String PUSH_BANNER_IMAGE_URL = ""; // 푸시 배너이미지 URL
    /**
     * Shared by every NotificationCompat.Builder that takes a channel and by each
     * createNotificationChannel call, so all these notifications land in one channel.
     */
    String channelId = "TJSMARTPLAY_B_CHL";

    /**
     * These codes are matched against the "gubun" value in handleMessage. T and L take the same
     * big-text path, so the large-font code has no layout of its own.
     */
    private final String GUBUN_TEXT = "T";
    private final String GUBUN_BIGFONT = "L";
    private final String GUBUN_IMAGE = "B";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Messages without a data payload are ignored, and a missing key makes Map.get return null
        // for that field.
        if (data.size() > 0) {
            PUSH_GUBUN = data.get("gubun"); // 알림구분 (T = 텍스트, L = 큰 글씨, B = 이미지)
            PUSH_CONTENT = data.get("msg"); // 알림문구
            PUSH_BANNER_IMAGE_URL = data.get("imageurl"); // 푸시 배너이미지 URL
            GET_GCM();
        }
    }

    // 별도 스레드에서 핸들러로 알림 처리를 요청한다
    public void GET_GCM() {
        final String[] push = {PUSH_GUBUN, PUSH_CONTENT, PUSH_BANNER_IMAGE_URL};
        // The thread only posts the message. The toast and notification work runs in handleMessage
        // on the handler's looper thread.
        new Thread(new Runnable() {
            public void run() {
                // what is 0 and never read. handleMessage relies only on obj being a three-element
                // array in the order gubun, content, banner URL.
                handler.sendMessage(handler.obtainMessage(0, push));
            }
        }).start();
    }

    /**
     * Created during field initialization, so this Handler binds to the looper of the thread that
     * constructs the service.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            _context = getApplicationContext();
            String[] push = (String[]) msg.obj;
            final String pushGubun = push[0];
            final String pushContent = push[1];
            final String pushBannerImageUrl = push[2];
            // The toast appears for every message before the switch, so an unknown code or a
            // failed notification still shows the text.
            Toast ts = Toast.makeText(_context, pushContent, Toast.LENGTH_LONG);
            ts.setGravity(Gravity.CENTER, 0, 0);
            ts.show();
            try {
                // A code other than T, L or B only produces the toast. A null code makes the
                // string switch throw NullPointerException, which the catch below logs.
                switch (pushGubun) {
                    case GUBUN_TEXT:
                    case GUBUN_BIGFONT:
                        notificationWithBigText(_context, PUSH_TITLE, pushContent, R.drawable.tj_logo, StartActivity.class);
                        break;
                    case GUBUN_IMAGE:
                        // Universal Image Loader must be initialized before loadImage. Here it is
                        // configured from the application context on each image push.
                        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
                        ImageLoader.getInstance().init(config);
                        // loadImage returns at once and reports through the listener. Because of
                        // this, the notification for an image push is posted after handleMessage
                        // has finished.
                        ImageLoader.getInstance().loadImage(pushBannerImageUrl, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                notificationWithBigPicture(_context, PUSH_TITLE, pushContent, R.drawable.tj_logo, loadedImage, StartActivity.class);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                super.onLoadingFailed(imageUri, view, failReason);
                                // If the banner cannot be loaded, the message falls back to the
                                // same big-text notification used for T and L.
                                notificationWithBigText(_context, PUSH_TITLE, pushContent, R.drawable.tj_logo, StartActivity.class);
                            }

                            // Cancellation and start only call super, so a cancelled load leaves
                            // the user with the toast and no notification.
                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                                super.onLoadingCancelled(imageUri, view);
                            }

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                super.onLoadingStarted(imageUri, view);
                            }
                        });
                        break;
                }
            } catch (Exception e) {
                Log.e(TAG, "push notification failed", e);
            }
        }
    };

    /**
     * Builds a notification from the custom row_gcm_push layout instead of a system style. The
     * title and message go into that layout's push_title and push_message views.
     */
    void notificationWithColorFont(Context pAcontext, String pAnoti_title, String pAmessage, int pAresid, Class<?> n_class)
    {
        Bitmap largeIcon = BitmapFactory.decodeResource(pAcontext.getResources(), R.drawable.tj_logo);

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.row_gcm_push);

        Intent intent = new Intent(pAcontext, n_class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification here share one
        // PendingIntent. CLEAR_TOP removes activities above an existing StartActivity when it is
        // opened.
        PendingIntent pendingIntent = PendingIntent.getActivity(pAcontext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(pAcontext, channelId)
                .setAutoCancel(true)
                .setSmallIcon(pAresid)
                .setTicker(pAnoti_title)
                .setContentTitle(pAnoti_title)
                .setContentText(pAmessage)
                .setContentIntent(pendingIntent)
                .setContent(contentView);

        // RemoteViews records these text changes as actions. They are set after setContent and
        // still apply because build() runs only at the notify call.
        contentView.setTextViewText(R.id.push_title, pAnoti_title);
        contentView.setTextViewText(R.id.push_message, pAmessage);
        // The default vibration and notification sound apply on devices without channels. On
        // Android O and later, the channel's importance settles how the notification alerts.
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager m_NotificationManager = (NotificationManager) pAcontext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists updates its name instead of adding
            // a second channel. This call therefore renames the shared channel to a different
            // label than the other builders use.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            m_NotificationManager.createNotificationChannel(notificationChannel);
        }

        m_NotificationManager.notify(nNotificationId, builder.build());
    }

    /**
     * 알림바에 긴 텍스트 알림을 표시한다
     */
    void notificationWithBigText(Context pAcontext, String pAnoti_title, String pAmessage, int pAresid, Class<?> n_class)
    {
        Bitmap largeIcon = BitmapFactory.decodeResource(pAcontext.getResources(), R.drawable.tj_logo);

        // 알림바 클릭시 새 액티비티를 생성하는 Intent를 전달함.
        Intent intent = new Intent(pAcontext, n_class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(pAcontext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(pAcontext, channelId)
                .setSmallIcon(pAresid)
                .setTicker(pAnoti_title)
                .setContentTitle(pAnoti_title)
                .setContentText(pAmessage)
                .setAutoCancel(true);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // The summary line shows the fixed brand text under the expanded message.
        bigTextStyle.setSummaryText("TJ미디어");
        bigTextStyle.setBigContentTitle(pAnoti_title);
        bigTextStyle.bigText(pAmessage);

        builder.setStyle(bigTextStyle);
        builder.setContentIntent(pendingIntent);

        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager mNotificationManager = (NotificationManager) pAcontext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Done before notify because, from Android O, a notification posted to a channel that
            // does not exist is not shown.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "TJ노래방 리모컨 알림", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        mNotificationManager.notify(nNotificationId, builder.build());
    }

    void notificationWithBigPicture(Context pAcontext, String pAnoti_title, String pAmessage, int pAresid, Bitmap pAbitmap, Class<?> n_class)
    {
        // 알림바 클릭시 새 액티비티를 생성하는 Intent를 전달함.
        Intent intent = new Intent(pAcontext, n_class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(pAcontext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(pAcontext, channelId)
                .setSmallIcon(pAresid)
                .setTicker(pAnoti_title)
                .setContentTitle(pAnoti_title)
                .setContentText(pAmessage)
                .setAutoCancel(true);

        // The picture fills the expanded area, so the message moves into the summary line under
        // it.
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(pAnoti_title);
        bigPictureStyle.setSummaryText(pAmessage);
        bigPictureStyle.bigPicture(pAbitmap);

        builder.setStyle(bigPictureStyle);
        builder.setContentIntent(pendingIntent);

        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager mNotificationManager = (NotificationManager) pAcontext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "TJ노래방 리모컨 알림", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Uses the same id as the text path, so an image notification replaces an earlier text one
        // and the reverse.
        mNotificationManager.notify(nNotificationId, builder.build());
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message data received.
     */
    private void sendNotification(Map<String, String> messageBody) {
        // Reads only the "msg" key from the data map and uses a fixed title.
        Intent intent = new Intent(this, StartActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, a StartActivity already on top of the task receives the
        // intent through onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so a later tap on the same
        // notification does not launch the activity again.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The vibrate pattern waits 1000 ms and then vibrates for 1000 ms. The light blinks white,
        // 1500 ms on and 1500 ms off.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.tj_logo)
                .setContentTitle("TJ미디어")
                .setContentText(messageBody.get("msg"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setVibrate(new long[]{1000,1000})
                .setLights(Color.WHITE, 1500, 1500)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =  (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(nNotificationId, notificationBuilder.build());
    }
}
