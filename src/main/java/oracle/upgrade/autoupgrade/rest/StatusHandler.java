/*
 * Answers with JSON whether the task named by taskid is still running, giving its id and status,
 * and adds the process's exit code once it has finished.
 */
package oracle.upgrade.autoupgrade.rest;

import java.io.IOException;

import javax.json.Json;
import javax.json.JsonObjectBuilder;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.logging.Log;

public class StatusHandler implements GetHandler {

	private final Log log;

	public StatusHandler(final Log log) {
		this.log = log;
	}

	@Override
	public void doGet(final HttpServletRequest req, final HttpServletResponse resp) throws IOException {
		final Task task = Task.find(req, resp, log);
		if (task == null) {
			return;
		}
		final JsonObjectBuilder status = Json.createObjectBuilder().add("taskid", task.id);
		// exitValue is read only after isAlive is false, because it throws while the process is
		// still running.
		if (task.process.isAlive()) {
			status.add("status", "running");
		} else {
			status.add("status", "finished").add("exitcode", task.process.exitValue());
		}
		Util.writeJson2Response(resp, status.build(), log);
	}
}
