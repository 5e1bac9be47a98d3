/*
 * Lists every task created since the host started as a JSON object whose tasks array holds each
 * task's id and mode, in creation order.
 */
package oracle.upgrade.autoupgrade.rest;

import java.io.IOException;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.logging.Log;

public class TasksHandler implements GetHandler {

	private final Log log;

	public TasksHandler(final Log log) {
		this.log = log;
	}

	@Override
	public void doGet(final HttpServletRequest req, final HttpServletResponse resp) throws IOException {
		final JsonArrayBuilder tasks = Json.createArrayBuilder();
		// Task.all returns a copy, so the map's lock is not held while the JSON is built.
		Task.all().forEach(task -> tasks.add(task.json()));
		Util.writeJson2Response(resp, Json.createObjectBuilder().add("tasks", tasks).build(), log);
	}
}
