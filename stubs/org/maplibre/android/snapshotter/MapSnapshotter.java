// Stand-in for MapLibre's MapSnapshotter: context, the pending ready callback, the error handler;
// createTextView(...) builds the attribution text view drawn on a snapshot. No map is rendered here.
package org.maplibre.android.snapshotter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import unnamed.SnapshotCallback;
import unnamed.SnapshotErrorCallback;
import unnamed.TaskRunnable;

public class MapSnapshotter {
    public final Context context;
    public SnapshotCallback callback;
    public SnapshotErrorCallback errorHandler;

    public MapSnapshotter(Context context) {
        this.context = context;
    }

    // What MapSnapshotter.Options would carry: the style, the region (unused by this stand-in), the
    // logical size and the pixel ratio.
    public String style;
    public int width;
    public int height;
    public float pixelRatio = 1f;

    /**
     * Takes the options as loose arguments, where MapLibre's constructor takes a
     * MapSnapshotter.Options.
     */
    public MapSnapshotter(Context context, String style, int width, int height, float pixelRatio) {
        this(context);
        this.style = style;
        this.width = width;
        this.height = height;
        this.pixelRatio = pixelRatio;
    }

    // Renders a plain bitmap of width x height x pixel ratio (no tiles are drawn) and delivers it
    // on the main looper; a style it can't load (not inline JSON, an http(s) URL, an existing file
    // or asset) is reported to the error callback instead.
    public void start(SnapshotCallback ready, SnapshotErrorCallback error) {
        this.callback = ready;
        this.errorHandler = error;
        Handler main = new Handler(Looper.getMainLooper());
        if (!canLoad(style)) {
            main.post(new TaskRunnable(26, this, "Failed to load style: " + style));
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(width * pixelRatio)),
                Math.max(1, Math.round(height * pixelRatio)), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE8E4DC);
        // The attributions are fixed whatever the style, where MapLibre takes them from the
        // style's sources.
        main.post(new TaskRunnable(25, this, new MapSnapshot(bitmap, new String[]{"MapLibre", "OpenStreetMap contributors"}, true, true)));
    }

    private boolean canLoad(String uri) {
        if (uri == null || uri.isEmpty()) {
            return false;
        }
        if (uri.trim().startsWith("{") || uri.startsWith("http://") || uri.startsWith("https://")) {
            return true;
        }
        if (uri.startsWith("asset://")) {
            try {
                context.getAssets().open(uri.substring(8)).close();
                return true;
            } catch (java.io.IOException missing) {
                return false;
            }
        }
        return new java.io.File(uri.startsWith("file://") ? uri.substring(7) : uri).isFile();
    }

    // The short text names the first source only; text size is 10 sp times scale. The view is
    // measured and laid out at its natural size.
    public TextView createTextView(MapSnapshot snapshot, boolean shortText, float scale) {
        String[] sources = snapshot.getAttributions();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < (shortText ? Math.min(1, sources.length) : sources.length); i++) {
            text.append(i > 0 ? " " : "").append("\u00a9 ").append(sources[i]);
        }
        TextView view = new TextView(context);
        view.setSingleLine(true);
        view.setTextSize(10 * scale);
        view.setText(text);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
