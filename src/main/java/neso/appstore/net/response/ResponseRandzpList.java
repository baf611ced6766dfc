/*
 * Payload for the prize wheel. A draw's id from ResponseDoRandzp picks a title here, counting from
 * 1.
 */
package neso.appstore.net.response;

import java.util.ArrayList;

/** The prize wheel: its prizes, a tip text and the draws left. */
public class ResponseRandzpList {
    public ArrayList<Randzp> good_list;
    public String tips;
    public int allow_num;

    public static class Randzp {
        public String title;
    }
}
