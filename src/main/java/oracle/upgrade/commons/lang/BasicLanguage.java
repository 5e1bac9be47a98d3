package oracle.upgrade.commons.lang;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The shared text table. Only English is shipped, so txt and entxt give the same text.
 */
public final class BasicLanguage {

	private static final BasicLanguage instance = new BasicLanguage();
	private final List<String> resources = new ArrayList<>();
	private final Properties texts = new Properties();

	public static BasicLanguage getInstance() {
		return instance;
	}

	public synchronized BasicLanguage addResource(final String path) {
		resources.add(path);
		return this;
	}

	// Loads the table that each added path names from the classpath.
	public synchronized BasicLanguage populate() {
		for (final String path : resources) {
			try (InputStream in = BasicLanguage.class.getResourceAsStream(path)) {
				texts.load(in);
			} catch (final IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return this;
	}

	public String txt(final String key) {
		return texts.getProperty(key);
	}

	public String entxt(final String key) {
		return texts.getProperty(key);
	}
}
