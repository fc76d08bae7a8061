/*
 * Each channel's job through MainActivity's own wiring, then the error paths that the jobs rest on.
 */
package com.travelsevda.lawaen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import app.platform.AiVoiceRecorder;
import app.platform.VoiceCallHandler;

import com.android.installreferrer.api.InstallReferrerClient;

import io.flutter.plugin.common.BinaryMessenger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HexFormat;
import java.util.List;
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
public class MainActivityTest {
    /**
     * JUnit builds a fresh instance for each test, so each test gets its own activity, its
     * channels and an empty sentToDart.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final BinaryMessenger messenger = this.activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();

    /**
     * This plays the Dart side; the returned Reply keeps kind null until a handler answers, and
     * for save that happens only at the picker result.
     */
    private BinaryMessenger.Reply send(String channel, String method, Object arguments) {
        return this.messenger.callFromDart(channel, method, arguments);
    }

    private void pressVolumeDown() {
        this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
    }

    @Test
    public void volumeKeysAreSentToDartOnlyWhileOn() {
        // This press comes before replyVolumeKeys is on, so it goes to super and nothing is sent.
        pressVolumeDown();
        assertEquals("success", send("lawaen/volume_keys", "replyVolumeKeys", Map.of("on", true)).kind);
        pressVolumeDown();
        send("lawaen/volume_keys", "replyVolumeKeys", Map.of("on", false));
        // This press comes after the flag is off again, so the list holds only the press made
        // while it was on.
        pressVolumeDown();
        assertEquals(List.of("lawaen/volume_keys volumeKey down"), this.messenger.sentToDart);
    }

