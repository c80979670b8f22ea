package com.ixnozo.commercial;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import java.util.Locale;

/**
 * Keeps transfers going while the page keeps the screen on: a foreground service that holds a
 * partial wake lock with a timeout and renews it before it runs out.
 */
public class KeepAliveService extends Service {
    static final long REFRESH_MILLIS = 10 * 60 * 1000L;
    private static final String CHANNEL_ID = "keep-alive";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ActivityActionTask refresh = new ActivityActionTask(this, 6);
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        String language = Locale.getDefault().getLanguage();
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
            MainActivity.localize(language, "保持传输", "Keep transfers running"), NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(MainActivity.localize(language, "正在保持传输", "Keeping transfers running"))
            .build();
        startForeground(1, notification);
        handler.post(refresh);
    }

    // Renews the wake lock's timeout and schedules the next renewal before it runs out.
    public void refreshKeepAlive() {
        if (wakeLock == null) {
            wakeLock = getSystemService(PowerManager.class).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ixnozo:keep-alive");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire(REFRESH_MILLIS + 60 * 1000L);
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH_MILLIS);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(refresh);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
