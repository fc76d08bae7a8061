/*
 * Records one short microphone clip into a fixed cache file and tracks whether a finished take
 * exists. start configures and starts a MediaRecorder, then answers and clears pendingResult. It
 * also posts two RecorderTask instances on the main-thread handler, one at 30 seconds and one at
 * 60 seconds. stop finalizes the file and cancels only the 30-second task. clear tears everything
 * down and deletes the file.
 */
package app.platform;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.travelsevda.lawaen.MainActivity;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;

// Short, one-shot microphone capture. A recording stops after at most 30 seconds.
public final class AiVoiceRecorder {
    /**
     * Used both for setMaxDuration and for the handler delay, so the recorder limit and
     * maxDurationTask agree at 30000 ms.
     */
    private static final long MAX_DURATION_MS = 30000;
    public MediaRecorder recorder;
    public MethodChannel.Result pendingResult;
    /**
     * Set true only when stop() finishes a take without an exception; clear() and a failed stop
     * reset it.
     */
    public boolean hasRecording;
    public final FlutterActivity activity;
    public final MethodChannel channel;
    public final Handler handler;
    public final File recordingFile;
    public final RecorderTask maxDurationTask;
    public final RecorderTask discardTask;

    public AiVoiceRecorder(MainActivity activity, BinaryMessenger messenger) {
        this.activity = activity;
        this.channel = new MethodChannel(messenger, "lawaen/ai_voice");
        this.handler = new Handler(Looper.getMainLooper());
        this.recordingFile = new File(activity.getCacheDir(), "lawaen-ai-query.m4a");
        this.maxDurationTask = new RecorderTask(this, 0);
        this.discardTask = new RecorderTask(this, 1);
        // Removes a file left from an earlier run, so the disk matches hasRecording, which starts
        // false.
        this.recordingFile.delete();
        this.channel.setMethodCallHandler(new VoiceCallHandler(0, this));
    }

    public final void clear() {
        this.handler.removeCallbacks(this.maxDurationTask);
        this.handler.removeCallbacks(this.discardTask);
        MethodChannel.Result result = this.pendingResult;
        this.pendingResult = null;
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder != null) {
            try {
                // stop() can throw when little was captured; release() in finally frees the
                // recorder either way.
                mediaRecorder.stop();
            } catch (Exception e) {
                // the recording is discarded anyway
            } finally {
                mediaRecorder.release();
            }
        }
        this.recorder = null;
        this.hasRecording = false;
        this.recordingFile.delete();
        if (result != null) {
            // Only a result still waiting gets "recording_cancelled".
            result.error("recording_cancelled", null, null);
        }
    }

    public final void start() {
        try {
            MediaRecorder mediaRecorder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mediaRecorder = new MediaRecorder(this.activity);
            } else {
                mediaRecorder = new MediaRecorder();
            }
            // Stored before configuring, so a failure partway through still leaves clear() a
            // recorder to release.
            this.recorder = mediaRecorder;
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioEncodingBitRate(64000);
            mediaRecorder.setOutputFile(this.recordingFile.getAbsolutePath());
            mediaRecorder.setMaxDuration((int) MAX_DURATION_MS);
            // 1048576 bytes is 1 MiB; at 64000 bit/s a 30-second take is about 240000 bytes, well
            // under it.
            mediaRecorder.setMaxFileSize(1048576);
            mediaRecorder.setOnInfoListener(new RecorderInfoListener(this));
            mediaRecorder.setOnErrorListener(new RecorderErrorListener(this));
            mediaRecorder.prepare();
            mediaRecorder.start();
            this.handler.postDelayed(this.maxDurationTask, MAX_DURATION_MS);
            this.handler.postDelayed(this.discardTask, 60000L);
            MethodChannel.Result result = this.pendingResult;
            this.pendingResult = null;
            if (result != null) {
                result.success(null);
            }
        } catch (Exception e) {
            // Taken before clear(), so clear() finds no pending result and the caller gets
            // "microphone_failed" rather than "recording_cancelled".
            MethodChannel.Result result = this.pendingResult;
            this.pendingResult = null;
            clear();
            if (result != null) {
                result.error("microphone_failed", null, null);
            }
        }
    }

    public final void stop() {
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder != null) {
            // Nulled first, so a repeated stop() or a later clear() never stops or releases this
            // recorder again.
            this.recorder = null;
            this.handler.removeCallbacks(this.maxDurationTask);
            try {
                mediaRecorder.stop();
                this.hasRecording = true;
            } catch (Exception e) {
                this.hasRecording = false;
                // A failed stop leaves no usable take, so the file is deleted.
                this.recordingFile.delete();
            } finally {
                mediaRecorder.release();
            }
        }
    }
}
