/*
 * Payload of a claimed task reward, read through Response.getObject; both values are plain ints.
 */
package neso.appstore.net.response;

/** Coins awarded and the user's new coin total. */
public class ResponseTaskAward {
    public int award_point;
    public int user_point;
}
