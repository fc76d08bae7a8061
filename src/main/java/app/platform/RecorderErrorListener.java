/*
 * Clears AiVoiceRecorder when the MediaRecorder reports an error.
 */
package app.platform;

import android.media.MediaRecorder;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final AiVoiceRecorder recorder;

    public RecorderErrorListener(AiVoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
        // Every error goes to clear, whatever what and extra hold; unlike RecorderInfoListener, no
        // code is checked before the take is dropped.
        this.recorder.clear();
    }
}
