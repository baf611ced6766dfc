/*
 * Stand-in server: exchanging coins for cash (index/money/exMoney...). An option of N yuan costs
 * N x 10 000 coins (the rate the app's confirm dialog states); per session the cash it gave and the
 * exchange records. The cash is what a withdrawal takes first (WithdrawRoutes).
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExchangeRoutes {
    /** The options: type_id and amount in fen. */
    static final int[][] OPTIONS = {{1, 10}, {2, 30}, {3, 50}, {4, 100}, {5, 200}, {6, 500}};

    static final class ExchangeState {
        /** The cash from exchanges, counted in coins (10 000 a yuan). */
        int cash;
        /** Newest first: time and the coins spent. */
        final List<Map<String, Object>> records = new ArrayList<>();
    }

    static void register() {
        StandInServer.route("index/money/exMoney/", call -> {
            ExchangeState e = call.session.state(ExchangeState.class);
            List<Map<String, Object>> options = new ArrayList<>();
            for (int[] option : OPTIONS) {
                Map<String, Object> conf = new LinkedHashMap<>();
                conf.put("name", WithdrawRoutes.yuan(option[1]) + "元");
                conf.put("num", option[1] / 100.0);
                conf.put("type", option[0]);
                options.add(conf);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("exchangeConf", options);
            data.put("user_point", call.session.coins);
            data.put("user_money", WithdrawRoutes.money(e.cash));
            data.put("ex_list", new ArrayList<>(e.records));
            return StandInServer.ok("", data);
        });
        StandInServer.route("index/money/exMoneyConfirm/", call -> {
            ExchangeState e = call.session.state(ExchangeState.class);
            int[] option = WithdrawRoutes.find(OPTIONS, call.intParam("type_id"));
            if (option == null) {
                return StandInServer.fail("0", "兑换选项不存在");
            }
            int cost = option[1] * WithdrawRoutes.COINS_PER_YUAN / 100;
            if (call.session.coins < cost) {
                return StandInServer.fail("0", "金币不足，兑换" + WithdrawRoutes.yuan(option[1]) + "元需要" + cost + "金币");
            }
            call.session.coins -= cost;
            e.cash += cost;
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("add_time", System.currentTimeMillis() / 1000);
            record.put("num", cost);
            e.records.add(0, record);
            return StandInServer.ok("兑换成功", Collections.singletonMap("user_point", call.session.coins));
        });
    }

    private ExchangeRoutes() {
    }
}
