/*
 * Builds and posts one notification from a title and body: tapping it opens LoginActivity, the
 * body expands through BigTextStyle, and the default notification sound and a vibration pattern
 * are attached. On API 26 and later the channel with the builder's ID is created before posting,
 * because the notification is bound to it. The manager is looked up from the application context,
 * and if that lookup does not return a NotificationManager nothing is posted. Every call uses ID
 * 0, so a new notification replaces one that is still showing.
 */
package app.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.ui.landing.LoginActivity;

public final class PushNotifier
{
    public static final void showNotification(Context context, String title,
                                              String body)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "body");

        //  Extract DEFAULT_SOUND as URI:
        Uri uri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //  Create Notification Intent:
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a LoginActivity already in the task and
        // finishes the activities above it, instead of stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent p_i = PendingIntent.getActivity(context, 0,
                intent, 0);

        //  Create Notification:

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "DocuSAFE:Push");

        builder.setSmallIcon(R.drawable.ic_evc_logo);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_evc_logo);
        //  Scale the large icon down to the allowed size on older platforms:
        if (largeIcon != null && Build.VERSION.SDK_INT < 27) {
            Resources resources = builder.mContext.getResources();
            int maxWidth = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height);
            if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                // The scale keeps the aspect ratio: a 512×256 icon with a 256×256 limit gets
                // min(0.5, 1.0) = 0.5 and becomes 256×128; Math.max(1, …) prevents division by
                // zero.
                double scale = Math.min((double) maxWidth / Math.max(1, largeIcon.getWidth()),
                        (double) maxHeight / Math.max(1, largeIcon.getHeight()));
                largeIcon = Bitmap.createScaledBitmap(largeIcon, (int) Math.ceil(largeIcon.getWidth() * scale),
                        (int) Math.ceil(largeIcon.getHeight() * scale), true);
            }
        }
        builder.setLargeIcon(largeIcon);
        builder.setContentIntent(p_i);
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setContentTitle(title);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);
        builder.setStyle(bigTextStyle);

        builder.setContentText(body);
        //  Enables autodismiss
        builder.setAutoCancel(true);

        //  Set Notification Sound and fire the notication:
        Notification notification = builder.build();
        // These fields are set on the built object, so they take effect below API 26; from API 26
        // on, the channel's own sound setting applies instead.
        notification.sound = uri;
        // -1 is Notification.STREAM_DEFAULT.
        notification.audioStreamType = -1;
        notification.audioAttributes =
                new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        // The pattern is in milliseconds: wait 1 s, vibrate 1 s, pause 1 s.
        notification.vibrate = new long[]{1000, 1000, 1000};
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builder, "Builder(context, DOCUSAF\u2026rrayOf(1000, 1000, 1000))");
        NotificationManager nm = null;
        Object systemService = context.getApplicationContext().getSystemService("notification");
        if (systemService instanceof NotificationManager) {
            nm = (NotificationManager) systemService;
        }

        if (android.os.Build.VERSION.SDK_INT >= 26) {
            String name = context.getString(R.string.app_name);
            // The ID must match the one given to the builder; creating a channel again with an
            // existing ID does not reset the user's settings for it.
            NotificationChannel channel = new NotificationChannel("DocuSAFE:Push", name, NotificationManager.IMPORTANCE_DEFAULT);

            channel.setSound(uri, (new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).build());

            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        }


        if (nm != null) {
            nm.notify(0, notification);
        }
    }
}
