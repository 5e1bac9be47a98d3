package oracle.upgrade.autoupgrade.rest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonObjectBuilder;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.logging.Log;
import oracle.upgrade.commons.lang.BasicLanguage;

/**
 * A run of the tool in its own folder. Every task is kept in memory for as long as the host runs.
 */
final class Task {

	private static final Map<String, Task> tasks = Collections.synchronizedMap(new LinkedHashMap<>());
	final String id;
	final String mode;
	final String config;
	final File dir;
	final Process process;

	Task(final String mode, final String config, final File dir, final Process process) {
		this.id = dir.getName();
		this.mode = mode;
		this.config = config;
		this.dir = dir;
		this.process = process;
		tasks.put(id, this);
	}

	static List<Task> all() {
		synchronized (tasks) {
			return new ArrayList<>(tasks.values());
		}
	}

	JsonObjectBuilder json() {
		return Json.createObjectBuilder().add("taskid", id).add("mode", mode);
	}

	// The request's task, or null once a "failed" response is written.
	static Task find(final HttpServletRequest req, final HttpServletResponse resp, final Log log) {
		final Task task = tasks.get(req.getParameter("taskid"));
		if (task == null) {
			fail(resp, "TASK_NOT_FOUND", log);
		}
		return task;
	}

	// Serves a file of the task's folder as it is, for the console, log and progress.
	static void writeFile(final HttpServletRequest req, final HttpServletResponse resp, final String name, final String type, final Log log) throws IOException {
		final Task task = find(req, resp, log);
		if (task == null) {
			return;
		}
		final File file = new File(task.dir, name);
		if (!file.isFile()) {
			fail(resp, "FILE_NOT_FOUND", log);
			return;
		}
		resp.setContentType(type);
		resp.getOutputStream().write(Files.readAllBytes(file.toPath()));
	}

	private static void fail(final HttpServletResponse resp, final String key, final Log log) {
		Util.writeJson2Response(resp, Json.createObjectBuilder().add("status", "failed").add("message", BasicLanguage.getInstance().txt(key)).build(), log);
	}
}
