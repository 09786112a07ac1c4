package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.core.MultiRoleAdapter;

// Stand-in for the Google Play Billing Library: only what the merged game classes use.
public class e0_2 extends BroadcastReceiver {
    public boolean c;
    public MultiRoleAdapter d;
    public e0_2(MultiRoleAdapter owner, o_2 listener, c0_2 callback) {}
    public void onReceive(Context context, Intent intent) {}
}
