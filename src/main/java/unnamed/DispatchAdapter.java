/*
 * Bundles many unrelated callbacks into one final adapter; each instance keeps a kind code and two
 * captured objects, and every interface method casts those objects to the types it expects.
 * Methods with more than one behaviour switch on kind, and their default branch serves every kind
 * not listed. The largest path handles a failed video export: it logs the error, clears the output
 * and either restarts the export in the next mode or builds a device and video report for the
 * failure callback. Other paths make synchronous binder calls to the health data service, run
 * database batches, route media and codec callbacks, and clean up registries when tasks or
 * snapshots finish.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.Trace;
import android.util.Log;

import androidx.health.platform.client.permission.Permission;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.maplibre.android.snapshotter.MapSnapshotter;

public final class DispatchAdapter implements OnResult, Batched, Rankable, Consumer,
        Forwarder, ColorListener, RecreationAware, RemoteCall, UpdateListener,
        TaskBatch, Subscriber, SnapshotErrorCallback, ComponentFactory, MethodCallHandler {
    /**
     * Selects the branch in onExportResult, callRemoteService, create, executeBatch and
     * forwardResult; methods without a switch ignore it, so the caller must pair each instance
     * with the method its kind was built for.
     */
    public final int kind;
    /**
     * Captured first value whose type depends on kind; each method casts it, and a mismatch with
     * kind fails with ClassCastException at the cast.
     */
    public final Object primary;
    /**
     * Captured second value, cast per method like primary; for callRemoteService it is the request
     * written into the parcel, for executeBatch the batch data.
     */
    public final Object secondary;

    /**
     * Fixes kind to 23, which onExportResult routes to its default (export failure) branch because
     * only kind 3 has its own case. The listener argument is not stored; the export listener
     * reaches the method later as its result argument.
     */
    public DispatchAdapter(Player player, ExportListener worker, ExportException message) {
        this.kind = 23;
        this.primary = player;
        this.secondary = message;
    }

    /**
     * Generic constructor used for every other kind; it performs no checks, so type errors only
     * show when a method casts primary or secondary.
     */
    public DispatchAdapter(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }


    /**
     * Kind 3 installs a formatted binding on a sink; every other kind treats result as the export
     * listener of a failed export and either retries in the next mode or reports the failure with
     * a diagnostic text.
     */
    @Override
    public void onExportResult(Object result) {
        Object secondaryValue = this.secondary;
        Object primaryValue = this.primary;
        switch (this.kind) {
            case 3: {
                SourceSpec sourceSpec = (SourceSpec) primaryValue;
                Target target = (Target) secondaryValue;
                Sink sink = (Sink) ((Outcome) result);
                // Calling getClass on a null reference throws NullPointerException, so this line
                // rejects a null sink before any state changes; the same idiom recurs below.
                sink.getClass();
                Spec spec = sourceSpec.spec;
                // With no spec nothing is formatted and the sink keeps its current bindings.
                if (spec != null) {
                    Owner owner = (Owner) target.owner;
                    owner.getClass();
                    // The binding pairs the target's owner and index with text that the sink's own
                    // formatter builds from the source range and spec.
                    Binding binding = new Binding(owner, target.index, sink.formatter.format(sourceSpec.range, spec));
                    // The slot decides which pending binding of the sink is replaced.
                    switch (target.slot) {
                        case 0:
                        case 2:
                            sink.videoBinding = binding;
                            break;
                        case 1:
                            sink.audioBinding = binding;
                            break;
                        case 3:
                            sink.textBinding = binding;
                            break;
                        // Slots outside 0 to 3 drop the new binding without error.
                        default:
                            break;
                    }
                }
                break;
            }
            default: {
                Player player = (Player) primaryValue;
                ExportException exc = (ExportException) secondaryValue;
                ExportListener exportResult = (ExportListener) result;
                player.session.getClass();
                exportResult.getClass();
                ResultCallback resultCallback = exportResult.callback;
                Context context = exportResult.context;
                // The static transformer instance is cleared before the retry decision, so a retry
                // started below begins without the failed instance.
                VideoTransformer.transformerInstance = null;
                VideoExportRequest request = exportResult.request;
                // The partial output file is deleted on every failure path, whether or not a retry
                // follows; the result of delete is not checked.
                request.outputFile.delete();
                int modeIndex = exportResult.mode;
                // The mode index must be within HdrModes.VALUES and ExportModes.modeNames, or
                // these lookups throw ArrayIndexOutOfBoundsException.
                int modeCode = HdrModes.VALUES[modeIndex];
                int errorCode = exc.errorCode;

                ErrorTable errorTable = ExportException.ERROR_CODE_NAMES;
                Object errorName = errorTable.messages.get(errorCode);
                // Codes missing from the error table are logged as "invalid error code" instead of
                // a null name.
                String errorNameText = (String) (errorName == null ? "invalid error code" : errorName);
                Log.e("VideoShare", "export failed (mode " + modeCode + "): " + errorNameText, exc);

                List originalAttempts = exportResult.pending;
                String modeName = ExportModes.modeNames[modeIndex];
                Object errorDescription = errorTable.messages.get(errorCode);
                if (errorDescription == null) errorDescription = "invalid error code";

                // Walk down to the innermost cause.
                Throwable cause = exc;
                // The walk stops at a cause that is null or refers to itself, and the class and
                // message of the deepest cause found go into the attempt text.
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                    cause.getClass();
                }
                String causeClass = cause.getClass().getSimpleName();
                String causeMessage = cause.getMessage();
                // A long cause message is passed through truncate with a limit of 120 so one
                // attempt line stays short in the report.
                if (causeMessage != null) causeMessage = StringUtils.truncate(120, causeMessage);

                List causeParts = ListUtils.listOf(new String[]{causeClass, causeMessage});
                // For example a mode name "A", description "B", cause class "C" and message "D"
                // give "A: B (C: D)".
                String attemptText = modeName + ": " + errorDescription + " (" + CollectionUtils.joinToString(causeParts, ": ", null, null, null, 62) + ")";
                // The new attempt line is combined with the attempts carried in from earlier
                // modes, so the list passed on or reported holds the whole history of this export.
                ArrayList trimmedAttempts = CollectionUtils.append(attemptText, originalAttempts);

                // Error codes 3000..7999 are retried with the next export mode, if one is left.
                Integer retryMode = (3 <= (errorCode / 1000) && (errorCode / 1000) < 8 && modeIndex + 1 < 3)
                        ? modeIndex + 1 : null;

                // A retry also needs a live transformer listener. Worked case: error code 4001 in
                // mode index 1 gives 4001 / 1000 = 4, inside 3 to 7, and 1 + 1 < 3, so mode 2 is
                // started; the same error in mode 2 fails 2 + 1 < 3 and falls through to the
                // report.
                if (retryMode != null && VideoTransformer.transformerListener != null) {
                    // The restart receives the same callback, request and context plus the grown
                    // attempt list, so a later failure can report every mode tried.
                    VideoTransformer.start(retryMode, resultCallback, request, context, trimmedAttempts);
                } else {
                    // Clearing the listener means a later failure from this export cannot trigger
                    // another retry.
                    VideoTransformer.transformerListener = null;
                    String failMessage = exc.getMessage();
                    if (failMessage == null) failMessage = "video export failed";

                    // The report has one line each for the device, the source video track, the
                    // kept range and output size, then one line per attempt.
                    StringBuilder sb = new StringBuilder("Pace Club share video failed\n");
                    sb.append("Phone: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
                    sb.append('\n');

                    String videoDescription;
                    Uri videoUri = request.uri;
                    try {
                        // The source is probed again to describe its video track; the finally
                        // block releases the extractor even when reading throws, and any exception
                        // becomes an "unreadable (...)" description so the report is still sent.
                        MediaExtractor extractor = new MediaExtractor();
                        try {
                            extractor.setDataSource(context, videoUri, null);
                            // One format is collected for each track index from 0 up to but not
                            // including the track count.
                            IndexRange trackIndices = RangeUtils.until(0, extractor.getTrackCount());
                            ArrayList formats = new ArrayList(ListMapper.sizeOf(trackIndices));
                            Iterator trackIter = trackIndices.iterator();
                            while (((IndexIterator) trackIter).hasNext) {
                                formats.add(extractor.getTrackFormat(((IndexIterator) trackIter).nextInt()));
                            }
                            MediaFormat videoFormat = null;
                            Iterator formatIter = formats.iterator();
                            // The first track whose mime type starts with "video/" is described;
                            // other tracks are skipped, and a file without one reports "no video
                            // track".
                            while (true) {
                                if (!formatIter.hasNext()) break;
                                Object format = formatIter.next();
                                String mime = ((MediaFormat) format).getString("mime");
                                if (mime != null && StringUtils.startsWith(mime, "video/", false)) {
                                    videoFormat = (MediaFormat) format;
                                    break;
                                }
                            }

                            if (videoFormat == null) {
                                videoDescription = "no video track";
                            } else {
                                String mimeType = videoFormat.getString("mime");
                                if (mimeType == null) mimeType = "?";
                                Integer profile = VideoTransformer.getOptionalInteger(videoFormat, "profile");
                                Integer colorTransfer = VideoTransformer.getOptionalInteger(videoFormat, "color-transfer");
                                Integer colorStandard = VideoTransformer.getOptionalInteger(videoFormat, "color-standard");
                                Integer width = VideoTransformer.getOptionalInteger(videoFormat, "width");
                                // Missing width, height and rotation are shown as 0, while
                                // profile, colour values and frame rate are passed on as null when
                                // absent.
                                int widthVal = width != null ? width.intValue() : 0;
                                Integer height = VideoTransformer.getOptionalInteger(videoFormat, "height");
                                int heightVal = height != null ? height.intValue() : 0;
                                Integer frameRate = VideoTransformer.getOptionalInteger(videoFormat, "frame-rate");
                                Integer rotation = VideoTransformer.getOptionalInteger(videoFormat, "rotation-degrees");
                                int rotationVal = rotation != null ? rotation.intValue() : 0;
                                videoDescription = VideoTransformer.describeVideoFormat(mimeType, profile, colorTransfer, colorStandard, widthVal, heightVal, frameRate, rotationVal);
                            }
                        } finally {
                            extractor.release();
                        }
                    } catch (Exception readErr) {
                        videoDescription = ProtoUtils.concat("unreadable (", readErr.getMessage(), ")");
                    }
                    sb.append("Video: " + videoDescription);
                    sb.append('\n');

                    // Milliseconds become seconds for the report, for example startMs 1500 gives
                    // 1.5.
                    double startSec = (double) request.startMs / 1000.0;
                    double endSec = (double) request.endMs / 1000.0;
                    sb.append("Kept: " + startSec + "–" + endSec + " s, out " + request.width + "×" + request.height + ", Media3 1.9.2");
                    sb.append('\n');

                    // Each attempt string becomes its own line prefixed with "Tried".
                    Iterator attemptIter = trimmedAttempts.iterator();
                    while (attemptIter.hasNext()) {
                        Object attempt = attemptIter.next();
                        sb.append("Tried " + ((String) attempt));
                        sb.append('\n');
                    }

                    // trimEnd removes the final newline before the report goes to the callback
                    // together with the exception message, or "video export failed" when that
                    // message is null.
                    resultCallback.fail(null, failMessage, StringUtils.trimEnd(sb.toString()).toString());
                }
            }
        }
    }

    /**
     * Forwards the event's window index and period id with the captured target to the listener
     * passed in.
     */
    @Override
    public void accept(Object argument) {
        SampleEvent event = (SampleEvent) this.primary;
        Target target = (Target) this.secondary;
        ((Listener) argument).onTargetChanged(event.windowIndex, event.periodId, target);
    }

    /**
     * Gives rank 0 to codecs matching the mime type and criteria and Integer.MAX_VALUE to the
     * rest, so matching codecs order first when ranked ascending.
     */
    @Override
    public int rankCodec(MediaCodecInfo info) {
        String mime = (String) this.primary;
        Criteria criteria = (Criteria) this.secondary;
        criteria.getClass();
        return Codecs.matches(info, mime, criteria) ? 0 : Integer.MAX_VALUE;
    }

    /**
     * Every kind sends one synchronous transaction on the service binder: interface token, request
     * token, the request, then a callback wrapping serviceCall with a per-kind tag. The
     * transaction code follows kind: 14 uses 17, 15 uses 11, 16 uses 23, 17 uses 16, 18 uses 18,
     * 19 uses 15, 20 uses 14, and any other kind uses 12.
     */
    @Override
    public void callRemoteService(IInterface serviceInterface, ResultFuture serviceCall) throws RemoteException {
        Object param = this.secondary;
        ClientHolder holder = (ClientHolder) this.primary;
        switch (this.kind) {
            case 14: {
                ReadRequest readRequest = (ReadRequest) param;
                ServiceStub serviceStub = (ServiceStub) serviceInterface;
                // A request token is taken from the holder for each call and written before the
                // request.
                RequestToken token = holder.token();
                ReadRequestWrapper wrapper = new ReadRequestWrapper(readRequest);
                RemoteCallback callback = new RemoteCallback(serviceCall, 5);

                serviceStub.getClass();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token must match the descriptor the service checks, or the
                    // service rejects the transaction.
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    Parcels.write(data, token);
                    Parcels.write(data, wrapper);
                    data.writeStrongInterface(callback);
                    serviceStub.binder.transact(17, data, reply, 0);
                    // readException rethrows any exception the service wrote into the reply, and
                    // the finally block recycles both parcels even then.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                break;
            }
            case 15: {
                RecordsRequest recordsRequest = (RecordsRequest) param;
                ServiceStub serviceStub = (ServiceStub) serviceInterface;
                RequestToken token = holder.token();
                RemoteCallback callback = new RemoteCallback(serviceCall, 1);

                serviceStub.getClass();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    Parcels.write(data, token);
                    Parcels.write(data, recordsRequest);
                    data.writeStrongInterface(callback);
                    serviceStub.binder.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                break;
            }
            case 16: {
                Set permissionSet = (Set) param;
                ServiceStub serviceStub = (ServiceStub) serviceInterface;
                RequestToken token = holder.token();
                // The permission set is converted to Permission parcelables; an empty set still
                // sends a count of 0.
                ArrayList permList = new ArrayList(ListMapper.sizeOf(permissionSet));
                for (Object perm : permissionSet) {
                    permList.add(new Permission((PermissionData) perm));
                }
                List permissions = CollectionUtils.copyOf(permList);
                RemoteCallback callback = new RemoteCallback(serviceCall, 3);

                serviceStub.getClass();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    Parcels.write(data, token);
                    int count = permissions.size();
                    // The list goes out as a count followed by each permission in order, so the
                    // service reads the same count before the items.
                    data.writeInt(count);
                    for (int i2 = 0; i2 < count; i2++) {
                        Parcels.write(data, (Parcelable) permissions.get(i2));
                    }
                    data.writeStrongInterface(callback);
                    serviceStub.binder.transact(23, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                break;
            }
            case 17: {
                WriteRequest writeRequest = (WriteRequest) param;
                ServiceStub serviceStub = (ServiceStub) serviceInterface;
                RequestToken token = holder.token();
                RemoteCallback callback = new RemoteCallback(serviceCall, 8);

                serviceStub.getClass();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    Parcels.write(data, token);
                    Parcels.write(data, writeRequest);
                    data.writeStrongInterface(callback);
                    serviceStub.binder.transact(16, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                break;
            }
            case 18: {
                DeleteRequest deleteRequest = (DeleteRequest) param;
                ServiceStub serviceStub = (ServiceStub) serviceInterface;
                RequestToken token = holder.token();
                RequestWrapper wrapper = new RequestWrapper(deleteRequest);
                RemoteCallback callback = new RemoteCallback(serviceCall, 4);

                serviceStub.getClass();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    Parcels.write(data, token);
                    Parcels.write(data, wrapper);
                    data.writeStrongInterface(callback);
                    serviceStub.binder.transact(18, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                break;
            }
            case 19: {
                Query query = (Query) param;
                ServiceStub serviceStub = (ServiceStub) serviceInterface;
                RequestToken token = holder.token();
                WriteCallbackWrapper wrapper = new WriteCallbackWrapper(query);
                RemoteCallback callback = new RemoteCallback(serviceCall, 0);

                serviceStub.getClass();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    Parcels.write(data, token);
                    Parcels.write(data, wrapper);
                    data.writeStrongInterface(callback);
                    serviceStub.binder.transact(15, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                break;
            }
            case 20: {
                Filter filter = (Filter) param;
                ServiceStub serviceStub = (ServiceStub) serviceInterface;
                RequestToken token = holder.token();
                RemoteCallback callback = new RemoteCallback(serviceCall, 2);

                serviceStub.getClass();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    Parcels.write(data, token);
                    Parcels.write(data, filter);
                    data.writeStrongInterface(callback);
                    serviceStub.binder.transact(14, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                break;
            }
            // Serves every kind not listed above, so an instance built for another interface
            // reaching here fails at the Delete cast.
            default: {
                Delete delete = (Delete) param;
                ServiceStub serviceStub = (ServiceStub) serviceInterface;
                RequestToken token = holder.token();
                RemoteCallback callback = new RemoteCallback(serviceCall, 7);

                serviceStub.getClass();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService");
                    Parcels.write(data, token);
                    Parcels.write(data, delete);
                    data.writeStrongInterface(callback);
                    serviceStub.binder.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                break;
            }
        }
    }

    /**
     * Kind 1 delegates creation inside a trace section named by primary. Other kinds build a LibraryVersion
     * from primary and a description taken from the registry's Context.
     */
    @Override
    public Object create(ComponentContainer container) {
        Object captured = this.secondary;
        String str = (String) this.primary;
        switch (this.kind) {
            case 1: {
                Factory factory = (Factory) captured;
                try {
                    // endSection runs in finally so the trace section stays balanced even when the
                    // delegate throws.
                    Trace.beginSection(str);
                    return factory.delegate.create(container);
                } finally {
                    Trace.endSection();
                }
            }
            default: {
                Provider provider = (Provider) captured;
                // The container must be a Registry that can supply a Context, which the provider
                // turns into the description.
                String description = provider.describe((Context) ((Registry) container).get(Context.class));
                return new LibraryVersion(str, description);
            }
        }
    }

    @Override
    public void subscribeWith(Object destination, Emitter subscriber) {
        Holder holder = (Holder) this.primary;
        Request request = (Request) this.secondary;
        Sink sink = (Sink) ((Outcome) destination);
        Wrapper wrapper = new Wrapper(subscriber, holder.settings);
        sink.attach(request, wrapper);
    }

    @Override
    public Object executeBatch() {
        Object batch = this.secondary;
        Store store = (Store) this.primary;
        switch (this.kind) {
            case 24: {
                ArrayList ids = (ArrayList) batch;
                Database database = (Database) store.eventStore;
                database.getClass();
                // An empty id list issues no statement; otherwise all ids go into one DELETE, for
                // example ids 4 and 9 become a single statement over both.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(Database.toIdList(ids));
                    database.getWritable().compileStatement(sql).execute();
                    return null;
                }
                return null;
            }
            default: {
                // Each map entry records its integer value as the dropped count under its string
                // key, for example an entry "k" mapped to 3 records 3 for "k".
                Iterator iterator = ((HashMap) batch).entrySet().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return null;
                    }
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ((Database) store.metricsStore).recordDropped(((Integer) entry.getValue()).intValue(), Status.INVALID_PAYLOD, (String) entry.getKey());
                }
            }
        }
    }

    /**
     * Passes resultData on unchanged to the captured sink, as a SampleResult for kind 10 and a
     * WriteResult otherwise.
     */
    @Override
    public void forwardResult(ResultData resultData) {
        Object param = this.secondary;
        switch (this.kind) {
            case 10: {
                SampleResult sampleResult = (SampleResult) resultData;
                ((Forwarder) param).forwardResult(sampleResult);
                break;
            }
            default: {
                WriteResult writeResult = (WriteResult) resultData;
                ((Forwarder) param).forwardResult(writeResult);
                break;
            }
        }
    }

    /**
     * YUV input is chosen only when the controller's config allows it and the frame is YUV;
     * otherwise the default kind is used.
     */
    public void updateColorSpace(Frame frame) {
        RendererHolder surfaceHolder = (RendererHolder) this.primary;
        Controller controller = (Controller) this.secondary;
        InputKind colorSpace = InputKind.DEFAULT;
        if (controller.config.allowsYuv() && frame.isYuv) {
            colorSpace = InputKind.YUV;
        }
        FrameRenderer surface = surfaceHolder.renderer;
        // The renderer must be ready and this must run on its owner thread, or the checks fail
        // before any state changes.
        Checks.requireState(surface.ready, true);
        Checks.requireThread(surface.ownerThread);
        // The renderer reloads only when the input kind actually changes; for example a DEFAULT
        // renderer receiving an allowed YUV frame switches to YUV and reloads with its current
        // setup, while repeated YUV frames do nothing.
        if (surface.inputKind != colorSpace) {
            surface.inputKind = colorSpace;
            surface.reload(surface.setup);
        }
    }

    @Override
    public Object toRecreationKey(FutureCompleter key) {
        Controller controller = (Controller) this.primary;
        AtomicReference ref = (AtomicReference) this.secondary;
        ref.set(key);
        return "SurfaceRequest-surface-recreation(" + controller.hashCode() + ")";
    }

    @Override
    public void onComplete(Task completedTask) {
        FirebaseMessagingService service = (FirebaseMessagingService) this.primary;
        Intent intent = (Intent) this.secondary;
        service.finishTask(intent);
    }

    @Override
    public void onError(String str) {
        MapSnapshotter snapshotter = (MapSnapshotter) this.primary;
        SnapshotCallback callback = (SnapshotCallback) this.secondary;
        SnapshotRegistry.active.remove(snapshotter);
        String msg = StringUtils.isEmpty(str) ? "map snapshot failed" : str;
        callback.fail(null, msg);
    }

    @Override
    public void onMethodCall(MethodCall call, ResultWriter result) {
        RecorderBridge.dispatch((Context) this.primary, (RecordDatabase) this.secondary, call, (ResultWriter) result);
    }

    @Override
    public Object then(Task task) {
        Guard guard = (Guard) this.primary;
        String key = (String) this.secondary;
        synchronized (guard) {
            ((PendingMap) guard.pending).remove(key);
        }
        return task;
    }
}
