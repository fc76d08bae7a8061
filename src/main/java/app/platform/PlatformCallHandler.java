/*
 * Answers calls that arrive through the MethodCallHandler interface, and the constructor's mode picks which
 * method names an instance serves. Mode 0 handles only "replyVolumeKeys" and mode 1 only "save".
 * Any other mode serves the installer, package, attribution and signing-certificate queries. A
 * successful save launch stores the result in a PendingSave instead of answering it. An
 * attribution lookup hands the result to ReferrerTimeoutTask, ReferrerStateListener and
 * MainActivity.finishInstallAttribution, which all share one AtomicBoolean and two Ref.ObjectRef holders.
 */
package app.platform;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.travelsevda.lawaen.MainActivity;

import format.ByteFormatter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import pending.PendingSave;

import referrer.ReferrerStateListener;

public final class PlatformCallHandler implements MethodChannel.MethodCallHandler {
    public final int mode;
    public final MainActivity activity;

    public PlatformCallHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (this.mode) {
            case 0:
                if (Objects.equals(call.method, "replyVolumeKeys")) {
                    // Any value under "on" other than Boolean.TRUE turns the flag off, and so does
                    // a missing value.
                    this.activity.replyVolumeKeys = Objects.equals(call.argument("on"), Boolean.TRUE);
                    result.success(null);
                    return;
                } else {
                    result.notImplemented();
                    return;
                }
            case 1:
                if (Objects.equals(call.method, "save")) {
                    String mime = call.argument("mime");
                    byte[] bytes = call.argument("bytes");
                    // A MIME type with no entry in DOCUMENT_TITLES gives a null title and is
                    // rejected below.
                    String title = MainActivity.DOCUMENT_TITLES.get(mime);
                    // Accepts only when no save is pending and the payload is 1 to 8388608 bytes
                    // (8 × 1024 × 1024); for example, 8388609 bytes falls through to
                    // Boolean.FALSE.
                    if (this.activity.pendingSave == null && mime != null && title != null && bytes != null
                            && bytes.length != 0 && bytes.length <= 8388608) {
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType(mime).putExtra("android.intent.extra.TITLE", title);
                        // Set before launching, so the bytes and the result are stored when the
                        // activity's answer for request 19522 comes back; nothing is answered here
                        // on this path.
                        this.activity.pendingSave = new PendingSave(bytes, mime, result, 26);
                        try {
                            this.activity.startActivityForResult(intent, 19522);
                            return;
                        } catch (ActivityNotFoundException e) {
                            // Cleared so that a later "save" is not refused by the pendingSave
                            // check.
                            this.activity.pendingSave = null;
                            Arrays.fill(bytes, (byte) 0);
                            result.success(Boolean.FALSE);
                            return;
                        }
                    }
                    // Rejected payloads are also passed to Arrays.fill, as in the launch-failure
                    // branch.
                    if (bytes != null) {
                        Arrays.fill(bytes, (byte) 0);
                    }
                    result.success(Boolean.FALSE);
                    return;
                }
                result.notImplemented();
                return;
            default:
                String method = call.method;
                if (method != null) {
                    switch (method) {
                        case "getInstallerPackageName": {
                            InstallerPackageResult installerPackageResult = this.activity.getInstallerPackage();
                            // A failed lookup becomes "installer_lookup_failed"; otherwise the
                            // package name is passed through and may be null.
                            if (installerPackageResult.lookupFailed) {
                                result.error("installer_lookup_failed", null, null);
                                return;
                            } else {
                                result.success(installerPackageResult.packageName);
                                return;
                            }
                        }
                        case "isPackageInstalled": {
                            String packageName = call.argument("packageName");
                            // A null name, or one for which StringsKt.isBlank returns true, skips the lookup
                            // and gets Boolean.FALSE.
                            if (packageName != null && !StringsKt.isBlank(packageName)) {
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        this.activity.getPackageManager().getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
                                    } else {
                                        this.activity.getPackageManager().getPackageInfo(packageName, 0);
                                    }
                                    result.success(Boolean.TRUE);
                                    return;
                                } catch (PackageManager.NameNotFoundException e) {
                                    result.success(Boolean.FALSE);
                                    return;
                                } catch (Exception e) {
                                    result.error("package_lookup_failed", e.getMessage(), null);
                                    return;
                                }
                            }
                            result.success(Boolean.FALSE);
                            return;
                        }
                        case "getInstallAttribution": {
                            Pair[] pairs = new Pair[2];
                            InstallerPackageResult installerPackageResult = this.activity.getInstallerPackage();
                            pairs[0] = new Pair("installerPackageName", installerPackageResult.packageName);
                            pairs[1] = new Pair("installerLookupFailed", Boolean.valueOf(installerPackageResult.lookupFailed));
                            // Insertion order is kept, so installerPackageName comes before
                            // installerLookupFailed.
                            LinkedHashMap attribution = new LinkedHashMap(MapsKt.mapCapacity(2));
                            MapsKt.putAll(attribution, pairs);
                            AtomicBoolean finished = new AtomicBoolean(false);
                            Handler handler = new Handler(Looper.getMainLooper());
                            Ref.ObjectRef timeoutRef = new Ref.ObjectRef();
                            Ref.ObjectRef clientRef = new Ref.ObjectRef();
                            // The task is built before the client exists. It reaches the client
                            // later through clientRef, and timeoutRef lets the other paths find
                            // the task.
                            ReferrerTimeoutTask timeoutTask = new ReferrerTimeoutTask(finished, timeoutRef, attribution, clientRef, result, handler);
                            timeoutRef.element = timeoutTask;
                            // Posted before the client is created, so the 2500 ms limit also
                            // covers a client that never calls back.
                            handler.postDelayed(timeoutTask, 2500L);
                            try {
                                InstallReferrerClient client = InstallReferrerClient.newBuilder(this.activity).build();
                                clientRef.element = client;
                                client.startConnection(new ReferrerStateListener(finished, clientRef, timeoutRef, attribution, result, handler));
                                return;
                            } catch (Exception e) {
                                // A failure while creating or starting the client finishes at once
                                // with referrerLookupFailed true; a null message becomes
                                // "install_referrer_unavailable".
                                String message = e.getMessage();
                                Pair[] errorPairs = new Pair[2];
                                if (message == null) {
                                    message = "install_referrer_unavailable";
                                }
                                errorPairs[0] = new Pair("error", message);
                                errorPairs[1] = new Pair("referrerLookupFailed", Boolean.TRUE);
                                MainActivity.finishInstallAttribution(finished, timeoutRef, attribution, clientRef, result, handler, MapsKt.mapOf(errorPairs));
                                return;
                            }
                        }
                        case "getSigningCertificateSha256": {
                            String fingerprint = null;
                            try {
                                int sdk = Build.VERSION.SDK_INT;
                                Signature signature = null;
                                if (sdk >= Build.VERSION_CODES.P) {
                                    // From SDK 28 the certificate comes from signingInfo; a null
                                    // signingInfo leaves the answer null.
                                    SigningInfo signingInfo = sdk >= Build.VERSION_CODES.TIRAMISU ? this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES)).signingInfo : this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                                    if (signingInfo != null) {
                                        // With several signers the first APK contents signer is
                                        // used; with one signer the last entry of the signing
                                        // certificate history is used.
                                        if (signingInfo.hasMultipleSigners()) {
                                            Signature[] apkContentsSigners = signingInfo.getApkContentsSigners();
                                            if (apkContentsSigners.length != 0) {
                                                signature = apkContentsSigners[0];
                                            }
                                        } else {
                                            Signature[] signingCertificateHistory = signingInfo.getSigningCertificateHistory();
                                            if (signingCertificateHistory.length != 0) {
                                                signature = signingCertificateHistory[signingCertificateHistory.length - 1];
                                            }
                                        }
                                    }
                                } else {
                                    // Below SDK 28 the first entry of signatures is used; a null
                                    // or empty array gives no signature.
                                    Signature[] signatures = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                                    if (signatures != null && signatures.length != 0) {
                                        signature = signatures[0];
                                    }
                                }
                                if (signature != null) {
                                    // The SHA-256 digest is 32 bytes, joined by ArraysKt.joinToString with ":"
                                    // between the formatted bytes.
                                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                                    fingerprint = ArraysKt.joinToString(digest, ":", "", "", -1, "...", new ByteFormatter(6));
                                }
                            } catch (Exception e) {
                                // any lookup failure is reported as a missing fingerprint
                            }
                            result.success(fingerprint);
                            return;
                        }
                        default:
                            break;
                    }
                }
                result.notImplemented();
                return;
        }
    }
}
