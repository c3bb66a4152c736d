/*
 * Runs an in-app purchase screen on top of a billing client that onCreate builds as a b_2 with a
 * purchases-updated callback and starts with PaymentBillingListener. launchPurchaseFlow turns one
 * SkuDetails into flow parameters, checks the client's support flags, builds the buy-intent
 * extras, waits for the response bundle and, on success, starts ProxyBillingActivity with the
 * returned BUY_INTENT. When a check fails, it passes a BillingResult to the client's e(...)
 * instead of starting the activity. handlePurchase acknowledges a purchase and writes "status"
 * true through PrefsUtil when the acknowledge response code is 0. onResume queries "subs"
 * purchases and sends unacknowledged ones back through handlePurchase. The billingClient field is
 * the state these methods share.
 */
package com.lorsatix.screentranslation.screen;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import billing.AcknowledgeListener;
import billing.AcknowledgeTimeoutRunnable;
import billing.BillingCallable;
import com.android.billingclient.api.BillingResult;
import billing.BillingResults;
import billing.BuyIntentCallable;
import billing.PurchaseTokenParams;
import billing.PurchasesResponseListener;
import billing.PurchasesUpdatedListener;

import billingutil.BillingHelper;
import billingutil.ImmutableItemList;
import billingutil.ItemArrayList;
import billingutil.ItemListIterator;

import app.listeners.PaymentBillingListener;

