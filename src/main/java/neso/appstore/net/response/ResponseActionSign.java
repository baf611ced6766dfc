/*
 * Payload of a sign-in reply, read through Response.getObject; the new total sits one level down,
 * inside pl_id.
 */
package neso.appstore.net.response;

/** The answer to a sign-in: coins awarded and the user's new total. */
public class ResponseActionSign {
    public int awardPoint;
    public PlId pl_id;

    public static class PlId {
        public int user_point;
    }
}
