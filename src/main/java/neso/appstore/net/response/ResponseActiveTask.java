/*
 * Payload for the activity board, mapped by Gson field by field. The nested classes give the
 * shapes of the luckiest user, each task row and each marquee line, and rule arrives as a plain
 * string array.
 */
package neso.appstore.net.response;

import java.util.List;

/** The free tab's activity board: the user's activity, yesterday's red envelope, the tasks and the rule. */
public class ResponseActiveTask {
    public int user_active;
    public int today_active;
    /**
     * The money value is kept as the server's text and is not parsed to a number.
     */
    public String ytd_total_money;
    public int ytd_need_active;
    public String red_tips1;
    public String red_tips2;
    public String red_tips3;
    public MaxUser ytd_max_user;
    public List<TaskActive> taskList;
    public String[] rule;
    public List<UserActive> userActiveList;

    /** Yesterday's luckiest user; name "暂无" when there was none. */
    public static class MaxUser {
        public String name;
        /**
         * The count is text, like ytd_total_money, not an int.
         */
        public String num;
    }

    /** One task row: status 1 to do, 2 done and not collected, 3 collected. */
    public static class TaskActive {
        public int task_status;
        public String title;
        public String tips;
        public int index;
    }

    /** One line of the activity marquee. */
    public static class UserActive {
        public String content;
    }
}
