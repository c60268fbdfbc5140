package unnamed;

/** Settings of the app held by a SettingsHolder. */
public final class AppSettings {
}
