/*
 * Payload of a revive: an int total_num and the user's coin total.
 */
package neso.appstore.net.response;

public class ResponseRevive {
    public int total_num;
    public int user_point;
}
