/*
 * Full reply listing withdrawals by name and amount. Like ResponseCateList, it types data as a
 * list directly, and the amount stays text as the server sends it.
 */
package neso.appstore.net.response;

import java.util.List;

public class ResponseIndexWithdrawList {
    public String result;
    public String message;
    public List<ResponseWithdrawList> data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResponseWithdrawList {
        public String name;
        public String num;
    }
}
