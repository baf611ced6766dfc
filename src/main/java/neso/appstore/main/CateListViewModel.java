/*
 * Fetches the first page of categories and exposes them as an observable list of ItemCateViewModel
 * for a data-bound list view. Loading starts in the constructor, and each successful reply
 * replaces all items.
 */
package neso.appstore.main;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.rywl.ttdtjs.R;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import neso.appstore.BaseViewModel;
import neso.appstore.event.EventBus;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.Request;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.ResponseCate;
import neso.appstore.net.response.ResponseCateList;
import neso.appstore.util.Md5Util;

import debug.log.Logger;

public class CateListViewModel extends BaseViewModel {
    /**
     * Observable list, so changes reach the bound adapter without manual notification.
     */
    public final ObservableList<ItemCateViewModel> items = new ObservableArrayList<>();
    /**
     * Ties each item to the cate_item layout under the binding variable id the layout expects.
     */
    public final ItemBinding<ItemCateViewModel> itemBinding = ItemBinding.of(41, R.layout.cate_item);

    public CateListViewModel() {
        Logger.d("CateListViewModel");
        loadCateList();
    }

    /**
     * Clears before adding, so a repeated load replaces the list instead of appending to it.
     */
    private void updateItems(List<ResponseCate> responseCates) {
        items.clear();
        for(ResponseCate responseCate: responseCates) {
            items.add(createItemViewModel(responseCate));
        }
    }
    private ItemCateViewModel createItemViewModel(ResponseCate responseCate) {
        return new ItemCateViewModel(responseCate);
    }
    /**
     * Asks for page 1 with 10 entries. The signature is computed before "sign" is put, so it
     * covers only page, pageSize and time; no session_id is sent.
     */
    private Completable requestCateList() {
        Request requestGetCateList = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", "10");
        params.put("time", requestGetCateList.time);
        params.put("sign", requestGetCateList.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY"));
        return ApiRequests.requestCateList(requestGetCateList, "dati/index/getCateList/", params)
                .doOnSuccess(responseCateList -> {
                    handleCateList(responseCateList);
                }).ignoreElement();
    }
    /**
     * A reply other than "1" leaves the current items untouched.
     */
    private void handleCateList(ResponseCateList responseCateList) {
        if("1".equals(responseCateList.result)) {
            updateItems(responseCateList.data);
        }
    }
    public void loadCateList() {
        requestCateList().subscribe();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        EventBus.getInstance().unregister(this);
    }
}
