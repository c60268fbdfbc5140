package unnamed;

import java.nio.charset.StandardCharsets;

// A Health Connect client: each call carries a request token naming the calling package.
public final class ClientHolder {
    public final String packageName;

    public ClientHolder(String packageName) {
        this.packageName = packageName;
    }

    public RequestToken token() {
        // Each call builds a new token from the package name's UTF-8 bytes, so "a.b" gives three
        // bytes.
        return new RequestToken(packageName.getBytes(StandardCharsets.UTF_8));
    }
}
