/*
 * Tests the task whose kind picks which of its three operands are combined when it runs. Cases
 * cover handing region metadata to a callback, giving a keyed result to a sink, adding a map
 * entry, finishing only the matching pending request, storing item state by position, and how a
 * player error either reloads the item or is reported and releases the session.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.maplibre.android.offline.OfflineRegion;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RecorderActionTaskLibraryTest {
    /**
     * Runs synchronously, so every effect is visible as soon as the call returns.
     */
    static void run(Object a, Object b, Object c, int kind) {
        new RecorderActionTask(a, b, c, kind).run();
    }

    @Test
    public void regionResultAndPluginEntryCases() {
        OfflineRegion region = new OfflineRegion();
        boolean[] seen = {false};
        // The callback only records whether it was given the region's own metadata object.
        run(region, new byte[1], (RegionMetadataCallback) m -> seen[0] = region.metadata == m, 0);
        assertTrue(seen[0]);
        ResultHolder holder = new ResultHolder();
        RequestKey key = new RequestKey();
        ArrayList<Object> got = new ArrayList<>();
        // A holder with no value throws; once it has one, the sink gets a result carrying the
        // given key.
        assertThrows(NullPointerException.class, () -> run(holder, (ResultSink) got::add, key, 1));
        holder.value = "v";
        run(holder, (ResultSink) got::add, key, 1);
        assertSame(key, ((KeyedResult) got.get(0)).key);
        PluginEntryTarget target = new PluginEntryTarget();
        run(new PluginState(), target, new AbstractMap.SimpleEntry<>("k", 1), 5);
        assertEquals(1, target.entries.get("k"));
    }

    @Test
    public void onlyThePendingCallsFailureFinishesIt() {
        RequestManager manager = new RequestManager();
        RequestCall call = new RequestCall();
        PendingRequest pending = manager.pending = new PendingRequest(call);
        CallFailure failure = new CallFailure(new RuntimeException());
        run(new RequestOwner(manager), new RequestCall(), failure, 3);
        assertNotNull(manager.pending);
        // A failure for a different call leaves the pending request alone; only its own call
        // finishes it, clears it and stores the error.
        run(new RequestOwner(manager), call, failure, 3);
        assertTrue(manager.pending == null && pending.finished && manager.lastError == failure.error);
    }

    @Test
    public void itemStateIsStoredByPositionBeforeRefresh() {
        ItemListController controller = new ItemListController();
        ItemDialog dialog = new ItemDialog();
        ItemBinding binding = (ItemBinding) (dialog.owner.binding = new ItemBinding(controller));
        ItemState state = new ItemState();
        // Both runs hit position 3; the second carries no state, so the first state stays stored
        // while the label takes the newer text and each run refreshes once.
        run(dialog, "a", new ItemHolder(3, state), 4);
        run(dialog, "b", new ItemHolder(3, null), 4);
        assertSame(state, controller.adapter.stateStore.states.get(3));
        assertTrue(binding.label.equals("b") && controller.refreshes == 2);
    }

    /**
     * Gives a session a player and a current item, so a reload has something to load.
     */
    static PlaybackSession session(int state) {
        PlaybackSession s = new PlaybackSession();
        s.state = state;
        s.tracker.player = new PlayerState();
        s.currentItem = "item";
        return s;
    }

    @Test
    public void error7003ReloadsInState5() {
        PlaybackSession s = session(5);
        // Code 7003 in state 5 reloads the current item instead of releasing the session, and
        // leaves state 0 and tracker status 6.
        run(new ErrorEvent(new SessionRef(s), new KeyValuePair<>(null, null)), new PlayerState(), new PlaybackError("e", 7003), 6);
        assertTrue(s.state == 0 && s.tracker.status == 6 && !s.released);
        assertEquals("item", s.lastLoad.item);
    }

    @Test
    public void otherErrorsAreReportedToListenersAndReporter() {
        PlaybackSession s = session(3);
        ArrayList<Object> events = new ArrayList<>();
        s.listeners.listeners.add(events::add);
        ArrayList<String> errors = new ArrayList<>();
        s.reporter = new ErrorReporter();
        s.reporter.result = new ResultWriter() {
            public void success(Object r) {}
            public void error(String code, String message, Object details) { errors.add(message); }
            public void notImplemented() {}
        };
        s.tracker.subtitle = "keep";
        // 7003 outside states 5/6 is reported.
        run(new ErrorEvent(new SessionRef(s), new KeyValuePair<>("title", null)), new PlayerState(), new PlaybackError("bad", 7003), 6);
        assertTrue(s.released && s.lastLoad == null && s.state == 0);
        SessionReport report = ((ErrorNotice) events.get(0)).report;
        // The notice's title comes from the pair's key and its subtitle from the tracker, while
        // the reporter gets the error message.
        assertEquals("title keep bad", report.title + " " + report.subtitle + " " + errors.get(0));
    }
}
