/*
 * Drives hand-written continuation and flow classes directly through Kotlin's suspension protocol.
 * A call returns S when it suspends, and completing a Deferred later resumes the continuations
 * parked on it. The tests cover owner continuations coming back into their methods, collecting
 * flows and merging their buffers, undelivered-element handlers, cancelling ring-buffer slots,
 * reference-counted closing, and choosing the main dispatcher from a system property.
 */
package unnamed;

import static org.junit.Assert.*;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;
import java.io.File;
import java.net.*;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineFragmentsTest {
    /**
     * S is the marker a suspending call returns when it has not finished. M is the sign bit that
     * the continuation classes set in label to mark a resumed call.
     */
    static final Object S = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    static final int M = Integer.MIN_VALUE;
    static final kotlin.coroutines.CoroutineContext E = EmptyCoroutineContext.INSTANCE;

    static Object await(Deferred job) throws Exception {
        // Polls for up to 3 seconds, 300 checks 10 ms apart, for work finishing on another thread,
        // then returns its result or rethrows its failure.
        for (int i = 0; i < 300 && !job.isCompleted(); i++) Thread.sleep(10);
        return job.await(job);
    }

    static ContinuationBase into(Deferred done) {
        // A completion whose invokeSuspend passes the resumed value through unchanged, so that
        // value ends up in done.
        return new ContinuationBase(done) {
            public Object invokeSuspend(Object r) {
                return r;
            }
        };
    }

    @Test
    public void continuationsReenterTheirOwners() throws Exception {
        Deferred gate = new Deferred();
        Deferred[] done = {new Deferred(), new Deferred(), new Deferred(), new Deferred(), new Deferred()};
        class Owners implements Owner, SuspendTarget, ListProcessor, SuspendOwner, ItemSource {
            public Collection items() {
                return Arrays.asList(1, 2);
            }

            public Object load(Object item, Continuation c) {
                // Item 1 parks on the gate and item 2 returns 20 at once, so a collection mixes a
                // suspended item with an immediate one.
                return item.equals(1) ? gate.await(c) : 20;
            }

            public Object process(Object v, Continuation c) {
                // On the first call the continuation is wrapped and the method parks on the gate.
                // When the gate resumes it, the method runs again with the wrapper, whose label
                // now has the sign bit set, and returns "o" plus the resumed result. The other
                // three methods follow the same pattern with their own prefixes.
                return c instanceof OwnerContinuation k && (k.label & M) != 0 ? "o" + k.result : gate.await(new OwnerContinuation(this, c));
            }

            public Object handle(Object v, Continuation c) {
                return c instanceof SuspendDelegateContinuation k && (k.label & M) != 0 ? "t" + k.result : gate.await(new SuspendDelegateContinuation(this, c));
            }

            public Object process(Object a, Object b, Object o, Continuation c) {
                return c instanceof ItemsContinuation k && (k.label & M) != 0 ? "l" + k.result : gate.await(new ItemsContinuation(this, (ContinuationBase) c));
            }

            public Object handle(Object s, Object r, Continuation c) {
                return c instanceof RemoteContinuation k && (k.label & M) != 0 ? "r" + k.result : gate.await(new RemoteContinuation(this, (ContinuationBase) c));
            }
        }
        Owners owner = new Owners();
        assertSame(S, owner.process("v", done[0]));
        assertSame(S, owner.handle("v", done[1]));
        assertSame(S, owner.process(null, null, null, into(done[2])));
        assertSame(S, owner.handle(null, null, into(done[3])));
        assertSame(S, ItemCollector.collect(owner, new ArrayList(), done[4]));
        // Completing the gate resumes all five parked calls. Each method re-enters with "x", and
        // the collector gathers "x" for item 1 and 20 for item 2.
        gate.complete("x");
        assertEquals(Arrays.asList("ox", "tx", "lx", "rx", Arrays.asList("x", 20)),
                Arrays.asList(done[0].await(null), done[1].await(null), done[2].await(null), done[3].await(null), done[4].await(null)));
        SharedPreferencesAsyncApiRegistrar prefs = new SharedPreferencesAsyncApiRegistrar();
        Deferred written = new Deferred();
        // The write suspends and finishes on another thread, so the store is read only after it
        // completes.
        assertSame(S, prefs.setDeprecatedStringList("k", Arrays.asList("a"), null, written));
        await(written);
        assertEquals(Arrays.asList("a"), prefs.store.get("k"));
    }

    @Test
    public void ownerFlowCollectsAndFuses() throws Exception {
        SourceFlow source = new SourceFlow("a");
        OwnerFlow flow = new OwnerFlow(source, new Deferred());
        List<Object> seen = new ArrayList<>();
        Deferred done = new Deferred();
        // Collection suspends at once. Values reach the collector only as the source is set, and
        // an exception the collector throws ends collection and fails done.
        assertSame(S, flow.collect((v, k) -> {
            seen.add(v);
            if (v.equals("stop")) throw new IllegalStateException("stop");
            return Unit.INSTANCE;
        }, done));
        source.setValue("a");
        source.setValue("b");
        source.setValue("stop");
        assertEquals(Arrays.asList("a", "b", "stop"), seen);
        assertThrows(IllegalStateException.class, () -> done.await(null));
        // Asking for capacity 1 with DROP_OLDEST, or for the default -3, gives back the same flow.
        // Only a real buffer request, such as 64 with SUSPEND, wraps it in a FusedFlow.
        assertSame(flow, flow.fuse(E, 1, OverflowPolicy.DROP_OLDEST));
        assertSame(flow, flow.fuse(E, -3, OverflowPolicy.SUSPEND));
        assertTrue(flow.fuse(E, 64, OverflowPolicy.SUSPEND) instanceof FusedFlow);
    }

    static final class F extends ChannelFlow {
        F(kotlin.coroutines.CoroutineContext c, int capacity, OverflowPolicy o) {
            super(c, capacity, o);
        }

        /**
         * fuse() calls this to copy the flow with merged settings, so each fused result is a new
         * F.
         */
        public ChannelFlow create(kotlin.coroutines.CoroutineContext c, int capacity, OverflowPolicy o) {
            return new F(c, capacity, o);
        }

        public Object collectTo(ProducerScope scope, Continuation k) {
            scope.send("a", k);
            // Sends "a" and then "b". The result of the second send becomes the result of
            // collectTo.
            return scope.send("b", k);
        }
    }

    @Test
    public void channelFlowCollectReceivesEachSentValueInOrder() {
        List<Object> seen = new ArrayList<>();
        // When the collector never suspends, collection returns Unit straight away, after both
        // values have arrived in order.
        assertSame(Unit.INSTANCE, new F(E, -3, OverflowPolicy.SUSPEND).collect((v, k) -> {
            seen.add(v);
            return Unit.INSTANCE;
        }, new Deferred()));
        assertEquals(Arrays.asList("a", "b"), seen);
    }

    @Test
    public void channelFlowMergesBuffers() throws Exception {
        F f = new F(E, -3, OverflowPolicy.SUSPEND);
        // With every setting at its default, toString lists nothing between the brackets.
        assertEquals("F[]", f.toString());
        ChannelFlow g = (ChannelFlow) f.fuse(E, 64, OverflowPolicy.SUSPEND);
        assertEquals(64, g.capacity);
        // Fusing an unset capacity into a flow with a buffer keeps that flow. A -2 capacity gives
        // way to an explicit 64.
        assertSame(g, g.fuse(E, -3, OverflowPolicy.SUSPEND));
        assertEquals(64, ((ChannelFlow) new F(E, -2, OverflowPolicy.SUSPEND).fuse(E, 64, OverflowPolicy.SUSPEND)).capacity);
        // Two explicit SUSPEND buffers add up, so 64 + 16 gives 80. Adding MAX_VALUE stays at
        // MAX_VALUE and does not overflow.
        assertEquals(80, ((ChannelFlow) g.fuse(E, 16, OverflowPolicy.SUSPEND)).capacity);
        assertEquals(Integer.MAX_VALUE, ((ChannelFlow) g.fuse(E, Integer.MAX_VALUE, OverflowPolicy.SUSPEND)).capacity);
        // A DROP_OLDEST request replaces the capacity rather than adding to it, so the result is 5
        // and not 69, and toString lists only what differs from the defaults.
        assertEquals("F[capacity=5, onBufferOverflow=DROP_OLDEST]", g.fuse(E, 5, OverflowPolicy.DROP_OLDEST).toString());
        assertEquals("F[context=c]", f.fuse(new kotlin.coroutines.AbstractCoroutineContextElement(TaskDispatcher.KEY) {
            public String toString() {
                return "c";
            }
        }, -3, OverflowPolicy.SUSPEND).toString());
    }

    @Test
    public void undeliveredElementGoesToTheHandler() {
        BufferedQueue q = new BufferedQueue();
        List<Object> got = new ArrayList<>();
        q.onUndelivered = got::add;
        // The lambda is bound to BufferedQueue.onUndelivered. Invoking it passes the element to
        // whatever handler the field holds at that moment.
        ErrorHandlerLambda l = new ErrorHandlerLambda(3, q, BufferedQueue.class, "onUndelivered", "", 0, 0);
        assertEquals(Unit.INSTANCE, l.invoke(new RuntimeException(), "el", E));
        assertEquals(Arrays.asList("el"), got);
        q.onUndelivered = null;
        // Once the handler field is cleared, invoking the lambda throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> l.invoke(null, "el", E));
    }

    @Test
    public void slotCancelClearsOnlyItsOwnUnconsumedSlot() {
        // The ring has 8 slots. An index is taken modulo 8, so 10 is slot 2, 9 is slot 1 and 3 is
        // slot 3. head 8 marks indexes below 8 as already consumed.
        SlotBuffer b = new SlotBuffer(8);
        b.head = 8;
        b.size = 3;
        SlotCancelHandler mine = new SlotCancelHandler(b, 10, "e", null), old = new SlotCancelHandler(b, 3, "x", null);
        SlotArrays.set(b.slots, 10, mine);
        SlotArrays.set(b.slots, 9, "taken");
        SlotArrays.set(b.slots, 3, old);
        // The handler for index 9 finds another value in slot 1 and leaves it alone. old's index 3
        // is below head, so its dispose changes nothing either.
        new SlotCancelHandler(b, 9, "o", null).dispose();
        old.dispose();
        assertEquals(Arrays.asList(null, "taken", mine, old), Arrays.asList(b.slots).subList(0, 4));
        // mine still owns slot 2 at an unconsumed index, so disposing it clears the slot and
        // lowers size from 3 to 2.
        mine.dispose();
        assertNull(b.slots[2]);
        assertEquals(2, b.size);
    }

    @Test
    public void counterGuardLastReleaseLaunchesClose() throws Exception {
        int[] n = {0};
        CounterGuard g = new CounterGuard((ReleaseHandle) () -> n[0]++);
        // Each guard releases only once. Its first release() returns true and any later call
        // returns false.
        assertTrue(g.release());
        assertFalse(g.release());
        SharedResource r = new SharedResource(new LaunchScope(E), () -> n[0]++);
        r.refCount = 2;
        CounterGuard a = new CounterGuard(r);
        // With the count at 2, the first guard's release takes it to 1 and does not start closing.
        assertTrue(a.release());
        assertFalse(a.release());
        assertNull(r.closeJob);
        // The second release takes the count to zero and launches closeJob. n ends at 2, one from
        // the plain handle and one from the resource's close.
        assertTrue(new CounterGuard(r).release());
        await(r.closeJob);
        assertTrue(r.closed);
        assertEquals(2, n[0]);
    }

    static String mainDelay(String property) throws Exception {
        // The property must be set before the dispatcher holder's static state is built, so a
        // fresh copy of the classes is loaded afterwards.
        System.setProperty("kotlinx.coroutines.main.delay", property);
        List<URL> urls = new ArrayList<>();
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) urls.add(new File(p).toURI().toURL());
        try (URLClassLoader fresh = new URLClassLoader(urls.toArray(new URL[0]), CoroutineFragmentsTest.class.getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Classes in the unnamed package are loaded child-first, so each call gets new
                // copies whose static fields read the current property. Everything else comes from
                // the parent.
                if (!name.startsWith("unnamed.")) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    return c != null ? c : findClass(name);
                }
            }
        }) {
            return fresh.loadClass("unnamed.MainDispatcherHolder").getField("MAIN_DISPATCHER").get(null).getClass().getSimpleName();
        } finally {
            // The property is cleared even on failure, so it never leaks into other tests.
            System.clearProperty("kotlinx.coroutines.main.delay");
        }
    }

    @Test
    public void mainDelayOnlyForPropertyTrue() throws Exception {
        // "TRUE" selects the delaying main dispatcher, so the check ignores case, while "yes" does
        // not. With the property unset, the normally loaded holder keeps FallbackExecutor.
        assertEquals("MainDispatcher", mainDelay("TRUE"));
        assertEquals("TaskDispatcher", mainDelay("yes"));
        assertSame(FallbackExecutor.INSTANCE, MainDispatcherHolder.MAIN_DISPATCHER);
        assertSame(LazyHolder.lazyInstance.getValue(), LazyHolder.lazyInstance.getValue());
    }
}
