// Stand-in for the plugin host's API, which can't be had here.
package oracle.dbtools.plugin.api.pagination;

public enum PaginationStrategy {
	NOT_PAGINATED
}
