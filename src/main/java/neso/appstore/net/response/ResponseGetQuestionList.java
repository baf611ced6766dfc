/*
 * Payload of a question batch. Each Question has its uq_id, its text and its options, and each
 * option is a key/value pair of strings. uq_id is what RequestGetAnswer sends back.
 */
package neso.appstore.net.response;

import java.util.ArrayList;

public class ResponseGetQuestionList {
    public ArrayList<Question> question_list;

    public static class Question {
        public int uq_id;
        public String question;
        public ArrayList<Select> select_list;
    }

    public static class Select {
        public String key;
        public String value;
    }
}
