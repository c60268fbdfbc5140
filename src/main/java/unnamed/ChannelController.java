package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ChannelController {
   public static final Charset CHARSET = StandardCharsets.UTF_8;

   // Completes the callback with the given outcome.
   public void complete(ResultSink callback, boolean value) {
      callback.accept(value);
   }
}
