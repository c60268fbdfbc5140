// Stands in for Flutter's io.flutter.embedding.engine.FlutterEngine: no Dart VM, only the
// DartExecutor that carries channel messages.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * The context is ignored, whereas the library attaches a native engine.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
