/*
 * Runs one of four jobs chosen by kind on payload and extra: register or start an init request,
 * forward an ad error, apply consent from app metadata, or look up a setting and wake a thread
 * waiting on the payload reference. Both constructors fill the same fields; they differ only in
 * argument order.
 */
package app.ipc;

import com.google.android.gms.internal.ads.cx1;
import com.google.android.gms.internal.ads.s71;

import measurement.AppMetadata;
import measurement.ConfigLookup;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.MeasurementService;
import measurement.ServiceWrapper;
import measurement.SettingKeys;

import services.ServiceLocator;

import client.AdErrorInfo;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public TaskRunnable(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    public TaskRunnable(Object extra, Object payload, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                InitRequest request = (InitRequest) this.payload;
                Executor executor = (cx1) this.extra;
                ServiceLocator registry = ServiceLocator.INSTANCE;
                // An unregistered request is only registered here; InitTask runs on the executor
                // only when registration already exists.
                if (!registry.registrationManager.isRegistered(request.context, request.id, request.data)) {
                    registry.registrationManager.register(request.context, request.id, request.data);
                    return;
                }
                executor.execute(new InitTask(request));
                return;
            case 1:
                s71 ad = (s71) this.payload;
                AdErrorInfo error = (AdErrorInfo) this.extra;
                ad.e.d.c.b(error);
                return;
            case 2:
                AppMetadata metadata = (AppMetadata) this.payload;
                ServiceWrapper wrapper = (ServiceWrapper) this.extra;
                // Checks that the service is initialized, on its scheduler thread and ready before
                // consent is read or written.
                wrapper.service.checkInitialized();
                MeasurementService service = wrapper.service;
                service.getScheduler().checkOnThread();
                service.checkReady();
                String packageName = metadata.packageName;
                Preconditions.checkNotEmpty(packageName);
                ConsentSettings consent = ConsentSettings.of(100, metadata.consent);
                // Stored consent is read before the new value overwrites it, so the comparison
                // below sees the old state.
                ConsentSettings stored = service.getConsentSettings(packageName);

                service.getLogger().verbose.log(packageName, consent, "Setting consent, package, consent");
                service.storeConsentSettings(packageName, consent);
                // App metadata is handled only when the new consent differs from the stored one
                // for the consent types present in the new settings.
                if (consent.differsFrom(stored, (ConsentType[]) consent.states.keySet().toArray(new ConsentType[0]))) {
                    service.handleAppMetadata(metadata);
                    return;
                }
                return;
            default:
                // The lookup result is set and notify is called while holding the reference's
                // monitor, which notify requires; the finally wakes a waiting thread even if the
                // lookup throws.
                synchronized (((AtomicReference) this.payload)) {
                    try {
                        ((AtomicReference) this.payload).set(((ConfigLookup) this.extra).host.settings.lookup(((ConfigLookup) this.extra).host.getAppInfo().getKey(), SettingKeys.LOOKUP_SETTING));
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                    return;
                }
        }
    }
}
