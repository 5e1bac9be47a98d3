// Stand-in for the plugin host's API, which can't be had here.
package oracle.dbtools.plugin.api.di.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Provides {
	Class<?>[] value() default {};
}
