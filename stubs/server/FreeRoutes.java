/*
 * Stand-in server: the free tab (dati/free/...) and its red envelope (index/money/getRedluckyMoney).
 * Per session the activity tasks collected today and the day of the last red envelope; a task is done
 * from what the user did today (sign-in, right answers, watering, task awards, red envelope). The
 * red envelopes of all users make yesterday's pool and the marquee.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.StandInServer.Call;
import server.StandInServer.Session;

final class FreeRoutes {
    /** The red envelope needs this much activity and pays RED_COINS_PER_ACTIVE coins for each point held. */
    static final int RED_ACTIVE = 50;
    static final int RED_COINS_PER_ACTIVE = 10;
    /** Exchanging activity pays this many coins a point and spends all of it. */
    static final int ACTIVE_COINS = 10;
    static final int COINS_PER_YUAN = 10000;
    /** The nine activity tasks (index 1..9): title (where the hint's button goes), what to do, activity paid. */
    static final Object[][] TASKS = {
            {"签到", "今日签到", 10}, {"答题", "今日答对3题", 10}, {"答题", "今日答对6题", 20},
            {"答题", "今日答对10题", 30}, {"种树", "今日浇水", 10}, {"红包", "活跃度达到" + RED_ACTIVE + "后领取今日红包", 20},
            {"任务", "领取一次任务奖励", 20}, {"签到", "连续签到3天", 20}, {"种树", "连续浇水2天", 20},
    };

    static final class FreeState {
        /** Task index to the day its activity was collected. */
        final Map<Integer, Long> collected = new HashMap<>();
        long redDay = TaskRoutes.NEVER;
        long activeDay = TaskRoutes.NEVER;
        int todayActive;

        int todayActive() {
            return activeDay == StandInServer.today() ? todayActive : 0;
        }
    }

    static void register() {
        StandInServer.route("dati/free/activeTaskList/", FreeRoutes::board);
        StandInServer.route("dati/free/collectActive/", call -> {
            int index = call.intParam("index");
            if (index < 1 || index > TASKS.length) {
                return StandInServer.fail("0", "任务不存在");
            }
            int status = status(call.session, index);
            if (status == 3) {
                return StandInServer.fail("0", "今天已领取过该活跃度");
            }
            if (status == 1) {
                return StandInServer.fail("0", "任务还未完成");
            }
            FreeState f = call.session.state(FreeState.class);
            int active = (Integer) TASKS[index - 1][2];
            f.todayActive = f.todayActive() + active;
            f.activeDay = StandInServer.today();
            f.collected.put(index, f.activeDay);
            call.session.active += active;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("active", active);
            data.put("user_active", call.session.active);
            return StandInServer.ok("领取活跃度成功", data);
        });
        StandInServer.route("dati/free/exchangeActive/", call -> {
            if (call.session.active <= 0) {
                return StandInServer.fail("0", "没有可兑换的活跃度，完成任务可获得活跃度");
            }
            int award = call.session.active * ACTIVE_COINS;
            call.session.active = 0;
            call.session.coins += award;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("award_point", award);
            data.put("user_point", call.session.coins);
            return StandInServer.ok("兑换成功", data);
        });
        StandInServer.route("index/money/getRedluckyMoney/", call -> {
            FreeState f = call.session.state(FreeState.class);
            if (f.redDay == StandInServer.today()) {
                return StandInServer.fail("0", "今天的红包已领取，明天再来吧");
            }
            if (call.session.active < RED_ACTIVE) {
                return StandInServer.fail("-6", "活跃度达到" + RED_ACTIVE + "才能领取红包，当前活跃度" + call.session.active);
            }
            int coins = call.session.active * RED_COINS_PER_ACTIVE;
            f.redDay = StandInServer.today();
            call.session.coins += coins;
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("day", f.redDay);
            envelope.put("name", userName(call.param("session_id")));
            envelope.put("coins", coins);
            call.server.redEnvelopes.add(envelope);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("award_point", coins);
            data.put("user_point", call.session.coins);
            return StandInServer.ok("恭喜您领取红包" + coins + "个金币（" + yuan(coins) + "元）", data);
        });
    }

    /** 1 to do, 2 done and not collected, 3 collected today. */
    static int status(Session session, int index) {
        Long day = session.state(FreeState.class).collected.get(index);
        return day != null && day == StandInServer.today() ? 3 : done(session, index) ? 2 : 1;
    }

    private static boolean done(Session session, int index) {
        TaskRoutes.SignState sign = session.state(TaskRoutes.SignState.class);
        WaterRoutes.WaterState water = session.state(WaterRoutes.WaterState.class);
        long today = StandInServer.today();
        switch (index) {
            case 1:
                return sign.signedToday();
            case 2:
                return TaskRoutes.todayRight(session) >= 3;
            case 3:
                return TaskRoutes.todayRight(session) >= 6;
            case 4:
                return TaskRoutes.todayRight(session) >= 10;
            case 5:
                return water.wateredToday();
            case 6:
                return session.state(FreeState.class).redDay == today;
            case 7:
                return session.state(TaskRoutes.TaskState.class).lastClaimDay == today;
            case 8:
                return sign.signedToday() && sign.runNow() >= 3;
            default:
                return water.wateredToday() && water.runNow() >= 2;
        }
    }

    private static Map<String, Object> board(Call call) {
        Session session = call.session;
        long today = StandInServer.today();
        List<Map<String, Object>> envelopes;
        synchronized (call.server.redEnvelopes) {
            envelopes = new ArrayList<>(call.server.redEnvelopes);
        }
        int ytdCoins = 0;
        int todayCount = 0;
        Map<String, Object> best = null;
        for (Map<String, Object> envelope : envelopes) {
            long day = (Long) envelope.get("day");
            if (day == today - 1) {
                ytdCoins += (Integer) envelope.get("coins");
                if (best == null || (Integer) envelope.get("coins") > (Integer) best.get("coins")) {
                    best = envelope;
                }
            } else if (day == today) {
                todayCount++;
            }
        }
        Map<String, Object> maxUser = new LinkedHashMap<>();
        maxUser.put("name", best == null ? "暂无" : best.get("name"));
        maxUser.put("num", yuan(best == null ? 0 : (Integer) best.get("coins")));

        List<Map<String, Object>> tasks = new ArrayList<>();
        for (int index = 1; index <= TASKS.length; index++) {
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("index", index);
            task.put("title", TASKS[index - 1][0]);
            task.put("tips", TASKS[index - 1][1] + "，完成后可领取" + TASKS[index - 1][2] + "活跃度");
            task.put("task_status", status(session, index));
            tasks.add(task);
        }
        List<Map<String, Object>> marquee = new ArrayList<>();
        for (int i = envelopes.size() - 1; i >= 0 && marquee.size() < 10; i--) {
            marquee.add(Collections.singletonMap("content",
                    envelopes.get(i).get("name") + "领取了" + envelopes.get(i).get("coins") + "金币红包"));
        }
        if (marquee.isEmpty()) {
            marquee.add(Collections.singletonMap("content", "活跃度达到" + RED_ACTIVE + "即可领取每日红包"));
        }
        boolean redToday = session.state(FreeState.class).redDay == today;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_active", session.active);
        data.put("today_active", session.state(FreeState.class).todayActive());
        data.put("ytd_total_money", yuan(ytdCoins));
        data.put("ytd_need_active", RED_ACTIVE);
        data.put("red_tips1", "活跃度达到" + RED_ACTIVE + "可领红包");
        data.put("red_tips2", redToday ? "今日红包已领取" : session.active >= RED_ACTIVE ? "今日红包可以领取了"
                : "还差" + (RED_ACTIVE - session.active) + "活跃度");
        data.put("red_tips3", "今日已有" + todayCount + "人领取红包");
        data.put("ytd_max_user", maxUser);
        data.put("taskList", tasks);
        data.put("rule", new String[]{"1. 完成任务后点击气泡领取活跃度，任务每天重置；\n"
                + "2. 活跃度达到" + RED_ACTIVE + "可领取每日红包，每天一次，每点活跃度得" + RED_COINS_PER_ACTIVE + "金币；\n"
                + "3. 活跃度可兑换金币，每点" + ACTIVE_COINS + "金币，兑换后活跃度清零；\n"
                + "4. " + COINS_PER_YUAN + "金币=1元。"});
        data.put("userActiveList", marquee);
        return StandInServer.ok("", data);
    }

    private static String userName(String sessionId) {
        return sessionId.length() > 4 ? "用户***" + sessionId.substring(sessionId.length() - 4)
                : sessionId.isEmpty() ? "游客" : "用户" + sessionId;
    }

    private static String yuan(int coins) {
        return String.format(Locale.ROOT, "%.2f", coins / (double) COINS_PER_YUAN);
    }

    private FreeRoutes() {
    }
}
