package neso.appstore.net.response;

/** The payload of index/api/index/ with action getQqGroup: the support QQ number. */
public class ResponseGetQqGroup {
    public String qq;
}
