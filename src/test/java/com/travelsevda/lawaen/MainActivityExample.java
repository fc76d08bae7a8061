/*
 * The start: runs MainActivity under Robolectric and plays the Dart side, the document picker and
 * the package manager. It makes the calls on all four channels through the activity's messenger
 * and prints each answer. Run it with: mvn -B -q test -Dtest=MainActivityExample
 */
package com.travelsevda.lawaen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.android.installreferrer.api.InstallReferrerClient;

import io.flutter.plugin.common.BinaryMessenger;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSigningInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {
    @Test
    public void run() {
        // setup() runs onCreate, which calls configureFlutterEngine, so every channel handler is
        // registered before the first call below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the messenger the activity's channels registered on, so callFromDart reaches
        // their handlers directly.
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();

        // Volume key presses reach Dart only while replyVolumeKeys is on; otherwise onKeyDown
        // passes them to super.
        System.out.println("volume_keys replyVolumeKeys on: " + messenger.callFromDart("lawaen/volume_keys", "replyVolumeKeys", Map.of("on", true)));
        // onKeyDown turns the up key into a volumeKey call with up on lawaen/volume_keys, and the
        // messenger records it in sentToDart.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        System.out.println("volume_keys sent to Dart: " + messenger.sentToDart);

        Uri uri = Uri.parse("content://documents/lawaen.pdf");
        ByteArrayOutputStream document = new ByteArrayOutputStream();
        // Registering a stream for this uri lets openOutputStream in onActivityResult write into
        // document.
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, document);
        // This Reply stays unanswered until the picker result arrives; application/pdf gets the
        // suggested title lawaen.pdf from DOCUMENT_TITLES.
        BinaryMessenger.Reply save = messenger.callFromDart("lawaen/save", "save", Map.of("mime", "application/pdf", "bytes", "%PDF-1.4 lawaen".getBytes()));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("save picker: " + picker.intent + " title " + picker.intent.getStringExtra(Intent.EXTRA_TITLE) + " request " + picker.requestCode);
        // The picker's request code lets onActivityResult take this result: it writes the bytes to
        // the uri, answers true, then zeroes the pending save's array.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        System.out.println("save: " + save + ", written: " + document);

        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // The installer that getInstallerPackageName reports and that the attribution map carries.
        packages.setInstallSourceInfo(activity.getPackageName(), "com.android.vending", "com.android.vending");
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.maps";
        packages.installPackage(other);
        // With a non-null referrer, the client's setup reports OK, so the attribution carries this
        // string with referrerLookupFailed false.
        InstallReferrerClient.referrer = "utm_source=example&utm_medium=cpc";
        SigningInfo signingInfo = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[] {new Signature("0102030405")});
        // The certificate whose SHA-256 fingerprint getSigningCertificateSha256 returns as
        // uppercase hex pairs joined by colons.
        packages.getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signingInfo;
        System.out.println("platform getInstallerPackageName: " + messenger.callFromDart("lawaen/platform", "getInstallerPackageName", null));
        System.out.println("platform isPackageInstalled com.example.maps: " + messenger.callFromDart("lawaen/platform", "isPackageInstalled", Map.of("packageName", "com.example.maps")));
        System.out.println("platform isPackageInstalled com.example.none: " + messenger.callFromDart("lawaen/platform", "isPackageInstalled", Map.of("packageName", "com.example.none")));
        BinaryMessenger.Reply attribution = messenger.callFromDart("lawaen/platform", "getInstallAttribution", null);
        // The referrer setup callback is posted to the main looper, so the attribution Reply is
        // answered only after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("platform getInstallAttribution: " + attribution);
        System.out.println("platform getSigningCertificateSha256: " + messenger.callFromDart("lawaen/platform", "getSigningCertificateSha256", null));

        // start clears any earlier take first, and the recorder's start() answers this call.
        System.out.println("ai_voice start: " + messenger.callFromDart("lawaen/ai_voice", "start", null));
        // stop answers the take's absolute path while hasRecording is set, and null otherwise.
        System.out.println("ai_voice stop: " + messenger.callFromDart("lawaen/ai_voice", "stop", null));
    }
}
