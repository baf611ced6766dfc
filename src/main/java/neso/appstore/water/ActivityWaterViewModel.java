/*
 * Drives the watering screen: the constructor loads the user's watering status from the server and
 * fills the bound views, and actionWater records a watering, shows the awarded coins and stores
 * the new point total and is_big flag. Both requests sign session_id and time the same way. Only
 * the load subscription is held and disposed in onCleared; the Completable from actionWater must
 * be subscribed and disposed by its caller.
 */
package neso.appstore.water;

import com.rywl.ttdtjs.R;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.binding.ActivityWaterBinding;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseActionWater;
import neso.appstore.net.response.ResponseUserWater;
import neso.appstore.ui.dialog.MessageDialog;
import neso.appstore.util.Md5Util;

public class ActivityWaterViewModel extends BaseViewModel {

  private Disposable disposable;
  private ActivityWaterBinding binding;
  private int bizhi;

  public ActivityWaterViewModel(ActivityWaterBinding binding) {
    this.binding = binding;
    bizhi = AppSettings.bizhi.get();
    // The load starts as soon as the model is built; the handle is kept so onCleared can stop a
    // request still in flight.
    disposable = loadUserWater().subscribe();
  }


  @Override
  public void onVisibleChanged(boolean toUser) {
  }

  private void handleUserWater(Response response) {
    if ("1".equals(response.result)) {
      ResponseUserWater userWater = response.getObject(ResponseUserWater.class);
      binding.tvAward.setText("连续灌溉" + userWater.award_day + "天可获取" + userWater.award_num + "个金币");
      binding.viewBg.setBackground(AppStore.getContext().getResources().getDrawable(R.drawable.guoshu));
      binding.tvTogether.setText("已连续灌溉" + userWater.togeher_day + "天");
      int canWater = userWater.can_water;
      // can_water 0 shows the gray "already watered" button and 1 shows the red video prompt; any
      // other value leaves the button unchanged.
      if (canWater == 0) {
        binding.btnWater.setText("今天已浇水");
        binding.btnWater.setBackground(AppStore.getContext().getResources().getDrawable(R.drawable.bg_button_gray));
      } else if (canWater == 1) {
        binding.btnWater.setText("看完视频即可浇水");
        binding.btnWater.setBackground(AppStore.getContext().getResources().getDrawable(R.drawable.bg_button_red_black2));
      }

      // When isBig is 1 this replaces the streak text set above; actionWater updates isBig from
      // the server.
      if (AppSettings.isBig.get() == 1) {
        binding.tvTogether.setText("本期金币已全部领取");
      }

    }
  }

  public Completable actionWater() {
    RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
    Map<String, String> map = new HashMap<>();
    map.put("session_id", request.session_id);
    map.put("time", request.time);
    // sign the request parameters
    String sign = Md5Util.getMD5(Md5Util.createLinkString(map) + "&key=YOUR_SIGN_KEY");
    request.sign = sign;
    map.put("sign", sign);
    // On result "1" it shows the award, saves points and is_big, and posts RefreshEvent(0); it
    // does not update this screen's views itself. Other results are ignored without notice.
    return ApiRequests.requestResponse(request, "index/user/actionWater/", map).doOnSuccess(response -> {
      if ("1".equals(response.result)) {
        ResponseActionWater result = response.getObject(ResponseActionWater.class);
        new MessageDialog(result.awardPoint + "个金币已领取").show();
        AppSettings.points.set(result.pl_id.user_point);
        AppSettings.isBig.set(result.is_big);
        EventBus.getInstance().post(new RefreshEvent(0));
      }
    }).ignoreElement();
  }

  public Completable loadUserWater() {
    RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
    Map<String, String> map = new HashMap<>();
    map.put("session_id", request.session_id);
    map.put("time", request.time);
    // sign the request parameters
    String sign = Md5Util.getMD5(Md5Util.createLinkString(map) + "&key=YOUR_SIGN_KEY");
    request.sign = sign;
    map.put("sign", sign);
    return ApiRequests.requestResponse(request, "index/user/userWater/", map).doOnSuccess(response -> {
      handleUserWater(response);
    }).ignoreElement();
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Guarded so a second onCleared or an already finished request is harmless; nulling the field
    // drops the reference.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
  }


}
