/*
 * Runs one of twenty deferred actions from a single Runnable. Each constructor stores a fixed kind
 * code and its two arguments in first and second, and run() switches on kind to cast them back and
 * perform the matching action. The actions include canceling a slow future, reading a WebView user
 * agent under a lock and waking its waiters, initializing rewarded-video mediation adapters,
 * placing attribution and media views in a native ad, writing a length-prefixed byte block to a
 * stream, and completing a continuation's result task. The fields are final and set once, so a
 * task carries no state of its own beyond the two objects it was built with.
 */
package app.runner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.f_2;
import com.google.android.gms.ads.internal.util.g_2;
import com.google.android.gms.internal.ads.a0_2;
import com.google.android.gms.internal.ads.c0_2;
import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.e3_2;
import com.google.android.gms.internal.ads.l7;
import com.google.android.gms.internal.ads.m7;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.o2_2;
import com.google.android.gms.internal.ads.p7;
import com.google.android.gms.internal.ads.r0_2;
import com.google.android.gms.internal.ads.r3_2;
import com.google.android.gms.internal.ads.t0_2;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.t4_2;
import com.google.android.gms.internal.ads.u0_2;
import com.google.android.gms.internal.ads.v_2;
import com.google.android.gms.internal.ads.w5_2;
import com.google.android.gms.internal.ads.x1_2;
import com.google.android.gms.internal.ads.z2_2;
import com.google.android.gms.internal.ads.z4_2;
import com.google.android.gms.internal.ads.zzasz;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;

import org.json.JSONObject;

import app.io.AdFlags;
import app.io.AdRequestInfo;
import app.io.AdapterException;
import app.io.AdapterHolder;
import app.io.AttributionInfo;
import app.io.AttributionLayout;
import app.io.FlagRegistry;
import app.io.MediaViewUpdate;
import app.io.MediationAdapterWrapper;
import app.io.MediationConfig;
import app.io.NativeAdSource;
import app.io.NativeAdViewBinder;
import app.io.NativeAdViewHolder;
import app.io.NativeImage;
import app.io.PendingTarget;
import app.io.PlaybackEvent;
import app.io.PlayerAdapter;
import app.io.RemoteRunner;
import app.io.RequestDispatcher;
import app.io.RequestHandler;
import app.io.SettingsFetcher;
import app.io.TrackRegistry;

import billingutil.BillingHelper;
import common.Variant;
import layout.ViewCounts;
import logging.AdLog;
import overlay.OverlayLauncher;
import services.AdServices;
import support.LinkedTask;
import tasks.ContinuationRunner;
import tasks.ExecutionFailure;
import tasks.SimpleTask;
import widget.AdOverlayLayout;
import wrap.ObjectHandle;
import wrap.WrappedObject;

/**
 * Runnable performing one of several deferred actions; {@code kind} selects the action,
 * {@code first} and {@code second} hold its arguments.
 */
