/*
 * Stand-in server: the withdraw screen (index/money/withdraw...), binding a payout account
 * (index/user/thirdBindUser/) and the withdrawal records. Money: 10 000 coins are 1 yuan; a payout is
 * taken from the exchanged cash first (ExchangeRoutes), the rest from the coins. Per session: the
 * bound accounts, the new-user amount once used, the daily rows paid today, the records. A daily row
 * pays once a day, when today's rewarded videos reach its target; the app reports each finished
 * rewarded video through index/api/clickLog/ (ApiRoutes keeps those lines in the session's logs).
 */
package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Call;

final class WithdrawRoutes {
    static final int COINS_PER_YUAN = 10000;
    /** The fixed amounts: type_id, amount in fen, 1 = a new user's amount, once only (the "new" badge). */
    static final int[][] AMOUNTS = {{1, 30, 1}, {2, 100, 0}, {3, 500, 0}, {4, 1000, 0}, {5, 2000, 0}};
    /** The daily rows: type_id, amount in fen, rewarded videos to watch that day. */
    static final int[][] DAILY = {{101, 30, 3}, {102, 50, 5}, {103, 100, 10}};
    /** clickLog types the app sends after a rewarded video (type 1 is the splash ad). */
    static final Set<String> VIDEO_LOG_TYPES = new HashSet<>(Arrays.asList("5", "7", "10", "14"));
    /** By pay_type / bind type: 1 Alipay, 2 WeChat. */
    static final String[] ACCOUNT_NAMES = {"", "支付宝", "微信"};
    static final String RULE = "1. " + COINS_PER_YUAN + "金币=1元，提现先扣兑换所得的余额，不足部分扣金币；\n"
            + "2. 新人专享档位仅可提现一次；\n"
            + "3. 每日提现：当天看完该档位的视频后可提现，每档每天一次；\n"
            + "4. 提现前请先绑定支付宝或微信。";

    static final class WithdrawState {
        /** Nicknames of the bound accounts by type; absent: not bound. */
        final Map<Integer, String> accounts = new HashMap<>();
        final Set<Integer> newUserAmountsUsed = new HashSet<>();
        final Map<Integer, LocalDate> dailyPaid = new HashMap<>();
        /** Newest first. */
        final List<Map<String, Object>> records = new ArrayList<>();
        LocalDate day;
        int videos;
        int logsSeen;

        /** Today's rewarded videos: counts the log lines added since the last look; a new day starts at 0. */
        int videosToday(List<String> logs) {
            LocalDate today = LocalDate.now();
            if (!today.equals(day)) {
                day = today;
                videos = 0;
            }
            for (; logsSeen < logs.size(); logsSeen++) {
                if (VIDEO_LOG_TYPES.contains(logs.get(logsSeen).replaceAll("^type (\\S*),.*$", "$1"))) {
                    videos++;
                }
            }
            return videos;
        }
    }

