// Stand-in for the Play Billing Library's BillingClient implementation (obfuscated b_2): connects
// to the in-process billing service stand-in (billing.BillingServiceStandIn) through
// app.billing.BillingServiceProxy, runs its requests on an executor with a timeout, and hands
// purchase updates (sent by ProxyBillingActivity as a broadcast) to the PurchasesUpdatedListener.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import app.billing.BillingServiceProxy;
import app.runner.BillingClientStateListener;
import app.runner.DispatchTask;

import billing.BillingResults;
import billing.BillingServiceStandIn;
import billing.PurchasesResponseListener;
import billing.PurchasesUpdatedListener;
import billingutil.BillingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 implements a_2, ServiceConnection {
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    /** Client version. */
    public final String b = "4.0.0";
    /** Main-thread handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    /** Features of the connected service: subscriptions, extra params, API 9, offer tokens, API 15, multi-item, product details. */
    public boolean h, j, k, m, n, o, p;
    /** Pending purchases for one-time products, as the app asked. */
    public final boolean q;
    /** Alternative billing (not enabled by the app). */
    public boolean r;

    /** 0 disconnected, 1 connecting, 2 connected. */
    public int state;
    public BillingServiceProxy service;
    public BillingClientStateListener stateListener;
    public final PurchasesUpdatedListener listener;
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public final BroadcastReceiver updates = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            BillingResult result = BillingResults.of(BillingHelper.getResponseCode(extras, "BillingBroadcastManager"),
                    BillingHelper.getDebugMessage(extras, "BillingBroadcastManager"));
            if (listener != null) {
                listener.onPurchasesUpdated(result, BillingHelper.getPurchases(extras));
            }
        }
    };

    public b_2(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.q = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.listener = listener;
        IntentFilter filter = new IntentFilter(ACTION_PURCHASES_UPDATED);
        if (Build.VERSION.SDK_INT >= 33) {
            e.registerReceiver(updates, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            e.registerReceiver(updates, filter);
        }
    }

    @Override
    public boolean a() {
        return state == 2 && service != null;
    }

    @Override
    public void b(String type, PurchasesResponseListener listener) {
        if (!a()) {
            listener.onPurchasesResponse(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>());
            return;
        }
        Handler handler = d();
        Callable<Void> query = () -> {
            BillingResult result;
            List<Purchase> purchases;
            try {
                Bundle reply = call(BillingServiceStandIn.GET_PURCHASES, 9, type, null, null);
                result = BillingResults.of(BillingHelper.getResponseCode(reply, "BillingClient"), BillingHelper.getDebugMessage(reply, "BillingClient"));
                purchases = BillingHelper.getPurchases(reply);
            } catch (Exception ex) {
                BillingHelper.logWarningWithError("BillingClient", "Got exception trying to get purchases; try to reconnect", ex);
                result = BillingResults.SERVICE_DISCONNECTED;
                purchases = new ArrayList<>();
            }
            BillingResult delivered = result;
            List<Purchase> deliveredList = purchases;
            handler.post(() -> listener.onPurchasesResponse(delivered, deliveredList));
            return null;
        };
        Runnable onTimeout = () -> listener.onPurchasesResponse(BillingResults.SERVICE_TIMEOUT, new ArrayList<>());
        if (h(query, 30000L, onTimeout, handler) == null) {
            listener.onPurchasesResponse(f(), new ArrayList<>());
        }
    }

    @Override
    public void c(BillingClientStateListener listener) {
        if (a()) {
            BillingHelper.logWarning("BillingClient", "Service connection is valid. No need to re-initialize.");
            c.post(() -> listener.onBillingSetupFinished(BillingResults.OK));
            return;
        }
        stateListener = listener;
        state = 1;
        // The service lives in this process: the connection is made at once.
        onServiceConnected(new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"),
                new BillingServiceStandIn(e));
    }

    /** Handler of the calling thread's looper, else the main-thread handler. */
    public Handler d() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** Reports a purchase-flow result to the purchases-updated listener. */
    public void e(BillingResult result) {
        c.post(() -> {
            if (listener != null) {
                listener.onPurchasesUpdated(result, null);
            }
        });
    }

    /** Result for a request that could not be started. */
    public BillingResult f() {
        return a() ? BillingResults.ERROR : BillingResults.SERVICE_DISCONNECTED;
    }

    /** Runs callable on the executor; after timeout, a DispatchTask on handler cancels it if still running and runs onTimeout. */
    public Future h(Callable callable, long timeout, Runnable onTimeout, Handler handler) {
        try {
            Future future = executor.submit(callable);
            handler.postDelayed(new DispatchTask(future, onTimeout), timeout);
            return future;
        } catch (Exception ex) {
            BillingHelper.logWarningWithError("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }

    /** One request to the connected billing service; the reply bundle. */
    public Bundle call(int code, int apiVersion, String first, String second, Bundle extras) throws RemoteException {
        return BillingServiceStandIn.call(service, code, apiVersion, e.getPackageName(), first, second, extras);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = new BillingServiceProxy(binder);
        int code;
        try {
            code = BillingHelper.getResponseCode(call(BillingServiceStandIn.IS_BILLING_SUPPORTED, BillingServiceStandIn.API_VERSION, "subs", null, null), "BillingClient");
        } catch (RemoteException | RuntimeException ex) {
            BillingHelper.logWarningWithError("BillingClient", "Exception while checking if billing is supported; try to reconnect", ex);
            code = -1;
        }
        boolean supported = code == 0;
        h = j = k = m = n = o = p = supported;
        state = supported ? 2 : 0;
        if (!supported) {
            service = null;
        }
        BillingResult result = supported ? BillingResults.OK : BillingResults.of(code == -1 ? -1 : 3, "Billing service unavailable on device.");
        BillingClientStateListener listener = stateListener;
        c.post(() -> listener.onBillingSetupFinished(result));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BillingHelper.logWarning("BillingClient", "Billing service disconnected.");
        state = 0;
        service = null;
        if (stateListener != null) {
            stateListener.onBillingServiceDisconnected();
        }
    }
}
