/*
 * Base of every request body. Its fields are filled when the object is built, so an instance
 * carries the session and second count from its creation. sign stays null until something assigns
 * it.
 */
package neso.appstore.net.request;

import neso.appstore.AppSettings;

/** What every request sends: the user's session, the time in seconds, and the signature. */
public class Request {
    public String session_id = AppSettings.sessionId.get();
    /**
     * Integer division drops the milliseconds: 1700000000999 becomes "1700000000".
     */
    public String time = String.valueOf(System.currentTimeMillis() / 1000);
    public String sign;
}
