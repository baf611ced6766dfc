/*
 * Payload of an answer reply: res_code plus counters, coins and ids. The right-answer and
 * wrong-answer dialogs each receive this object whole.
 */
package neso.appstore.net.response;

public class ResponseGetAnswer {
    public int res_code;
    public int total_num;
    public int right_num;
    public int today_right_num;
    public int user_point;
    public int continue_num;
    public int withdraw_status;
    public int award_point;
    public int other_point;
    public int pl_id;
}
