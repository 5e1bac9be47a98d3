package oracle.upgrade.autoupgrade.rest;

import java.io.IOException;

import javax.json.JsonObject;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.logging.Log;

public final class Util {

	private Util() {
	}

	// Marks a log message with the name of the class that writes it.
	public static String getMessage(final Class<?> clazz, final String message) {
		return clazz.getName() + ": " + message;
	}

	// An I/O failure is only logged, as the response can no longer be written.
	public static void writeJson2Response(final HttpServletResponse resp, final JsonObject json, final Log log) {
		resp.setContentType("application/json");
		try {
			resp.getWriter().write(json.toString());
		} catch (final IOException e) {
			log.info(getMessage(Util.class, e.getMessage()));
		}
	}
}
