package neso.appstore.net.response;

import java.util.ArrayList;

public class ResponseRandzpList {
    public ArrayList<Randzp> good_list;
    public int allow_num;
    public String tips;

    public static class Randzp {
        public String title;
    }
}
