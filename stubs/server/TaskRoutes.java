/*
 * Stand-in server: the task tab (dati/task/...) and the 7-day sign-in (index/user/userSign|actionSign).
 * Per session: the claimed tasks and the sign-in days; a task's progress is taken from what the user
 * did (right answers, sign-ins, waterings), days from StandInServer.today().
 */
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Call;
import server.StandInServer.Session;

final class TaskRoutes {
    static final long NEVER = Long.MIN_VALUE;
    /** Coins for day 1..7 of a sign-in cycle. */
    static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    /** Answer tasks (type 1, claimed once): id, title, coins, right answers in all. */
    static final Object[][] ANSWER_TASKS = {
            {101, "累计答对3题", 30, 3}, {102, "累计答对5题", 50, 5},
            {103, "累计答对10题", 100, 10}, {104, "累计答对15题", 150, 15},
    };
    /** Daily tasks (type 2, open again each day): id, title, coins, target. */
    static final Object[][] DAILY_TASKS = {
            {201, "每日签到", 20, 1}, {202, "每日浇水", 20, 1}, {203, "今日答对3题", 30, 3},
    };

    static final class SignState {
        long lastDay = NEVER;
        /** Days signed in a row up to lastDay. */
        int run;
        int total;

        boolean signedToday() {
            return lastDay == StandInServer.today();
        }

        /** Days in a row that still count today (0 once a day was missed). */
        int runNow() {
            long today = StandInServer.today();
            return lastDay == today || lastDay == today - 1 ? run : 0;
        }

        /** Days of the current 7-day cycle signed. */
        int cycleDays() {
            int days = runNow();
            return days == 0 ? 0 : signedToday() ? (days - 1) % 7 + 1 : days % 7;
        }
    }

    static final class TaskState {
        /** Claimed task ids; a daily task's key carries the day. */
        final Set<String> claimed = new HashSet<>();
        long lastClaimDay = NEVER;
        /** Right answers in all when the session's day started. */
        int rightBase;
    }

    /** Right answers today. */
    static int todayRight(Session session) {
        return session.state(QuizRoutes.QuizState.class).right - session.state(TaskState.class).rightBase;
    }

    static void register() {
        StandInServer.onDayStart(session ->
                session.state(TaskState.class).rightBase = session.state(QuizRoutes.QuizState.class).right);
        StandInServer.route("dati/task/userTaskList/", call -> {
            List<Map<String, Object>> data = new ArrayList<>();
            data.add(taskGroup(call.session, 1, ANSWER_TASKS));
            data.add(taskGroup(call.session, 2, DAILY_TASKS));
            return StandInServer.ok("", data);
        });
        StandInServer.route("dati/task/getTaskAward/", TaskRoutes::taskAward);
        StandInServer.route("index/user/userSign/", call -> {
            SignState sign = call.session.state(SignState.class);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("can_sign", sign.signedToday() ? 0 : 1);
            data.put("togeher_day", sign.cycleDays());
            data.put("total_day", sign.total);
            data.put("sign_config", SIGN_COINS);
            return StandInServer.ok("", data);
        });
        StandInServer.route("index/user/actionSign/", call -> {
            SignState sign = call.session.state(SignState.class);
            if (sign.signedToday()) {
                return StandInServer.fail("0", "今天已经签到过了，明天再来吧");
            }
            sign.run = sign.runNow() + 1;
            sign.lastDay = StandInServer.today();
            sign.total++;
            int award = SIGN_COINS[(sign.run - 1) % SIGN_COINS.length];
            call.session.coins += award;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("awardPoint", award);
            data.put("pl_id", java.util.Collections.singletonMap("user_point", call.session.coins));
            data.put("togeher_day", sign.cycleDays());
            return StandInServer.ok("签到成功，获得" + award + "个金币", data);
        });
    }

    private static Map<String, Object> taskGroup(Session session, int type, Object[][] tasks) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] task : tasks) {
            list.add(taskRow(session, task));
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("type", type);
        group.put("list", list);
        return group;
    }

    private static Map<String, Object> taskRow(Session session, Object[] task) {
        int target = (Integer) task[3];
        int done = Math.min(progress(session, (Integer) task[0]), target);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("task_id", task[0]);
        row.put("title", task[1]);
        row.put("award_point", task[2]);
        row.put("done_num", done);
        row.put("right_num", target);
        row.put("status", session.state(TaskState.class).claimed.contains(key((Integer) task[0])) ? 2 : done >= target ? 1 : 0);
        row.put("show_ad", 0);
        return row;
    }

    private static int progress(Session session, int taskId) {
        switch (taskId) {
            case 201:
                return session.state(SignState.class).signedToday() ? 1 : 0;
            case 202:
                return session.state(WaterRoutes.WaterState.class).wateredToday() ? 1 : 0;
            case 203:
                return todayRight(session);
            default:
                return session.state(QuizRoutes.QuizState.class).right;
        }
    }

    private static String key(int taskId) {
        return taskId < 200 ? String.valueOf(taskId) : taskId + "@" + StandInServer.today();
    }

    private static Map<String, Object> taskAward(Call call) {
        int id = call.intParam("task_id");
        Object[] task = null;
        for (Object[][] tasks : new Object[][][]{ANSWER_TASKS, DAILY_TASKS}) {
            for (Object[] candidate : tasks) {
                if ((Integer) candidate[0] == id) {
                    task = candidate;
                }
            }
        }
        if (task == null) {
            return StandInServer.fail("0", "任务不存在");
        }
        int status = (Integer) taskRow(call.session, task).get("status");
        if (status == 2) {
            return StandInServer.fail("0", "该任务奖励已领取");
        }
        if (status == 0) {
            return StandInServer.fail("0", "任务还未完成");
        }
        TaskState t = call.session.state(TaskState.class);
        t.claimed.add(key(id));
        t.lastClaimDay = StandInServer.today();
        int award = (Integer) task[2];
        call.session.coins += award;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("award_point", award);
        data.put("user_point", call.session.coins);
        return StandInServer.ok("领取成功，获得" + award + "个金币", data);
    }

    private TaskRoutes() {
    }
}
