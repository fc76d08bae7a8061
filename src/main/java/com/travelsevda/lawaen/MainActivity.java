/*
 * The app's Flutter activity. configureFlutterEngine creates the channels: lawaen/volume_keys,
 * lawaen/save and lawaen/platform with a PlatformCallHandler each (modes 0, 1 and 2), and
 * lawaen/ai_voice through AiVoiceRecorder. It holds the state those handlers read and write, sends
 * volume key presses to Dart while replyVolumeKeys is on, writes a pending save once the document
 * picker answers, and ends install attribution lookups.
 */
package com.travelsevda.lawaen;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;

import app.platform.AiVoiceRecorder;
import app.platform.InstallerPackageResult;
import app.platform.PlatformCallHandler;

import com.android.installreferrer.api.InstallReferrerClient;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import pending.PendingSave;

public class MainActivity extends FlutterActivity {
    // The title suggested to the document picker for each MIME type that "save" accepts.
    public static final Map<String, String> DOCUMENT_TITLES = MapsKt.mapOf(new Pair("application/pdf", "lawaen.pdf"), new Pair("image/png", "lawaen.png"));
    public boolean replyVolumeKeys;
    public PendingSave pendingSave;
    public MethodChannel volumeKeysChannel;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        this.volumeKeysChannel = new MethodChannel(messenger, "lawaen/volume_keys");
        this.volumeKeysChannel.setMethodCallHandler(new PlatformCallHandler(this, 0));
        new MethodChannel(messenger, "lawaen/save").setMethodCallHandler(new PlatformCallHandler(this, 1));
        new MethodChannel(messenger, "lawaen/platform").setMethodCallHandler(new PlatformCallHandler(this, 2));
        new AiVoiceRecorder(this, messenger);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.replyVolumeKeys && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            this.volumeKeysChannel.invokeMethod("volumeKey", keyCode == KeyEvent.KEYCODE_VOLUME_UP ? "up" : "down");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 19522) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        PendingSave save = this.pendingSave;
        this.pendingSave = null;
        if (save == null) {
            return;
        }
        boolean saved = false;
        Uri uri = data == null ? null : data.getData();
        if (resultCode == RESULT_OK && uri != null) {
            try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                out.write(save.bytes);
                saved = true;
            } catch (Exception e) {
                // a failed write answers false
            }
        }
        save.result.success(saved);
        Arrays.fill(save.bytes, (byte) 0);
    }

    public final InstallerPackageResult getInstallerPackage() {
        try {
            String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getPackageManager().getInstallSourceInfo(getPackageName()).getInstallingPackageName() : getPackageManager().getInstallerPackageName(getPackageName());
            return new InstallerPackageResult(name, false);
        } catch (Exception e) {
            return new InstallerPackageResult(null, true);
        }
    }

    // Ends one install attribution lookup: only the first of the timeout, the listener and the
    // client-failure path to get here answers.
    public static void finishInstallAttribution(AtomicBoolean finished, Ref.ObjectRef timeoutRef, LinkedHashMap attribution, Ref.ObjectRef clientRef, MethodChannel.Result result, Handler handler, Map extra) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        if (timeoutRef.element != null) {
            handler.removeCallbacks((Runnable) timeoutRef.element);
        }
        if (clientRef.element != null) {
            try {
                ((InstallReferrerClient) clientRef.element).endConnection();
            } catch (Exception e) {
                // the lookup is answered either way
            }
        }
        attribution.putAll(extra);
        result.success(attribution);
    }
}
