// Stand-in for Google Play Billing's com.android.billingclient.api.ProxyBillingActivity: starts the
// store's buy intent (extra BUY_INTENT) and hands its result on as a purchases-updated broadcast.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import logging.BillingLog;

public class ProxyBillingActivity extends Activity {
    private static final int REQUEST_CODE_LAUNCH_ACTIVITY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // Only the buy intent is handled here, while the library's activity can also launch a
        // subscription-management intent passed under another extra.
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent == null) {
            BillingLog.logWarn("ProxyBillingActivity", "No pending intent to launch.");
            finish();
            return;
        }
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_LAUNCH_ACTIVITY, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException exception) {
            BillingLog.logWarn("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + exception);
            sendResult(6, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LAUNCH_ACTIVITY) {
            int responseCode = BillingLog.getResponseCode(data == null ? null : data.getExtras(), "ProxyBillingActivity");
            if (resultCode != RESULT_OK && responseCode == 0) {
                responseCode = 1; // USER_CANCELED
            }
            sendResult(responseCode, data == null ? null : data.getExtras());
        }
        finish();
    }

    private void sendResult(int responseCode, Bundle extras) {
        Intent intent = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        intent.setPackage(getApplicationContext().getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("RESPONSE_CODE", responseCode);
        sendBroadcast(intent);
    }
}
