/*
 * Stand-in for the Flutter activity (the engine is not rebuilt here): it owns the messenger and
 * hands it to configureFlutterEngine in onCreate, as the engine does when it attaches.
 */
package o5;

import android.app.Activity;
import android.os.Bundle;

import f0.x_2;

public class d_2 extends Activity {
    public final x_2 messenger;

    public d_2() {
        this.messenger = new x_2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(this.messenger);
    }

    public void configureFlutterEngine(x_2 messenger) {
    }
}
