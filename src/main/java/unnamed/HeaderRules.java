/*
 * Matching ignores case, so authorization or SET-COOKIE also count; every other name returns
 * false.
 */
package unnamed;

// Headers whose values are kept out of error messages (OkHttp isSensitiveHeader).
public final class HeaderRules {
    public static boolean isExempt(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
