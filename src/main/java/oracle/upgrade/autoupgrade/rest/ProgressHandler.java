/*
 * Serves progress.json from the task's folder byte for byte as application/json, or a failed JSON
 * answer when the taskid or the file matches nothing.
 */
package oracle.upgrade.autoupgrade.rest;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.logging.Log;

public class ProgressHandler implements GetHandler {

	private final Log log;

	public ProgressHandler(final Log log) {
		this.log = log;
	}

	@Override
	public void doGet(final HttpServletRequest req, final HttpServletResponse resp) throws IOException {
		Task.writeFile(req, resp, "progress.json", "application/json", log);
	}
}
