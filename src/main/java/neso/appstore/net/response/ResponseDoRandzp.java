/*
 * Payload of one wheel draw. id counts from 1, so id 3 is ResponseRandzpList.good_list.get(2).
 */
package neso.appstore.net.response;

/** A draw: the prize's 1-based place in the prize list and the user's new coin total. */
public class ResponseDoRandzp {
    public int id;
    public int user_point;
}
