package neso.appstore.net.request;

public class RequestExMoneyConfirm extends Request {
    public int type_id;
}
