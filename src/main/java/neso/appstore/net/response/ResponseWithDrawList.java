/*
 * Payload of the user's withdrawal history. Each record has a time in seconds, the amount as text,
 * and a status label as text.
 */
package neso.appstore.net.response;

import java.util.List;

/** The user's withdrawals. */
public class ResponseWithDrawList {
    public List<WithDrawRecord> list;

    public static class WithDrawRecord {
        /** Seconds. */
        public long add_time;
        public String num;
        public String status_name;
    }
}
