package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class DescriptorEncoding {
   public static final Charset CHARSET = StandardCharsets.UTF_8;
}
