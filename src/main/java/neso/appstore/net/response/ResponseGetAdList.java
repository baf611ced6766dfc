/*
 * Full reply for the ad list. It maps data directly to a typed list of ResponseAd entries instead
 * of going through Response.getObject.
 */
package neso.appstore.net.response;

import java.util.List;

public class ResponseGetAdList {
    public String result;
    public String message;
    public List<ResponseAd> data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public static class ResponseAd {
        public String ad_img;
        /**
         * is_type is an int code, and urlid is kept as a string.
         */
        public int is_type;
        public String urlid;
    }
}
