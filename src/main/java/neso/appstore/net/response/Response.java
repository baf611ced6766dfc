/*
 * Generic server reply whose payload is kept as an unparsed JsonElement. A caller checks result,
 * then calls getObject with the payload class, such as ResponseGetQqGroup, to turn data into that
 * type.
 */
package neso.appstore.net.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** The server's answer: result "1" for success, a message, and the payload in data. */
public class Response {
    public String result;
    public String message;
    public JsonElement data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonElement getData() {
        return data;
    }

    /** Parses the payload as the given type; null when there is none. */
    public <T> T getObject(Class<T> type) {
        // A missing field and an explicit JSON null both give null. Otherwise a new Gson maps the
        // tree, so data {"qq":"12345"} read as ResponseGetQqGroup yields qq "12345".
        return data == null || data.isJsonNull() ? null : new Gson().fromJson(data, type);
    }
}
