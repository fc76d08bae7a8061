/*
 * Stops AiVoiceRecorder's take when the MediaRecorder reports its maximum duration or file size
 * reached.
 */
package app.platform;

import android.media.MediaRecorder;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final AiVoiceRecorder recorder;

    public RecorderInfoListener(AiVoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            this.recorder.stop();
        }
    }
}
