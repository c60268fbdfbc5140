/*
 * Exercises small view and executor helpers under Robolectric with the application context: touch
 * forwarding, a view lookup that falls back from a host view to a dialog, a display-feature
 * predicate, a callback passing a name, and a Handler-backed executor. Posted work runs only when
 * the main looper is idled, so assertions follow the idle call.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.window.sidecar.SidecarDisplayFeature;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ViewFragmentsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void touchesGoToGestureDetector() {
        ArrayList<MotionEvent> taps = new ArrayList<>();
        GestureTouchView view = new GestureTouchView(context, e -> taps.add(e));
        // The down event must be consumed, and a down followed by an up at 10 ms must make the
        // detector report exactly one tap.
        assertTrue(view.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        view.onTouch(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, taps.size());
    }

    /**
     * Gives each test a plain View with a chosen id, so the lookups below can find it by that id.
     */
    View view(int id) {
        View v = new View(context);
        v.setId(id);
        return v;
    }

    @Test
    public void dialogIsSearchedOnlyWhenHostDetached() {
        ViewContainer host = new ViewContainer();
        DialogHostFragment dialogHost = new DialogHostFragment();
        DialogViewLookup lookup = new DialogViewLookup(dialogHost, host);
        // With no host view and no dialog, the lookup finds nothing and reports detached.
        assertTrue(lookup.findViewById(7) == null && !lookup.isAttached());
        dialogHost.dialog = new Dialog(context);
        dialogHost.dialog.setContentView(view(7));
        dialogHost.dialogShown = true;
        // Once a dialog exists and is marked shown, lookups go to the dialog and count as
        // attached.
        assertSame(dialogHost.dialog.findViewById(7), lookup.findViewById(7));
        assertTrue(lookup.isAttached());
        FrameLayout root = new FrameLayout(context);
        root.addView(view(7));
        host.view = root;
        // When the host has its own view, that view wins over the dialog even though both contain
        // id 7.
        assertSame(root.getChildAt(0), lookup.findViewById(7));
    }

    @Test
    public void rectIsEmptyOnlyWhenBothSidesAreZero() {
        SidecarDisplayFeature feature = new SidecarDisplayFeature();
        // A default all-zero Rect gives false; a Rect of width 0 and height 1080 gives true, so
        // only zero on both sides counts as empty.
        assertEquals(Boolean.FALSE, NonEmptyRectPredicate.INSTANCE.invoke(feature));
        feature.setRect(new Rect(0, 0, 0, 1080));
        assertEquals(Boolean.TRUE, NonEmptyRectPredicate.INSTANCE.invoke(feature));
    }

    @Test
    public void namedCallbackPassesNameOrNull() {
        ArrayList<Object> got = new ArrayList<>();
        Source source = new Source(new Source.Details("cam"));
        // The boolean chooses between passing the source's name and passing null.
        new NamedCallback(got::add, true, source).invoke();
        new NamedCallback(got::add, false, source).invoke();
        assertEquals(Arrays.asList("cam", null), got);
    }

    @Test
    public void handlerExecutorPostsAndRejectsWhenRefused() {
        boolean[] ran = {false};
        new HandlerExecutor(new Handler(Looper.getMainLooper()), 2).execute(() -> ran[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
        Handler refusing = new Handler(Looper.getMainLooper()) {
            public boolean sendMessageAtTime(Message m, long t) { return false; }
        };
        // When the handler refuses the post, the executor built with 2 throws
        // RejectedExecutionException, while the one built with 1 does not throw.
        assertThrows(RejectedExecutionException.class, () -> new HandlerExecutor(refusing, 2).execute(() -> {}));
        new HandlerExecutor(refusing, 1).execute(() -> {});
        // A null task is rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> new HandlerExecutor(0).execute(null));
        Delegate d = new Delegate();
        // create must return a ServiceImpl that holds the very Delegate given to the provider.
        assertSame(d, ((ServiceImpl) new ServiceProviderImpl(d).create(context, null, null, null, null, 0, true)).delegate);
    }
}
