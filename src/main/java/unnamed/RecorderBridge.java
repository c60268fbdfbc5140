/*
 * Routes named method calls from a host channel to the recording service, its database, video and
 * sharing helpers, and a private preferences file, answering each through a ResultWriter. Start,
 * finish, resume, pause, lap and discard are sent to the service as actions and answered at once,
 * while database calls reply with rows or values derived from them. Most calls answer before
 * dispatch returns, but mapSnapshot and videoShare hand the ResultWriter to a callback that
 * answers later. Status replies come from buildStatus, which also feeds the service's state
 * listener after a recording is discarded or finished. Calls that need a screen read activityRef,
 * and any Exception thrown along the way becomes a result error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import cloud.selnolin.selnolin.recorder.RecorderService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

public abstract class RecorderBridge {
    /**
     * Bound to the main looper so state listener updates posted from dispatch run on the UI
     * thread, whatever thread dispatch was called on.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the bridge never keeps a destroyed activity alive; it starts empty, so get()
     * returns null until an activity is stored, and screen-dependent calls must check for that.
     */
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);

    // Handles one recorder channel call and reports the outcome through the result.
    public static final void dispatch(Context context, RecordDatabase db, MethodCall call, ResultWriter result) {

        // Each case ends with return after answering, so exactly one result call is made per
        // request unless an Exception reaches the catch below.
        try {
            switch (call.method) {
            case "start":
                // The id is created here and returned to the caller right after the START action
                // is sent, so the caller learns it without waiting for the service to begin
                // recording.
                String uuidString = UUID.randomUUID().toString();
                RecorderActions.sendActionWithExtras(context, "bhr.recorder.START", new StartExtras(8, uuidString, call));
                result.success(uuidString);
                return;

            case "finish":
                RecorderActions.sendAction(context, "bhr.recorder.FINISH");
                result.success(null);
                return;

            case "resume":
                RecorderActions.sendAction(context, "bhr.recorder.RESUME");
                result.success(null);
                return;

            case "pause":
                RecorderActions.sendAction(context, "bhr.recorder.PAUSE");
                result.success(null);
                return;

            case "lap":
                RecorderActions.sendAction(context, "bhr.recorder.LAP");
                result.success(null);
                return;

            case "discard":
                RecorderActions.sendAction(context, "bhr.recorder.DISCARD");
                result.success(null);
                return;

            case "status":
                result.success(buildStatus(db));
                return;

            case "pendingUploads":
                // At most 50 finished recordings still pending upload are read per call; only
                // their "id" values are returned, in query order.
                ArrayList finished = db.queryRecordings(
                        "state = 'finished' AND upload_state = 'pending'", new String[0], 50);
                int listSize = ListMapper.sizeOf(finished);
                ArrayList ids = new ArrayList(listSize);
                int size = finished.size();

                for (int j = 0; j < size; j++) {
                    Object item2 = finished.get(j);
                    Map item = (Map) item2;
                    ids.add(item.get("id"));
                }

                result.success(ids);
                return;

            case "markUploaded":
                Object markArg = call.argument("id");
                String id = (String) markArg;
                markArg = call.argument("serverId");
                // Going through Number accepts the value whether the channel delivers it as an
                // Integer or a Long.
                long serverId = ((Number) markArg).longValue();
                String meta = (String) call.argument("meta");
                db.markUploaded(id, serverId, meta);
                result.success(null);
                return;

            case "raw":
                Object rawArg = call.argument("id");
                String rawId = (String) rawArg;
                // Each sample row is a double array, and each one is turned into a list before the
                // whole set is returned.
                ArrayList samples = db.rawSamples(rawId);
                int listSize2 = ListMapper.sizeOf(samples);
                ArrayList rawList = new ArrayList(listSize2);
                int rawSize = samples.size();

                for (int k = 0; k < rawSize; k++) {
                    Object item3 = samples.get(k);
                    double[] sample = (double[]) item3;
                    rawList.add(CollectionUtils.toList(sample));
                }

                result.success(rawList);
                return;

            case "track":
                Object trackArg = call.argument("id");
                String trackId = (String) trackArg;
                Number afterSeq = (Number) call.argument("afterSeq");
                if (afterSeq == null) {
                    // With no afterSeq given, -1 is used as the lower bound, so the whole track is
                    // returned, assuming sequence numbers start at zero or above.
                    afterSeq = -1;
                }

                // The sequence bound is passed first and the id second, the order trackPoints
                // takes them in.
                result.success(db.trackPoints(afterSeq.longValue(), trackId));
                return;

            case "recording":
                Object recordingArg = call.argument("id");
                String recordingId = (String) recordingArg;
                result.success(db.findRecording(recordingId));
                return;

            case "recordings":
                String[] noArgs = new String[0];
                Integer limit = (Integer) call.argument("limit");
                // The limit defaults to 50 finished recordings when the caller gives none.
                result.success(db.queryRecordings("state = 'finished'", noArgs, limit != null ? limit : 50));
                return;

            case "export":
                Object exportArg = call.argument("id");
                String exportId = (String) exportArg;
                result.success(ActivityExporter.buildActivityMap(db, exportId));
                return;

            case "details":
                Object detailsArg = call.argument("id");
                String detailsId = (String) detailsArg;
                // Cadence and heart rate values are read separately so that each average can be
                // null on its own when that sensor produced no values.
                ArrayList cadence = db.sensorValues(detailsId, "cadence");
                ArrayList hr = db.sensorValues(detailsId, "hr");
                ArrayList numbersSplits = db.splitTimes(detailsId);
                int splitCount = ListMapper.sizeOf(numbersSplits);
                ArrayList splits = new ArrayList(splitCount);
                int splitTotal = numbersSplits.size();

                for (int l = 0; l < splitTotal; l++) {
                    Object item4 = numbersSplits.get(l);
                    double splitValue = ((Number) item4).doubleValue();
                    // Split times are truncated to whole milliseconds, e.g. 1234.9 becomes 1234,
                    // not rounded.
                    long splitMs = (long) splitValue;
                    splits.add(splitMs);
                }

                // The averages are null when their lists are empty, which also keeps average from
                // being computed over zero values; hrMax is passed straight from NumberLists.max
                // whatever the list holds.
                result.success(
                        MapFactory.mapOf(
                                new KeyValuePair("splitsMs", splits),
                                new KeyValuePair(
                                        "cadenceAvg",
                                        cadence.isEmpty() ? null : Double.valueOf(NumberLists.average(cadence))),
                                new KeyValuePair(
                                        "hrAvg", hr.isEmpty() ? null : Double.valueOf(NumberLists.average(hr))),
                                new KeyValuePair("hrMax", NumberLists.max(hr))));
                return;

            case "discardRecording":
                Object discardArg = call.argument("id");
                String discardId = (String) discardArg;
                db.deleteRecording(discardId);
                // The status is rebuilt after the delete so listeners see the state without the
                // removed recording, for example no longer reporting it as interrupted.
                Map status = buildStatus(db);
                // The listener is read once into a local, so the null check and the post use the
                // same reference even if the service field changes in between.
                StateListener stateListener = RecorderService.stateListener;
                if (stateListener != null) {
                    mainHandler.post(new StatePost(25, stateListener, status));
                }

                result.success(null);
                return;

            case "finishInterrupted":
                Object finishArg = call.argument("id");
                String finishInterruptedId = (String) finishArg;
                Map interrupted = db.findRecording(finishInterruptedId);
                // When no recording has this id, nothing is updated, but the status is still
                // rebuilt and posted below.
                if (interrupted != null) {
                    Object movingValue = interrupted.get("movingMs");
                    Object distanceValue = interrupted.get("distanceM");
                    // Both fields are cast directly, so a row missing movingMs or distanceM throws
                    // here and the call is answered with an error before anything is written.
                    long movingMs = ((Long) movingValue).longValue();
                    double distance = ((Double) distanceValue).doubleValue();
                    // The stored moving time and distance are written back unchanged with state
                    // "finished", two null fields and the current wall-clock time.
                    db.updateRecording(
                            finishInterruptedId,
                            "finished",
                            null,
                            movingMs,
                            distance,
                            null,
                            System.currentTimeMillis());
                }

                Map status2 = buildStatus(db);
                StateListener stateListener2 = RecorderService.stateListener;
                if (stateListener2 != null) {
                    mainHandler.post(new StatePost(25, stateListener2, status2));
                }

                result.success(null);
                return;

            case "setMeta":
                Object setMetaArg = call.argument("id");
                String setMetaId = (String) setMetaArg;
                setMetaArg = call.argument("meta");
                String newMeta = (String) setMetaArg;
                db.setMeta(setMetaId, newMeta);
                result.success(null);
                return;

            case "recover":
                // The intent is built with the START action and then switched to RECOVER, so only
                // RECOVER reaches the service.
                Intent recoverIntent = new Intent(context, RecorderService.class).setAction("bhr.recorder.START");
                recoverIntent.getClass();
                recoverIntent.setAction("bhr.recorder.RECOVER");
                // Started as a foreground service so the platform allows the start while the app
                // may be in the background; the service must then enter the foreground itself.
                context.startForegroundService(recoverIntent);
                result.success(null);
                return;

            case "batteryUnrestricted":
                Object powerService = context.getSystemService(Context.POWER_SERVICE);
                // True means the platform is already exempting this app's package from battery
                // optimizations.
                result.success(
                        ((PowerManager) powerService).isIgnoringBatteryOptimizations(context.getPackageName()));
                return;

            case "openBatterySettings":
                // A new task is needed when starting from a non-activity context
                context.startActivity(
                        new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                result.success(null);
                return;

            case "mapSnapshot":
                Object snapshotArg = call.argument("style");
                String style = (String) snapshotArg;
                snapshotArg = call.argument("south");
                // Each bound must be present, because a missing value throws on doubleValue and
                // the call is answered with an error.
                double south = ((Number) snapshotArg).doubleValue();
                snapshotArg = call.argument("west");
                double west = ((Number) snapshotArg).doubleValue();
                snapshotArg = call.argument("north");
                double north = ((Number) snapshotArg).doubleValue();
                snapshotArg = call.argument("east");
                double east = ((Number) snapshotArg).doubleValue();
                snapshotArg = call.argument("width");
                int width = ((Number) snapshotArg).intValue();
                snapshotArg = call.argument("height");
                int height = ((Number) snapshotArg).intValue();
                Double pixelRatio = (Double) call.argument("pixelRatio");
                if (pixelRatio == null) {
                    // A missing pixel ratio defaults to 3.0, and it is narrowed to float when
                    // passed on.
                    pixelRatio = 3.0;
                }

                // No result call follows here, because the callback holding the ResultWriter
                // answers when the snapshot finishes or fails.
                SnapshotStarter.takeSnapshot(context, style, south, west, north, east, width, height, pixelRatio.floatValue(), new SnapshotCallback(0, result));
                return;

            case "videoFrame":
                // One retriever per call, released in the finally block on both success and
                // failure.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                Throwable failure = null;
                byte[] frameBytes = null;

                try {
                    Object frameArg = call.argument("path");
                    String videoPath = (String) frameArg;
                    mediaMetadataRetriever.setDataSource(videoPath);
                    frameArg = call.argument("ms");
                    long frameMs = ((Number) frameArg).longValue();
                    Integer widthArg = (Integer) call.argument("width");
                    // Missing width or height fall back to 160, the bounds handed to the frame
                    // scaler.
                    int w = widthArg != null ? widthArg : 160;
                    Integer heightArg = (Integer) call.argument("height");
                    int h = heightArg != null ? heightArg : 160;
                    // The time is converted from milliseconds to the microseconds the retriever
                    // expects, e.g. 2500 ms becomes 2,500,000; OPTION_CLOSEST_SYNC returns the
                    // nearest sync frame, so the frame can differ from the exact time asked for.
                    Bitmap bitmap = mediaMetadataRetriever.getScaledFrameAtTime(frameMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, w, h);
                    // With no frame at that time, frameBytes stays null and the call succeeds with
                    // null.
                    if (bitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        frameBytes = stream.toByteArray();
                    }
                } catch (Throwable thrown) {
                    // The failure is kept so closeFinally can receive it, then rethrown; an
                    // Exception then reaches the outer catch, while other Throwables leave
                    // dispatch.
                    failure = thrown;
                    throw thrown;
                } finally {
                    CloseHelper.closeFinally(mediaMetadataRetriever, failure);
                }

                result.success(frameBytes);
                return;

            case "videoProgress":
                Player transformerInstance = VideoTransformer.transformerInstance;
                // -1 is answered both when no transform is running and when getProgress does not
                // return 2.
                int progress = -1;
                if (transformerInstance != null) {
                    // The progress is read into a shared static holder rather than a new object.
                    PlaybackState progressHolder = VideoTransformer.ZERO_POINT;
                    if (transformerInstance.getProgress(progressHolder) == 2) {
                        progress = progressHolder.progress;
                    } else {
                        progress = -1;
                    }
                }

                result.success(progress);
                return;

            case "videoCancel":
                VideoTransformer.cancel();
                result.success(null);
                return;

            case "videoShare":
                Object shareArg = call.argument("input");
                String videoShareInput = (String) shareArg;
                Uri inputUri = Uri.fromFile(new File(videoShareInput));
                inputUri.getClass();
                shareArg = call.argument("startMs");
                long startMs = ((Number) shareArg).longValue();
                shareArg = call.argument("endMs");
                long endMs = ((Number) shareArg).longValue();
                shareArg = call.argument("width");
                int videoWidth = ((Number) shareArg).intValue();
                shareArg = call.argument("height");
                int videoHeight = ((Number) shareArg).intValue();
                shareArg = call.argument("scale");
                float scale = ((Number) shareArg).floatValue();
                shareArg = call.argument("dx");
                float dx = ((Number) shareArg).floatValue();
                shareArg = call.argument("dy");
                float dy = ((Number) shareArg).floatValue();
                Boolean muteArg = (Boolean) call.argument("mute");
                boolean mute = muteArg == null ? false : muteArg;
                shareArg = call.argument("baseLayer");
                // baseLayer and statsLayer are required: a missing value throws here, and the
                // catch turns it into an error result.
                shareArg.getClass();
                byte[] baseLayer = (byte[]) shareArg;
                shareArg = call.argument("statsLayer");
                shareArg.getClass();
                byte[] statsLayer = (byte[]) shareArg;
                shareArg = call.argument("route");
                float[] route = (float[]) shareArg;
                if (route == null) {
                    // A missing route becomes an empty array so the request never carries null;
                    // mute and darkRoute default to false the same way.
                    route = new float[0];
                }

                Boolean darkRouteArg = (Boolean) call.argument("darkRoute");
                boolean darkRoute = darkRouteArg == null ? false : darkRouteArg;
                File cacheDir = context.getCacheDir();
                // The output goes to cache/share/<name>.mp4; if name is missing, string
                // concatenation makes it share/null.mp4.
                String text = "share/" + call.argument("name") + ".mp4";
                File outputFile = new File(cacheDir, text);
                VideoExportRequest req =
                        new VideoExportRequest(
                                inputUri,
                                startMs,
                                endMs,
                                videoWidth,
                                videoHeight,
                                scale,
                                dx,
                                dy,
                                mute,
                                baseLayer,
                                statsLayer,
                                route,
                                darkRoute,
                                outputFile);
                // The ResultWriter is answered by the callback when the export finishes, not
                // before dispatch returns.
                VideoTransformer.startSimple(context, req, new ResultCallback(3, result));
                return;

            case "hasInstagram":
                boolean hasInstagram = false;
                try {
                    // Only the thrown exception tells whether the package exists; the returned
                    // info itself is not used.
                    context.getPackageManager().getPackageInfo("com.instagram.android", 0);
                    hasInstagram = true;
                } catch (Exception notInstalled) {
                    // package not found: Instagram is not installed
                }

                result.success(hasInstagram);
                return;

            case "sharePrepare":
                Object pngArg = call.argument("png");
                byte[] png = (byte[]) pngArg;
                pngArg = call.argument("name");
                String pngName = (String) pngArg;
                Boolean keepPngArg = (Boolean) call.argument("keepPng");
                boolean keepPng = keepPngArg == null ? false : keepPngArg;
                // The saved file's path is returned so later share calls can refer to it; keepPng
                // defaults to false.
                File prepared = ShareUtilsKt.saveToShareCache(context, png, pngName, keepPng);
                result.success(prepared.getPath());
                return;

            case "shareSheet":
                Activity shareActivity = activityRef.get();
                if (shareActivity == null) {
                    // Thrown when no activity is stored or it has been collected; the catch
                    // reports it as a "recorder" error carrying this message.
                    throw new IllegalStateException("No screen to share from");
                }

                String sharePath = (String) call.argument("path");
                File shareFile = new File(sharePath);
                String title = (String) call.argument("title");
                if (title == null) {
                    title = "";
                }

                ShareUtilsKt.shareWithChooser(shareActivity, shareFile, title);
                result.success(null);
                return;

            case "shareSave":
                String savePath = (String) call.argument("path");
                File saveFile = new File(savePath);
                // The answer is whatever saveToGallery returns for this file.
                result.success(ShareUtilsKt.saveToGallery(context, saveFile));
                return;

            case "instagramStory":
                Activity activity = activityRef.get();
                if (activity == null) {
                    throw new IllegalStateException("No screen to share from");
                }

                Object storyArg = call.argument("path");
                String filePath = (String) storyArg;
                File file = new File(filePath);
                Boolean stickerArg = (Boolean) call.argument("sticker");
                // The sticker flag defaults to false, and missing top and bottom colours fall back
                // to the fixed hex values below.
                boolean useSticker = stickerArg == null ? false : stickerArg;
                storyArg = call.argument("appId");
                String appId = (String) storyArg;
                String bgTop = (String) call.argument("top");
                if (bgTop == null) {
                    bgTop = "#0B1747";
                }

                String bgBottom = (String) call.argument("bottom");
                if (bgBottom == null) {
                    bgBottom = "#060B20";
                }

                ShareUtilsKt.shareToStory(activity, file, useSticker, appId, bgTop, bgBottom);
                result.success(null);
                return;

            case "keepScreenOn":
                // Only an exact Boolean.TRUE turns the flag on; null or any other value clears it.
                boolean keepOn = NullCheckHelper.areEqual(call.argument("on"), Boolean.TRUE);
                Activity screenActivity = activityRef.get();
                Window window;
                if (screenActivity != null) {
                    window = screenActivity.getWindow();
                } else {
                    window = null;
                }

                // With no live activity the call still succeeds and changes nothing.
                if (window != null) {
                    if (keepOn) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }

                result.success(null);
                return;

            case "hrPaired":
                // Pair, unpair and lookup all use this same file and these keys.
                SharedPreferences prefs = context.getSharedPreferences("bhr_recorder", Context.MODE_PRIVATE);
                String pairedAddress = prefs.getString("hr_address", null);
                if (pairedAddress == null) {
                    result.success(null);
                    return;
                }

                // The name may be null even when an address is stored; the caller receives it as
                // stored.
                String name = prefs.getString("hr_name", null);
                result.success(
                        MapFactory.mapOf(new KeyValuePair("address", pairedAddress), new KeyValuePair("name", name)));
                return;

            case "hrPair":
                String pairAddress = (String) call.argument("address");
                String pairName = (String) call.argument("name");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so an hrPaired call right after sees the new pair.
                context.getSharedPreferences("bhr_recorder", Context.MODE_PRIVATE)
                        .edit()
                        .putString("hr_address", pairAddress)
                        .putString("hr_name", pairName)
                        .apply();
                result.success(null);
                return;

            case "hrUnpair":
                // Both keys are removed together, so hrPaired then answers null.
                context.getSharedPreferences("bhr_recorder", Context.MODE_PRIVATE)
                        .edit()
                        .remove("hr_address")
                        .remove("hr_name")
                        .apply();
                result.success(null);
                return;

            default:
                // Method names not listed above are reported as not implemented rather than as
                // errors.
                result.notImplemented();
                return;
            }
        } catch (Exception error) {
            // Every Exception, including ClassCastException and NullPointerException from
            // malformed arguments, becomes an error with code "recorder" and the exception's
            // message.
            result.error("recorder", error.getMessage(), null);
        }
    }

    // While the service is idle, a recording still marked active in the database is reported as interrupted.
    public static Map buildStatus(RecordDatabase db) throws IOException {
        // The service's published status map is returned as is unless the service reports idle.
        Map holder = RecorderService.status;
        Map status;
        if (NullCheckHelper.areEqual(holder.get("state"), "idle")) {
            // Only one row is requested, so when several recordings are still open just the first
            // returned is reported.
            ArrayList recs = db.queryRecordings("state IN ('recording','paused')", new String[0], 1);
            Map open = (Map) CollectionUtils.firstOrNull(recs);
            // Example: an idle service plus a row in state "paused" gives a map built from that
            // row with state "interrupted" and recordedState "paused".
            if (open != null) {
                KeyValuePair[] pairs = new KeyValuePair[2];
                pairs[0] = new KeyValuePair("state", "interrupted");
                pairs[1] = new KeyValuePair("recordedState", open.get("state"));
                // The open recording's fields are combined with the two overriding keys, so the
                // caller gets the recording's details along with the interrupted state.
                status = MapFactory.merge(open, MapFactory.mapOf(pairs));
            } else {
                status = holder;
            }
        } else {
            status = holder;
        }

        return status;
    }
}
