/*
 * Exercises the subscription screen under Robolectric against BillingServiceStandIn, whose state
 * is cleared before and after each test. Most tests open the screen through openWithPrices, which
 * waits until all three price rows hold text. They then click a plan row and check the started
 * proxy activity, the "status" preference, the toast and the list that the client's "subs" call
 * returns. The last two tests drive a b_2 client and a BillingServiceProxy directly, with no
 * screen.
 */
package com.lorsatix.screentranslation.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.lorsatix.screentranslation.TestState;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingServiceProxy;
import app.prefs.PrefsUtil;
import app.runner.SkuDetailsCallbackWrapper;
import billing.BillingServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ScreenPaymentTest {

    @Before
    public void setUp() {
        TestState.reset();
        BillingServiceStandIn.resetForTest();
    }

    @After
    public void tearDown() {
        // Resetting again after each test keeps a grant made by grantForTest from outliving the
        // test that made it.
        BillingServiceStandIn.resetForTest();
    }

    /**
     * The rows are filled after setup() returns, so the helper idles until all three are
     * non-empty; callers then see the screen with prices loaded.
     */
    private static ScreenPayment openWithPrices() throws InterruptedException {
        ScreenPayment screen = Robolectric.buildActivity(ScreenPayment.class).setup().get();
        TestState.idleUntil(() -> screen.price1View.length() > 0 && screen.price2View.length() > 0 && screen.price3View.length() > 0);
        return screen;
    }

    /**
     * The AtomicReference carries the list out of the listener, and null means "not answered yet",
     * so an empty list still ends the wait.
     */
    private static List<Purchase> heldSubscriptions(ScreenPayment screen) throws InterruptedException {
        AtomicReference<List<Purchase>> held = new AtomicReference<>();
        screen.billingClient.b("subs", (result, list) -> held.set(list));
        TestState.idleUntil(() -> held.get() != null);
        return held.get();
    }

    @Test
    public void pricesFillThePlanRows() throws Exception {
        ScreenPayment screen = openWithPrices();
        assertEquals("$1.99 Per Month", screen.price1View.getText().toString());
        assertEquals("$4.99 for 3 Month", screen.price2View.getText().toString());
        assertEquals("$8.99 for 6 Month", screen.price3View.getText().toString());
    }

    @Test
    public void buyingUnpaidGrantsNothing() throws Exception {
        ScreenPayment screen = openWithPrices();
        screen.firstLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For a plan that was never granted, no activity is started, the premium flag stays false
        // and the "subs" list comes back empty.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(PrefsUtil.readBool("status", false));
        assertTrue(heldSubscriptions(screen).isEmpty());
    }

    @Test
    public void buyingWhatATestGrantedMakesThePremiumUser() throws Exception {
        ScreenPayment screen = openWithPrices();
        // The grant must come before the click so that the purchase flow finds shot2 payable; the
        // assertion on the held purchase shows that the second row buys shot2.
        BillingServiceStandIn.grantForTest("shot2");
        screen.secondLayout.performClick();
        Intent proxy = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        // Creating the proxy activity from the started intent runs the purchase, and that activity
        // finishes at once; the result reaches the screen later, so the status flag is awaited.
        assertTrue(Robolectric.buildActivity(ProxyBillingActivity.class, proxy).create().get().isFinishing());
        TestState.idleUntil(() -> PrefsUtil.readBool("status", false));
        assertTrue(PrefsUtil.readBool("status", false));
        assertEquals("You are a premium user now", ShadowToast.getTextOfLatestToast());
        List<Purchase> held = heldSubscriptions(screen);
        // The held purchase lists shot2 first and has "acknowledged" set in its JSON.
        assertEquals("shot2", held.get(0).b().get(0));
        assertTrue(held.get(0).c.optBoolean("acknowledged"));
    }

    @Test
    public void disconnectReconnectsAndReloadsPrices() throws Exception {
        ScreenPayment screen = openWithPrices();
        b_2 client = (b_2) screen.billingClient;
        // Clearing the row first makes the later wait prove that prices were loaded again after
        // the reconnect, rather than left over from the first load.
        screen.price1View.setText("");
        client.onServiceDisconnected(null);
        assertTrue(client.a());
        TestState.idleUntil(() -> screen.price1View.length() > 0);
        assertEquals("$1.99 Per Month", screen.price1View.getText().toString());
    }

    @Test
    public void slowRequestIsCancelledAndReportedAsTimeout() throws Exception {
        b_2 client = new b_2(true, RuntimeEnvironment.getApplication(), null);
        CountDownLatch never = new CountDownLatch(1);
        AtomicReference<BillingResult> reported = new AtomicReference<>();
        // The callable blocks on a latch that is never counted down, so only the 30000 ms limit
        // can end it.
        Future future = client.h(() -> { never.await(); return null; }, 30000L,
                new SkuDetailsCallbackWrapper((result, list) -> reported.set(result)), client.d());
        // Advancing the paused main looper by exactly 30 seconds reaches the limit; the future is
        // cancelled and the listener gets -3, Play Billing's SERVICE_TIMEOUT code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(future.isCancelled());
        assertEquals(-3, reported.get().getResponseCode());
    }

    @Test
    public void binderRefusesAWrongDescriptor() throws Exception {
        BillingServiceStandIn service = new BillingServiceStandIn(RuntimeEnvironment.getApplication());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // A proxy built with a different interface descriptor is refused with SecurityException.
        // The default proxy on the same service answers IS_BILLING_SUPPORTED for API 17 and "subs"
        // with code 0.
        BillingServiceProxy wrong = new BillingServiceProxy(service, "com.example.NotBilling");
        assertThrows(SecurityException.class, () -> BillingServiceStandIn.call(wrong, BillingServiceStandIn.IS_BILLING_SUPPORTED, 17, pkg, "subs", null, null));
        Bundle reply = BillingServiceStandIn.call(new BillingServiceProxy(service), BillingServiceStandIn.IS_BILLING_SUPPORTED, 17, pkg, "subs", null, null);
        assertEquals(0, reply.getInt("RESPONSE_CODE"));
    }
}
