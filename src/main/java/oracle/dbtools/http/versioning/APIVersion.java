package oracle.dbtools.http.versioning;

/**
 * An API version label, as APIVersions hands it out.
 */
public interface APIVersion {
}