    @Test
    public void saveWritesTheBytesWhereThePickerPoints() {
        Uri uri = Uri.parse("content://documents/out.pdf");
        ByteArrayOutputStream document = new ByteArrayOutputStream();
        shadowOf(this.activity.getContentResolver()).registerOutputStream(uri, document);
        // This Reply stays unanswered until the picker result below is delivered.
        BinaryMessenger.Reply save = send("lawaen/save", "save", Map.of("mime", "application/pdf", "bytes", new byte[] {1, 2, 3}));
        ShadowActivity.IntentForResult picker = shadowOf(this.activity).getNextStartedActivityForResult();
        // onActivityResult takes only this request code; any other result goes to super and leaves
        // the save pending.
        assertEquals(19522, picker.requestCode);
        assertEquals("lawaen.pdf", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        shadowOf(this.activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The answer is true only when the result is RESULT_OK, the data carries a uri and the
        // write completes without an exception.
        assertEquals(Boolean.TRUE, save.value);
        // The write happens before the array is zeroed, so the stream keeps 1, 2, 3.
        assertArrayEquals(new byte[] {1, 2, 3}, document.toByteArray());
    }

    @Test
    public void saveAnswersFalseForRejectedPayloadsCancelsAndASecondSave() {
        // A MIME type that is not a key of DOCUMENT_TITLES is answered false at once.
        assertEquals(Boolean.FALSE, send("lawaen/save", "save", Map.of("mime", "text/plain", "bytes", new byte[] {1})).value);
        // Empty bytes are refused as well, and neither refused call opens the picker, as the null
        // check below shows.
        assertEquals(Boolean.FALSE, send("lawaen/save", "save", Map.of("mime", "image/png", "bytes", new byte[0])).value);
        assertNull(shadowOf(this.activity).getNextStartedActivityForResult());

        // This save opens the picker and stays pending.
        BinaryMessenger.Reply first = send("lawaen/save", "save", Map.of("mime", "image/png", "bytes", new byte[] {1}));
        // A second save made while the first is still pending is answered false at once.
        assertEquals(Boolean.FALSE, send("lawaen/save", "save", Map.of("mime", "image/png", "bytes", new byte[] {2})).value);
        ShadowActivity.IntentForResult picker = shadowOf(this.activity).getNextStartedActivityForResult();
        // On a cancel with null data, onActivityResult clears pendingSave first, then answers the
        // pending save false.
        shadowOf(this.activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Boolean.FALSE, first.value);
        // Clearing pendingSave before the write means a later result with the same request code
        // finds nothing to answer.
        assertNull(this.activity.pendingSave);
    }

    @Test
    public void platformQueriesAnswerFromThePackageManager() throws Exception {
        ShadowPackageManager packages = shadowOf(this.activity.getPackageManager());
        // Sets the app's own install source, which the installer lookup reads.
        packages.setInstallSourceInfo(this.activity.getPackageName(), "com.android.vending", "com.android.vending");
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        packages.installPackage(other);
        // A non-null referrer makes setup report OK, so getInstallReferrer returns this value.
        InstallReferrerClient.referrer = "utm_source=test";
        Signature signature = new Signature("a1b2c3");
        SigningInfo signingInfo = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[] {signature});
        // The signature goes on the app's own package info, which the fingerprint is read from.
        packages.getInternalMutablePackageInfo(this.activity.getPackageName()).signingInfo = signingInfo;

        assertEquals("com.android.vending", send("lawaen/platform", "getInstallerPackageName", null).value);
        assertEquals(Boolean.TRUE, send("lawaen/platform", "isPackageInstalled", Map.of("packageName", "com.example.other")).value);
        assertEquals(Boolean.FALSE, send("lawaen/platform", "isPackageInstalled", Map.of("packageName", "com.example.none")).value);
        BinaryMessenger.Reply attribution = send("lawaen/platform", "getInstallAttribution", null);
        // Idling runs the posted setup callback, which is what answers the attribution Reply.
        shadowOf(Looper.getMainLooper()).idle();
        // The installer entries are already in the map when the listener's putAll adds the
        // referrer entries, so one answer carries all four.
        assertEquals(Map.of("installerPackageName", "com.android.vending", "installerLookupFailed", false, "installReferrer", "utm_source=test", "referrerLookupFailed", false), attribution.value);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
        // The expected value is computed on its own: SHA-256 of the certificate bytes, uppercase
        // hex, colon-separated, which matches ByteFormatter's %02X for each byte.
        assertEquals(HexFormat.ofDelimiter(":").withUpperCase().formatHex(digest), send("lawaen/platform", "getSigningCertificateSha256", null).value);
    }

    @Test
    public void platformErrorPaths() {
        // A blank package name is answered false, not with an error.
        assertEquals(Boolean.FALSE, send("lawaen/platform", "isPackageInstalled", Map.of("packageName", "  ")).value);
        // Without an install source set, the installer lookup fails and getInstallerPackageName
        // answers with this error code rather than a null name.
        assertEquals("installer_lookup_failed", send("lawaen/platform", "getInstallerPackageName", null).errorCode);
        // With a null referrer, setup reports SERVICE_UNAVAILABLE, so the listener finishes with
        // its default error.
        InstallReferrerClient.referrer = null;
        BinaryMessenger.Reply attribution = send("lawaen/platform", "getInstallAttribution", null);
        shadowOf(Looper.getMainLooper()).idle();
        Map answer = (Map) attribution.value;
        // The installer failure and the referrer failure are recorded separately, so both flags
        // are true in the same answer.
        assertEquals(Boolean.TRUE, answer.get("installerLookupFailed"));
        assertEquals(Boolean.TRUE, answer.get("referrerLookupFailed"));
        assertEquals("install_referrer_unavailable", answer.get("error"));
        // A method this channel does not know is answered notImplemented.
        assertEquals("notImplemented", send("lawaen/platform", "uninstall", null).kind);
    }

    @Test
    public void voiceRecordingStartsAndStops() {
        assertEquals("success", send("lawaen/ai_voice", "start", null).kind);
        // The take is always written to this fixed name in the cache directory.
        File take = new File(this.activity.getCacheDir(), "lawaen-ai-query.m4a");
        assertEquals(take.getAbsolutePath(), send("lawaen/ai_voice", "stop", null).value);
    }

    @Test
    public void voiceTakeStopsAfter30SecondsAndIsDiscardedOrClearedLater() throws Exception {
        File take = new File(this.activity.getCacheDir(), "lawaen-ai-query.m4a");
        // The handler registered for lawaen/ai_voice is a VoiceCallHandler that holds the
        // recorder, so the test can read hasRecording directly.
        AiVoiceRecorder recorder = ((VoiceCallHandler) this.messenger.handlers.get("lawaen/ai_voice")).recorder;
        send("lawaen/ai_voice", "start", null);
        // At 30 seconds, the maxDurationTask (RecorderTask mode 0) stops the take; hasRecording
        // stays true, so stop still answers the path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(recorder.hasRecording);
        assertEquals(take.getAbsolutePath(), send("lawaen/ai_voice", "stop", null).value);
        // Another 30 seconds makes 60 seconds since start, when the discardTask clears the take,
        // so stop now answers null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(send("lawaen/ai_voice", "stop", null).value);

        send("lawaen/ai_voice", "start", null);
        send("lawaen/ai_voice", "stop", null);
        // The file is created by hand so that clear's deletion can be checked; createNewFile
        // returning true shows no file was there yet.
        assertTrue(take.createNewFile());
        assertEquals("success", send("lawaen/ai_voice", "clear", null).kind);
        // clear removes the take file and resets the state, so the stop that follows answers null.
        assertFalse(take.exists());
        assertNull(send("lawaen/ai_voice", "stop", null).value);
    }
}
