/*
 * Answers the calls on lawaen/ai_voice for one AiVoiceRecorder. Mode 0, the one AiVoiceRecorder
 * registers, serves "start", "stop" and "clear"; any other method is not implemented. start hands
 * its result to the recorder, whose start() answers it.
 */
package app.platform;

import M4.j_2;

import z5.o_2;
import z5.p_2;
import z5.q_2;

public final class VoiceCallHandler implements p_2 {
    public final int mode;
    public final AiVoiceRecorder recorder;

    public VoiceCallHandler(int mode, AiVoiceRecorder recorder) {
        this.mode = mode;
        this.recorder = recorder;
    }

    @Override
    public final void onMethodCall(o_2 call, q_2 result) {
        String method = call.a;
        if ("start".equals(method)) {
            // An earlier take, and a result still waiting, are dropped before the new one starts.
            this.recorder.clear();
            this.recorder.pendingResult = (j_2) result;
            this.recorder.start();
        } else if ("stop".equals(method)) {
            this.recorder.stop();
            result.a(this.recorder.hasRecording ? this.recorder.recordingFile.getAbsolutePath() : null);
        } else if ("clear".equals(method)) {
            this.recorder.clear();
            result.a(null);
        } else {
            result.b();
        }
    }
}
