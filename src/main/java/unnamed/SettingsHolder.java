/*
 * Wraps one AppSettings reference, set once in the constructor.
 */
package unnamed;

public final class SettingsHolder {
    public final AppSettings settings;

    public SettingsHolder(AppSettings settings) {
        this.settings = settings;
    }
}
