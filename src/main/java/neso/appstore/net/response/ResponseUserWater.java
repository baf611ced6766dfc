/*
 * Watering payload. togeher_day must keep this spelling, because Gson matches fields to the
 * server's keys by name. can_water is an int flag.
 */
package neso.appstore.net.response;

/** The watering state: days needed for the award, the award, days watered in a row, and whether today is open. */
public class ResponseUserWater {
    public int award_day;
    public int award_num;
    public int togeher_day;
    public int can_water;
}
