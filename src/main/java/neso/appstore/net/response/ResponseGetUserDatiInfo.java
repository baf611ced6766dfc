/*
 * Payload of the user's answering stats: streak, totals, right answers, allowance counters and
 * next_zp_num, all ints.
 */
package neso.appstore.net.response;

public class ResponseGetUserDatiInfo {
    public int continue_num;
    public int total_num;
    public int right_num;
    public int allow_num;
    public int next_allow_num;
    public int next_need_point;
    public int next_zp_num;
    public int today_right_num;
}
