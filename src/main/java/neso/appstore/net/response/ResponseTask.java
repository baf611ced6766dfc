/*
 * One task group as Gson maps it: an int type and its TaskItem list. Each item carries an id,
 * title, coin award, progress counters, status and an int show_ad flag.
 */
package neso.appstore.net.response;

import java.util.List;

/** One group of the user's tasks: type 1 answer tasks, type 2 daily tasks. */
public class ResponseTask {
    public int type;
    public List<TaskItem> list;

    /** A task with the user's progress; status 0 not done, 1 reward claimable, 2 claimed. */
    public static class TaskItem {
        public int task_id;
        public String title;
        public int award_point;
        public int done_num;
        public int right_num;
        public int status;
        public int show_ad;
    }
}
