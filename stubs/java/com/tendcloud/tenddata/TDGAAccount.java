/* Replacement for the game analytics SDK's account: recorded to the Android log, as TalkingDataGA. */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public enum AccountType { ANONYMOUS }

    private final String id;

    private TDGAAccount(String id) {
        this.id = id;
    }

    public static TDGAAccount setAccount(String id) {
        Log.i(TalkingDataGA.TAG, "account " + id);
        return new TDGAAccount(id);
    }

    public void setAccountType(AccountType type) {
        Log.i(TalkingDataGA.TAG, "account " + id + " type " + type);
    }
}