public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run(). Each constructor writes one fixed value from 0 to 19. Kind 19
     * has no case of its own, so it reaches default and runs loadAndDeliver.
     */
    public final int kind;
    /**
     * Which argument lands here differs by constructor. The Future constructor puts the listener
     * here, while the owner/Surface constructor puts the owner here. run() casts by position, so a
     * constructor and its case must agree or the cast throws ClassCastException.
     */
    public final Object first;
    public final Object second;

    // ---- Constructors ----
    public DispatchTask(Future future, Runnable listener) { kind = 0; first = listener; second = future; }
    /**
     * Kind 9 stores the callback first; its case reads a setting itself and never touches the
     * holder.
     */
    public DispatchTask(SettingsFetcher holder, r0_2 callback) { kind = 9; first = callback; second = holder; }
    public DispatchTask(a0_2 holder, AdRequestInfo request) { kind = 11; first = request; second = holder; }
    public DispatchTask(a0_2 holder, AdRequestInfo request, Variant extra) { kind = 12; first = request; second = holder; }
    public DispatchTask(w5_2 owner, t4_2 t4) { kind = 13; first = owner; second = t4; }
    /**
     * Kind 3 hands the request's a field and the parcel to the static overlay launch.
     */
    public DispatchTask(zzasz request, AdOverlayInfoParcel parcel) { kind = 3; first = request; second = parcel; }
    /**
     * Kind 7 keeps the listener first so it can run locally when the remote path declines.
     */
    public DispatchTask(RemoteRunner client, Runnable listener) { kind = 7; first = listener; second = client; }
    public DispatchTask(LinkedTask owner, Surface surface) { kind = 17; first = owner; second = surface; }
    public DispatchTask(LinkedTask owner, PlaybackEvent j) { kind = 16; first = owner; second = j; }
    public DispatchTask(TrackRegistry r, RequestDispatcher tj) { kind = 15; first = r; second = tj; }
    /**
     * Kind 8 places the view holder first and the binder second, the reverse of the parameter
     * order.
     */
    public DispatchTask(NativeAdViewBinder bundle, NativeAdViewHolder holder) { kind = 8; first = holder; second = bundle; }
    public DispatchTask(RequestDispatcher holder, AdRequestInfo request) { kind = 10; first = request; second = holder; }
    public DispatchTask(PlayerAdapter adapter, String message) { kind = 5; first = message; second = adapter; }
    public DispatchTask(p7 task, View view) { kind = 18; first = task; second = view; }
    public DispatchTask(d1_2 rewardedAds, Runnable initListener) { kind = 6; first = initListener; second = rewardedAds; }
    public DispatchTask(com.google.android.gms.internal.ads.d_2 response, OnInitializationCompleteListener listener) { kind = 2; first = listener; second = response; }
    public DispatchTask(g_2 owner, Context context) { kind = 1; first = owner; second = context; }
    /**
     * Kind 4 stores the payload first and the destination stream second; run writes and then
     * closes the stream.
     */
    public DispatchTask(OutputStream outputStream, byte[] data) { kind = 4; first = data; second = outputStream; }
    public DispatchTask(t1_2 owner, String msg) { kind = 14; first = owner; second = msg; }
    /**
     * Kind 19 is the continuation step: runner first, source task second, both read by
     * loadAndDeliver.
     */
    public DispatchTask(ContinuationRunner runner, SimpleTask task) { kind = 19; first = runner; second = task; }

    // ---- The common run() dispatcher ----

    @Override
    public final void run() {
        // Each case casts first and second back to the exact types its constructor stored, then
        // returns, so no case falls through into another.
        switch (kind) {
            case 3: {
                OverlayLauncher launcher = AdServices.INSTANCE.overlayLauncher;
                // launch is called statically with the request's a field, the parcel, and true;
                // the launcher instance read on the line above is not used for the call.
                OverlayLauncher.launch(((zzasz) first).a, (AdOverlayInfoParcel) second, true);
                return;
            }
            case 2: {
                com.google.android.gms.internal.ads.d_2 response = (com.google.android.gms.internal.ads.d_2) second;
                ((OnInitializationCompleteListener) first).onInitializationComplete(response.h);
                return;
            }
            case 1: {
                g_2 owner = (g_2) first;
                Context context = (Context) second;
                String userAgent;
                // Storing owner.e and calling notifyAll under the same monitor that waiters hold
                // means a thread waiting on d_4 wakes only after e is set, whichever way it was
                // obtained.
                synchronized (owner.d_4) {
                    try {
                        // Creating a WebView can throw, for example when no WebView implementation
                        // is available. Any Throwable switches to the value from g_2.I(), so e is
                        // always assigned before waiters are notified.
                        userAgent = new WebView(context).getSettings().getUserAgentString();
                    } catch (Throwable th) {
                        userAgent = g_2.I();
                    }
                    owner.e = userAgent;
                    owner.d_4.notifyAll();
                }
                return;
            }
            case 0: {
                Future future = (Future) second;
                Runnable runnable = (Runnable) first;
                // Only a future that is neither done nor canceled is canceled, with interruption
                // (cancel(true)). The fallback runs only in that case and only when it is
                // non-null, so a future that finished in time triggers nothing.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    BillingHelper.logWarning("BillingClient", "Async task is taking too long, cancel it!");
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                }
                return;
            }
            case 6: {
                d1_2 rewardedAds = (d1_2) second;
                Runnable initListener = (Runnable) first;
                Objects.requireNonNull(rewardedAds);
                com.google.android.gms.common.internal.d_2.d("Adapters must be initialized on the main thread.");
                // Reads the configuration map through the SDK state. When it is empty the whole
                // branch is skipped, including the listener.
                Map<String, MediationConfig> configs = ((f_2) AdServices.INSTANCE.sdkState.f()).p().c;
                if (!configs.isEmpty()) {
                    // The listener runs before any adapter work. If it throws, the warning is
                    // logged and the branch returns, so no adapter is initialized.
                    if (initListener != null) {
                        try {
                            initListener.run();
                        } catch (Throwable th) {
                            AdLog.warn("Could not initialize rewarded ads.", th);
                            return;
                        }
                    }
                    // Adapter setup continues only while rewardedAds.e.b holds a non-null value.
                    if (rewardedAds.e.b.get() != null) {
                        // Builds a map from each key to the adapter names across all configs.
                        // Every key listed in an entry's a gets a map entry even when the name g
                        // is null. For example, entries named X and Y that both list key k give k
                        // -> [X, Y], while an unnamed entry listing m gives m -> []. A name
                        // repeated under one key is added twice.
                        HashMap hashMap = new HashMap();
                        Iterator<MediationConfig> it = configs.values().iterator();
                        while (it.hasNext()) {
                            for (v_2 adapterEntry : it.next().adapters) {
                                String adapterName = adapterEntry.g;
                                for (String key : adapterEntry.a) {
                                    if (!hashMap.containsKey(key)) {
                                        hashMap.put(key, new ArrayList());
                                    }
                                    if (adapterName != null) {
                                        ((Collection) hashMap.get(key)).add(adapterName);
                                    }
                                }
                            }
                        }
                        // One empty JSONObject is shared by every lookup in the loop below.
                        JSONObject jSONObject = new JSONObject();
                        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                            String key = (String) entry.getKey();
                            // The try is per key, so an AdapterException for one key is logged and
                            // the loop continues with the next key.
                            try {
                                AdapterHolder holder = rewardedAds.f.a(key, jSONObject);
                                if (holder != null) {
                                    MediationAdapterWrapper wrapper = (MediationAdapterWrapper) holder.wrapper;
                                    if (!wrapper.isUnavailable()) {
                                        boolean supported;
                                        try {
                                            // Any Throwable from the adapter is wrapped in
                                            // AdapterException so the per-key catch handles it
                                            // rather than letting it escape run().
                                            supported = wrapper.adapter.supportsRewardedVideo();
                                        } catch (Throwable th) {
                                            throw new AdapterException(th);
                                        }
                                        // Only adapters that report rewarded-video support are
                                        // initialized. Each receives the wrapped context, the
                                        // holder's listener and this key's list of adapter names.
                                        if (supported) {
                                            o2_2 listener = (o2_2) holder.initListener;
                                            List list = (List) entry.getValue();
                                            Context context = rewardedAds.c;
                                            try {
                                                wrapper.adapter.initializeRewardedVideo(new WrappedObject<>(context), listener, list);
                                            } catch (Throwable th) {
                                                throw new AdapterException(th);
                                            }
                                            String valueOf = String.valueOf(key);
                                            AdLog.info(valueOf.length() != 0 ? "Initialized rewarded video mediation adapter ".concat(valueOf) : new String("Initialized rewarded video mediation adapter "));
                                        }
                                    }
                                }
                            } catch (AdapterException e) {
                                // Key length plus 56 only sizes the builder's initial capacity;
                                // the builder grows if the text is longer.
                                int length = String.valueOf(key).length();
                                AdLog.warn(new StringBuilder(length + 56)
                                        .append("Failed to initialize rewarded video mediation adapter \"")
                                        .append(key).append("\"").toString(), e);
                            }
                        }
                    }
                }
                return;
            }
            case 18: {
                p7 task = (p7) first;
                View view = (View) second;
                Objects.requireNonNull(task);
                try {
                    // Copies eight of the task's fields into a new l7 before the view is
                    // inspected.
                    l7 content = new l7(task.h, task.i, task.j, task.k, task.l, task.m, task.n, task.q);
                    Context context = AdServices.INSTANCE.contextTracker.getContext();
                    // Skips the view when its tag equals task.o. The tag is read by a resource id
                    // named by the CONTENT_TAG_KEY flag. With no context, or an empty o, this
                    // check is skipped.
                    if (context != null && !TextUtils.isEmpty(task.o)) {
                        Resources resources = context.getResources();
                        String tag = (String) view.getTag(resources.getIdentifier(
                                FlagRegistry.INSTANCE.values.get(AdFlags.CONTENT_TAG_KEY), "id", context.getPackageName()));
                        if (tag != null && tag.equals(task.o)) {
                            return;
                        }
                    }
                    // task.a walks the view and fills content, returning the counts that decide
                    // below whether content is stored.
                    ViewCounts counts = task.a(view, content);
                    content.b();
                    // Nothing is stored when both counts are zero, or when secondary is zero and
                    // content.k is zero.
                    if (counts.primary == 0 && counts.secondary == 0) {
                        return;
                    }
                    if (counts.secondary == 0 && content.k == 0) {
                        return;
                    }
                    // With secondary zero, content already in store.c (an equals-based list check
                    // under store.a's lock) is not added again. With secondary non-zero it is
                    // passed to e regardless.
                    if (counts.secondary == 0) {
                        m7 store = task.f;
                        boolean contained = false;
                        synchronized (store.a) {
                            if (((List) store.c).contains(content)) {
                                contained = true;
                            }
                        }
                        if (contained) {
                            return;
                        }
                    }
                    task.f.e(content);
                    return;
                } catch (Exception e) {
                    AdLog.error("Exception in fetchContentOnUIThread", e);
                    n0_2 state = AdServices.INSTANCE.sdkState;
                    c0_2.b(state.e, state.f).a(e, "ContentFetchTask.fetchContent");
                    return;
                }
            }
            case 8: {
                NativeAdViewBinder binder = (NativeAdViewBinder) second;
                NativeAdViewHolder holder = (NativeAdViewHolder) first;
                ViewGroup viewGroup = null;
                // For custom attribution or a custom badge, asset views "1098" and then "3011" are
                // checked. The first one that is a ViewGroup becomes the attribution container.
                if (binder.config.isCustomAttribution() || binder.config.isCustomBadge()) {
                    String[] assetIds = {"1098", "3011"};
                    for (int index = 0; index < 2; index++) {
                        View candidate = holder.getAssetView(assetIds[index]);
                        if (candidate != null && candidate instanceof ViewGroup) {
                            viewGroup = (ViewGroup) candidate;
                            break;
                        }
                    }
                }
                Context context = holder.getContainerView().getContext();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the attribution sizes to its
                // content in both directions.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                NativeAdSource source = binder.source;
                boolean hasAttributionView;
                // attributionView is read under the source's monitor, once for the check and again
                // for the value.
                synchronized (source) {
                    hasAttributionView = source.attributionView != null;
                }
                View attributionView;
                if (hasAttributionView) {
                    NativeAdSource source2 = binder.source;
                    synchronized (source2) {
                        attributionView = source2.attributionView;
                    }
                    AttributionLayout attributionLayout = binder.attributionLayout;
                    // A position is applied only when a layout exists and there is no asset
                    // container; inside a container the view is simply added.
                    if (attributionLayout != null && viewGroup == null) {
                        NativeAdViewBinder.applyPosition(layoutParams, attributionLayout.position);
                        attributionView.setLayoutParams(layoutParams);
                    }
                } else if (binder.source.getAttribution() instanceof AttributionInfo) {
                    AttributionInfo info = (AttributionInfo) binder.source.getAttribution();
                    if (viewGroup == null) {
                        NativeAdViewBinder.applyPosition(layoutParams, info.position);
                    }
                    attributionView = new com.google.android.gms.internal.ads.l_2(context, info, layoutParams);
                    attributionView.setContentDescription(FlagRegistry.INSTANCE.values.get(AdFlags.ATTRIBUTION_DESCRIPTION));
                } else {
                    attributionView = null;
                }
                if (attributionView != null) {
                    // A View can have only one parent, and addView throws IllegalStateException if
                    // the view still has one, so it is detached first.
                    if (attributionView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) attributionView.getParent()).removeView(attributionView);
                    }
                    // An asset container is cleared so the attribution becomes its only child.
                    // Otherwise the view goes into a full-size (-1 is MATCH_PARENT)
                    // AdOverlayLayout, attached only when an overlay frame exists. The view is
                    // registered either way.
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                        viewGroup.addView(attributionView);
                    } else {
                        RelativeLayout overlay = new AdOverlayLayout(holder.getContainerView().getContext());
                        overlay.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        overlay.addView(attributionView);
                        FrameLayout frame = holder.getOverlayFrame();
                        if (frame != null) {
                            frame.addView(overlay);
                        }
                    }
                    holder.registerView(holder.getAttributionKey(), attributionView, true);
                }
                // Scans the f media asset ids from x1_2.p in order. The first asset view that is a
                // ViewGroup becomes the media container, and it may stay null.
                z4_2 mediaAssetIds = (z4_2) x1_2.p;
                int count = mediaAssetIds.f;
                ViewGroup viewGroup2 = null;
                int index = 0;
                while (true) {
                    if (index >= count) {
                        break;
                    }
                    View candidate = holder.getAssetView((String) mediaAssetIds.get(index));
                    index++;
                    if (candidate instanceof ViewGroup) {
                        viewGroup2 = (ViewGroup) candidate;
                        break;
                    }
                }
                // The media update is handed to the binder's executor with the container, even
                // when that is null, before the video or image setup below.
                binder.executor.execute(new MediaViewUpdate(binder, viewGroup2));
                if (viewGroup2 != null) {
                    // A container that can show video gets the video controller attached, when one
                    // exists. Otherwise the container is cleared and filled with the main image.
                    if (binder.canShowVideo(viewGroup2)) {
                        if (binder.source.getVideoController() != null) {
                            binder.source.getVideoController().attach(new LinkedTask(holder, viewGroup2));
                        }
                    } else {
                        viewGroup2.removeAllViews();
                        View containerView = holder.getContainerView();
                        Context imageContext = containerView != null ? containerView.getContext() : null;
                        if (imageContext != null) {
                            NativeImage image = binder.imageProvider.current();
                            if (image != null) {
                                ObjectHandle handle;
                                try {
                                    handle = image.getDrawableHandle();
                                    // A null drawable handle or a RemoteException ends the branch
                                    // with the container left empty; only the exception is logged.
                                    if (handle == null) {
                                        return;
                                    }
                                } catch (RemoteException e) {
                                    AdLog.errorMessage("Could not get main image drawable");
                                    return;
                                }
                                Drawable drawable = (Drawable) WrappedObject.unwrap(handle);
                                if (drawable != null) {
                                    ImageView imageView = new ImageView(imageContext);
                                    imageView.setImageDrawable(drawable);
                                    ObjectHandle scaleTypeHandle = holder.getScaleTypeHandle();
                                    // CENTER_INSIDE is used unless the holder supplies a
                                    // scale-type handle and the CUSTOM_SCALE_TYPE_ENABLED flag is
                                    // on.
                                    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                                    if (scaleTypeHandle != null && FlagRegistry.INSTANCE.values.get(AdFlags.CUSTOM_SCALE_TYPE_ENABLED).booleanValue()) {
                                        scaleType = (ImageView.ScaleType) WrappedObject.unwrap(scaleTypeHandle);
                                    }
                                    imageView.setScaleType(scaleType);
                                    imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                    viewGroup2.addView(imageView);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 9: {
                r0_2 callback = (r0_2) first;
                String value = ((f_2) AdServices.INSTANCE.sdkState.f()).p().e;
                // A non-empty setting goes to a. A null or empty one reports failure through b
                // with a message-less Exception.
                if (!TextUtils.isEmpty(value)) {
                    callback.a(value);
                    return;
                } else {
                    callback.b(new Exception());
                    return;
                }
            }
            case 12: {
                a0_2 holder = (a0_2) second;
                ((r3_2) holder.f).d_4.M((AdRequestInfo) first);
                return;
            }
            case 11: {
                a0_2 holder = (a0_2) second;
                ((e3_2) holder.f).d_4.M((AdRequestInfo) first);
                return;
            }
            case 7: {
                RemoteRunner client = (RemoteRunner) second;
                Runnable listener = (Runnable) first;
                Objects.requireNonNull(client);
                try {
                    // The listener is offered to the remote side wrapped. It runs locally whenever
                    // tryRun returns false or the call throws RemoteException; when tryRun returns
                    // true, the local run is skipped.
                    if (!client.remote.tryRun(new WrappedObject<>(listener))) {
                        listener.run();
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    listener.run();
                    return;
                }
            }
            case 16:
            case 17:
                return;
            case 15: {
                RequestDispatcher dispatcher = (RequestDispatcher) second;
                // Clears the dispatcher's target first. A later kind 10 task on the same
                // dispatcher reads that target and needs it set again.
                if ((PendingTarget) dispatcher.target != null) {
                    dispatcher.target = null;
                }
                TrackRegistry registry = (TrackRegistry) first;
                // Size is read once, then every registry entry is released in index order.
                int size = registry.entries.size();
                for (int index = 0; index < size; index++) {
                    registry.entries.valueAt(index).release();
                }
                return;
            }
            case 14:
                return;
            case 13:
                // Delegates entirely to the static w5_2.r with both stored arguments.
                w5_2.r((w5_2) first, (t4_2) second);
                return;
            case 10: {
                RequestDispatcher dispatcher = (RequestDispatcher) second;
                AdRequestInfo request = (AdRequestInfo) first;
                ((RequestHandler) ((z2_2) dispatcher.target).d_4.f).handle(request);
                return;
            }
            case 5: {
                PlayerAdapter adapter = (PlayerAdapter) second;
                String message = (String) first;
                t0_2 listener = adapter.listener;
                // With no listener attached, the message is dropped; otherwise it is reported
                // under a fixed label.
                if (listener != null) {
                    ((u0_2) listener).h("ExoPlayerAdapter error", message);
                    return;
                }
                return;
            }
            case 4: {
                byte[] data = (byte[]) first;
                OutputStream outputStream = (OutputStream) second;
                DataOutputStream dataOutputStream = null;
                try {
                    dataOutputStream = new DataOutputStream(outputStream);
                    // Writes a 4-byte big-endian length and then the bytes. A 3-byte array becomes
                    // 00 00 00 03 followed by those 3 bytes, 7 in all, and the reader must read
                    // the int before reading that many bytes.
                    dataOutputStream.writeInt(data.length);
                    dataOutputStream.write(data);
                } catch (IOException e) {
                    // Write failures are logged and reported, labeled
                    // LargeParcelTeleporter.pipeData.1, and not rethrown; the finally block still
                    // closes the stream.
                    AdLog.error("Error transporting the ad response", e);
                    n0_2 state = AdServices.INSTANCE.sdkState;
                    c0_2.b(state.e, state.f).a(e, "LargeParcelTeleporter.pipeData.1");
                } finally {
                    // Closing the data stream also closes the underlying one.
                    if (dataOutputStream == null) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    } else {
                        try {
                            // Errors while closing are ignored, so the close never replaces an
                            // earlier failure or adds a new one.
                            dataOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                return;
            }
            default:
                loadAndDeliver();
                return;
        }
    }

    /**
     * Completes the runner's result task from the source task. A canceled source cancels the
     * result; otherwise the continuation's return value or exception is stored.
     */
    private final void loadAndDeliver() {
        if (((SimpleTask) second).canceled) {
            SimpleTask resultTask = ((ContinuationRunner) first).resultTask;
            // Completed and canceled are set together under the lock. A result task that is
            // already complete is left untouched, so the first completion wins.
            synchronized (resultTask.lock) {
                if (resultTask.completed) {
                    return;
                }
                resultTask.completed = true;
                resultTask.canceled = true;
            }
            // flush is called after the lock is released, so listeners do not run while the lock
            // is held.
            resultTask.listenerQueue.flush(resultTask);
            return;
        }
        Object result;
        try {
            result = ((ContinuationRunner) first).continuation.then((SimpleTask) second);
        } catch (ExecutionFailure e) {
            // An ExecutionFailure whose cause is an Exception is unwrapped so the result task sees
            // the original exception. Any other cause keeps the wrapper.
            if (e.getCause() instanceof Exception) {
                ((ContinuationRunner) first).resultTask.setException((Exception) e.getCause());
                return;
            }
            ((ContinuationRunner) first).resultTask.setException(e);
            return;
        } catch (Exception e) {
            ((ContinuationRunner) first).resultTask.setException(e);
            return;
        }
        ((ContinuationRunner) first).resultTask.setResult(result);
    }

}
