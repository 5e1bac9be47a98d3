// Stand-in for the plugin host's API, which can't be had here.
package oracle.dbtools.plugin.api.routes;

import javax.servlet.http.HttpServletRequest;

public interface PathTemplates {
	PathTemplateMatch matchedTemplate(HttpServletRequest request);
}
