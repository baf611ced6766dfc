/*
 * Single-field payload. The number is kept as a string, so no numeric conversion touches it.
 */
package neso.appstore.net.response;

/** The support QQ number. */
public class ResponseGetQqGroup {
    public String qq;
}
