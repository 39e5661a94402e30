// Stand-in for Google Play Billing's internal billing service connection. The store's billing
// protocol is not spoken here, so a connected service still ends setup in BILLING_UNAVAILABLE.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import logging.BillingLog;

public class BillingServiceConnection implements ServiceConnection {
    /** Lock for b and c. */
    public final Object a = new Object();
    /** Set once the client ended the connection. */
    public boolean b;
    public BillingClientStateListener c;
    public final BillingClientImpl client;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingLog.info("BillingClient", "Billing service connected.");
        client.f = null;
        client.a = 0;
        client.e.unbindService(this);
        client.g = null;
        synchronized (a) {
            if (!b && c != null) {
                c.onBillingSetupFinished(BillingResults.BILLING_UNAVAILABLE);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BillingLog.logWarn("BillingClient", "Billing service disconnected.");
        client.f = null;
        client.a = 0;
    }
}
