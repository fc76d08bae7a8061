/*
 * Stand-in for the Flutter engine's reply to one method call: it records the one answer, and a
 * second answer throws, as the engine's reply does.
 */
package M4;

import z5.q_2;

public final class j_2 implements q_2 {
    // "success", "error" or "notImplemented"; null while unanswered.
    public String kind;
    public Object value;
    public String errorCode;
    public String errorMessage;

    private void answer(String kind, Object value) {
        if (this.kind != null) {
            throw new IllegalStateException("Reply already submitted");
        }
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void a(Object value) {
        answer("success", value);
    }

    @Override
    public final void b() {
        answer("notImplemented", null);
    }

    @Override
    public final void c(String code, String message, Object details) {
        answer("error", details);
        this.errorCode = code;
        this.errorMessage = message;
    }

    @Override
    public final String toString() {
        return "error".equals(this.kind) ? "error " + this.errorCode + " " + this.errorMessage : this.kind + " " + this.value;
    }
}
