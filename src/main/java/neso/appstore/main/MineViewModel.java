/*
 * Supplies the profile screen. The constructor fills user name, user type and version, then sends
 * a signed ad-list request; a single-ad reply sets the banner image and, for ad type 3, a banner
 * click handler. The remaining public methods are screen actions. Most open activities through the
 * application context with FLAG_ACTIVITY_NEW_TASK, and onQqGroupClick fetches a contact number and
 * opens a chat link for it.
 */
package neso.appstore.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.add.FeedbackActivity;
import neso.appstore.binding.FragmentMineBinding;
import neso.appstore.event.EventBus;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.ResponseGetAdList;
import neso.appstore.net.response.ResponseGetQqGroup;
import neso.appstore.serviceagreement.ServiceAgreementActivity;
import neso.appstore.ui.dialog.InfoDialog;
import neso.appstore.util.ApkInfoUtil;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;
import neso.appstore.withdraw.WithDrawActivity;

public class MineViewModel extends BaseViewModel {

    FragmentMineBinding binding;
    private String userName;
    private String version;
    private String adImageUrl;
    /**
     * Copied once from AppSettings.bizhi in the constructor; a later change to the setting is not
     * picked up by this model.
     */
    private int userType;



    public MineViewModel(FragmentMineBinding binding) {
        this.binding = binding;
        setUserName("用户" + AppSettings.userName.get());
        userType = AppSettings.bizhi.get();
        setVersion(ApkInfoUtil.getVersionName(AppStore.getContext()));
        requestAdList().subscribe();
    }

    /**
     * Signs pid "1" and time, with no session id, using the MD5-of-link-string scheme with a key
     * suffix, then hands the parsed list to bindAdList.
     */
    private Completable requestAdList() {
        final RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("pid", "1");
        params.put("time", request.time);

        String paramsString = Md5Util.createLinkString(params);

        params.put("sign", request.sign = Md5Util.getMD5(paramsString + "&key=YOUR_SIGN_KEY"));

        return ApiRequests.requestAdList(request, "dati/index/getAdList/", params)
                .doOnSuccess(list -> bindAdList(list))
                .ignoreElement();
    }

    /**
     * Signs action and time the same way. On result "1" it opens a chat link for the returned
     * number if the package is found, or else shows a toast containing the number. Other results
     * do nothing.
     */
    private Completable requestQqGroup() {
        final RequestGetUserDatiInfo request = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("action", "getQqGroup");
        params.put("time", request.time);

        String paramsString = Md5Util.createLinkString(params);

        params.put("sign", request.sign = Md5Util.getMD5(paramsString + "&key=YOUR_SIGN_KEY"));

        return ApiRequests.requestResponse(request, "index/api/index/", params)
                .doOnSuccess(response -> {
                    if ("1".equals(response.result)) {
                        ResponseGetQqGroup responseGetQqGroup = response.getObject(ResponseGetQqGroup.class);
                        if (isQqInstalled(AppStore.getContext())) {
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + responseGetQqGroup.qq + "&version=1";
                            AppStore.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            ToastUtil.showShort(AppStore.getContext(), "您未安装QQ，请安装后联系QQ:" + responseGetQqGroup.qq);
                        }
                    }
                })
                .ignoreElement();

    }

    /**
     * Scans every installed package, fetched with flags 0, for an exact package-name match. A null
     * list counts as not installed.
     */
    public static boolean isQqInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos == null) {
            return false;
        }
        for (int i = 0; i < packageInfos.size(); i++) {
            String pn = packageInfos.get(i).packageName;
            if (pn.equals("com.tencent.mobileqq")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only acts when result is "1" and exactly one ad is returned; zero or several ads leave the
     * banner unset. The click handler is attached only when is_type is 3. It opens
     * ServiceAgreementActivity with type 3 and the ad's urlid as "url".
     */
    private void bindAdList(ResponseGetAdList list) {
        if ("1".equals(list.result)) {
            final List<ResponseGetAdList.ResponseAd> data = list.data;
            if (data.size() == 1) {
                ResponseGetAdList.ResponseAd ad = data.get(0);
                setAdImageUrl(ad.ad_img);
                if (data.get(0).is_type == 3) {
                    binding.ivBanner.setOnClickListener(view -> {
                        Intent intent = new Intent(AppStore.getContext(), ServiceAgreementActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("url", ad.urlid);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppStore.getContext().startActivity(intent);
                    });
                }
            }
        }
    }



    @Override
    public void onStateChanged(boolean state) {

    }

    public void openWithdraw() {
        Intent intent = new Intent(AppStore.getContext(), WithDrawActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStore.getContext().startActivity(intent);
    }

    public int getUserType() {
        return userType;
    }

    public String getVersion() {
        return version;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void openFeedback() {
        Intent intent = new Intent(AppStore.getContext(), FeedbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStore.getContext().startActivity(intent);
    }

    /**
     * type is passed through as an extra unchanged; bindAdList uses the same activity with type 3
     * and a url extra.
     */
    public void openServiceAgreement(int type) {

        Intent intent = new Intent(AppStore.getContext(), ServiceAgreementActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStore.getContext().startActivity(intent);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregisters this model from the EventBus when it is cleared.
        EventBus.getInstance().unregister(this);
    }

    public void onQqGroupClick() {
        requestQqGroup().subscribe();
    }

    /**
     * Each setter here stores the value and then notifies the binding with that property's
     * generated id so the bound view refreshes.
     */
    public void setVersion(String version) {
        this.version = version;
        notifyPropertyChanged(14);
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
        notifyPropertyChanged(109);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(110);
    }

      /**
       * Shows the about dialog; this model passes it no data.
       */
      public void showAbout(){
        new InfoDialog().show();
    }

}
