/*
 * Even indexes hold names and odd indexes their values; the initial capacity of 20 fits ten pairs.
 */
package unnamed;

import java.util.ArrayList;

// OkHttp Headers.Builder: names and values alternate.
public final class HeaderBuilder {
    public final ArrayList namesAndValues = new ArrayList(20);
}
