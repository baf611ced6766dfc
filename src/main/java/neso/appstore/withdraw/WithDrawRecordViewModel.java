/*
 * Loads the user's withdraw records once, when the view model is constructed. requestRecords signs
 * a session request and posts it. On a result of "1", each returned record becomes an
 * ItemWithDrawRecordViewModel in the observable items list. The layout reads items and itemBinding
 * and inflates withdraw_record_item for each entry.
 */
package neso.appstore.withdraw;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.rywl.ttdtjs.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import neso.appstore.BaseViewModel;
import neso.appstore.event.EventBus;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseWithDrawList;
import neso.appstore.util.DateUtil;
import neso.appstore.util.Md5Util;

public class WithDrawRecordViewModel extends BaseViewModel {

    public final ItemBinding<ItemWithDrawRecordViewModel> itemBinding = ItemBinding.of(41, R.layout.withdraw_record_item);
    public final ObservableList<ItemWithDrawRecordViewModel> items = new ObservableArrayList<>();

    public WithDrawRecordViewModel() {

        requestRecords().subscribe();
    }

    @Override
    public void onActiveChanged(boolean active) {

    }

    /**
     * Clears before adding, so each successful response replaces the whole list, and an empty
     * response list leaves it empty.
     */
    private void replaceItems(List<ResponseWithDrawList.WithDrawRecord> recordList) {
        items.clear();
        for (ResponseWithDrawList.WithDrawRecord record : recordList) {
            items.add(createItem(record));
        }
    }

    private ItemWithDrawRecordViewModel createItem(ResponseWithDrawList.WithDrawRecord record) {
        ItemWithDrawRecordViewModel item = new ItemWithDrawRecordViewModel();

        // add_time is in seconds. Multiplying by 1000L keeps the product in long, because a value
        // near 1.7e9 times 1000 would overflow int.
        item.setTime(DateUtil.getDateString("yyyy-MM-dd HH:mm", record.add_time * 1000L));
        item.setAmount("" + record.num);
        item.setStatus("" + record.status_name);

        return item;
    }

    private void onRecordsResponse(Response response) {
        // Any other result leaves the current items untouched.
        if ("1".equals(response.result)) {
            ResponseWithDrawList responseWithDrawList = response.getObject(ResponseWithDrawList.class);
            replaceItems(responseWithDrawList.list);
        }
    }

    private Completable requestRecords() {
        RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> map = new HashMap<>();
        map.put("session_id", request.session_id);
        map.put("time", request.time);
        // The sign is an MD5 of the session_id and time pairs, joined by createLinkString, plus
        // the key suffix. It is added to the map only afterwards, so it is never part of its own
        // input.
        request.sign = Md5Util.getMD5(Md5Util.createLinkString(map) + "&key=SIGN_KEY_PLACEHOLDER");
        map.put("sign", request.sign);

        return ApiRequests.requestResponse(request, "index/money/withdrawList/", map)
                .doOnSuccess(response -> onRecordsResponse(response))
                .ignoreElement();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        EventBus.getInstance().unregister(this);
    }
}
