/*
 * Stand-in server: the tree-watering page (index/user/userWater|actionWater). Per session the days
 * watered in a row; one watering a day; the run's award is paid on its AWARD_DAY-th day, which ends
 * the period (is_big), and the next watering starts a new one.
 */
package server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class WaterRoutes {
    static final int AWARD_DAY = 3;
    static final int AWARD_NUM = 300;

    static final class WaterState {
        long lastDay = TaskRoutes.NEVER;
        /** Days watered in a row in this period, up to lastDay. */
        int run;

        boolean wateredToday() {
            return lastDay == StandInServer.today();
        }

        /** Days in a row that still count today (0 once a day was missed). */
        int runNow() {
            long today = StandInServer.today();
            return lastDay == today || lastDay == today - 1 ? run : 0;
        }

        /** This period's coins are all paid: today's watering reached the award day. */
        boolean big() {
            return wateredToday() && run == AWARD_DAY;
        }

        /** Days in a row of the period still open (a finished period shows 0 from the next day). */
        int shownDays() {
            return run == AWARD_DAY && !wateredToday() ? 0 : runNow();
        }
    }

    static void register() {
        StandInServer.route("index/user/userWater/", call -> {
            WaterState w = call.session.state(WaterState.class);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("award_day", AWARD_DAY);
            data.put("award_num", AWARD_NUM);
            data.put("togeher_day", w.shownDays());
            data.put("can_water", w.wateredToday() ? 0 : 1);
            data.put("is_big", w.big() ? 1 : 0);
            return StandInServer.ok("", data);
        });
        StandInServer.route("index/user/actionWater/", call -> {
            WaterState w = call.session.state(WaterState.class);
            if (w.wateredToday()) {
                return StandInServer.fail("0", "今天已经浇过水了，明天再来吧");
            }
            int run = w.runNow();
            w.run = run == AWARD_DAY ? 1 : run + 1;
            w.lastDay = StandInServer.today();
            int award = w.run == AWARD_DAY ? AWARD_NUM : 0;
            call.session.coins += award;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("awardPoint", award);
            data.put("pl_id", Collections.singletonMap("user_point", call.session.coins));
            data.put("is_big", w.big() ? 1 : 0);
            data.put("togeher_day", w.run);
            return StandInServer.ok(award > 0 ? "已连续灌溉" + AWARD_DAY + "天，获得" + award + "个金币"
                    : "浇水成功，再连续灌溉" + (AWARD_DAY - w.run) + "天可获取" + AWARD_NUM + "个金币", data);
        });
    }

    private WaterRoutes() {
    }
}
