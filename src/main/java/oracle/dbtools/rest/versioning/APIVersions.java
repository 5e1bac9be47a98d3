/*
 * Defines release version strings and a contract for finding API versions: the newest, one looked
 * up from text, and the whole set.
 */
package oracle.dbtools.rest.versioning;

import java.util.Set;

import oracle.dbtools.http.versioning.APIVersion;

public interface APIVersions {
  
  /**
   * Interface fields are implicitly public, static and final, so every implementer shares these
   * constants.
   */
  static final String VERSION_19_1_0 = "19.1.0";
  static final String VERSION_19_2_0 = "19.2.0";
  static final String VERSION_19_3_0 = "19.3.0";
  static final String VERSION_19_4_0 = "19.4.0";
  

  static final String VERSION_20_1_0 = "20.1.0";
  static final String VERSION_20_2_0 = "20.2.0";
  static final String VERSION_20_3_0 = "20.3.0";
  
  static final String VERSION_21_4_3 = "21.4.3";

  APIVersion latest();

  APIVersion version(CharSequence version);

  Set<APIVersion> versions();
}
