/*
 * Stand-in for the Flutter engine's Dart executor: only its messenger is used.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    private final BinaryMessenger binaryMessenger;

    public DartExecutor() {
        this.binaryMessenger = new BinaryMessenger();
    }

    public BinaryMessenger getBinaryMessenger() {
        return this.binaryMessenger;
    }
}
