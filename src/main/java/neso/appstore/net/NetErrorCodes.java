/*
 * Fixed strings used as failure markers in place of a reply body. Each starts with "#", so
 * comparing the body with these, or testing startsWith(errorPrefix), separates a failed request
 * from data.
 */
package neso.appstore.net;

/**
 * Marker strings that DownloadRequest hands on instead of a reply body when a request fails. None
 * of them can be a JSON reply.
 */
public class NetErrorCodes {
    public static String networkError = "#network-error";
    public static String connectError = "#connect-error";
    public static String timeoutError = "#timeout-error";
    public static String serverError = "#server-error";
    public static String unknownError = "#unknown-error";
    /** Prefix of a marker that carries the HTTP status, such as "#error-404". */
    public static String errorPrefix = "#error-";
}
