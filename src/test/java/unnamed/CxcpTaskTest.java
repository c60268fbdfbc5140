/*
 * Runs each numbered case of CxcpTask against small hand-made collaborators and checks whether the
 * case suspends and what it completes with. run() starts one case, confirms whether the call
 * suspended as expected, checks that a fresh task of that case rejects a bogus resume, and waits
 * up to 5 seconds for any suspended case to finish. The cases cover camera control, health reads
 * and permission revokes, flows, awaited results, ordered releases and closing a resource once.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CxcpTaskTest {
    static final Object S = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    static final kotlin.coroutines.CoroutineContext E = EmptyCoroutineContext.INSTANCE;

    // Invokes case c; the result, or after a suspension the completion's outcome.
    static Object run(Object captured, int c, boolean suspends) throws Exception {
        Deferred done = new Deferred();
        // The task is built with the captured object and the case number and invoked in a fresh
        // scope. If it suspends, its outcome arrives later in done.
        Object r = new CxcpTask(captured, null, c).invoke(new LaunchScope(E), done);
        assertEquals(suspends, r == S);
        // Case 13 is checked through its two-argument constructor, which takes the graph as a
        // CameraGraph.
        badLabel(c == 13 ? new CxcpTask(null, (CameraGraph) captured) : new CxcpTask(captured, null, c));
        // Waits at most 500 × 10 ms, 5 seconds, for a suspended case to finish.
        for (int i = 0; i < 500 && r == S && !done.isCompleted(); i++) Thread.sleep(10);
        return r == S ? done.await(done) : r;
    }

    static void unit(Object captured, int c, boolean suspends) throws Exception {
        assertEquals(Unit.INSTANCE, run(captured, c, suspends));
    }

    static void badLabel(CxcpTask t) {
        // Label 9 is not a resume point for any case, so resuming there must fail with the
        // standard coroutine message.
        t.setLabel(9);
        assertEquals("call to 'resume' before 'invoke' with coroutine", assertThrows(IllegalStateException.class, () -> t.invokeSuspend(Unit.INSTANCE)).getMessage());
    }

    static TaskDispatcher thread() {
        // A dispatcher backed by one thread named "t". It is used both as the camera's context and
        // to fire signals later.
        return new TaskDispatcher(TaskDispatcher.threads(1, "t"));
    }

    @Test
    public void cameraCasesSwitchDispatcherAndRead() throws Exception {
        UnitSignal closed = new UnitSignal();
        // Case 0 suspends while it switches to the controller's dispatcher, then completes the
        // closed signal.
        unit(new ControllerStep(new CameraController(thread()), closed), 0, true);
        assertTrue(closed.isCompleted());
        CameraController cam = new CameraController(thread());
        assertSame(cam, ((StateReadResult) run(cam, 4, true)).controller);
        CxcpTask t = new CxcpTask(cam, null, 4);
        // Label 1 resumes case 4 after its state read. An open state gives back its value and
        // stops the controller, and a closing state throws.
        t.setLabel(1);
        assertEquals("dev", ((StateReadResult) t.invokeSuspend(new CameraStateOpen("dev"))).value);
        assertTrue(cam.stopped);
        assertTrue(assertThrows(IllegalStateException.class, () -> t.invokeSuspend(new CameraStateClosing())).getMessage().startsWith("Unexpected CameraState: "));
        Map<Object, Object> m = new HashMap<>();
        LaunchScope device = new LaunchScope(E);
        ScopeHolder h = new ScopeHolder(new LaunchScope(E), device);
        m.put("0", new Camera2Backend(h, h));
        m.put("1", new Camera2Backend(h, h));
        // Case 2 finishes without suspending and cancels the device scope that the backends share.
        unit(new CameraBackends(m), 2, false);
        assertTrue(device.cancelled);
    }

    @Test
    public void waitsThenDelaysTwoSeconds() throws Exception {
        UnitSignal pending = new UnitSignal();
        long t0 = System.nanoTime();
        thread().executor.schedule(pending::fire, 100, TimeUnit.MILLISECONDS);
        unit(new SignalHolder(pending), 3, true);
        // The signal fires after 100 ms and case 3 then waits a further 2 seconds, so at least 2.1
        // seconds must pass.
        assertTrue(System.nanoTime() - t0 >= 2_100_000_000L);
    }

    @Test
    public void flowsAndAwaits() throws Exception {
        FlowWatcher watcher = new FlowWatcher(new HealthClientFlow(null, "v"));
        unit(watcher, 1, false);
        assertEquals("v", watcher.last);
        unit(new HealthClientFlow(null, 1), 5, false);
        List<String> items = Arrays.asList("a");
        assertSame(items, run(new ChangesReader(new ChangesSource(new HealthClientFlow(null, new ChangeSet(items)))), 8, false));
        // When the changes source never emits, case 8 returns the shared empty list.
        assertSame(kotlin.collections.CollectionsKt.emptyList(), run(new ChangesReader(new ChangesSource((c, k) -> Unit.INSTANCE)), 8, false));
        Deferred later = new Deferred();
        thread().executor.schedule(() -> later.complete("z"), 50, TimeUnit.MILLISECONDS);
        // Cases 9 and 10 park on Deferreds that another thread completes 50 ms later.
        unit(new PendingStep(later), 9, true);
        Deferred work = new Deferred();
        thread().executor.schedule(() -> work.complete(7), 50, TimeUnit.MILLISECONDS);
        unit(new PendingStep(work), 10, true);
        assertEquals("x", run((SuspendCall) k -> "x", 11, false));
        Deferred ready = new Deferred();
        ready.complete("y");
        assertEquals("y", run(ready, 12, false));
    }

    @Test
    public void releasesInOrderAndHealthCalls() throws Exception {
        List<String> order = new ArrayList<>();
        unit(new ReleasePair(() -> order.add("a"), () -> order.add("b")), 6, false);
        // Case 6 runs its first release before the second and skips a null first, giving the order
        // a, b, b.
        unit(new ReleasePair(null, () -> order.add("b")), 6, false);
        assertEquals(Arrays.asList("a", "b", "b"), order);
        PermissionController pc = new PermissionController();
        pc.granted.add("p");
        unit(new HealthClientFlow(new HealthConnectClient(pc), null), 7, false);
        // Case 7 revokes every granted permission through the client.
        assertTrue(pc.granted.isEmpty());
        // Case 14 maps each record type to the name its lambda returns, in the same order.
        assertEquals(Arrays.asList("A", "B"), run(Arrays.asList((HealthRecordType) () -> "A", () -> "B"), 14, false));
    }

    @Test
    public void closesExecutorAndSurfacesOnce() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        int[] closes = {0};
        UseCaseSurfaceManager surfaces = new UseCaseSurfaceManager(() -> closes[0]++);
        CameraGraph graph = new CameraGraph(new ExecutorHolder(pool), new LazyValue(() -> surfaces));
        unit(graph, 13, false);
        assertTrue(pool.isTerminated());
        assertTrue(surfaces.stopSignal.isCompleted());
        // The second run of case 13 does not close the surfaces again, so the close count stays at
        // 1.
        unit(graph, 13, false);
        assertEquals(1, closes[0]);
    }

    @Test
    public void closeJobClosesOnce() throws Exception {
        int[] closes = {0};
        SharedResource r = new SharedResource(null, () -> closes[0]++);
        unit(r, 15, true);
        assertTrue(r.closed);
        // Case 15 suspends both times but calls close only once.
        unit(r, 15, true);
        assertEquals(1, closes[0]);
    }
}
