// Stand-in for the plugin host's API, which can't be had here.
package oracle.dbtools.plugin.api.http.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import oracle.dbtools.plugin.api.pagination.PaginationStrategy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PathTemplate {
	String name();

	String value();

	PaginationStrategy pagination();

	String[] methods();
}
