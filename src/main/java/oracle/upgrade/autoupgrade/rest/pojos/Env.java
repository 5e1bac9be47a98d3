/*
 * Validates the configured tool locations for one request and keeps them for the task handler.
 * initialize applies defaults, checks that the jar path is a file and that the log location is, or
 * can be made, a directory. On any failure it writes a JSON failure body and returns null. On
 * success it stores the three values and returns itself, so the getters hold real values only
 * after a non-null return.
 */
package oracle.upgrade.autoupgrade.rest.pojos;

import java.io.File;

import javax.json.Json;
import javax.json.JsonObjectBuilder;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.plugin.api.logging.Log;
import oracle.upgrade.autoupgrade.rest.Util;
import oracle.upgrade.commons.lang.BasicLanguage;

public class Env {

	private final BasicLanguage lang = BasicLanguage.getInstance();
	private String jvmLocation = "";
	private String autoUpgradeJar = "";
	private String working_dir = "";	
	
	public Env() {
	}
	
	public Env initialize(HttpServletResponse resp, String auLocation, String logLocation, String jvmLocation, Log log) {
		
 	   //fall back to defaults when no locations are configured
		
 	   if(jvmLocation == null || jvmLocation.length() == 0) {
 		   jvmLocation = "java" ;
 	   }
		
 	   if(auLocation == null || auLocation.length() == 0) {
 		  // File resolves this relative name against the process working directory.
 		  auLocation = "autoupgrade.jar" ;
 	   }
       
 	   File auFile = new File(auLocation);
 	   if(!auFile.isFile()) {
 		  log.info(Util.getMessage(getClass(), lang.txt("AU_INVALID")));
		  generateSetupReturn(resp, false, lang.txt("SETUP_NOT_DONE"), log);
		  return null;
 	   }
		  	   
 	   File logFile = new File(logLocation) ;
 	   try {
 		   if(!logFile.exists()) {
 			   // mkdir creates only the last path element, so a missing parent directory also
 			   // leads to this failure branch.
 			   if(!logFile.mkdir()) {
 		 		  log.info(Util.getMessage(getClass(), lang.txt("DIR_INVALID")));
		 		  generateSetupReturn(resp, false, lang.txt("SETUP_NOT_DONE"), log);
		 		  return null;
 			   }
 		   }
 	   }catch(SecurityException e) {
 	  	   // A security denial is only logged; the directory check below then decides the outcome.
 	  	   log.info(Util.getMessage(getClass(), e.getMessage()));
 	   }
 	       
 	   // Also rejects a location that exists but is a plain file.
 	   if(!logFile.isDirectory()) {
 		 log.info(Util.getMessage(getClass(), lang.txt("DIR_INVALID")));
		 generateSetupReturn(resp, false, lang.txt("SETUP_NOT_DONE"), log);
		 return null;		   		   
 	   }
 	   
 	   // The fields are set only after every check passes, so a rejected Env keeps its empty
 	   // strings.
 	   this.jvmLocation = jvmLocation;
 	   this.autoUpgradeJar = auLocation;	
 	   this.working_dir = logLocation;
 	   return this;
	}
	
	public String getJvmLocation() {
		return this.jvmLocation;
	}
	
	public String getAutoUpgradeJar() {
		return this.autoUpgradeJar;
	}
	
	public String getWorkingDir() {
		return this.working_dir;
	}

	private void generateSetupReturn( final HttpServletResponse response, final boolean status, final String message, final Log log) {
		
		final JsonObjectBuilder builder = Json.createObjectBuilder() ;
		if(status) {
			builder.add("status", "successful") ;
			builder.add("message", message) ;
		}
		else {
			builder.add("status", "failed") ;
			builder.add("message", message) ;
		}
		Util.writeJson2Response(response, builder.build(), log);		
		 
	}
	
}
