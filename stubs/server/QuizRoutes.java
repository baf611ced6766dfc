/*
 * Stand-in server: the quiz (dati/index/...), its categories and the lottery wheel (dati/randzp/...).
 * Per session: which questions were answered, the counters, the allowed total and its unlocks, and
 * the wheel's spins; everything is computed from the requests.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import server.StandInServer.Call;

final class QuizRoutes {
    static final int START_ALLOWED = 10;
    static final int UNLOCK_SIZE = 5;
    static final int UNLOCK_PRICE = 100;
    static final int REVIVE_PRICE = 50;
    static final int BATCH = 5;
    /** A right answer pays this, plus STREAK_BONUS for each earlier right answer in a row (up to 5). */
    static final int AWARD = 10;
    static final int STREAK_BONUS = 5;
    /** Every LOTTERY_STEP right answers of a day give one spin of the wheel. */
    static final int LOTTERY_STEP = 3;
    /** Spins after the first of a day need this much activity each. */
    static final int ACTIVE_PER_SPIN = 10;
    /** Coins at which the answer tab first points the user at withdrawing. */
    static final int WITHDRAW_PROMPT_COINS = 3000;
    /** The wheel's prizes: title and coins. */
    static final Object[][] PRIZES = {
            {"10金币", 10}, {"20金币", 20}, {"50金币", 50}, {"100金币", 100},
            {"谢谢参与", 0}, {"200金币", 200}, {"30金币", 30}, {"500金币", 500},
    };

    static final class QuizState {
        final Set<Integer> answered = new HashSet<>();
        int total;
        int right;
        int todayRight;
        int streak;
        int allowed = START_ALLOWED;
        int unlocks;
        int lastWrong;
        int spinsUsed;
        int answerRecords;
        boolean withdrawPrompted;
        final Random random = new Random();

        int unlockPrice() {
            return UNLOCK_PRICE * (unlocks + 1);
        }

        int spinsLeft() {
            return todayRight / LOTTERY_STEP - spinsUsed;
        }
    }

    static void register() {
        StandInServer.onDayStart(session -> {
            QuizState q = session.state(QuizState.class);
            q.todayRight = 0;
            q.spinsUsed = 0;
        });
        StandInServer.route("dati/index/getUserDatiInfo/", call -> {
            QuizState q = call.session.state(QuizState.class);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("continue_num", q.streak);
            data.put("total_num", q.total);
            data.put("right_num", q.right);
            data.put("allow_num", q.allowed);
            data.put("next_allow_num", q.allowed + UNLOCK_SIZE);
            data.put("next_need_point", q.unlockPrice());
            data.put("next_zp_num", LOTTERY_STEP * (q.spinsUsed + 1));
            data.put("today_right_num", q.todayRight);
            data.put("user_point", call.session.coins);
            return StandInServer.ok("", data);
        });
        StandInServer.route("dati/index/indexWithdrawList/", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (call.server.withdrawals) {
                for (int i = call.server.withdrawals.size() - 1; i >= 0 && rows.size() < 10; i--) {
                    rows.add(call.server.withdrawals.get(i));
                }
            }
            return StandInServer.ok("", rows);
        });
        StandInServer.route("dati/index/getQuestionList/", QuizRoutes::questionList);
        StandInServer.route("dati/index/getAnswer/", QuizRoutes::answer);
        StandInServer.route("dati/index/revive/", QuizRoutes::revive);
        StandInServer.route("dati/index/unlockQuestionApply/", call -> {
            QuizState q = call.session.state(QuizState.class);
            int price = q.unlockPrice();
            if (call.session.coins < price) {
                return StandInServer.fail("0", "金币不足，需要" + price + "个金币");
            }
            call.session.coins -= price;
            q.allowed += UNLOCK_SIZE;
            q.unlocks++;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_point", call.session.coins);
            data.put("allow_num", q.allowed);
            data.put("next_allow_num", q.allowed + UNLOCK_SIZE);
            data.put("next_need_point", q.unlockPrice());
            return StandInServer.ok("增加答题数成功", data);
        });
        StandInServer.route("dati/index/getCateList/", call -> {
            int page = Math.max(1, call.intParam("page"));
            int size = call.intParam("pageSize") > 0 ? call.intParam("pageSize") : 10;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < QuestionBank.CATEGORIES.length && rows.size() < size; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("cate_id", QuestionBank.CATEGORIES[i][0]);
                row.put("name", QuestionBank.CATEGORIES[i][1]);
                rows.add(row);
            }
            return StandInServer.ok("", rows);
        });
        StandInServer.route("dati/randzp/index/", call -> {
            QuizState q = call.session.state(QuizState.class);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (int i = 0; i < PRIZES.length; i++) {
                Map<String, Object> good = new LinkedHashMap<>();
                good.put("id", i + 1);
                good.put("title", PRIZES[i][0]);
                goods.add(good);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("good_list", goods);
            data.put("allow_num", Math.max(0, q.spinsLeft()));
            data.put("tips", "每答对" + LOTTERY_STEP + "题可抽奖一次");
            return StandInServer.ok("", data);
        });
        StandInServer.route("dati/randzp/doRandzp/", call -> {
            QuizState q = call.session.state(QuizState.class);
            if (q.spinsLeft() <= 0) {
                return StandInServer.fail("0", "今日抽奖次数已用完，继续答题可获得抽奖机会");
            }
            if (q.spinsUsed > 0 && call.session.active < ACTIVE_PER_SPIN * q.spinsUsed) {
                return StandInServer.fail("-6", "活跃度不足");
            }
            q.spinsUsed++;
            int index = q.random.nextInt(PRIZES.length);
            int coins = (Integer) PRIZES[index][1];
            call.session.coins += coins;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", index + 1);
            data.put("user_point", call.session.coins);
            return StandInServer.ok(coins > 0 ? "恭喜您抽中" + coins + "个金币" : "很遗憾，没有抽中", data);
        });
    }

    private static Map<String, Object> questionList(Call call) {
        QuizState q = call.session.state(QuizState.class);
        int cate = call.intParam("cate_id");
        List<Map<String, Object>> batch = new ArrayList<>();
        for (Object[] question : QuestionBank.QUESTIONS) {
            if (batch.size() == BATCH) {
                break;
            }
            if (q.answered.contains((Integer) question[0]) || (cate != 0 && cate != (Integer) question[1])) {
                continue;
            }
            List<Map<String, Object>> options = new ArrayList<>();
            String[] pairs = (String[]) question[3];
            for (int i = 0; i < pairs.length; i += 2) {
                Map<String, Object> option = new HashMap<>();
                option.put("key", pairs[i]);
                option.put("value", pairs[i + 1]);
                options.add(option);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uq_id", question[0]);
            row.put("question", question[2]);
            row.put("select_list", options);
            batch.add(row);
        }
        if (batch.isEmpty()) {
            return StandInServer.fail("0", "题目已全部答完");
        }
        return StandInServer.ok("", java.util.Collections.singletonMap("question_list", batch));
    }

    private static Map<String, Object> answer(Call call) {
        QuizState q = call.session.state(QuizState.class);
        int id = call.intParam("uq_id");
        Object[] question = null;
        for (Object[] candidate : QuestionBank.QUESTIONS) {
            if ((Integer) candidate[0] == id) {
                question = candidate;
            }
        }
        if (question == null) {
            return StandInServer.fail("0", "题目不存在");
        }
        if (q.answered.contains(id)) {
            return StandInServer.fail("0", "该题目已答过");
        }
        if (q.total >= q.allowed) {
            return StandInServer.fail("0", "可答题数已用完，请增加总答题数");
        }
        q.answered.add(id);
        q.total++;
        boolean right = question[4].equals(call.param("answer"));
        int award = 0;
        if (right) {
            award = AWARD + STREAK_BONUS * Math.min(q.streak, 5);
            q.streak++;
            q.right++;
            q.todayRight++;
            call.session.coins += award;
        } else {
            q.streak = 0;
            q.lastWrong = id;
        }
        int withdrawStatus = 0;
        if (!q.withdrawPrompted && call.session.coins >= WITHDRAW_PROMPT_COINS) {
            q.withdrawPrompted = true;
            withdrawStatus = 1;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("res_code", right ? 1 : 0);
        data.put("total_num", q.total);
        data.put("right_num", q.right);
        data.put("today_right_num", q.todayRight);
        data.put("user_point", call.session.coins);
        data.put("continue_num", q.streak);
        data.put("withdraw_status", withdrawStatus);
        data.put("award_point", award);
        data.put("other_point", 0);
        data.put("pl_id", ++q.answerRecords);
        return StandInServer.ok(right ? "回答正确" : "回答错误", data);
    }

    /** type 1: answer the last wrong question again; 2: give up and go on; 3: answer it again for coins. */
    private static Map<String, Object> revive(Call call) {
        QuizState q = call.session.state(QuizState.class);
        int type = call.intParam("type");
        if (type == 1 || type == 3) {
            if (q.lastWrong == 0) {
                return StandInServer.fail("0", "没有可复活的题目");
            }
            if (type == 3) {
                if (call.session.coins < REVIVE_PRICE) {
                    return StandInServer.fail("0", "金币不足，需要" + REVIVE_PRICE + "个金币");
                }
                call.session.coins -= REVIVE_PRICE;
            }
            q.answered.remove(q.lastWrong);
            q.total--;
        }
        q.lastWrong = 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_num", q.total);
        data.put("user_point", call.session.coins);
        return StandInServer.ok("", data);
    }

    private QuizRoutes() {
    }
}
