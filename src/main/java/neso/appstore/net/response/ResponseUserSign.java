/*
 * Sign-in payload. togeher_day must keep this spelling, because Gson matches fields to the
 * server's keys by name. can_sign is an int flag.
 */
package neso.appstore.net.response;

/** The 7-day sign-in state: whether today can be signed, days signed in a row, and each day's coins. */
public class ResponseUserSign {
    public int can_sign;
    public int togeher_day;
    public int total_day;
    public int[] sign_config;
}
