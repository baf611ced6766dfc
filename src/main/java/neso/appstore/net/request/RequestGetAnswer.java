/*
 * Request body that submits an answer for the question with this uq_id, the id that
 * ResponseGetQuestionList.Question carries.
 */
package neso.appstore.net.request;

public class RequestGetAnswer extends Request {
    public String answer;
    public int uq_id;
}
