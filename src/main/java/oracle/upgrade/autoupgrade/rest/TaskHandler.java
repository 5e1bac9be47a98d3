package oracle.upgrade.autoupgrade.rest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import javax.json.Json;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.logging.Log;
import oracle.upgrade.autoupgrade.rest.pojos.Env;

public class TaskHandler implements GetHandler, PostHandler {

	private final Log log;
	private final Env env;

	public TaskHandler(final Log log, final Env env) {
		this.log = log;
		this.env = env;
	}

	@Override
	public void doGet(final HttpServletRequest req, final HttpServletResponse resp) throws IOException {
		final Task task = Task.find(req, resp, log);
		if (task != null) {
			Util.writeJson2Response(resp, task.json().add("config", task.config).build(), log);
		}
	}

	// Starts the tool in a new folder, named by the task id, with the body saved as config.cfg.
	@Override
	public void doPost(final HttpServletRequest req, final HttpServletResponse resp) throws IOException {
		// Read before any parameter, or a form-encoded body would be taken as parameters.
		final String config = new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		final String mode = Objects.toString(req.getParameter("mode"), "");
		final File dir = Files.createTempDirectory(Path.of(env.getWorkingDir()), "task").toFile().getAbsoluteFile();
		final File cfg = new File(dir, "config.cfg");
		Files.writeString(cfg.toPath(), config);
		// The jar path is made absolute, as a relative one would resolve against the task's folder.
		final Process process = new ProcessBuilder(env.getJvmLocation(), "-jar", new File(env.getAutoUpgradeJar()).getAbsolutePath(),
				"-config", cfg.getPath(), "-mode", mode).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "console.log")).start();
		final Task task = new Task(mode, config, dir, process);
		Util.writeJson2Response(resp, Json.createObjectBuilder().add("status", "successful").add("taskid", task.id).build(), log);
	}
}
