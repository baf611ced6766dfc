/*
 * Payload of a doubled reward: the coins awarded and the user's resulting coin total.
 */
package neso.appstore.net.response;

public class ResponseDoubleReward {
    public int user_point;
    public int award_point;
}
