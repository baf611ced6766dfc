/*
 * Full reply for the category list. Unlike Response, it maps data straight to a typed list, so
 * Gson fills the entries without a getObject step.
 */
package neso.appstore.net.response;

import java.util.List;

public class ResponseCateList {
    public String result;
    public String message;
    public List<ResponseCate> data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
