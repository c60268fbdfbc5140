package unnamed;

// The one target class a kind 11 PluginHolder configures.
public final class TargetConfig {
}
