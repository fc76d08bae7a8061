/*
 * Answers the calls on lawaen/ai_voice for one AiVoiceRecorder. Mode 0, the one AiVoiceRecorder
 * registers, serves "start", "stop" and "clear"; any other method is not implemented. start hands
 * its result to the recorder, whose start() answers it.
 */
package app.platform;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class VoiceCallHandler implements MethodChannel.MethodCallHandler {
    public final int mode;
    public final AiVoiceRecorder recorder;

    public VoiceCallHandler(int mode, AiVoiceRecorder recorder) {
        this.mode = mode;
        this.recorder = recorder;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        if ("start".equals(method)) {
            // An earlier take, and a result still waiting, are dropped before the new one starts.
            this.recorder.clear();
            this.recorder.pendingResult = result;
            this.recorder.start();
        } else if ("stop".equals(method)) {
            this.recorder.stop();
            result.success(this.recorder.hasRecording ? this.recorder.recordingFile.getAbsolutePath() : null);
        } else if ("clear".equals(method)) {
            this.recorder.clear();
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
