// Stand-in for the plugin host's API, which can't be had here.
package oracle.dbtools.plugin.api.conf;

public final class ConfigurationSetting {

	private final Object defaultValue;

	private ConfigurationSetting(final Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public static ConfigurationSetting setting(final Object defaultValue) {
		return new ConfigurationSetting(defaultValue);
	}

	// Read by the host, which overrides it with its own configuration.
	public Object defaultValue() {
		return defaultValue;
	}
}
