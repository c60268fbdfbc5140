/*
 * Packs many small roles into one class: kind picks the role, and payload holds that role's state,
 * which the matching constructor sets. Each interface method casts payload to the type its role
 * needs, so a method works only on a holder of the matching kind, and a payload of another type
 * fails its cast at run time. The int constructor builds default payloads for kinds 2, 3, 6, 9,
 * 10, 11, 13, 14 and 21, and leaves payload null for any other kind. The static block builds the
 * shared kind-1 constants.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class PluginHolder implements EventStreamHandler, ValueSupplier, MethodCallHandler, PermissionListener, BinaryMessenger, DataFlow, HolderProvider, ResultSink {
   /**
    * Set on the first getInstance call, under the class lock; it is a kind-0 holder, so its
    * payload is null.
    */
   public static PluginHolder sharedInstance;
   public static final ConfigSnapshot defaultOptions;
   /**
    * Kind-1 holder whose toString returns its payload, "NONE"; fullMode below does the same with
    * "FULL".
    */
   public static final PluginHolder noneMode;
   public static final PluginHolder fullMode;
   public static final DefaultDescriptorSource fallbackDescriptor;
   public static final SizeFactory bufferSize;
   /**
    * Chooses the role; accept, fail and toString switch on it, while the other methods assume it
    * from the payload type.
    */
   public int kind;
   public Object payload;

   /**
    * Kinds without a case here keep a null payload until a caller assigns one.
    */
   public PluginHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 2:
            DescriptorSource descriptorSource;
            try {
               // The class is looked up by reflection, so any failure (class absent, method
               // missing, invocation error) falls back to fallbackDescriptor instead of
               // propagating.
               Method getInstance = Class.forName("androidx.health.platform.client.proto.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance");
               descriptorSource = (DescriptorSource)getInstance.invoke((Object)null, (Object[])null);
            } catch (Exception e) {
               descriptorSource = fallbackDescriptor;
            }

            // DEFAULT always comes first, followed by whichever source was resolved above.
            DescriptorSource[] sources = new DescriptorSource[]{DefaultDescriptorSource.DEFAULT, descriptorSource};
            DescriptorSet set = new DescriptorSet();
            set.sources = sources;
            this.payload = set;
            break;
         case 3:
            ProtoDescriptor[] descriptors = new ProtoDescriptor[]{BaseDescriptors.DEFAULT, bufferSize};
            DescriptorBundle bundle = new DescriptorBundle(17, descriptors);
            this.payload = bundle;
            break;
         case 6:
            this.payload = new AtomicInteger(0);
            break;
         case 9:
            this.payload = new Deque();
            break;
         case 10:
            this.payload = EmptyValue.INSTANCE;
            break;
         case 11:
            // Same setup as PluginHolder(OptionsBag) on a fresh options bag
            OptionsBag options = OptionsBag.create();
            this.payload = options;
            OptionKey targetClassKey = TargetConfigKeys.TARGET_CLASS;
            Class targetClass = (Class)options.getOrDefault(targetClassKey, (Object)null);
            // A null target class or TargetConfig itself passes; any other class is rejected
            // before the bag is changed.
            if (targetClass != null && !TargetConfig.class.equals(targetClass)) {
               Check.raise("Invalid target class configuration for ", this, ": ", targetClass);
               throw null;
            }

            // The target class is written even when it was absent, so afterwards the bag always
            // names TargetConfig.
            options.put(targetClassKey, TargetConfig.class);
            OptionKey targetNameKey = TargetConfigKeys.TARGET_NAME;
            // A name is generated only when none is set, so a caller's name is kept; otherwise it
            // is the canonical name, "-", and a random UUID, which makes each default distinct.
            if (options.getOrDefault(targetNameKey, (Object)null) == null) {
               options.put(targetNameKey, TargetConfig.class.getCanonicalName() + "-" + UUID.randomUUID());
            }
            break;
         case 13:
            this.payload = new LinkedHashMap();
            break;
         case 14:
            this.payload = new HashMap();
            break;
         case 21:
            this.payload = new HashSet();
      }

   }

   /**
    * Stores both values as given and builds no default payload, so the caller must supply one that
    * fits the kind.
    */
   public PluginHolder(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   /**
    * A null holder throws NullPointerException before payload is assigned.
    */
   public PluginHolder(ChannelHolder holder) {
      this.kind = 12;
      Objects.requireNonNull(holder);
      this.payload = holder;
   }

   public PluginHolder(EditText text) {
      this.kind = 24;
      this.payload = new TextChangesFlow(text);
   }

   /**
    * Changes the given bag in place, with the same checks and defaults as kind 11 of the int
    * constructor.
    */
   public PluginHolder(OptionsBag options) {
      this.kind = 11;
      this.payload = options;
      OptionKey targetClassKey = TargetConfigKeys.TARGET_CLASS;
      Class targetClass = (Class)options.getOrDefault(targetClassKey, (Object)null);
      if (targetClass != null && !TargetConfig.class.equals(targetClass)) {
         Check.raise("Invalid target class configuration for ", this, ": ", targetClass);
         throw null;
      } else {
         options.put(targetClassKey, TargetConfig.class);
         OptionKey targetNameKey = TargetConfigKeys.TARGET_NAME;
         if (options.getOrDefault(targetNameKey, (Object)null) == null) {
            StringBuilder name = new StringBuilder();
            name.append(TargetConfig.class.getCanonicalName());
            name.append("-");
            name.append(UUID.randomUUID());
            options.put(targetNameKey, name.toString());
         }

      }
   }

   /**
    * Synchronized so that concurrent first calls still create only one shared instance.
    */
   public static synchronized PluginHolder getInstance() {
      if (sharedInstance == null) {
         sharedInstance = new PluginHolder(0);
      }

      return sharedInstance;
   }

   @Override
   public Object collect(FlowCollector item, Continuation continuation) {
      // The collector is wrapped in a FlowAdapter; a suspension marker is passed back so the
      // coroutine resumes later, and otherwise collection finished and Unit is returned.
      Object result = ((TextChangesFlow)this.payload).collect(new FlowAdapter(item, 0), continuation);
      if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      }
      return Unit.INSTANCE;
   }

   public void handleEvent(SampleEvent event) {
   }

   public void cacheByFirstId(TimedSample sample) {
      Map cache = (LinkedHashMap)this.payload;
      long[] ids = sample.ids;
      // Samples with no ids are skipped, and the first sample seen for a first id wins; for
      // example, ids [5, 7] then [5, 9] keeps only the first. LinkedHashMap keeps arrival order.
      if (ids.length > 0 && !cache.containsKey(ids[0])) {
         cache.put(sample.ids[0], sample);
      }

   }

   /**
    * Needs an OptionsBag payload, as set up for kind 11.
    */
   public ConfigBuilder buildConfig() {
      return new ConfigBuilder(ConfigConverter.convert((OptionsBag)this.payload));
   }

   public NullableState getDefaultState() {
      return null;
   }

   public PointCache getCache() {
      return (PointCache)this.payload;
   }

   public UUID getUuid() {
      return UuidConstants.DEFAULT_UUID;
   }

   public int getVersion() {
      return 1;
   }

   public void onRecord(SampleEvent event) {
   }

   // Change per minute between the oldest and newest samples, if the newest is recent and the span long enough
   public Double computeRate(long now) {
      Deque samples = (Deque)this.payload;
      // At least two samples are needed to get a change.
      if (samples.size() < 2) {
         return null;
      } else {
         KeyValuePair oldest = (KeyValuePair)samples.first();
         // Each entry pairs a timestamp (first) with a reading (second), both as Numbers.
         long oldestTime = ((Number)oldest.first).longValue();
         double oldestValue = ((Number)oldest.second).doubleValue();
         KeyValuePair newest = (KeyValuePair)samples.last();
         long newestTime = ((Number)newest.first).longValue();
         double newestValue = ((Number)newest.second).doubleValue();
         // Dividing by 60000 treats times as milliseconds: the newest sample must be at most 10 s
         // old and the span at least 5 s. For example, (0, 10.0) to (30000, 25.0) at now 35000
         // gives 15.0 / 0.5 = 30.0 per minute.
         if (now - newestTime <= 10000L) {
            long span = newestTime - oldestTime;
            if (span >= 5000L) {
               double spanMillis = (double)span;
               double spanMinutes = spanMillis / 60000.0;
               return (newestValue - oldestValue) / spanMinutes;
            }
         }

         return null;
      }
   }

   @Override
   public void accept(Object value) {
      // Kind 28 ignores the value and completes the controller with its callback and true; other
      // kinds pass the value, as a Map, to the result writer in the PluginState's reporter.
      switch (this.kind) {
         case 28:
            ChannelHost host = (ChannelHost)this.payload;
            ChannelController controller = host.controller;
            ResultSink callback = host.callback;
            controller.complete(callback, true);
            break;
         default:
            ((ResultWriter)((ErrorReporter)((PluginState)this.payload).reporter).result).success((Map)value);
      }

   }

   @Override
   public Object get() {
      // Each call builds a new provider; the payload's context must be an Android Context.
      Context context = (Context)((ContextHolder)this.payload).context;
      ConnectivityOptions options = new ConnectivityOptions();
      ConnectivityCallbacks callbacks = new ConnectivityCallbacks();
      return new ConnectivityProvider(context, options, callbacks, 15);
   }

   /**
    * Drops the sink stored by onListen, so the holder keeps no sink after cancellation.
    */
   @Override
   public void onCancel() {
      ((EventSinkHolder)this.payload).sink = null;
   }

   @Override
   public void onMethodCall(MethodCall call, ResultWriter result) {
      // Only the "check" method is answered, with the types derived from the active network's
      // capabilities; any other name gets notImplemented.
      if ("check".equals(call.method)) {
         ConnectivityStatus status = (ConnectivityStatus)this.payload;
         ConnectivityManager manager = (ConnectivityManager)status.connectivityManager;
         Network network = manager.getActiveNetwork();
         NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
         ArrayList types = ConnectivityStatus.fromCapabilities(capabilities);
         ((ResultWriter)result).success(types);
      } else {
         ((ResultWriter)result).notImplemented();
      }

   }

   @Override
   public void onListen(Object arguments, EventSink sink) {
      ((EventSinkHolder)this.payload).sink = sink;
   }

   /**
    * Calls from here down to sendBinaryReply forward to the ChannelDelegate payload, filling in
    * null where the shorter forms give no handle or reply.
    */
   @Override
   public ReplyHandle sendMessage(TaskQueueOptions message) {
      return ((ChannelDelegate)this.payload).sendMessage(message);
   }

   @Override
   public void send(String channel, ReplyCallback callback, ReplyHandle handle) {
      ((ChannelDelegate)this.payload).send(channel, callback, handle);
   }

   @Override
   public void setHandler(String channel, ReplyCallback callback) {
      ((ChannelDelegate)this.payload).send(channel, callback, (ReplyHandle)null);
   }

   @Override
   public void sendBinary(String channel, ByteBuffer buffer) {
      ((ChannelDelegate)this.payload).sendBinaryReply(channel, buffer, (BinaryReply)null);
   }

   @Override
   public void sendBinaryReply(String channel, ByteBuffer buffer, BinaryReply reply) {
      ((ChannelDelegate)this.payload).sendBinaryReply(channel, buffer, reply);
   }

   /**
    * Reports the flag as a successful result on the ResultWriter payload.
    */
   @Override
   public void setActive(boolean active) {
      ((ResultWriter)this.payload).success(active);
   }

   /**
    * Reports a fixed error code and message, with no details, on the ResultWriter payload.
    */
   @Override
   public void reportBusy() {
      ((ResultWriter)this.payload).error("permissionRequestInProgress", "Another permission request is already in progress", (Object)null);
   }

   @Override
   public void fail(Exception error) {
      // Sends errors along the same route as accept: to the host's callback for kind 28, otherwise
      // to the PluginState's reporter.
      switch (this.kind) {
         case 28:
            ((ChannelHost)this.payload).callback.fail(error);
            break;
         default:
            ((ErrorReporter)((PluginState)this.payload).reporter).reportFailure(error);
      }

   }

   @Override
   public ChannelHolder getHolder() {
      return (ChannelHolder)this.payload;
   }

   @Override
   public String toString() {
      // Only kind 1 holds a String payload, so other kinds use Object's default text.
      switch (this.kind) {
         case 1:
            return (String)this.payload;
         default:
            return super.toString();
      }
   }

   static {
      // Only kind-1 holders are built here, and that constructor reads none of the fields set
      // after them.
      defaultOptions = new ConfigSnapshot(0, false, false, 0, 0);
      noneMode = new PluginHolder(1, "NONE");
      fullMode = new PluginHolder(1, "FULL");
      fallbackDescriptor = new DefaultDescriptorSource(1);
      bufferSize = new SizeFactory(24);
   }
}
