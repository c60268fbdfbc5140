/*
 * Drives TaskRunnable directly through the run helper, one integer kind and two operands per call,
 * and checks the effects each kind leaves on the plain holder objects the test passes in. Most
 * cases are synchronous because run calls run() on the test thread, so assertions can follow
 * immediately. The executor case idles Robolectric's main looper to let posted work happen. The
 * job case reads the service shadow to see how the job ended.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Glue cases of TaskRunnable: futures, tasks, results, Firebase and Health Connect callbacks. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Builds a fresh TaskRunnable and runs it on the calling thread, so every effect is visible as
     * soon as this returns. Only the integer distinguishes one operation from another; the operand
     * types must match what that kind expects.
     */
    static void run(int kind, Object first, Object second) {
        new TaskRunnable(kind, first, second).run();
    }

    @Test
    public void handsValuesToHandlersAndResults() {
        Payload payload = new Payload();
        List<Object> got = new ArrayList<>();
        // The payload must reach the listener behind the TargetRef, which appends it to got; it is
        // the first element asserted below.
        run(0, new TargetRef(new ListenerHost(got::add)), payload);
        Result inner = new Result(null);
        // The value "v" is expected to land in the inner Result, read back through inner.value.
        run(13, new Result(inner), "v");
        // With no callback the value must be dropped without an exception; "dropped" is never
        // asserted anywhere.
        run(16, new ServiceCall(null), "dropped");
        Result callback = new Result(null);
        run(16, new ServiceCall(callback), 5);
        ResumeContext context = new ResumeContext();
        // The task adds v only when it receives the very context passed in, otherwise null. The
        // final list holds Unit.INSTANCE, so the value handed to the task is Unit and the context
        // matched.
        run(14, (ResumableTask) (c, v) -> got.add(c == context ? v : null), context);
        assertEquals(List.of(payload, Unit.INSTANCE), got);
        assertEquals("v", inner.value);
        assertEquals(5, callback.value);
    }

    @Test
    public void completesFuturesAndTasksWithValueOrException() {
        FutureHolder holder = new FutureHolder();
        // A Callable that returns completes the holder's future with its value.
        run(2, (java.util.concurrent.Callable) () -> "ok", holder);
        assertEquals("ok", holder.future.value);
        FutureHolder failing = new FutureHolder();
        Exception boom = new Exception("boom");
        // A throwing Callable must complete the future exceptionally with that same exception
        // object, hence assertSame rather than equals.
        run(2, (java.util.concurrent.Callable) () -> { throw boom; }, failing);
        assertSame(boom, failing.future.exception);
        TaskCompletion done = new TaskCompletion();
        // Task completions follow the same contract: a returned 7 becomes the result and a thrown
        // exception is recorded unchanged.
        run(20, (Computation) () -> 7, done);
        TaskCompletion failed = new TaskCompletion();
        run(20, (Computation) () -> { throw boom; }, failed);
        assertEquals(7, done.result);
        assertSame(boom, failed.exception);
    }

    @Test
    public void runsAndReleasesInOrderSkippingNulls() {
        List<String> order = new ArrayList<>();
        // Both runnables run, first operand before second.
        run(24, (Runnable) () -> order.add("a"), (Runnable) () -> order.add("b"));
        // A null first operand is skipped without an exception, and the second still runs.
        run(24, null, (Runnable) () -> order.add("c"));
        // The release kind tolerates a null second operand the same way; the order list proves
        // calls happen in argument order.
        run(19, (Releasable) () -> order.add("r1"), null);
        run(19, (Releasable) () -> order.add("r2"), (Releasable) () -> order.add("r3"));
        assertEquals(List.of("a", "b", "c", "r1", "r2", "r3"), order);
    }

    @Test
    public void dispatchingExecutorPostsOrWraps() {
        List<String> order = new ArrayList<>();
        // Built with 0 and a Handler, the executor posts the task, so nothing runs until the main
        // looper is idled below.
        new DispatchingExecutor(0, new Handler(Looper.getMainLooper())).execute(() -> order.add("posted"));
        assertTrue(order.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        WrappingExecutor wrapper = new WrappingExecutor(Runnable::run);
        // Built with 1 and a WrappingExecutor, the task goes through the wrapper; "wrapped1" shows
        // wrapper.started already read 1 while the task ran.
        new DispatchingExecutor(1, wrapper).execute(() -> order.add("wrapped" + wrapper.started));
        assertEquals(List.of("posted", "wrapped1"), order);
    }

    @Test
    public void deletesAppAndTreatsMissingAppAsDone() {
        AppRegistry app = new AppRegistry("second");
        TaskCompletion deleted = new TaskCompletion();
        // The first run deletes the registered app named "second" and completes with Unit.
        run(11, "second", deleted);
        TaskCompletion missing = new TaskCompletion();
        // The second run finds no app under that name and must still complete with Unit instead of
        // failing.
        run(11, "second", missing);
        assertTrue(app.deleted);
        assertEquals(Unit.INSTANCE, deleted.result);
        assertEquals(Unit.INSTANCE, missing.result);
    }

    @Test
    public void backgroundMessageCountsDownLatch() {
        Intent intent = new Intent("msg");
        CountDownLatch latch = new CountDownLatch(1);
        // By the time run returns, the intent must be handed to the background executor and the
        // latch counted down to zero.
        run(12, intent, latch);
        assertEquals(0, latch.getCount());
        assertTrue(FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.handled.contains(intent));
    }

    @Test
    public void finishesUploadJobWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).get();
        // Runs the finishing step directly on the service; passing null as the second operand
        // shows no JobParameters is needed for it.
        run(21, service, null);
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void sendsStoredPermissionTokenOneWayEmptyWhenMissing() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> sent = new ArrayList<>();
        // Fake remote callback: it verifies the interface token, then records the transaction
        // code, the flags, whether a reply parcel was supplied and the single string argument.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback");
                sent.add(code + ":" + flags + ":" + (reply == null) + ":" + data.readString());
                return true;
            }
        };
        // No token is stored yet, so the callback is expected to receive an empty string.
        run(15, new HealthDataService(context), new PermissionTokenCallback(remote));
        // Stores "t1" under the preferences file and key whose value the second call is expected
        // to send.
        context.getSharedPreferences("PermissionTokenManager.healthdata", 0).edit().putString("token", "t1").commit();
        run(15, new HealthDataService(context), new PermissionTokenCallback(remote));
        // Both calls use code 1 and flags 1, which is IBinder.FLAG_ONEWAY, so no reply parcel is
        // passed. Only the string differs: empty, then "t1".
        assertEquals(List.of("1:1:true:", "1:1:true:t1"), sent);
    }
}
