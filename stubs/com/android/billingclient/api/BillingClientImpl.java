// Stand-in for Google Play Billing's BillingClientImpl: the client state, context, handler, service
// connection and executor that the billing code written out in MainActivity uses. No Play Store is
// here, so no billing service is ever bound and the client never becomes ready.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.BroadcastManager;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version sent to the service. */
    public String b;
    public Handler c;
    public BroadcastManager d;
    public Context e;
    /** The bound billing service; null while nothing is bound. */
    public Object f;
    public BillingServiceConnection g;
    // Features the bound service supports; all false while no service is bound.
    public boolean h, j, k, m, n, o, p;
    public ExecutorService q;

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        a = 0;
        b = version == null ? "4.0.0" : version;
        c = new Handler(Looper.getMainLooper());
        e = context.getApplicationContext();
        d = new BroadcastManager(e, listener);
        p = enablePendingPurchases;
    }

    @Override
    public boolean isReady() {
        return a == 2 && f != null && g != null;
    }

    /**
     * The listener is called at once on the calling thread. It gets SERVICE_DISCONNECTED when the
     * client is not ready, and otherwise d(), which gives INTERNAL_ERROR because the state is then
     * 2. When ready, the library sends the consume to the billing service and answers later on the
     * main thread.
     */
    @Override
    public void consumeAsync(ConsumeParams consumeParams, ConsumeResponseListener listener) {
        // No billing service is bound here, so the consume request cannot be sent.
        listener.onConsumeResponse(isReady() ? d() : BillingResults.SERVICE_DISCONNECTED, consumeParams.getPurchaseToken());
    }

    /**
     * Runs the call on the client's executor; if it is not done after the timeout, it is cancelled
     * and onTimeout runs on the handler. Returns null when the call cannot be scheduled.
     */
    public Future e(Callable callable, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        if (q == null) {
            q = Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()));
        }
        try {
            final Future future = q.submit(callable);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        logging.BillingLog.logWarn("BillingClient", "Async task is taking too long, cancel it!");
                        if (onTimeout != null) {
                            onTimeout.run();
                        }
                    }
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception exception) {
            logging.BillingLog.logWarn("BillingClient", "Async task throws exception " + exception);
            return null;
        }
    }

    /** The handler of the calling thread's looper, else the main handler. */
    public Handler b() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** The result for a call that could not be scheduled. */
    public BillingResult d() {
        return (a == 0 || a == 3) ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR;
    }

    /** Passes the result, with no purchases, to the PurchasesUpdatedListener on the main handler. */
    public void c(final BillingResult result) {
        if (Thread.interrupted()) {
            return;
        }
        c.post(new Runnable() {
            @Override
            public void run() {
                d.listener.onPurchasesUpdated(result, null);
            }
        });
    }
}
