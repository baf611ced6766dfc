/*
 * One category entry, an int id and its name, as listed by ResponseCateList.
 */
package neso.appstore.net.response;

public class ResponseCate {
    public int cate_id;
    public String name;
}
