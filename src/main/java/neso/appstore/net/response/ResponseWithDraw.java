/*
 * Payload for the withdraw screen: the amount options and the daily options, the balance and rule
 * as text, and bind and show flags plus nicknames for the two payout accounts.
 */
package neso.appstore.net.response;

import java.util.List;

/** The withdraw screen: amounts, daily withdrawals, balance, rule and the payout accounts. */
public class ResponseWithDraw {
    public List<WithdrawConf> withdrawConf;
    public List<DayWithdrawConf> dayWithdrawConf;
    public String user_money;
    public String rule;
    /**
     * These bind and show values are int flags, not booleans, so compare them with a number.
     */
    public int isBindZfb;
    public int isBindWx;
    public String zfbNickname;
    public String wxNickname;
    public int isShowZfb;
    public int isShowWx;

    public static class WithdrawConf {
        public String name;
        public int is_new;
        public int type;
    }

    public static class DayWithdrawConf {
        public String name;
        /**
         * Progress pair, read as done_vedio_num of total_vedio_num, such as 2 of 5.
         */
        public int done_vedio_num;
        public int total_vedio_num;
        public int type;
    }
}
