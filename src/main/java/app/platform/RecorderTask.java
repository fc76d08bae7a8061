/*
 * A timed task of AiVoiceRecorder: mode 0, the 30-second maxDurationTask, stops the take; mode 1,
 * the 60-second discardTask, clears it.
 */
package app.platform;

public final class RecorderTask implements Runnable {
    public final AiVoiceRecorder recorder;
    public final int mode;

    public RecorderTask(AiVoiceRecorder recorder, int mode) {
        this.recorder = recorder;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            this.recorder.stop();
        } else {
            this.recorder.clear();
        }
    }
}
