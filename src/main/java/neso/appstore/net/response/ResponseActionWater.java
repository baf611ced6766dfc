/*
 * Payload of a watering reply, read through Response.getObject. The new coin total is nested in
 * pl_id, and is_big is an int flag, not a boolean.
 */
package neso.appstore.net.response;

/** The answer to a watering: coins awarded, the user's new total, and whether the period's coins are all claimed. */
public class ResponseActionWater {
    public int awardPoint;
    public PlId pl_id;
    public int is_big;

    public static class PlId {
        public int user_point;
    }
}
