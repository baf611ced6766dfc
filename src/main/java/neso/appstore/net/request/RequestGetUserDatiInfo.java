/*
 * Request body with no fields of its own; it sends only the session, time and signature inherited
 * from Request.
 */
package neso.appstore.net.request;

public class RequestGetUserDatiInfo extends Request {
}
