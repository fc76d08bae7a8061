/*
 * Stand-in for the Flutter engine (not rebuilt here): only its Dart executor is used.
 */
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor;

    public FlutterEngine() {
        this.dartExecutor = new DartExecutor();
    }

    public DartExecutor getDartExecutor() {
        return this.dartExecutor;
    }
}
