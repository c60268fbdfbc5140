package unnamed;

import java.util.UUID;

public final class UuidConstants {
   // The nil UUID.
   public static final UUID DEFAULT_UUID = new UUID(0L, 0L);
}
