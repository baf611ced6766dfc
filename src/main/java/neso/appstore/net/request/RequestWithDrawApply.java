/*
 * Request body for a withdrawal application; both codes are ints sent with the base session, time
 * and signature.
 */
package neso.appstore.net.request;

/** Applies for a withdrawal: the amount option (type_id) and the payout channel (pay_type 1 Alipay, 2 WeChat). */
public class RequestWithDrawApply extends Request {
    public int type_id;
    public int pay_type;
}
