/*
 * Update-check payload. status gates the offer, version_code and version_name describe the newer
 * build, apk_url points at its APK, and apk_desc holds the description lines.
 */
package neso.appstore.net.response;

import java.util.List;

/** The payload of index/api/update/: whether a newer version is out, and where its APK is. */
public class ResponseGetUpdate {
    /** 1 when the server offers an update. */
    public int status;
    /** True when versions below version_need_update_android must update. */
    public boolean version_need_update;
    /**
     * Threshold version code. With version_need_update true and a threshold of 20, build 19 must
     * update but build 20 need not.
     */
    public int version_need_update_android;
    public int version_code;
    public String version_name;
    public String apk_url;
    public List<String> apk_desc;
}
