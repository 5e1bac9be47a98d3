// Stand-in for the plugin host, which can't be had here: it reads the settings, creates the servlet
// and serves it with Jetty at each of its templates' paths.
package host;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Named;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import oracle.dbtools.plugin.api.conf.ConfigurationSetting;
import oracle.dbtools.plugin.api.http.annotations.Dispatches;
import oracle.dbtools.plugin.api.http.annotations.PathTemplate;
import oracle.upgrade.autoupgrade.rest.AutoUpgradeServlet;
import oracle.upgrade.autoupgrade.rest.AutoUpgradeSettings;

public final class PluginHost {

	public static void main(final String[] args) throws Exception {
		start(Integer.getInteger("port", 8080)).join();
	}

	// Port 0 takes a free one. Each setting's default is overridden by a system property of its name.
	public static Server start(final int port) throws Exception {
		final Map<String, String> settings = new HashMap<>();
		for (final Field field : AutoUpgradeSettings.class.getDeclaredFields()) {
			final Named named = field.getAnnotation(Named.class);
			if (named != null) {
				field.setAccessible(true);
				final Object value = ((ConfigurationSetting) field.get(null)).defaultValue();
				settings.put(named.value(), System.getProperty(named.value(), String.valueOf(value)));
			}
		}
		final PathTemplate[] templates = AutoUpgradeServlet.class.getAnnotation(Dispatches.class).value();
		final ServletHolder holder = new ServletHolder(new AutoUpgradeServlet(System.out::println,
				req -> Arrays.stream(templates).filter(t -> t.value().equals(req.getServletPath())).findFirst().get()::name,
				Boolean.parseBoolean(settings.get(AutoUpgradeSettings.ENABLED)), settings.get(AutoUpgradeSettings.AULOCATION),
				settings.get(AutoUpgradeSettings.LOGLOCATION), settings.get(AutoUpgradeSettings.JVMLOCATION)));
		final ServletContextHandler context = new ServletContextHandler();
		for (final PathTemplate template : templates) {
			context.addServlet(holder, template.value());
		}
		final Server server = new Server(port);
		server.setHandler(context);
		server.start();
		return server;
	}
}
