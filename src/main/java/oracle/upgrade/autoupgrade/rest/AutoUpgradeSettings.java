/*
 * Declares the four configuration settings the servlet reads; each public constant is the name
 * under which the private setting next to it is published and later injected.
 */
package oracle.upgrade.autoupgrade.rest;

import javax.inject.Named;

import oracle.dbtools.plugin.api.conf.ConfigurationSetting;
import oracle.dbtools.plugin.api.di.annotations.Provides;

@Provides
@SuppressWarnings("unused")
public abstract class AutoUpgradeSettings {
	
	/**
	 * Off by default, so every request gets a failure body until this is switched on.
	 */
	public static final String ENABLED = "autoupgrade.api.enabled";	
	@Named(ENABLED)
	private static final ConfigurationSetting _ENABLED = ConfigurationSetting.setting(false);
	
	/**
	 * These empty defaults make Env fall back to "java" for the JVM and "autoupgrade.jar" for the
	 * jar.
	 */
	public static final String AULOCATION = "autoupgrade.api.aulocation";	
	@Named(AULOCATION)
	private static final ConfigurationSetting _AULOCATION = ConfigurationSetting.setting("");	
	
	public static final String LOGLOCATION = "autoupgrade.api.loglocation";	
	@Named(LOGLOCATION)
	private static final ConfigurationSetting _LOGLOCATION = ConfigurationSetting.setting("");	

	public static final String JVMLOCATION = "autoupgrade.api.jvmlocation";	
	@Named(JVMLOCATION)
	private static final ConfigurationSetting _JVMLOCATION = ConfigurationSetting.setting("");	


}
