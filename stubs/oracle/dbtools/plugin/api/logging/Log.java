// Stand-in for the plugin host's API, which can't be had here.
package oracle.dbtools.plugin.api.logging;

public interface Log {
	void info(String message);
}
