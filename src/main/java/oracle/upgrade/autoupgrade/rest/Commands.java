package oracle.upgrade.autoupgrade.rest;

/**
 * One constant for each template name of AutoUpgradeServlet.
 */
public enum Commands {
	TASK, TASKS, CONSOLE, LOG, PROGRESS, STATUS
}
