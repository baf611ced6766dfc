/*
 * Request body for a revive, carrying an int type alongside the session, time and signature.
 */
package neso.appstore.net.request;

public class RequestRevive extends Request {
    public int type;
}
