/*
 * Packs a task selector and two untyped arguments into one Runnable, so one class can be queued
 * for many unrelated short jobs. run switches on taskType, casts first and second to the types
 * that branch expects, and performs one step. The steps include completing futures and result
 * callbacks, handing input and output surfaces to a GL renderer, applying a player update, and
 * posting status to an HTTP endpoint. The longest branch stamps a logo and attribution onto a map
 * snapshot. The fields are final, so calling run again repeats the same branch on the same
 * objects, and a mismatched argument type only shows up as a ClassCastException inside run.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.TextView;

import cloud.selnolin.app.R;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

import org.json.JSONObject;
import org.maplibre.android.log.Logger;
import org.maplibre.android.snapshotter.MapSnapshot;
import org.maplibre.android.snapshotter.MapSnapshotter;

/** Runs one of several small deferred tasks, selected by {@code taskType}, on the two captured objects. */
public final class TaskRunnable implements Runnable {

    /**
     * Chooses the branch in run: 0 through 28 each have their own case, and any other value,
     * negatives included, falls to the track-change report in the default branch.
     */
    public final int taskType;
    /**
     * Arguments for the chosen branch, cast inside run; their required types change with taskType,
     * and only branches 19, 22 and 24 test for null before use, while the rest dereference them
     * directly.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the selector and both arguments without checking them, so a wrong pairing is found
     * only when run executes.
     */
    public TaskRunnable(int taskType, Object first, Object second) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                // The reference's target must be a ListenerHost; its handler receives the payload
                // directly on the thread running this task.
                final TargetRef reference = (TargetRef) first;
                final Payload value = (Payload) second;
                ((ListenerHost) reference.target).handler.handle(value);
                return;
            }
            case 1: {
                final ManagedSurface surface = (ManagedSurface) first;
                final String stackTrace = (String) second;
                try {
                    // Blocks until the surface's termination future completes; on normal
                    // completion the shared surface count is decremented and logged together with
                    // the current used count.
                    surface.terminationFuture.get();
                    surface.logCounts(ManagedSurface.surfaceCount.decrementAndGet(), ManagedSurface.usedCount.get(), "Surface terminated");
                    return;
                } catch (Exception exception) {
                    // Any failure of the wait, including interruption, logs the stack trace string
                    // passed as second and then rethrows, with the closed flag and use count read
                    // while holding surface.lock.
                    Logs.log("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
                    synchronized (surface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount), exception);
                    }
                }
            }
            case 2: {
                final Callable callable = (Callable) first;
                final BaseFuture future = ((FutureHolder) second).future;
                try {
                    // Runs the callable on this thread and completes the held future with its
                    // value, or with whatever exception it throws, so the future is settled on
                    // every path.
                    future.set(callable.call());
                } catch (Exception exception) {
                    future.setException(exception);
                }
                return;
            }
            case 3: {
                final FrameProcessor processor = (FrameProcessor) first;
                final InputSurfaceRequest value = (InputSurfaceRequest) second;
                // The input counter is bumped before the renderer checks, so it counts requests
                // even if a check then throws.
                processor.inputCount += 1;
                GlRenderer quality = processor.renderer;
                boolean alternate = value.alternate;
                Size size = value.resolution;
                // Both checks must pass before a texture is touched: the renderer has to be
                // initialized and this task has to be running on its GL thread.
                GlChecks.checkInitialized(quality.initialized, true);
                GlChecks.checkGlThread(quality.glThread);
                // The alternate flag picks which of the renderer's two texture ids backs the new
                // SurfaceTexture, and later decides which processor field stores it.
                int textureId = alternate ? quality.alternateTextureId : quality.textureId;
                SurfaceTexture textureName = new SurfaceTexture(textureId);
                // The buffer size is set from the requested resolution before the Surface is
                // built, so producers write frames of that size, for example 1920 by 1080.
                textureName.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(textureName);
                // The surface is handed over together with the GL executor and a release handler
                // holding the texture and surface, so they can be released later on that executor.
                value.provideSurface(surface, processor.glExecutor, new SurfaceReleaseHandler(processor, textureName, surface));
                // Only the primary texture gets the processor as its frame-available listener on
                // glHandler; the alternate texture is stored without a listener.
                if (alternate) {
                    processor.alternateSurfaceTexture = textureName;
                } else {
                    processor.surfaceTexture = textureName;
                    textureName.setOnFrameAvailableListener(processor, processor.glHandler);
                }

                return;
            }
            case 4: {
                final FrameProcessor processor = (FrameProcessor) first;
                final OutputTarget value = (OutputTarget) second;
                // The output target supplies its surface along with a closer bound to this
                // processor and target; the surface is registered with the renderer and kept in
                // outputSurfaces under its target.
                Surface surface = value.getSurface(processor.glExecutor, new OutputTargetCloser(2, processor, value));
                processor.renderer.registerOutputSurface(surface);
                processor.outputSurfaces.put(value, surface);
                return;
            }
            case 5: {
                final PlayerImpl player = (PlayerImpl) first;
                final PlaybackUpdate update = (PlaybackUpdate) second;
                int windowIndex = -1;
                long discontinuityPosition = -9223372036854775807L;
                // The update's acknowledged operations are subtracted from the pending count, and
                // the update is applied only once that count reaches zero; for example 3 pending
                // minus 1 leaves 2 and nothing else changes, while 3 minus 3 proceeds.
                int remainingAcks = player.pendingOperationAcks -= update.operationAcks;
                // The discontinuity reason is recorded even when acks remain, so a later update
                // that brings the count to zero still reports it.
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }

                if (remainingAcks == 0) {
                    MediaTimeline timeline = ((PlaybackState) update.playbackState).timeline;
                    // Going from a non-empty timeline to an empty one resets the masking window
                    // index to -1 and the masking position to 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0L;
                    }

                    if (!timeline.isEmpty()) {
                        // The new timeline is a playlist of per-source timelines; their count must
                        // equal the number of source holders, and each holder receives the
                        // timeline at its own index.
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        Preconditions.checkState(timelines.size() == player.sourceHolders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((SourceHolder) player.sourceHolders.get(i)).timeline = (MediaTimeline) timelines.get(i);
                        }
                    }

                    boolean positionDiscontinuity;
                    if (player.pendingDiscontinuity) {
                        boolean bothEmpty = ((PlaybackState) update.playbackState).timeline.isEmpty() && player.playbackState.timeline.isEmpty();
                        boolean samePeriod = ((PlaybackState) update.playbackState).periodId.equals(player.playbackState.periodId);
                        boolean samePosition = ((PlaybackState) update.playbackState).positionUs == player.playbackState.startPositionUs;
                        // A position discontinuity is reported unless both timelines are empty or
                        // the period id and position are unchanged; comparing the new positionUs
                        // with the old startPositionUs means a move from 0 to 5,000,000 in the
                        // same period counts.
                        if (!bothEmpty && (!samePeriod || !samePosition)) {
                            positionDiscontinuity = true;
                        } else {
                            positionDiscontinuity = false;
                        }

                        if (positionDiscontinuity) {
                            windowIndex = player.getCurrentWindowIndex();
                            // For a non-ad period the reported position is made window-relative by
                            // adding the period's positionInWindowUs, for example 2,000,000 plus
                            // 500,000 gives 2,500,000; ads and empty timelines use positionUs as
                            // is.
                            if (!timeline.isEmpty() && !((PlaybackState) update.playbackState).periodId.isAd()) {
                                PlaybackState newState = (PlaybackState) update.playbackState;
                                PeriodId periodId = newState.periodId;
                                long positionUs = newState.positionUs;
                                Object periodUid = periodId.periodUid;
                                PeriodInfo period = player.period;
                                timeline.getPeriodByUid(periodUid, period);
                                discontinuityPosition = positionUs + period.positionInWindowUs;
                            } else {
                                discontinuityPosition = ((PlaybackState) update.playbackState).positionUs;
                            }
                        }
                    } else {
                        // Without a pending discontinuity the index stays -1 and the position
                        // keeps its initial long sentinel.
                        windowIndex = -1;
                        discontinuityPosition = -9223372036854775807L;
                        positionDiscontinuity = false;
                    }

                    // The pending flag is cleared before updatePlaybackInfo, so the same
                    // discontinuity is not reported by a later update.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo((PlaybackState) update.playbackState, 1, positionDiscontinuity, player.pendingDiscontinuityReason, discontinuityPosition, windowIndex, false);
                }

                return;
            }
            case 6: {
                final ViewTracker tracker = (ViewTracker) first;
                final TrackedEvent event = (TrackedEvent) second;
                // The event is not handled here but wrapped with its tracker and posted to the
                // tracker's dispatcher.
                tracker.dispatcher.post(-1, new TrackedEventTask(tracker, event));
                return;
            }
            case 7: {
                LoadTask task = (LoadTask) first;
                LoadError error = (LoadError) second;
                // Load errors reach the listener as a failure result carrying the same long
                // sentinel used in branch 10.
                task.listener.onResult(LoadResult.failure(-9223372036854775807L, error));
                return;
            }
            case 8: {
                LoadTask task = (LoadTask) first;
                LoadResult result = (LoadResult) second;
                task.listener.onResult(result);
                return;
            }
            case 9: {
                LoadTask task = (LoadTask) first;
                KeyValuePair it = (KeyValuePair) second;
                // Progress updates forward both halves of the pair to the listener unchanged.
                task.listener.onUpdate(it.first, it.second);
                return;
            }
            case 10: {
                LoadTask task = (LoadTask) first;
                InterruptedException interruption = (InterruptedException) second;
                // An interruption is reported through the same failure path as a load error rather
                // than being rethrown.
                task.listener.onResult(LoadResult.failure(-9223372036854775807L, interruption));
                return;
            }
            case 11: {
                final String name = (String) first;
                final TaskCompletion completion = (TaskCompletion) second;
                try {
                    // An IllegalStateException from looking up or deleting the named instance
                    // still completes with Unit; every other exception is passed to the
                    // completion, so it is settled on every path.
                    AppRegistry.getInstance(name).delete();
                    completion.setResult(Unit.INSTANCE);
                } catch (IllegalStateException exception) {
                    completion.setResult(Unit.INSTANCE);
                } catch (Exception exception) {
                    completion.setException(exception);
                }

                return;
            }
            case 12: {
                final Intent intent = (Intent) first;
                final CountDownLatch latch = (CountDownLatch) second;

                // Hands the intent and the latch to the shared background executor, which runs the
                // Dart callback in the background isolate.
                FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.executeDartCallbackInBackgroundIsolate(intent, latch);
                return;
            }
            case 13: {
                final Result result = (Result) first;
                // The value completes the result's delegate, which must itself be a Result, not
                // the outer result.
                final Object value = second;
                ((Result) result.delegate).complete(value);
                return;
            }
            // Resumes the task with the given context, passing Unit as the resumed value.
            case 14: {
                ((ResumableTask) first).resume((ResumeContext) second, Unit.INSTANCE);
                return;
            }
            case 15: {
                final HealthDataService service = (HealthDataService) first;
                final PermissionTokenCallback callback = (PermissionTokenCallback) second;
                try {
                    // The token is read from private app preferences; a missing token is sent as
                    // an empty string rather than null.
                    String token = service.context.getSharedPreferences("PermissionTokenManager.healthdata", Context.MODE_PRIVATE)
                            .getString("token", null);
                    if (token == null) token = "";
                    Parcel parcel = Parcel.obtain();

                    try {
                        // The interface descriptor is written first, ahead of the token, in the
                        // order the receiving side reads them.
                        parcel.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback");
                        parcel.writeString(token);
                        // A one-way call: no reply parcel is passed and the call
                        // does not wait for the remote side.
                        callback.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        // The parcel is recycled in finally, so it goes back to the pool even when
                        // transact throws.
                        parcel.recycle();
                    }
                } catch (RemoteException ex) {
                    // Remote failures are only logged; the callback is never told of the failure.
                    Log.e("hl1", "HealthDataSdkService#getPermissionToken failed: " + ex.getMessage());
                }

                return;
            }
            case 16: {
                final ServiceCall call = (ServiceCall) first;
                final Object value = second;
                Result callback = call.callback;
                // With no callback attached the value is dropped without error.
                if (callback != null) {
                    callback.complete(value);
                    return;
                }

                return;
            }
            case 17: {
                final HrMonitor monitor = (HrMonitor) first;
                byte[] data = (byte[]) second;
                // The first byte is masked to an unsigned value from 0 to 255, so the byte -56
                // reports 200; an empty array throws ArrayIndexOutOfBoundsException.
                monitor.battery.onValue(data[0] & 255);
                return;
            }
            case 18: {
                final MediaTracker tracker = (MediaTracker) first;
                final MediaItemInfo item = (MediaItemInfo) second;
                TargetRef ownerRef = tracker.owner;
                // The URI must already be in the owner tracker's map; a missing entry makes the
                // setPrepared call throw a NullPointerException.
                Uri uri = item.uri;
                ((MediaEntry) ((PlaylistController) ownerRef.target).tracker.entriesByUri.get(uri)).setPrepared(true);
                return;
            }
            case 19: {
                final Releasable releasable = (Releasable) first;
                final Releasable value = (Releasable) second;
                // The first object is always released; the second is optional and released after
                // it only when present.
                releasable.release();
                if (value != null) {
                    value.release();
                    return;
                }

                return;
            }
            case 20: {
                final Computation computation = (Computation) first;
                final TaskCompletion value = (TaskCompletion) second;
                try {
                    // Like branch 2 but for a TaskCompletion: the computed value or the thrown
                    // exception settles it.
                    value.setResult(computation.compute());
                } catch (Exception exception) {
                    value.setException(exception);
                }

                return;
            }
            case 21: {
                final JobService service = (JobInfoSchedulerService) first;
                final JobParameters parameters = (JobParameters) second;
                // Tells the job scheduler the job is done; false asks for no rescheduling.
                service.jobFinished(parameters, false);
                return;
            }
            case 22: {
                final ListenerSnapshot value = (ListenerSnapshot) first;
                final RequestLoader loader = (RequestLoader) second;
                Set listeners = new HashSet<>();
                if (value != null) listeners.addAll(value.listeners);
                LoadCallback callback = (LoadCallback) loader.callback;
                return;
            }
            case 23: {
                final LiveSession session = (LiveSession) first;
                final Map payload = (Map) second;
                String status = "offline";
                try {
                    // Posts the payload as JSON with a bearer token and 5-second connect and read
                    // timeouts; status starts as offline and only a response that arrives can
                    // change it.
                    URLConnection urlConnection = new URL(session.url).openConnection();
                    HttpURLConnection conn = (HttpURLConnection) urlConnection;
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Authorization", "Bearer ".concat(session.token));

                    OutputStream outputStream = conn.getOutputStream();
                    Charset charset;
                    try {
                        String body = new JSONObject(payload).toString();
                        charset = TextEncoding.CHARSET;
                        outputStream.write(body.getBytes(charset));
                    } catch (Throwable t) {
                        CloseHelper.closeFinally(outputStream, t);
                        throw t;
                    }

                    // The request body is closed before getResponseCode, which waits for the
                    // server's reply.
                    outputStream.close();
                    int httpStatus = conn.getResponseCode();
                    InputStream input;
                    // Codes from 400 up are read from the error stream, which may be null; a null
                    // stream gives an empty body.
                    if (httpStatus < 400) {
                        input = conn.getInputStream();
                    } else {
                        input = conn.getErrorStream();
                    }

                    String bodyStr;
                    if (input != null) {
                        InputStreamReader reader = new InputStreamReader(input, charset);
                        bodyStr = ReaderUtils.readText(new BufferedReader(reader, 8192));
                    } else {
                        bodyStr = "";
                    }

                    conn.disconnect();
                    // A 2xx body containing the quoted word closed sets closed, any other 2xx sets
                    // ok, 401, 403 or 404 set refused, and anything else, such as 500, leaves
                    // offline.
                    if (200 <= httpStatus && httpStatus < 300 && StringUtils.contains(bodyStr, "\"closed\"")) {
                        status = "closed";
                    } else if (200 <= httpStatus && httpStatus < 300) {
                        status = "ok";
                    } else if (httpStatus == 401 || httpStatus == 403 || httpStatus == 404) {
                        status = "refused";
                    }
                } catch (Exception ex) {
                    // Any failure leaves the session reported as offline.
                } catch (Throwable t) {
                    // Throwables that are not Exceptions still clear requestInFlight before
                    // propagating, leaving status unchanged; ordinary Exceptions fall through and
                    // report offline.
                    session.requestInFlight = false;
                    throw t;
                }

                // requestInFlight is cleared before status is written, on every normal path
                // including caught exceptions.
                session.requestInFlight = false;
                session.status = status;
                return;
            }
            case 24: {
                final Runnable firstTask = (Runnable) first;
                Runnable secondTask = (Runnable) second;
                // Runs each task that is present, first before second; one missing task does not
                // stop the other.
                if (firstTask != null) firstTask.run();
                if (secondTask != null) secondTask.run();
                return;
            }
            case 25: {
                final MapSnapshotter snapshotter = (MapSnapshotter) first;
                final MapSnapshot snapshot = (MapSnapshot) second;
                // Nothing is drawn or reported once callback is null, which is the case after a
                // result or error has been delivered.
                if (snapshotter.callback != null) {
                    Bitmap bitmap = snapshot.getBitmap();
                    Canvas canvas = new Canvas(bitmap);
                    Context context = snapshotter.context;
                    // The density is truncated to an int before multiplying by 4, so a density of
                    // 2.625 gives a margin of 8 pixels.
                    int margin = (int) context.getResources().getDisplayMetrics().density * 4;
                    Drawable logoDrawable = context.getResources().getDrawable(R.drawable.maplibre_logo_icon, null);
                    Bitmap logo;
                    if (logoDrawable != null) {
                        int intrinsicWidth = logoDrawable.getIntrinsicWidth();
                        int intrinsicHeight = logoDrawable.getIntrinsicHeight();
                        if (logoDrawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) logoDrawable;
                            if (bitmapDrawable.getBitmap() == null) {
                                Check.fail("bitmap is null");
                                return;
                            }

                            // A BitmapDrawable's bitmap is reused when it already has the
                            // intrinsic size, and otherwise is rescaled to that size with
                            // filtering.
                            logo = intrinsicWidth == bitmapDrawable.getBitmap().getWidth()
                                    && intrinsicHeight == bitmapDrawable.getBitmap().getHeight()
                                    ? bitmapDrawable.getBitmap()
                                    : Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
                        } else {
                            // Other drawables are drawn into a new ARGB_8888 bitmap at intrinsic
                            // size, and their original bounds are put back afterwards so the
                            // drawable's bounds are unchanged.
                            Rect bounds = logoDrawable.getBounds();
                            int left = bounds.left;
                            int top = bounds.top;
                            int right = bounds.right;
                            int bottom = bounds.bottom;
                            logo = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                            logoDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                            logoDrawable.draw(new Canvas(logo));
                            logoDrawable.setBounds(left, top, right, bottom);
                        }
                    } else {
                        logo = null;
                    }

                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    float widthRatio = displayMetrics.widthPixels / bitmap.getWidth();
                    float heightRatio = displayMetrics.heightPixels / bitmap.getHeight();
                    float scaledWidth = logo.getWidth() / widthRatio;
                    float scaledHeight = logo.getHeight() / heightRatio;
                    // The ratio reduces to 2 divided by the larger of widthRatio and heightRatio;
                    // for ratios 2 and 4 it is 0.5.
                    float ratio = Math.min(scaledWidth / logo.getWidth(), scaledHeight / logo.getHeight()) * 2.0F;
                    float scale;
                    // The scale is clamped to the range 0.6 to 1.0, so 0.5 becomes 0.6 and 1.5
                    // becomes 1.0.
                    if (ratio > 1.0F) {
                        scale = 1.0F;
                    } else if (ratio < 0.6F) {
                        scale = 0.6F;
                    } else {
                        scale = ratio;
                    }

                    // The one matrix scales both logo and helmet, so they stay in proportion to
                    // each other.
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    Bitmap helmet = BitmapFactory.decodeResource(context.getResources(), R.drawable.maplibre_logo_helmet, null);
                    Bitmap scaledLogo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, true);
                    Bitmap scaledHelmet = Bitmap.createBitmap(helmet, 0, 0, helmet.getWidth(), helmet.getHeight(), matrix, true);
                    // Two attribution views are built at the same scale, primary with false and
                    // alternate with true, so placements can choose between them.
                    TextView primaryView = snapshotter.createTextView(snapshot, false, scale);
                    TextView alternateView = snapshotter.createTextView(snapshot, true, scale);
                    float marginF = margin;
                    SnapshotOverlay overlay = new SnapshotOverlay();
                    overlay.snapshot = bitmap;
                    overlay.logo = scaledLogo;
                    overlay.helmet = scaledHelmet;
                    overlay.primaryAttribution = primaryView;
                    overlay.alternateAttribution = alternateView;
                    overlay.margin = marginF;
                    // Order of preference: logo with primary text, logo with alternate text,
                    // helmet with primary, type 6 with alternate text, primary text only,
                    // alternate text only, and finally nothing.
                    PlacementOption[] options = new PlacementOption[] {
                            new PlacementOption(0),
                            new PlacementOption(1),
                            new PlacementOption(5),
                            new PlacementOption(6),
                            new PlacementOption(2),
                            new PlacementOption(4),
                            new PlacementOption(3)
                    };
                    // Try each placement in order until one fits the snapshot.
                    Iterator iterator = Arrays.asList(options).iterator();
                    OverlayPlacement placement = null;
                    while (iterator.hasNext()) {
                        switch (((PlacementOption) iterator.next()).type) {
                            case 0: {
                                Bitmap overlayLogo = overlay.logo;
                                float logoWidth = overlayLogo.getWidth();
                                float spacing = overlay.margin;
                                TextView view = overlay.primaryAttribution;
                                float required = view.getMeasuredWidth() + spacing + (spacing * 2.0F + logoWidth);
                                Bitmap base = overlay.snapshot;
                                // Primary options must fit within 80 percent of the snapshot
                                // width, computed in integers; for width 500 the limit is 400, so
                                // text 300, margin 8 and logo 80 need 404 and fail.
                                if (required <= base.getWidth() * 8 / 10) {
                                    PointF position = SnapshotOverlay.attributionPosition(base, view, spacing);
                                    placement = new OverlayPlacement(overlayLogo, position, false);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                            case 1: {
                                Bitmap overlayLogo = overlay.logo;
                                float logoWidth = overlayLogo.getWidth();
                                float spacing = overlay.margin;
                                TextView view = overlay.alternateAttribution;
                                float required = view.getMeasuredWidth() + spacing + (spacing * 2.0F + logoWidth);
                                Bitmap base = overlay.snapshot;
                                // Alternate options may use the full snapshot width, so the 404
                                // from the example above fits a width of 500.
                                if (required <= base.getWidth()) {
                                    PointF position = SnapshotOverlay.attributionPosition(base, view, spacing);
                                    placement = new OverlayPlacement(overlayLogo, position, true);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                            case 2: {
                                TextView view = overlay.primaryAttribution;
                                float viewWidth = view.getMeasuredWidth();
                                float spacing = overlay.margin;
                                Bitmap base = overlay.snapshot;
                                if (viewWidth + spacing + spacing <= base.getWidth() * 8 / 10) {
                                    PointF position = SnapshotOverlay.attributionPosition(base, view, spacing);
                                    placement = new OverlayPlacement(null, position, false);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                            case 3:
                                // Type 3 always yields a placement with no image and no position,
                                // and since it is last the loop always ends with a non-null
                                // placement.
                                placement = new OverlayPlacement(null, null, false);
                                break;
                            case 4: {
                                TextView view = overlay.alternateAttribution;
                                float viewWidth = view.getMeasuredWidth();
                                float spacing = overlay.margin;
                                Bitmap base = overlay.snapshot;
                                if (viewWidth + spacing + spacing <= base.getWidth()) {
                                    PointF position = SnapshotOverlay.attributionPosition(base, view, spacing);
                                    placement = new OverlayPlacement(null, position, true);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                            case 5: {
                                Bitmap overlayHelmet = overlay.helmet;
                                float helmetWidth = overlayHelmet.getWidth();
                                float spacing = overlay.margin;
                                TextView view = overlay.primaryAttribution;
                                float required = view.getMeasuredWidth() + spacing + (spacing * 2.0F + helmetWidth);
                                Bitmap base = overlay.snapshot;
                                if (required <= base.getWidth() * 8 / 10) {
                                    PointF position = SnapshotOverlay.attributionPosition(base, view, spacing);
                                    placement = new OverlayPlacement(overlayHelmet, position, false);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                            default: {
                                // Type 6 checks the fit with the logo's width but places the
                                // helmet with the alternate text.
                                float logoWidth = overlay.logo.getWidth();
                                float spacing = overlay.margin;
                                TextView view = overlay.alternateAttribution;
                                float required = view.getMeasuredWidth() + spacing + (spacing * 2.0F + logoWidth);
                                Bitmap base = overlay.snapshot;
                                if (required <= base.getWidth()) {
                                    PointF position = SnapshotOverlay.attributionPosition(base, view, spacing);
                                    Bitmap overlayHelmet = overlay.helmet;
                                    placement = new OverlayPlacement(overlayHelmet, position, true);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                        }
                        // The first non-null placement wins; later options are not tried.
                        if (placement != null) {
                            break;
                        }
                    }

                    overlay.useAlternateAttribution = placement.alternate;
                    if (snapshot.isShowLogo()) {
                        Bitmap snapshotBitmap = snapshot.getBitmap();
                        Bitmap logoBitmap = placement.logo;
                        if (logoBitmap != null) {
                            // The chosen image is drawn at the bottom-left, inset by the margin
                            // from the left and bottom edges.
                            canvas.drawBitmap(logoBitmap, marginF, snapshotBitmap.getHeight() - logoBitmap.getHeight() - margin, null);
                        }
                    }

                    if (snapshot.isShowAttribution()) {
                        PointF point = placement.position;
                        if (point != null) {
                            // save and restore bracket the translation so it does not shift
                            // anything drawn on the canvas afterwards.
                            canvas.save();
                            canvas.translate(point.x, point.y);
                            TextView attributionTextView = overlay.useAlternateAttribution ? overlay.alternateAttribution : overlay.primaryAttribution;
                            attributionTextView.draw(canvas);
                            canvas.restore();
                        } else {
                            // With no room for any attribution text, the error log lists the
                            // snapshot size and every attribution string so the caller can show
                            // them elsewhere.
                            Bitmap snapshotBitmap = snapshot.getBitmap();
                            Logger.e("Mbgl-MapSnapshotter",
                                    "Could not generate attribution for snapshot size: " + snapshotBitmap.getWidth()
                                    + " x " + snapshotBitmap.getHeight()
                                    + ". You are required to provide your own attribution for the used sources: "
                                    + CollectionUtils.joinToString(Arrays.asList(snapshot.getAttributions()), null, null, null, null, 63));
                        }
                    }

                    SnapshotCallback callback = snapshotter.callback;
                    callback.onSnapshotReady(snapshot);
                    // Both handlers are cleared after delivery, so a later success or error task
                    // for this snapshotter finds null and does nothing.
                    snapshotter.callback = null;
                    snapshotter.errorHandler = null;
                    return;
                }

                return;
            }
            case 26: {
                final MapSnapshotter snapshotter = (MapSnapshotter) first;
                String error = (String) second;
                SnapshotErrorCallback errorCallback = snapshotter.errorHandler;
                // An error is delivered only while the error handler is set, and clearing both
                // handlers afterwards makes it the single outcome reported.
                if (errorCallback != null) {
                    errorCallback.onError(error);
                    snapshotter.callback = null;
                    snapshotter.errorHandler = null;
                    return;
                }

                return;
            }
            case 27: {
                final PendingQueue queue = (PendingQueue) first;
                final QueuedItem value = (QueuedItem) second;
                queue.pending.add(value);
                // The item is always queued, but draining starts only when activeIndex is zero or
                // more; otherwise items wait in pending.
                if (queue.activeIndex < 0) return;
                queue.drain();
                return;
            }
            case 28: {
                final SessionBinder binder = (SessionBinder) first;
                final TargetRef value = (TargetRef) second;
                // Opens a session for the target with the binder's options and 0, replacing
                // whatever activeSession held.
                binder.activeSession.set(binder.openSession(value, binder.options, 0));
                return;
            }
            default: {
                final PlaybackMetricsReporter reporter = (PlaybackMetricsReporter) first;
                final TrackChangeEvent event = (TrackChangeEvent) second;
                // Every taskType without its own case reaches this branch, which passes the
                // track-change event to the reporter.
                PlaybackMetricsReporter.reportTrackChange(reporter, event);
            }
        }
    }
}
