package com.melnelin.qcf.mjhz.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.melnelin.qcf.mjhz.activity.PasswordActivity;

import app.data.prefs.PrefsUtils;

/**
 * Bound by HomeActivity. While it is bound, a screen-off broadcast opens PasswordActivity with
 * type 3 if a password is set, so the app is locked again when the phone wakes.
 */
public class PwdService extends Service {

    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"".equals(PrefsUtils.getString("password", ""))) {
                Intent lock = new Intent(context, PasswordActivity.class);
                lock.putExtra("type", 3);
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lock);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }
}
