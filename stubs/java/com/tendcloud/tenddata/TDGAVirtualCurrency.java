/* Replacement for the game analytics SDK's charge reports: recorded to the Android log, as TalkingDataGA. */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAVirtualCurrency {
    private static final Map<String, String> requests = new HashMap<String, String>();

    public static void onChargeRequest(String orderId, String item, double amount, String currency,
            double virtualAmount, String paymentType) {
        String charge = item + " " + amount + " " + currency + " virtual " + virtualAmount + " by " + paymentType;
        requests.put(orderId, charge);
        Log.i(TalkingDataGA.TAG, "charge request " + orderId + ": " + charge);
    }

    public static void onChargeSuccess(String orderId) {
        Log.i(TalkingDataGA.TAG, "charge success " + orderId + ": " + requests.remove(orderId));
    }
}