import app.prefs.PrefsUtil;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.lorsatix.screentranslation.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ScreenPayment extends AppCompatActivity {

    /**
     * Declared as a_2 but cast to b_2 wherever b_2 members are needed, so it must hold a b_2;
     * onCreate sets it before any other method uses it.
     */
    public com.android.billingclient.api.a_2 billingClient;
    public RelativeLayout firstLayout, secondLayout, thirdLayout;
    /**
     * These views are looked up in onCreate and not used again in this class.
     */
    public TextView price1View,price2View,price3View;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpayment);

        // PrefsUtil is initialised here because the acknowledge callback in handlePurchase later
        // writes "status" through it.
        PrefsUtil.init(this);

        firstLayout = findViewById(R.id.first);
        price1View = findViewById(R.id.price1);
        price2View = findViewById(R.id.price2);
        price3View = findViewById(R.id.price3);
        secondLayout = findViewById(R.id.second);
        thirdLayout = findViewById(R.id.third);

        ImageView close = findViewById(R.id.close);
        // Closing only finishes the activity; it has no effect on a billing request already in
        // progress.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                // Purchases are passed on only for response code 0 with a non-null list. Each
                // purchase goes to handlePurchase, so a list of two purchases leads to two
                // acknowledge attempts.
                if (billingResult.responseCode == 0) {
                    if (list != null) {
                        for (Purchase purchase : list) {
                            handlePurchase(purchase);
                        }
                    }
                }
            }
        };

        // The client is stored in the field before c(...) is called, so PaymentBillingListener,
        // which gets this activity, can already reach it.
        com.android.billingclient.api.b_2 client = new com.android.billingclient.api.b_2(true, this, purchasesUpdatedListener);
        billingClient = client;
        client.c(new PaymentBillingListener(this));

    }


    // Builds the flow parameters for a single SKU and starts the purchase screen.
    public void launchPurchaseFlow(SkuDetails skuDetails) {
        // The list holds exactly the one argument, so a null skuDetails fails the null check below
        // with "SKU cannot be null.".
        ArrayList skuDetailsListSecond = new ArrayList<>();
        skuDetailsListSecond.add(skuDetails);

        List skuDetailsParamsList = skuDetailsListSecond;
        if (skuDetailsParamsList.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        for (Object elem : skuDetailsParamsList) {
            if (elem == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // With more than one entry, every entry must match the first entry's c() and d() values,
        // unless either side's c() is "play_pass_subs". For example, c() values "subs" and "inapp"
        // throw "SKUs should have the same type.".
        if (skuDetailsParamsList.size() > 1) {
            SkuDetails oldDetails = (SkuDetails) skuDetailsParamsList.get(0);
            String oldSkuType = oldDetails.c();
            int size = skuDetailsParamsList.size();
            for (int i = 0; i < size; i++) {
                SkuDetails element = (SkuDetails) skuDetailsParamsList.get(i);

                if (!(oldSkuType.equals("play_pass_subs") || element.c().equals("play_pass_subs"))) {
                    if (!oldSkuType.equals(element.c())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
            }
            String oldSkuPackageName = oldDetails.d();
            int size2 = skuDetailsParamsList.size();
            for (int i2 = 0; i2 < size2; i2++) {
                SkuDetails element2 = (SkuDetails) skuDetailsParamsList.get(i2);
                if (!(oldSkuType.equals("play_pass_subs") || element2.c().equals("play_pass_subs"))) {
                    if (!oldSkuPackageName.equals(element2.d())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
        }

        com.android.billingclient.api.d_2 flowParamsBuilder = new com.android.billingclient.api.d_2();
        // a is true only when the first entry's d() is non-empty. b, c and d stay null, e stays 0,
        // h stays false and f is the empty list, so in every later check that reads these fields,
        // only a can differ from its default.
        boolean hasSkuPackageName = !((SkuDetails) skuDetailsParamsList.get(0)).d().isEmpty();
        flowParamsBuilder.a = hasSkuPackageName;
        flowParamsBuilder.b = null;
        flowParamsBuilder.d = null;
        flowParamsBuilder.c = null;
        flowParamsBuilder.e = 0;
        flowParamsBuilder.g = new ArrayList<>(skuDetailsParamsList);
        flowParamsBuilder.h = false;
        flowParamsBuilder.f = ItemArrayList.EMPTY;

        com.android.billingclient.api.b_2 billingClientgbi = (com.android.billingclient.api.b_2) billingClient;
        final com.android.billingclient.api.d_2 params = flowParamsBuilder;

        BillingResult billingResult;
        // When a() is false nothing is sent to the service; SERVICE_DISCONNECTED goes to e(...)
        // and the method ends.
        if (!billingClientgbi.a()) {
            billingResult = BillingResults.SERVICE_DISCONNECTED;
            billingClientgbi.e(billingResult);
        } else {
            ArrayList skuDetailsList = new ArrayList();
            skuDetailsList.addAll(params.g);
            ImmutableItemList productDetailsParamsList = params.f;

            SkuDetails skuDetailsBgi;
            {
                // Only the first SkuDetails and the first c_2 are kept; the first one supplies sku
                // and skuType for the request and the d() value for skuPackageName.
                Iterator iterator = skuDetailsList.iterator();
                skuDetailsBgi = (SkuDetails) (iterator.hasNext() ? iterator.next() : null);
            }

            com.android.billingclient.api.c_2 productDetailsParamsBgi;
            {
                ItemListIterator result = (ItemListIterator) productDetailsParamsList.iterator();
                productDetailsParamsBgi = (com.android.billingclient.api.c_2) (result.hasNext() ? result.next() : null);
            }

            Objects.requireNonNull(skuDetailsBgi);

            String sku = skuDetailsBgi.b();
            String skuType = skuDetailsBgi.c();

            // A "subs" type is refused with SUBSCRIPTIONS_NOT_SUPPORTED unless the client's h flag
            // is true.
            if (skuType.equals("subs") && !billingClientgbi.h) {
                BillingHelper.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                billingResult = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                billingClientgbi.e(billingResult);
            } else {
                // True when any of h, b, d, e or a differs from its default. With the values set
                // above this equals a, so a SKU whose d() is non-empty also needs the client's j
                // flag, or EXTRA_PARAMS_NOT_SUPPORTED is reported.
                boolean hasExtraParamsForBuyIntent = (!params.h && params.b == null && params.d == null && params.e == 0 && !params.a) ? false : true;
                if (hasExtraParamsForBuyIntent && !billingClientgbi.j) {
                    BillingHelper.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingResult = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                    billingClientgbi.e(billingResult);
                } else if (skuDetailsList.size() > 1 && !billingClientgbi.o) {
                    BillingHelper.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                    billingResult = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                    billingClientgbi.e(billingResult);
                } else if (!productDetailsParamsList.isEmpty() && !billingClientgbi.p) {
                    BillingHelper.logWarning("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    billingResult = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                    billingClientgbi.e(billingResult);
                } else {
                    // The checks run in a fixed order and the first one that fails is the only
                    // result reported: multi-item, then product details, then alternative billing.
                    boolean enableAlternativeBilling = billingClientgbi.r;
                    if (enableAlternativeBilling && !billingClientgbi.j) {
                        BillingHelper.logWarning("BillingClient", "Current client doesn't support alternative billing.");
                        billingResult = BillingResults.ALTERNATIVE_BILLING_NOT_SUPPORTED;
                        billingClientgbi.e(billingResult);
                    } else {
                        String purchaseToken = null;
                        boolean requrstSerializedDocId = false;
                        Future future;
                        Handler handlerbgi;
                        // With j true, the request carries an extras Bundle through
                        // BuyIntentCallable; otherwise BillingCallable gets only sku and skuType.
                        // Both paths submit through h(..., 5000, null, c).
                        if(billingClientgbi.j) {

                            boolean enablePendingPurchases = billingClientgbi.k;
                            boolean enablePendingPurchasesForOneTimeprooducts = billingClientgbi.q;
                            String clientVersion = billingClientgbi.b;

                            Bundle extraParams = new Bundle();
                            // The client's b string is always sent as playBillingLibraryVersion;
                            // the other keys below are added only when their values are set.
                            extraParams.putString("playBillingLibraryVersion", clientVersion);

                            if (params.e != 0) {
                                extraParams.putInt("prorationMode", params.e);
                            }

                            if (!TextUtils.isEmpty(params.b)) {
                                extraParams.putString("accountId", params.b);
                            }

                            if (!TextUtils.isEmpty(params.d)) {
                                extraParams.putString("obfuscatedProfileId", params.d);
                            }

                            if (params.h) {
                                extraParams.putBoolean("vr", true);
                            }

                            if (purchaseToken != null) {
                                extraParams.putStringArrayList("skusToReplace", new ArrayList<String>(Arrays.asList(new String[]{purchaseToken})));
                            }

                            if (!TextUtils.isEmpty(params.c)) {
                                extraParams.putString("oldSkuPurchaseToken", params.c);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("oldSkuPurchaseId", null);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("paymentsPurchaseParams", null);
                            }

                            // enablePendingPurchases is sent only when both client flags k and q
                            // are true; k alone is not enough.
                            if (enablePendingPurchases && enablePendingPurchasesForOneTimeprooducts) {
                                extraParams.putBoolean("enablePendingPurchases", true);
                            }

                            if (enableAlternativeBilling) {
                                extraParams.putBoolean("enableAlternativeBilling", true);
                            }

                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                int offerTypeFlags = 0;
                                boolean hasSerializedDocId = false;

                                // Each list gets one entry per item, empty strings included, so
                                // positions line up with skuDetailsList; a list goes into the
                                // bundle only if at least one of its entries is non-empty.
                                // skuDetailsTokens is the exception and skips empty tokens.
                                Iterator detailsIterator = skuDetailsList.iterator();
                                while (detailsIterator.hasNext()) {
                                    SkuDetails details = (SkuDetails) detailsIterator.next();
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                    }

                                    // If "offerIdToken" is empty, "offer_id_token" is read
                                    // instead; optString returns "" and optInt returns 0 for a
                                    // missing key.
                                    String offerIdToken = details.b.optString("offerIdToken");
                                    if (offerIdToken.isEmpty()) {
                                        offerIdToken = details.b.optString("offer_id_token");
                                    }
                                    String offerId = details.b.optString("offer_id");
                                    int offerType = details.b.optInt("offer_type");
                                    String serializedDocId = details.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(offerType);
                                    // offerTypeFlags becomes 1 once any offer type is non-zero;
                                    // for example, types [0, 2] give 1, and the full list [0, 2]
                                    // is added.
                                    offerTypeFlags |= offerType != 0 ? 1 : 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (offerTypeFlags != 0) {
                                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocId) {
                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                // The first item is sent on its own as sku, so only items from
                                // index 1 onward go into additionalSkus and additionalSkuTypes;
                                // three details give two-entry lists.
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    for (int index = 1; index < skuDetailsList.size(); index++) {
                                        additionalSkus.add(((SkuDetails) skuDetailsList.get(
                                                index)).b());
                                        additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(index)).c());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }

                            } else {
                                List list = productDetailsParamsList;
                                ArrayList<String> additionalSkus = new ArrayList<>(list.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(list.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                if (list.size() > 0) {
                                    com.android.billingclient.api.c_2 productDetailsParams = (com.android.billingclient.api.c_2) list.get(0);
                                    throw null;
                                }
                                // On this path SKU_OFFER_ID_TOKEN_LIST is always added, even when
                                // empty, so the m check below applies to it.
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);

                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                    extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }

                            // A bundle holding offer id tokens needs the client's m flag;
                            // otherwise OFFER_TOKEN_NOT_SUPPORTED is reported and the method
                            // returns before any request is submitted.
                            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientgbi.m) {
                                billingResult = BillingResults.OFFER_TOKEN_NOT_SUPPORTED;
                                billingClientgbi.e(billingResult);
                                return;
                            }

                            // A non-empty d() is sent as skuPackageName and sets
                            // requrstSerializedDocId, which lets the version choice below pick 15
                            // when the client's n flag is true.
                            if (!TextUtils.isEmpty(skuDetailsBgi.d())) {
                                extraParams.putString("skuPackageName", skuDetailsBgi.d());
                                requrstSerializedDocId = true;
                            } else if (productDetailsParamsBgi != null) {
                                throw null;
                            }

                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("accountName", null);
                            }

                            // The PROXY_PACKAGE extra from this activity's own intent is forwarded
                            // together with that package's version name, looked up through
                            // billingClientgbi.e's package manager. If the package is not found,
                            // "package not found" is stored instead and the flow goes on.
                            Intent intent = getIntent();
                            if (intent == null) {
                                BillingHelper.logWarning("BillingClient", "Activity's intent is null.");
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                extraParams.putString("proxyPackage", proxyPackage);
                                try {
                                    extraParams.putString("proxyPackageVersion", billingClientgbi.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    extraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }

                            // The version is chosen in order: 17 when p is true and product
                            // details are present, else 15 when n is true and a package name was
                            // sent, else 9 when k is true, else 7 when params.h is true, else 6.
                            // For example, with p, n and k false and h false, the value is 6.
                            int serviceApiVersionToReturnUrl;
                            if (billingClientgbi.p && !productDetailsParamsList.isEmpty()) {
                                serviceApiVersionToReturnUrl = 17;
                            } else if (billingClientgbi.n && requrstSerializedDocId) {
                                serviceApiVersionToReturnUrl = 15;
                            } else {
                                serviceApiVersionToReturnUrl = billingClientgbi.k ? 9 : (params.h ? 7 : 6);
                            }
                            Callable buyIntentCallable = new BuyIntentCallable(billingClientgbi, serviceApiVersionToReturnUrl, sku, skuType, params, extraParams);
                            handlerbgi = billingClientgbi.c;
                            future = billingClientgbi.h(buyIntentCallable, 5000, null, handlerbgi);
                        }
                        else
                        {
                            Callable callable = new BillingCallable(billingClientgbi,sku,skuType);
                            handlerbgi = billingClientgbi.c;
                            future = billingClientgbi.h(callable, 5000, null, handlerbgi);
                        }
                        try {

                            // Waits up to 5000 ms for the bundle. A timeout or cancellation
                            // reports SERVICE_TIMEOUT; any other exception, including one raised
                            // while reading the bundle, reports SERVICE_DISCONNECTED.
                            Bundle bundle = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                           int responseCode = BillingHelper.getResponseCode(bundle, "BillingClient");
                           String debugMsg = BillingHelper.getDebugMessage(bundle, "BillingClient");

                            // A non-zero code goes to e(...) with the bundle's debug message. On
                            // 0, the bundle's BUY_INTENT PendingIntent is passed as an extra to a
                            // ProxyBillingActivity started from this activity.
                            if (responseCode != 0) {
                                BillingHelper.logWarning("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                BillingResult result = new BillingResult();
                                result.responseCode = responseCode;
                                result.debugMessage = debugMsg;
                                billingClientgbi.e(result);

                            } else {
                                Intent intent = new Intent(ScreenPayment.this, ProxyBillingActivity.class);

                                PendingIntent pendingIntent = bundle.getParcelable("BUY_INTENT");
                                intent.putExtra("BUY_INTENT", pendingIntent);
                                startActivity(intent);
                            }

                        } catch (TimeoutException | CancellationException timeout) {
                            BillingHelper.logWarningWithError("BillingClient", "Time out while launching billing flow. Try to reconnect", timeout);
                            billingResult = BillingResults.SERVICE_TIMEOUT;
                            billingClientgbi.e(billingResult);
                        } catch (Exception exception) {
                            BillingHelper.logWarningWithError("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
                            billingResult = BillingResults.SERVICE_DISCONNECTED;
                            billingClientgbi.e(billingResult);
                        }
                    }
                }
            }
        }
    }

    /**
     * Acknowledges one purchase. The preconditions are checked in order, and each one that fails
     * calls the listener directly with its own BillingResult; only response code 0 shows the toast
     * and writes "status" true.
     */
    public void handlePurchase(com.android.billingclient.api.Purchase purchase) {

        String purchaseToken = purchase.a();
        // A null token throws; an empty token gets past this check but is reported below as
        // INVALID_PURCHASE_TOKEN.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        PurchaseTokenParams params = new PurchaseTokenParams();
        params.purchaseToken = purchaseToken;

        com.android.billingclient.api.a_2 billingClientgbi = (com.android.billingclient.api.a_2) billingClient;
        AcknowledgeListener listener = new AcknowledgeListener() {
            @Override
            public void onAcknowledgeResponse(BillingResult billingResult) {
                // Any non-zero code leaves "status" as it was, and onResume passes purchases still
                // marked unacknowledged back into this method.
                if (billingResult.responseCode == 0) {

                    Toast.makeText(ScreenPayment.this,"You are a premium user now",Toast.LENGTH_SHORT).show();
                    PrefsUtil.writeBool("status",true);
                }
            }
        };

        BillingResult billingResult = null;
        // The order is: a() false gives SERVICE_DISCONNECTED, then an empty token gives
        // INVALID_PURCHASE_TOKEN, then k false gives ACKNOWLEDGE_NOT_SUPPORTED.
        if (!((com.android.billingclient.api.b_2) billingClientgbi).a()) {
            billingResult = BillingResults.SERVICE_DISCONNECTED;
            listener.onAcknowledgeResponse(billingResult);
        } else if (TextUtils.isEmpty(params.purchaseToken)) {
            BillingHelper.logWarning("BillingClient", "Please provide a valid purchase token.");
            billingResult = BillingResults.INVALID_PURCHASE_TOKEN;
            listener.onAcknowledgeResponse(billingResult);
        } else if (!((com.android.billingclient.api.b_2) billingClientgbi).k) {
            billingResult = BillingResults.ACKNOWLEDGE_NOT_SUPPORTED;
            listener.onAcknowledgeResponse(billingResult);
        } else if (((com.android.billingclient.api.b_2) billingClientgbi).h(new BillingCallable((com.android.billingclient.api.b_2) billingClientgbi, params, listener), 30000, new AcknowledgeTimeoutRunnable(listener), ((com.android.billingclient.api.b_2) billingClientgbi).d()) != null) {
        } else {
            billingResult = ((com.android.billingclient.api.b_2) billingClientgbi).f();
            listener.onAcknowledgeResponse(billingResult);
        }

        Log.d("TAG", "Purchase Token: <redacted>");
        // purchaseTime and orderId come from the purchase's c JSON, and opt defaults of 0 and ""
        // apply when a key is missing.
        Log.d("TAG", "Purchase Time: " + purchase.c.optLong("purchaseTime"));
        Log.d("TAG", "Purchase OrderID: " + purchase.c.optString("orderId"));
    }


    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so coming back from the purchase screen checks existing
        // "subs" purchases again.
        billingClient.b("subs", new PurchasesResponseListener() {
            @Override
            public void onPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.responseCode == 0)
                {
                    for(Purchase purchase : list)
                    {
                        // purchaseState defaults to 1 when missing; a raw value of 4 maps to state
                        // 2 and is skipped, and any other value maps to 1. acknowledged defaults
                        // to true, so a purchase without that key is not acknowledged again. For
                        // example, purchaseState 0 with acknowledged false goes to handlePurchase.
                        int purchaseState = purchase.c.optInt("purchaseState", 1);
                        boolean isPending = purchaseState == 4;
                        long state = isPending ? 2 : 1;

                        if (state==1)
                        {
                            boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
                            if(!acknowledged)
                            {
                                handlePurchase(purchase);
                            }
                        }
                    }
                }

            }
        });
    }
}