    static void register() {
        StandInServer.route("index/money/withdraw/", call -> {
            WithdrawState w = call.session.state(WithdrawState.class);
            List<Map<String, Object>> amounts = new ArrayList<>();
            for (int[] amount : AMOUNTS) {
                if (amount[2] == 1 && w.newUserAmountsUsed.contains(amount[0])) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", yuan(amount[1]) + "元");
                row.put("is_new", amount[2]);
                row.put("type", amount[0]);
                amounts.add(row);
            }
            int videos = w.videosToday(call.session.logs);
            List<Map<String, Object>> daily = new ArrayList<>();
            for (int[] row : DAILY) {
                Map<String, Object> conf = new LinkedHashMap<>();
                conf.put("name", yuan(row[1]) + "元");
                conf.put("done_vedio_num", Math.min(videos, row[2]));
                conf.put("total_vedio_num", row[2]);
                conf.put("type", row[0]);
                daily.add(conf);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("withdrawConf", amounts);
            data.put("dayWithdrawConf", daily);
            data.put("user_money", money(call.session.coins + call.session.state(ExchangeRoutes.ExchangeState.class).cash));
            data.put("rule", RULE);
            data.put("isBindZfb", w.accounts.containsKey(1) ? 1 : 0);
            data.put("isBindWx", w.accounts.containsKey(2) ? 1 : 0);
            data.put("zfbNickname", w.accounts.getOrDefault(1, ""));
            data.put("wxNickname", w.accounts.getOrDefault(2, ""));
            data.put("isShowZfb", 1);
            data.put("isShowWx", 1);
            return StandInServer.ok("", data);
        });
        // type 1: Alipay (the app sends the auth code of OpenAuthTask), 2: WeChat.
        StandInServer.route("index/user/thirdBindUser/", call -> {
            int type = call.intParam("type");
            String code = call.param("auth_code").trim();
            if (type != 1 && type != 2) {
                return StandInServer.fail("0", "不支持的绑定方式");
            }
            if (code.isEmpty()) {
                return StandInServer.fail("0", "授权失败，请重试");
            }
            String nickname = ACCOUNT_NAMES[type] + "用户" + code.substring(0, Math.min(6, code.length()));
            call.session.state(WithdrawState.class).accounts.put(type, nickname);
            return StandInServer.ok("绑定成功", null);
        });
        StandInServer.route("index/money/withdrawThirdApply/", WithdrawRoutes::apply);
        StandInServer.route("index/money/withdrawList/", call -> StandInServer.ok("",
                Collections.singletonMap("list", new ArrayList<>(call.session.state(WithdrawState.class).records))));
    }

    private static Map<String, Object> apply(Call call) {
        WithdrawState w = call.session.state(WithdrawState.class);
        int payType = call.intParam("pay_type");
        if (payType != 1 && payType != 2) {
            return StandInServer.fail("0", "请选择提现方式");
        }
        String nickname = w.accounts.get(payType);
        if (nickname == null) {
            return StandInServer.fail("0", "请先绑定" + ACCOUNT_NAMES[payType]);
        }
        int type = call.intParam("type_id");
        int[] amount = find(AMOUNTS, type);
        int[] daily = find(DAILY, type);
        if (amount == null && daily == null) {
            return StandInServer.fail("0", "提现金额不存在");
        }
        LocalDate today = LocalDate.now();
        if (amount != null && amount[2] == 1 && w.newUserAmountsUsed.contains(type)) {
            return StandInServer.fail("0", "新人专享仅可提现一次");
        }
        if (daily != null) {
            if (today.equals(w.dailyPaid.get(type))) {
                return StandInServer.fail("0", "该档位今天已提现，明天再来");
            }
            int videos = w.videosToday(call.session.logs);
            if (videos < daily[2]) {
                return StandInServer.fail("0", "今天还需观看" + (daily[2] - videos) + "个视频才能提现");
            }
        }
        int fen = amount != null ? amount[1] : daily[1];
        int cost = fen * COINS_PER_YUAN / 100;
        ExchangeRoutes.ExchangeState wallet = call.session.state(ExchangeRoutes.ExchangeState.class);
        if (wallet.cash + call.session.coins < cost) {
            return StandInServer.fail("0", "金币不足，提现" + yuan(fen) + "元需要" + cost + "金币");
        }
        int fromCash = Math.min(wallet.cash, cost);
        wallet.cash -= fromCash;
        call.session.coins -= cost - fromCash;
        if (amount != null && amount[2] == 1) {
            w.newUserAmountsUsed.add(type);
        }
        if (daily != null) {
            w.dailyPaid.put(type, today);
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("add_time", System.currentTimeMillis() / 1000);
        record.put("num", yuan(fen));
        record.put("status_name", ACCOUNT_NAMES[payType] + "已到账");
        w.records.add(0, record);
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("name", nickname.charAt(0) + "**" + nickname.charAt(nickname.length() - 1));
        line.put("num", yuan(fen));
        call.server.withdrawals.add(line);
        return StandInServer.ok("提现成功", Collections.singletonMap("user_point", call.session.coins));
    }

    static int[] find(int[][] rows, int type) {
        for (int[] row : rows) {
            if (row[0] == type) {
                return row;
            }
        }
        return null;
    }

    /** An amount in fen as yuan without trailing zeros: 30 -> "0.3", 2000 -> "20". */
    static String yuan(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** Coins as yuan with two decimals. */
    static String money(int coins) {
        return String.format(Locale.ROOT, "%.2f", coins / (double) COINS_PER_YUAN);
    }

    private WithdrawRoutes() {
    }
}
