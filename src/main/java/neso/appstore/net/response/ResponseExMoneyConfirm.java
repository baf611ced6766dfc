/*
 * Read through Response.getObject; its only field is the remaining coin total, an int.
 */
package neso.appstore.net.response;

/** The coins left after an exchange or withdrawal. */
public class ResponseExMoneyConfirm {
    public int user_point;
}
