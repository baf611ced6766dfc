// Stand-in for the Tencent ad SDK (GDT/YLH) com.qq.e.comm.pi.AdData: the data bound to a placeholder ad.
package com.qq.e.comm.pi;

public class AdData {
    private final String title;

    public AdData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "";
    }

    public int getAdPatternType() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    public int getVideoDuration() {
        return 0;
    }
}
