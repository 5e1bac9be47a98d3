/*
 * Routes REST calls under /autoupgrade to a handler object for each route. Each GET or POST
 * request is matched to one of the declared path templates and its name is logged. The request
 * then stops early, after a JSON failure body has been written, if the API is disabled or if Env
 * rejects the configured locations. Otherwise a new handler is built for the matched template and
 * handed the request and response; only TaskHandler also receives the validated Env.
 */
package oracle.upgrade.autoupgrade.rest;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;
import javax.json.Json;
import javax.json.JsonObjectBuilder;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.di.annotations.Provides;
import oracle.dbtools.plugin.api.http.annotations.Dispatches;
import oracle.dbtools.plugin.api.http.annotations.PathTemplate;
import oracle.dbtools.plugin.api.logging.Log;
import oracle.dbtools.plugin.api.pagination.PaginationStrategy;
import oracle.dbtools.plugin.api.routes.PathTemplateMatch;
import oracle.dbtools.plugin.api.routes.PathTemplates;
import oracle.upgrade.autoupgrade.rest.pojos.Env;
import oracle.upgrade.commons.lang.BasicLanguage;

/**
 * Both dispatch methods turn a matched template name into a Commands value with valueOf, so these
 * names must equal those constants; POST is declared only on the task route.
 */
@Dispatches(
value = { @PathTemplate(name = "TASK", value = "/autoupgrade/task", pagination = PaginationStrategy.NOT_PAGINATED, methods = { "GET", "POST" }),
		@PathTemplate(name = "TASKS", value = "/autoupgrade/tasks", pagination = PaginationStrategy.NOT_PAGINATED, methods = { "GET" }),
		@PathTemplate(name = "CONSOLE", value = "/autoupgrade/console", pagination = PaginationStrategy.NOT_PAGINATED, methods = { "GET" }),
		@PathTemplate(name = "LOG", value = "/autoupgrade/log", pagination = PaginationStrategy.NOT_PAGINATED, methods = { "GET" }),
		@PathTemplate(name = "PROGRESS", value = "/autoupgrade/progress", pagination = PaginationStrategy.NOT_PAGINATED, methods = { "GET" }),
		@PathTemplate(name = "STATUS", value = "/autoupgrade/status", pagination = PaginationStrategy.NOT_PAGINATED, methods = { "GET" })})
@Provides(HttpServlet.class)
public class AutoUpgradeServlet extends HttpServlet {

	private final Log log;
	private final PathTemplates pathTemplates;
	private static final BasicLanguage lang = BasicLanguage.getInstance().addResource("/resources/rest_api/lang/text").populate() ;
	// Injected from the settings class; when false, both doGet and doPost answer with a failure
	// body and no handler runs.
	private final boolean enabled;
	private final String auLocation;
	private final String logLocation;
	private final String jvmLocation;

	// The named values are the configuration keys declared in AutoUpgradeSettings; the three
	// locations pass unchanged to Env on every request, where their defaults are applied.
	@Inject
	public AutoUpgradeServlet( final Log log, final PathTemplates pathTemplates,
			@Named(AutoUpgradeSettings.ENABLED) final boolean enabled, @Named(AutoUpgradeSettings.AULOCATION) final String auLocation, 
			@Named(AutoUpgradeSettings.LOGLOCATION) final String logLocation,
            @Named(AutoUpgradeSettings.JVMLOCATION) final String jvmLocation) {
		this.log = log;
		this.pathTemplates = pathTemplates;
		this.enabled = enabled;
		this.auLocation = auLocation;
		this.logLocation = logLocation;
		this.jvmLocation = jvmLocation;
	}

	@Override
	protected void doGet(final HttpServletRequest req, final HttpServletResponse resp) throws ServletException, IOException {
		final PathTemplateMatch uriTemplate = pathTemplates.matchedTemplate(req);
		log.info(Util.getMessage(this.getClass(), lang.entxt("SERVLET_INFO") + uriTemplate.name()));
		if(!checkEnabled(resp)) {
			return;
		}
		// Validation runs again on every request, so the jar and log directory are checked afresh
		// each time; a null Env means the failure body was already sent.
		final Env env = checkSettings(resp, auLocation, logLocation, jvmLocation, log) ;
		if(env == null) {
			return;
		}
		final GetHandler getHandler;
		// valueOf throws IllegalArgumentException if the matched name has no Commands constant.
		switch (Commands.valueOf(uriTemplate.name())) {
		case CONSOLE:
			getHandler = new ConsoleHandler(log);
			break;
		case TASK:
			getHandler = new TaskHandler(log, env);
			break;
		case LOG:
			getHandler = new LogHandler(log);
			break;
		case PROGRESS:
			getHandler = new ProgressHandler(log);
			break;		
		case STATUS:
			getHandler = new StatusHandler(log);
			break;			
        // Any constant without its own case, such as the one for the TASKS route, gets the task
        // list handler.
        default:
        	getHandler = new TasksHandler(log);
			break;
		} 
		getHandler.doGet(req, resp);
	}
	
	@Override
	protected void doPost(final HttpServletRequest req, final HttpServletResponse resp) throws ServletException, IOException {
		final PathTemplateMatch uriTemplate = pathTemplates.matchedTemplate(req);
		log.info(Util.getMessage(this.getClass(), lang.entxt("SERVLET_INFO") + uriTemplate.name()));
		if(!checkEnabled(resp)) {
			return;
		}
		final Env env = checkSettings(resp, auLocation, logLocation, jvmLocation, log) ;
		if(env == null) {
			return;
		}		
		// Only TASK is dispatched, through the PostHandler side of the same TaskHandler that
		// serves its GET.
		switch (Commands.valueOf(uriTemplate.name())) {
		case TASK:
			final PostHandler postHandler = new TaskHandler(log, env);
			postHandler.doPost(req, resp);
			break;
        // No other template declares POST, so this branch writes nothing and leaves the response
        // empty.
        default:
        	break;
		}
	}	
	
	// When the flag is off it writes a failed status with the disabled message, and it returns the
	// flag so callers know whether the response is already used.
	private boolean checkEnabled(HttpServletResponse resp) {
		if(!enabled) {
			final JsonObjectBuilder builder = Json.createObjectBuilder() ;
			builder.add("status", "failed") ;
			builder.add("message", lang.entxt("AUTOUPGRADE_IS_DISABLED")) ;
			Util.writeJson2Response(resp, builder.build(), log);		
		}
		return enabled;
	}
	
	private Env checkSettings(HttpServletResponse resp, String auLocation, String logLocation, String jvmLocation, Log log) {
		return new Env().initialize(resp, auLocation, logLocation, jvmLocation, log);
	}	

}
