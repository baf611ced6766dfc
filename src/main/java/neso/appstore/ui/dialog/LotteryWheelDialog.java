/*
 * Shows a lottery wheel dialog that cannot be cancelled, built from a server prize list, and runs
 * one draw each time the wheel asks for one. The constructor loads the prize titles onto the wheel
 * and wires its callback. A draw request calls drawPrize, which sends a signed request.
 * handleResponse then either tells the wheel which prize to stop on or closes the dialog with a
 * message. When the spin ends, the win message is shown, the dialog closes and a refresh event is
 * posted. Dismissal releases any ad the fields hold.
 */
package neso.appstore.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.rywl.ttdtjs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import debug.log.Logger;
import io.reactivex.Completable;
import neso.appstore.AppStore;
import neso.appstore.AppSettings;
import neso.appstore.binding.BaseZhuanPanDialogBinding;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseDoRandzp;
import neso.appstore.net.response.ResponseRandzpList;
import neso.appstore.ui.lotterynine.LotteryAdapter;
import neso.appstore.util.Md5Util;

public class LotteryWheelDialog {

    public Dialog dialog;
    private BaseZhuanPanDialogBinding binding;
    private ZhuanPanViewModel viewModel;
    // gdt
    private NativeExpressADView gdtExpressAdView;
    // csj
    private TTNativeExpressAd csjExpressAd;
    /**
     * Display titles in the same order as goodList, so wheel index i is prize i of the list;
     * handleResponse relies on this order.
     */
    private List<String> prizeTitles = new ArrayList<>();
    public ArrayList<ResponseRandzpList.Randzp> goodList = new ArrayList<>();
    /**
     * Default text for the post-spin message; a successful draw replaces it with the server's own
     * message.
     */
    public String winMessage = "恭喜获得奖励";

    public LotteryWheelDialog(ResponseRandzpList list) {

        this.dialog = new Dialog(AppStore.getCurrentActivity(), R.style.dialog_transparent);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(AppStore.getCurrentActivity()),
                R.layout.dialog_zhuanpan, null, false);
        this.dialog.setContentView(this.binding.getRoot());
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        this.dialog.setOnDismissListener(this::onDialogDismiss);
        // 设置dialog大小
        Display display = AppStore.getCurrentActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // Half the display height plus 380 pixels, e.g. a 1920-pixel-high display gives a
        // 1340-pixel dialog.
        params.height = display.getHeight() / 2 + 380;
        params.width = display.getWidth();
        this.dialog.getWindow().setAttributes(params);
        this.viewModel = new ZhuanPanViewModel(this.dialog);

        goodList = list.good_list;
        prizeTitles.clear();
        for (ResponseRandzpList.Randzp item : list.good_list) {
            // A literal backslash followed by n in server text becomes a real line break, so one
            // title can span two lines on the wheel.
            prizeTitles.add(item.title.replace("\\n", "\n"));
        }
        binding.lotteryView.setPrizeList(prizeTitles);
        binding.tipsText.setText(list.tips);
        binding.lotteryView.setOnBtnClickListener(new LotteryAdapter.LotteryCallback() {

            @Override
            public void onDrawRequested() {
                // Subscribing is what starts the request; the outcome is acted on in
                // handleResponse, not here.
                drawPrize().subscribe();
            }

            @Override
            public void onSpinFinished(Object result) {
                // Shows winMessage as it stands when the spin ends, which is the server message if
                // a successful draw has set it.
                new MessageDialog(winMessage).show();
                dialog.dismiss();
                EventBus.getInstance().post(new RefreshEvent(3));
            }
        });
        this.binding.setViewModel(viewModel);
        AppSettings.isHome.set(Boolean.FALSE);
    }

    public LotteryWheelDialog show() {
        this.dialog.show();
        return this;
    }

    /**
     * Only results "1", "0" and "-6" are acted on; any other result leaves the dialog open and the
     * wheel unchanged.
     */
    private void handleResponse(Response resp) {
        if ("1".equals(resp.result)) {
            ResponseDoRandzp data = resp.getObject(ResponseDoRandzp.class);
            Logger.d("id" + data.id);
            Logger.d("user_point:" + data.user_point);
            // Stores the new point balance returned with the draw.
            AppSettings.points.set(data.user_point);
            // The server prize id is 1-based, so id 3 selects prizeTitles index 2; the id must lie
            // between 1 and the list size.
            binding.lotteryView.setWin(prizeTitles.get(data.id - 1), data.id - 1);
            winMessage = resp.message.replace("\\n", "\n");
        } else if ("0".equals(resp.result)) {
            dialog.dismiss();
            new MessageDialog(resp.message).show();
        } else if ("-6".equals(resp.result)) {
            dialog.dismiss();
            new LackOfActiveDialog().show();
        }
    }

    private void onDialogDismiss(DialogInterface dialog) {
        Logger.d("setOnDismissListener");
        TTNativeExpressAd ad = csjExpressAd;
        if (ad != null) {
            ad.destroy();
        }
        NativeExpressADView adv = gdtExpressAdView;
        if (adv != null) {
            adv.destroy();
        }
    }

    public Completable drawPrize() {
        RequestGetUserDatiInfo requestObj = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", requestObj.session_id);
        params.put("time", requestObj.time);
        // The signature is the MD5 of the linked parameter string with the key appended; sign is
        // added to params only afterwards, so it is never part of its own input.
        requestObj.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_API_KEY");
        params.put("sign", requestObj.sign);
        // The response is handled as a side effect on success and then dropped, so callers only
        // see completion or an error.
        return ApiRequests.requestResponse(requestObj, "/dati/randzp/doRandzp/", params)
                .doOnSuccess(this::handleResponse)
                .ignoreElement();
    }

}
