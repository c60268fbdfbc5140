/*
 * Tests the multi-purpose holder, whose integer kind picks both what it keeps in payload and which
 * of its methods do work. Cases cover a step-rate window, a connectivity method channel, a busy
 * permission reply, default target options, routing of results and failures, a first-id cache, an
 * event sink slot and a text flow collector. Replies are captured by one recorder so that both
 * their content and their order are checked.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class PluginHolderTest {
   /**
    * Records every callback in one list in arrival order, with errors flattened to code and
    * message joined by a colon, so a single equality checks the sequence.
    */
   static final class Result implements ResultWriter, ResultSink {
      final List<Object> calls = new ArrayList<>();
      public void success(Object r) { calls.add(r); }
      public void error(String c, String m, Object d) { calls.add(c + ":" + m); }
      public void notImplemented() { calls.add("notImplemented"); }
      public void accept(Object v) { calls.add(v); }
   }

   @Test
   public void computeRateIsStepsPerMinuteWhileFreshAndLongEnough() {
      PluginHolder tracker = new PluginHolder(9);
      Deque samples = (Deque) tracker.payload;
      samples.addLast(new KeyValuePair(0L, 100));
      // One sample, or two only 3000 ms apart, is not enough to give a rate.
      assertNull(tracker.computeRate(0L));
      samples.addLast(new KeyValuePair(3000L, 103));
      assertNull(tracker.computeRate(3000L));
      samples.addLast(new KeyValuePair(30000L, 130));
      // 30 steps over 30000 ms is 60 per minute; at 40001 the newest sample is more than 10000 ms
      // old, so the result is null.
      assertEquals(60.0, tracker.computeRate(40000L), 1e-9);
      assertNull(tracker.computeRate(40001L));
   }

   @Test
   public void checkReportsConnectivityTypesElseNotImplemented() {
      ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
      // The active network reports internet over Wi-Fi, so "check" should name only wifi.
      shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
      shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), caps);
      PluginHolder plugin = new PluginHolder(5, new ConnectivityStatus(manager));
      Result result = new Result();
      plugin.onMethodCall(new MethodCall("check", null), result);
      plugin.onMethodCall(new MethodCall("wifiName", null), result);
      assertEquals(Arrays.asList(Arrays.asList("wifi"), "notImplemented"), result.calls);
   }

   @Test
   public void permissionResultOrBusyError() {
      Result result = new Result();
      PluginHolder listener = new PluginHolder(7, result);
      listener.setActive(true);
      listener.reportBusy();
      // The true from the active flag comes first and the busy error second, with code and message
      // joined.
      assertEquals(Arrays.asList(true, "permissionRequestInProgress:Another permission request is already in progress"), result.calls);
   }

   @Test
   public void kind11FillsTargetClassAndNameButKeepsAGivenName() {
      OptionsBag options = (OptionsBag) new PluginHolder(11).payload;
      assertEquals(TargetConfig.class, options.get(TargetConfigKeys.TARGET_CLASS));
      // Without a given name, one is made from the target class name plus a suffix.
      assertTrue(((String) options.get(TargetConfigKeys.TARGET_NAME)).startsWith("unnamed.TargetConfig-"));
      OptionsBag named = OptionsBag.create();
      named.put(TargetConfigKeys.TARGET_NAME, "mine");
      new PluginHolder(named);
      assertEquals("mine", named.get(TargetConfigKeys.TARGET_NAME));
      OptionsBag other = OptionsBag.create();
      other.put(TargetConfigKeys.TARGET_CLASS, String.class);
      // A bag that names any class other than the target config is rejected.
      assertThrows(IllegalArgumentException.class, () -> new PluginHolder(other));
   }

   @Test
   public void acceptAndFailGoToTheHostCallbackOrThePluginResult() {
      Result callback = new Result();
      PluginHolder hosted = new PluginHolder(28, new ChannelHost(new ChannelController(), callback));
      // The hosted kind ignores the value it receives and hands the callback a plain true.
      hosted.accept("ignored");
      PluginState state = new PluginState();
      state.reporter = new ErrorReporter();
      state.reporter.result = callback;
      PluginHolder plugin = new PluginHolder(4, state);
      plugin.accept(Collections.singletonMap("k", 1));
      // The failure reaches the result as an error whose message is the exception's, giving
      // "error:boom" in the recorder.
      plugin.fail(new IllegalStateException("boom"));
      assertEquals(Arrays.asList(true, Collections.singletonMap("k", 1), "error:boom"), callback.calls);
   }

   @Test
   public void cacheKeepsFirstSampleByIdAndSkipsEmptyIds() {
      PluginHolder cache = new PluginHolder(13);
      TimedSample first = new TimedSample(), later = new TimedSample(), empty = new TimedSample();
      first.ids = new long[]{7L};
      later.ids = new long[]{7L, 8L};
      empty.ids = new long[0];
      cache.cacheByFirstId(first);
      cache.cacheByFirstId(later);
      cache.cacheByFirstId(empty);
      // Later samples whose first id is already cached don't replace the earlier one, and a sample
      // with no ids adds nothing.
      assertEquals(Collections.singletonMap(7L, first), cache.payload);
   }

   @Test
   public void eventSinkSetOnListenClearedOnCancel() {
      EventSinkHolder holder = new EventSinkHolder();
      PluginHolder handler = new PluginHolder(15, holder);
      EventSink sink = new EventSink() {
         public void success(Object e) {}
         public void error(String c, String m, Object d) {}
         public void endOfStream() {}
      };
      // onListen keeps the sink that later events go to, and onCancel drops it.
      handler.onListen(null, sink);
      assertSame(sink, holder.sink);
      handler.onCancel();
      assertNull(holder.sink);
   }

   @Test
   public void collectPassesSuspensionUpElseUnitAndNamesModes() {
      android.widget.EditText text = new android.widget.EditText(RuntimeEnvironment.getApplication());
      text.setText("abc");
      PluginHolder flow = new PluginHolder(text);
      List<Object> seen = new ArrayList<>();
      assertSame(Unit.INSTANCE, flow.collect((v, c) -> seen.add(v), null));
      // Collecting emits the field's current text; a collector that returns normally yields Unit,
      // while a suspended marker is passed straight back up.
      assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), flow.collect((v, c) -> IntrinsicsKt.getCOROUTINE_SUSPENDED(), null));
      assertEquals(Arrays.asList("abc"), seen);
      assertEquals("FULL", PluginHolder.fullMode.toString());
   }
}
