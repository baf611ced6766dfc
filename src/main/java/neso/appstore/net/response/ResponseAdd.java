/*
 * Payload of an add reply: the user's coin total plus int counters named for the current and the
 * next allowance and its coin cost.
 */
package neso.appstore.net.response;

public class ResponseAdd {
    public int user_point;
    public int allow_num;
    public int next_allow_num;
    public int next_need_point;
}
