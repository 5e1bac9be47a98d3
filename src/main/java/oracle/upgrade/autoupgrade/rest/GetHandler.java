/*
 * Handles a GET for one template and writes the whole answer to the response itself.
 */
package oracle.upgrade.autoupgrade.rest;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface GetHandler {
	void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException;
}
