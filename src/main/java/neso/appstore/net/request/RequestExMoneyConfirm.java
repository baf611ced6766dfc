/*
 * Request body that confirms an exchange, sending the option's type_id with the base session, time
 * and signature.
 */
package neso.appstore.net.request;

/** Confirms an exchange of coins for cash: the exchange option (type_id). */
public class RequestExMoneyConfirm extends Request {
    public int type_id;
}
