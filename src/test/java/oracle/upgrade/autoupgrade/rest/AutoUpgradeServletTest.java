/*
 * Tests the servlet end to end over HTTP. Each test sets the settings as system properties, starts
 * a server on a free port and compares raw response bodies, so JSON key order and spacing matter.
 * The script stubs/autoupgrade.sh is given as the jvm, and in the main test also as the jar.
 */
package oracle.upgrade.autoupgrade.rest;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Files;

import javax.json.Json;

import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

import host.PluginHost;

public class AutoUpgradeServletTest {

	private static final String TOOL = new File("stubs/autoupgrade.sh").getAbsolutePath();

	// Starts the host's stand-in on a free port, with the tool's stand-in as the jvm.
	private static int start(final String auLocation) throws Exception {
		System.setProperty(AutoUpgradeSettings.AULOCATION, auLocation);
		System.setProperty(AutoUpgradeSettings.JVMLOCATION, TOOL);
		System.setProperty(AutoUpgradeSettings.LOGLOCATION, Files.createTempDirectory("au").toString());
		// Port 0 lets the server pick a free port, so the real one is read back from its first
		// connector.
		return ((ServerConnector) PluginHost.start(0).getConnectors()[0]).getLocalPort();
	}

	private static String call(final int port, final String path, final String body) throws Exception {
		final HttpRequest.Builder req = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/autoupgrade/" + path));
		if (body != null) {
			req.POST(BodyPublishers.ofString(body));
		}
		return HttpClient.newHttpClient().send(req.build(), BodyHandlers.ofString()).body();
	}

	private static String failed(final String message) {
		return "{\"status\":\"failed\",\"message\":\"" + message + "\"}";
	}

	@Test
	public void runsATaskAndServesWhatItWrites() throws Exception {
		System.setProperty(AutoUpgradeSettings.ENABLED, "true");
		final int port = start(TOOL);
		final String posted = call(port, "task?mode=analyze", "a=1\n# note\nb=2\n");
		// The task id must be read from the answer, since it is the name of a new temporary
		// folder.
		final String id = Json.createReader(new StringReader(posted)).readObject().getString("taskid");
		final String task = "{\"taskid\":\"" + id + "\",\"mode\":\"analyze\"";
		final String finished = "{\"taskid\":\"" + id + "\",\"status\":\"finished\",\"exitcode\":0}";
		// Polls every 100 ms for up to about ten seconds, and the assert after the loop reports a
		// timeout.
		for (int i = 0; i < 100 && !call(port, "status?taskid=" + id, null).equals(finished); i++) {
			Thread.sleep(100);
		}
		assertEquals(finished, call(port, "status?taskid=" + id, null));
		assertEquals(task + ",\"config\":\"a=1\\n# note\\nb=2\\n\"}", call(port, "task?taskid=" + id, null));
		assertEquals("{\"tasks\":[" + task + "}]}", call(port, "tasks", null));
		final String lines = "analyze: a=1\nanalyze: b=2\n";
		// The console and the log both hold the config's two entries, each prefixed by the mode,
		// with the comment line left out.
		assertEquals(lines, call(port, "console?taskid=" + id, null));
		assertEquals(lines, call(port, "log?taskid=" + id, null));
		assertEquals("{\"mode\":\"analyze\",\"entries\":2}\n", call(port, "progress?taskid=" + id, null));
		assertEquals(failed("No such task."), call(port, "console?taskid=unknown", null));
	}

	@Test
	public void answersFailedWhenDisabledByDefault() throws Exception {
		// Clearing the property lets the setting's default apply, because the host replaces a
		// default only when the property is set.
		System.clearProperty(AutoUpgradeSettings.ENABLED);
		assertEquals(failed("The API is disabled."), call(start(TOOL), "tasks", null));
	}

	@Test
	public void answersFailedWhenTheJarIsNotAFile() throws Exception {
		System.setProperty(AutoUpgradeSettings.ENABLED, "true");
		// The folder stubs is passed as the jar location, and since it is not a file the setup
		// check fails.
		assertEquals(failed("The setup is not done."), call(start("stubs"), "tasks", null));
	}
}
