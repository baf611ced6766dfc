/*
 * Payload for the exchange screen. Gson fills the option list and the history list from the nested
 * shapes, and the cash balance and each history amount are kept as text.
 */
package neso.appstore.net.response;

import java.util.List;

/** The exchange screen: options, coins, cash and past exchanges. */
public class ResponseExMoney {
    public List<ExchangeConf> exchangeConf;
    public int user_point;
    public String user_money;
    public List<ExchangeMoney> ex_list;

    public static class ExchangeConf {
        public String name;
        /**
         * num is a double here, unlike the text amounts elsewhere in this payload.
         */
        public double num;
        public int type;
    }

    public static class ExchangeMoney {
        /** Seconds. */
        public long add_time;
        public String num;
    }
}
