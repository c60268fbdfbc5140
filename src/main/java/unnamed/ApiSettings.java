/*
 * Exposes one shared ApiSettings instance, created when the class loads.
 */
package unnamed;

/**
 * Stand-in for Play services' GoogleApi.Settings.DEFAULT_SETTINGS.
 */
public final class ApiSettings {
    public static final ApiSettings DEFAULT_SETTINGS = new ApiSettings();
}
