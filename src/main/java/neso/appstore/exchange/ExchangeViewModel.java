/*
 * Backs the exchange screen by requesting the user's exchange data from index/money/exMoney/, both
 * on creation and on every RefreshEvent from the EventBus. A successful response fills in the
 * points, the money, up to six configuration names and the record list. Each setter calls
 * notifyPropertyChanged so bound views update. selectExchangeConf opens an ExchangeDialog for a
 * chosen configuration, and onCleared undoes the EventBus registration made in the constructor.
 */
package neso.appstore.exchange;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.rywl.ttdtjs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import neso.appstore.BaseViewModel;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseExMoney;
import neso.appstore.ui.dialog.ExchangeDialog;
import neso.appstore.util.DateUtil;
import neso.appstore.util.Md5Util;

public class ExchangeViewModel extends BaseViewModel {


    /**
     * 用户积分
     */
    private String userPoints;
    /**
     * 用户现金
     */
    private String userMoney;
    /**
     * 记录列表
     */
    public final ObservableList<ItemExchangeRecordViewModel> records = new ObservableArrayList<>();
    /**
     * Each record item is bound into exchange_record_item under variable id 41.
     */
    public final ItemBinding<ItemExchangeRecordViewModel> itemBinding = ItemBinding.of(41, R.layout.exchange_record_item);

    private String exchangeConfName1;

    private String exchangeConfName2;

    private String exchangeConfName3;

    private String exchangeConfName4;

    private String exchangeConfName5;

    private String exchangeConfName6;

    /**
     * Replaced as a whole by setExchangeConfs. Until the first response it is empty, so
     * selectExchangeConf returns early for any index of 1 or more.
     */
    public List<ResponseExMoney.ExchangeConf> exchangeConfs = new ArrayList<>();
    private ResponseExMoney.ExchangeConf selectedConf;

    public ExchangeViewModel() {
        super();
        // Subscribed with no handlers, so the result takes effect only through doOnSuccess.
        requestExchangeInfo().subscribe();
        EventBus.getInstance().register(this, true, RefreshEvent.class, e -> onRefreshEvent(e));
    }

    private void loadRecords(List<ResponseExMoney.ExchangeMoney> moneys) {
        // Clears first, so each response replaces the list instead of appending to it.
        records.clear();
        for (ResponseExMoney.ExchangeMoney m : moneys) {
            records.add(toRecordViewModel(m));
        }
    }

    private ItemExchangeRecordViewModel toRecordViewModel(ResponseExMoney.ExchangeMoney m) {
        ItemExchangeRecordViewModel vm = new ItemExchangeRecordViewModel();
        // add_time is in seconds. The long literal 1000l keeps the product in long arithmetic,
        // e.g. 1600000000 becomes 1600000000000 ms, which is beyond the int range.
        vm.setTime(DateUtil.getDateString("yyyy-MM-dd HH:mm", m.add_time * 1000l));
        // The amount is shown as a deduction, e.g. num 5 becomes "-5".
        vm.setNum("-" + m.num);
        return vm;
    }

    private io.reactivex.Completable requestExchangeInfo() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", request.session_id);
        params.put("time", request.time);
        // signature over the parameters collected so far
        request.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=SIGN_KEY_PLACEHOLDER");
        // sign is added only after the MD5 is computed, so the signature covers session_id and
        // time but not itself.
        params.put("sign", request.sign);
        // doOnSuccess runs the handler, and ignoreElement drops the response value, leaving a
        // Completable that reports only completion or error.
        return ApiRequests.requestResponse(request, "index/money/exMoney/", params)
                .doOnSuccess(response -> handleExchangeResponse(response))
                .ignoreElement();
    }

    private void handleExchangeResponse(Response response) {
        // Any result other than "1" is ignored and the current values stay.
        if ("1".equals(response.result)) {
            ResponseExMoney data = response.getObject(ResponseExMoney.class);
            setExchangeConfs(data.exchangeConf);
            setUserPoints(data.user_point);
            setUserMoney(data.user_money);
            loadRecords(data.ex_list);
        }
    }

    private void onRefreshEvent(RefreshEvent e) {
        requestExchangeInfo().subscribe();
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
        notifyPropertyChanged(46);
    }

    public String getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(int userPoints) {
        // Stored as text, e.g. 250 becomes "250".
        this.userPoints = userPoints + "";
        notifyPropertyChanged(56);
    }


    public String getExchangeConfName1() {
        return exchangeConfName1;
    }

    public void setExchangeConfName1(String exchangeConfName1) {
        this.exchangeConfName1 = exchangeConfName1;
        notifyPropertyChanged(100);
    }

    public String getExchangeConfName2() {
        return exchangeConfName2;
    }

    public void setExchangeConfName2(String exchangeConfName2) {
        this.exchangeConfName2 = exchangeConfName2;
        notifyPropertyChanged(101);
    }

    public String getExchangeConfName3() {
        return exchangeConfName3;
    }

    public void setExchangeConfName3(String exchangeConfName3) {
        this.exchangeConfName3 = exchangeConfName3;
        notifyPropertyChanged(102);
    }

    public String getExchangeConfName4() {
        return exchangeConfName4;
    }

    public void setExchangeConfName4(String exchangeConfName4) {
        this.exchangeConfName4 = exchangeConfName4;
        notifyPropertyChanged(103);
    }

    public String getExchangeConfName5() {
        return exchangeConfName5;
    }

    public void setExchangeConfName5(String exchangeConfName5) {
        this.exchangeConfName5 = exchangeConfName5;
        notifyPropertyChanged(104);
    }

    public String getExchangeConfName6() {
        return exchangeConfName6;
    }

    public void setExchangeConfName6(String exchangeConfName6) {
        this.exchangeConfName6 = exchangeConfName6;
        notifyPropertyChanged(105);
    }

    /**
     * Requires at least three entries, since the first three names are read without a size check.
     * Names four to six are set only when present, so a shorter list leaves their earlier values
     * in place. Property 26 is then notified for the whole list.
     */
    public void setExchangeConfs(List<ResponseExMoney.ExchangeConf> exchangeConfs) {
        this.exchangeConfs = exchangeConfs;
        setExchangeConfName1(exchangeConfs.get(0).name);
        setExchangeConfName2(exchangeConfs.get(1).name);
        setExchangeConfName3(exchangeConfs.get(2).name);
        if (exchangeConfs.size() >= 4) {
            setExchangeConfName4(exchangeConfs.get(3).name);
        }
        if (exchangeConfs.size() >= 5) {
            setExchangeConfName5(exchangeConfs.get(4).name);
        }
        if (exchangeConfs.size() >= 6) {
            setExchangeConfName6(exchangeConfs.get(5).name);
        }
        notifyPropertyChanged(26);
    }

    // index is 1-based
    public void selectExchangeConf(int index) {
        // The index is 1-based: with four entries, index 4 selects get(3), and index 5 returns
        // without showing a dialog.
        if (exchangeConfs.size() < index) {
            return;
        }
        selectedConf = exchangeConfs.get(index - 1);
        // The chosen entry is kept in selectedConf as well as handed to the dialog.
        ExchangeDialog dialog = new ExchangeDialog(selectedConf);
        dialog.show();
    }

    public List<ResponseExMoney.ExchangeConf> getExchangeConfs() {
        return exchangeConfs;
    }

    public void refresh() {

    }

    @Override
    public void onStateChanged(boolean paused) {

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregisters so that refresh events no longer reach a cleared view model.
        EventBus.getInstance().unregister(this);
        debug.log.Logger.i(":onCleared");
    }
}
