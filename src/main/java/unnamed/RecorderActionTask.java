/*
 * Runnable that packs several unrelated deferred actions into one class, with kind choosing the
 * action and deciding how the three untyped slots are cast. Kind 0 stores offline region metadata,
 * 1 delivers a keyed result, 2 dispatches a recorder service intent action, 3 completes a failed
 * pending request, 4 updates an item list entry, 5 hands a map entry to plugin state, and any
 * other kind handles a playback error. Each slot must hold the type its kind expects, or run
 * throws a ClassCastException.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.SystemClock;

import cloud.selnolin.selnolin.recorder.RecorderService;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.maplibre.android.offline.OfflineRegion;

public final class RecorderActionTask implements Runnable {
    /**
     * Selects the branch in run, and with it the expected types of first, second and third.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public RecorderActionTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OfflineRegion offlineRegion = (OfflineRegion) this.first;
                byte[] status = (byte[]) this.second;
                RegionMetadataCallback callback = (RegionMetadataCallback) this.third;
                // The bytes are stored on the region before the callback fires, so the callback
                // sees the updated metadata.
                offlineRegion.metadata = status;
                callback.onUpdate(status);
                return;
            case 1:
                ResultHolder holder = (ResultHolder) this.first;
                ResultSink sink = (ResultSink) this.second;
                RequestKey key = (RequestKey) this.third;
                // Throws a NullPointerException if the holder has no value yet, so this kind must
                // run only after the result is set.
                sink.accept(new KeyedResult(key, Objects.requireNonNull(holder.value)));
                return;
            case 2:
                String action = (String) this.first;
                RecorderService recorderService = (RecorderService) this.second;
                Intent intent = (Intent) this.third;
                // A null action and any unrecognized action both fall through to restoreSession
                // below.
                if (action != null) {
                    switch (action) {
                        case "bhr.recorder.LAP":
                            String lapId = recorderService.recordId;
                            // A lap with no active record id is dropped without being counted.
                            if (lapId == null) {
                                return;
                            }
                            recorderService.laps++;
                            RecordDatabase db5 = recorderService.recordDb;
                            if (db5 != null) {
                                // The lap event stores the tracker's current distance and the
                                // monotonic elapsed-realtime clock, not wall-clock time.
                                db5.addEvent(lapId, "lap", recorderService.pathTracker.distanceM, SystemClock.elapsedRealtime());
                                recorderService.publishState(true);
                                return;
                            } else {
                                NullCheckHelper.throwUninitialized("db");
                                throw null;
                            }
                        case "bhr.recorder.RECOVER":
                            recorderService.restoreSession();
                            return;
                        case "bhr.recorder.DISCARD":
                            // DISCARD and FINISH both stop recording, passing true only for
                            // DISCARD.
                            recorderService.stopRecording(true);
                            return;
                        case "bhr.recorder.FINISH":
                            recorderService.stopRecording(false);
                            return;
                        case "bhr.recorder.RESUME":
                            // RESUME and PAUSE both pass the reason manual; PAUSE also passes
                            // false.
                            recorderService.resumeRecording("manual");
                            return;
                        case "bhr.recorder.PAUSE":
                            recorderService.pauseRecording("manual", false);
                            return;
                        case "bhr.recorder.START":
                            // Missing extras fall back to defaults: sport run, auto_pause true,
                            // audio_every_m 1000 and voice en.
                            String sportStr = intent.getStringExtra("sport");
                            if (sportStr == null) {
                                sportStr = "run";
                            }
                            intent.getBooleanExtra("platform_gps", false);
                            boolean autoPauseOn = intent.getBooleanExtra("auto_pause", true);
                            int audioEvery = intent.getIntExtra("audio_every_m", 1000);
                            String voice = intent.getStringExtra("voice");
                            if (voice == null) {
                                voice = "en";
                            }
                            String liveUrl = intent.getStringExtra("live_url");
                            String liveToken = intent.getStringExtra("live_token");
                            long crId = intent.getLongExtra("club_run_id", -1L);
                            Long clubId = Long.valueOf(crId);
                            // Club run ids of zero or below mean no club run: the default -1 and 0
                            // both become null, while 42 stays 42.
                            if (crId <= 0) {
                                clubId = null;
                            }
                            String id = intent.getStringExtra("id");
                            String currentRecordId = recorderService.recordId;
                            // A start while a record exists and is not finished counts as a
                            // duplicate: the current state is republished and nothing is reset.
                            if (currentRecordId != null && !NullCheckHelper.areEqual(recorderService.state, "finished")) {
                                recorderService.publishState(false);
                                return;
                            }
                            long now = System.currentTimeMillis();
                            // The caller may supply the record id; otherwise a random UUID string
                            // is generated.
                            String recordIdStr = id != null ? id : UUID.randomUUID().toString();
                            recordIdStr.getClass();
                            // All per-record counters and state are reset here, before
                            // resetSession and the database writes that read recordId, sport and
                            // autoPause back.
                            recorderService.recordId = recordIdStr;
                            recorderService.sport = sportStr;
                            recorderService.clubRunId = clubId;
                            recorderService.startedAt = now;
                            recorderService.state = "recording";
                            recorderService.pauseKind = null;
                            recorderService.movingMs = 0L;
                            recorderService.pointSeq = -1L;
                            recorderService.laps = 0;
                            recorderService.autoPause = autoPauseOn;
                            // The audio interval and voice are written to private preferences
                            // asynchronously with apply.
                            recorderService.getSharedPreferences("bhr_recorder", Context.MODE_PRIVATE).edit().putInt("audio_every_m", audioEvery).putString("voice", voice).apply();
                            recorderService.resetSession();
                            SQLiteOpenHelper db2 = recorderService.recordDb;
                            if (db2 != null) {
                                String idStr = recorderService.recordId;
                                idStr.getClass();
                                String sportStr2 = recorderService.sport;
                                int autoPause = recorderService.autoPause ? 1 : 0;
                                sportStr2.getClass();
                                SQLiteDatabase database = db2.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("id", idStr);
                                values.put("sport", sportStr2);
                                // A null club id is written as SQL NULL rather than left out.
                                if (clubId != null) {
                                    values.put("club_run_id", clubId);
                                } else {
                                    values.putNull("club_run_id");
                                }
                                values.put("state", "recording");
                                values.put("auto_pause", Integer.valueOf(autoPause));
                                values.put("started_at", Long.valueOf(now));
                                values.put("updated_at", Long.valueOf(now));
                                // insertOrThrow raises an SQLException on failure, which aborts
                                // the start before any start event, live session or tracking.
                                database.insertOrThrow("recording", null, values);
                                RecordDatabase db3 = recorderService.recordDb;
                                if (db3 != null) {
                                    String recordIdStr2 = recorderService.recordId;
                                    recordIdStr2.getClass();
                                    // The start event has no distance, unlike a lap event.
                                    db3.addEvent(recordIdStr2, "start", null, SystemClock.elapsedRealtime());
                                    LiveSession liveSession = recorderService.liveSession;
                                    if (liveSession != null) {
                                        // Any previous live session's executor is shut down before
                                        // a replacement is considered.
                                        liveSession.executor.shutdown();
                                    }
                                    // A new live session is created only when the club id, live
                                    // URL and live token are all present; otherwise the field is
                                    // cleared to null.
                                    recorderService.liveSession = clubId != null && liveUrl != null && liveToken != null ? new LiveSession(liveUrl, liveToken) : null;
                                    recorderService.startTracking();
                                    Handler handler = recorderService.worker;
                                    if (handler != null) {
                                        // Tracking starts first, then HandlerTask kind 24 is
                                        // queued on the worker handler to run 1500 ms later.
                                        handler.postDelayed(new HandlerTask(24, recorderService), 1500L);
                                        return;
                                    } else {
                                        NullCheckHelper.throwUninitialized("worker");
                                        throw null;
                                    }
                                }
                                NullCheckHelper.throwUninitialized("db");
                                throw null;
                            }
                            NullCheckHelper.throwUninitialized("db");
                            throw null;
                        default:
                    }
                }
                recorderService.restoreSession();
                return;
            case 3:
                RequestOwner requestOwner = (RequestOwner) this.first;
                RequestCall requestCall = (RequestCall) this.second;
                CallResult callResult = (CallResult) this.third;
                final RequestManager manager = requestOwner.manager;
                // The result is assumed to be a failure; any other result type makes this cast
                // throw.
                Throwable cause = ((CallFailure) callResult).error;
                manager.getClass();
                requestCall.getClass();
                cause.getClass();
                PendingRequest pending = manager.pending;
                // Only the call that is still pending is completed; a result for any other call,
                // or one that arrives when nothing is pending, is ignored.
                if (pending != null && requestCall == pending.call) {
                    // pending is cleared before finishRequest, so the same request cannot be
                    // finished twice.
                    manager.pending = null;
                    RequestManager.finishRequest(manager, pending, false, cause, new TaskCallback(9, manager, cause), 2);
                    return;
                }
                return;
            case 4:
                ItemDialog itemDialog = (ItemDialog) this.first;
                String label = (String) this.second;
                ItemHolder itemHolder = (ItemHolder) this.third;
                ItemBinding binding = (ItemBinding) itemDialog.owner.binding;
                final ItemListController controller = binding.controller;
                // The new label is set before the state is saved and the list is refreshed.
                binding.label = label;
                ItemState itemState = itemHolder.saveState();
                // When the holder yields no state, only the label changes before the refresh;
                // otherwise the state replaces any earlier entry for the holder's position and the
                // controller is marked as changed.
                if (itemState != null) {
                    ItemAdapter adapter = controller.adapter;
                    int position = itemHolder.position();
                    adapter.stateStore.states.put(position, itemState);
                    controller.stateChanged = true;
                }
                controller.refresh();
                return;
            case 5:
                PluginState pluginState = (PluginState) this.first;
                PluginEntryTarget entryTarget = (PluginEntryTarget) this.second;
                Map.Entry entry = (Map.Entry) this.third;
                pluginState.handleEntry(entryTarget, entry);
                return;
            default:
                ErrorEvent errorEvent = (ErrorEvent) this.first;
                PlayerState playerState = (PlayerState) this.second;
                PlaybackError exception = (PlaybackError) this.third;
                SessionRef sessionRef = errorEvent.sessionRef;
                TimelineSnapshot timeline = playerState.getTimeline();
                KeyValuePair labels = errorEvent.labels;
                // The label pair supplies an optional title and subtitle; a null entry leaves the
                // tracker's existing value.
                String title = (String) labels.first;
                String subtitle = (String) labels.second;
                final PlaybackSession session = (PlaybackSession) sessionRef.session;
                SessionTracker tracker = session.tracker;
                final int errorCode = exception.errorCode;
                // Error code 7003 reloads the source instead of reporting the error.
                if (errorCode == 7003) {
                    int sessionState = session.state;
                    // The reload happens only in session state 5 or 6 or during a retry; in any
                    // other state error 7003 is reported like any other error.
                    if (sessionState == 5 || sessionState == 6 || session.isRetrying()) {
                        // The pending request and error are dropped and the tracker is reset with
                        // status 6 before reloading, so the reload starts from state 0 at the
                        // saved position.
                        session.pendingRequest = null;
                        session.pendingError = null;
                        tracker.reset();
                        tracker.status = 6;
                        session.state = 0;
                        final SourceHandle source = session.source;
                        source.getClass();
                        // currentItem must be set here; a null item throws before load is called.
                        session.load(source, new LoadRequest(Objects.requireNonNull(session.currentItem), session.config, session.positionMs, 0, null), session.positionMs, 0L);
                        return;
                    }
                }
                ((PlayerState) tracker.player).setTimeline(timeline);
                if (title != null) {
                    tracker.title = title;
                }
                if (subtitle != null) {
                    tracker.subtitle = subtitle;
                }
                tracker.lastError = exception;
                // The session is released before the report is built and posted, and the report
                // carries the timeline, labels and error set just above.
                session.release();
                final SessionReport report = tracker.buildReport();
                EventDispatcher dispatcher = session.listeners;
                // Listeners are notified through the dispatcher with the key -1.
                dispatcher.post(-1, new ErrorNotice(session, report, exception));
                if (session.hasReporter()) {
                    IndexResult indexResult = new IndexResult(0, 0);
                    // The filled-in value is passed on only when queryIndex returns 2; any other
                    // result reports the index -1.
                    int index = (session.queryIndex(indexResult) == 2 ? indexResult.value : -1);
                    ErrorReporter reporter = session.reporter;
                    reporter.getClass();
                    reporter.report(index, exception, report, session.isRetrying());
                }
                // The session ends back in state 0 with no pending error, whether or not a
                // reporter exists.
                session.state = 0;
                session.pendingError = null;
                return;
        }
    }
}
