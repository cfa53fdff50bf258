/* Replacement for the game analytics SDK: there is no analytics server here, so each call is recorded to the Android log. */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
    static final String TAG = "TalkingDataGA";

    /**
     * The context goes unused in this stub, unlike the real SDK's init, which uses it to start
     * collecting data.
     */
    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init " + appId + " channel " + channel);
    }

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    public static void onEvent(String id, Map<String, String> map) {
        Log.i(TAG, "event " + id + " " + map);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "session resume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "session pause " + activity.getLocalClassName());
    }
}
