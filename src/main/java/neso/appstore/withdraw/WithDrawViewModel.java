/*
 * Backs a withdrawal screen. On construction it asks the server for the user's withdrawal options,
 * and handleWithdrawResponse copies the reply into bindable fields, the day-item list and
 * AppSettings, then re-checks the Alipay or WeChat radio button so the account panel is redrawn.
 * The two radio listeners keep the buttons exclusive, record the choice in AppSettings.selectType
 * and switch between the bound and unbound layouts. A throttled click on the withdraw button runs
 * exchange, which checks preconditions and opens the apply dialog for the checked amount. Accounts
 * are bound through Alipay OAuth or WeChat SendAuth, and a successful Alipay bind posts a
 * RefreshEvent that triggers another fetch.
 */
package neso.appstore.withdraw;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.alipay.sdk.app.OpenAuthTask;
import com.rywl.ttdtjs.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jakewharton.rxbinding2.view.RxView;

import debug.log.Logger;
import io.reactivex.Completable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.AppSettings;
import neso.appstore.exchange.ExchangeActivity;
import neso.appstore.binding.BaseWithDrawBinding;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseGetQqGroup;
import neso.appstore.net.response.ResponseWithDraw;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.ui.dialog.LackOfActiveDialog;
import neso.appstore.ui.dialog.ShowZhifubaoDialog;
import neso.appstore.ui.dialog.WithDrawApplyDialog;
import neso.appstore.ui.dialog.GoMarketDialog;
import neso.appstore.ui.dialog.QqHintDialog;
import neso.appstore.util.Md5Util;
import neso.appstore.util.ToastUtil;

public class WithDrawViewModel extends BaseViewModel {

    /**
     * Amount options from the last server reply, in display order. Index 0 to 4 matches optionOne
     * to optionFive in exchange and name0 to name4 in setWithdrawConfs.
     */
    public List<ResponseWithDraw.WithdrawConf> withdrawConfs = new ArrayList<>();
    public List<ResponseWithDraw.DayWithdrawConf> dayWithdrawConfs = new ArrayList<>();
    /**
     * Rebuilt wholesale by setDayWithdrawConfs, one item per day entry.
     */
    public final ObservableList<ItemDayWithdrawViewModel> items = new ObservableArrayList<>();
    public final ItemBinding<ItemDayWithdrawViewModel> itemBinding =
            ItemBinding.of(41, R.layout.day_withdraw_item);
    /**
     * Reset to null on every exchange call and then set from the checked option button. It is only
     * read within that same call.
     */
    private ResponseWithDraw.WithdrawConf selectedConf;
    private String name0;
    private String name1;
    private String name2;
    private String name3;
    private String name4;
    private int isNew0;
    private int isNew1;
    private int isNew2;
    private int isNew3;
    private int isNew4;
    private String userMoney;
    private String rule;
    private BaseWithDrawBinding binding;
    /**
     * isBindWx and isBindZfb come from the server. The check listeners show the bound layout only
     * for 1, while exchange blocks only on 0.
     */
    public int isBindWx;
    public int isBindZfb;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * isShowZfb and isShowWx are read by handleWithdrawResponse, where 1 means that channel may be
     * pre-selected.
     */
    public int isShowZfb;
    public int isShowWx;
    /**
     * Created by registerWxApp, which bindAccount always calls before sendWxAuth, so sendWxAuth
     * never sees it null on that path.
     */
    private IWXAPI wxApi;
    public String zfbNickname;
    public String wxNickname;
    /**
     * Read once when the class is initialised, so later changes to AppSettings.wxAppid are not
     * picked up here.
     */
    public static final String wxAppid = AppSettings.wxAppid.get();

    public WithDrawViewModel(BaseWithDrawBinding binding) {
        this.binding = binding;

        // The result is handled by handleWithdrawResponse. The returned Disposable is not kept, so
        // onCleared does not cancel this request.
        fetchWithdrawInfo().subscribe();
        // Any RefreshEvent reloads the screen, including the one posted after a successful Alipay
        // bind. onCleared unregisters this.
        EventBus.getInstance().register(this, true,
                RefreshEvent.class, this::onRefreshEvent);

        // Each listener unchecks the other button when its own becomes checked, which gives the
        // two buttons radio-group behaviour without a RadioGroup.
        binding.rbZhifubao.setOnCheckedChangeListener((compoundButton, check) -> WithDrawViewModel.this.onZfbChecked(binding, compoundButton, check));
        binding.rbWeixin.setOnCheckedChangeListener((compoundButton, check) -> WithDrawViewModel.this.onWxChecked(binding, compoundButton, check));

        // click on the withdraw button, throttled to one per 2 seconds
        RxView.clicks(binding.btnWithdraw)
                .doOnSubscribe(WithDrawViewModel.this::addDisposable)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(WithDrawViewModel.this::onWithdrawClick);
    }

    /**
     * The event's payload is ignored; every refresh reloads the whole screen.
     */
    private void onRefreshEvent(RefreshEvent refreshEvent) {
        fetchWithdrawInfo().subscribe();
    }

    /**
     * Acts only when the button becomes checked; the uncheck callback only logs. That includes the
     * false step of handleWithdrawResponse's toggle and the uncheck caused by onWxChecked.
     * Unchecking WeChat here fires onWxChecked with false, which does nothing.
     */
    private void onZfbChecked(BaseWithDrawBinding binding, CompoundButton compoundButton, boolean check) {

        Logger.d("rbZhifubao:" + check);
        if (check) {
            AppSettings.selectType.set(0);
            binding.rbWeixin.setChecked(false);
            // Only the exact value 1 counts as bound. Any other value shows the bind prompt.
            if (isBindZfb == 1) {
                Logger.d("提现到支付宝账号");
                binding.layoutUnbound.setVisibility(View.GONE);
                binding.layoutBound.setVisibility(View.VISIBLE);
                binding.tvAccountLabel.setText("提现到支付宝账号：");
                binding.tvAccountName.setText(zfbNickname);

            } else {
                Logger.d("绑定支付宝后立即提现");
                binding.layoutUnbound.setVisibility(View.VISIBLE);
                binding.layoutBound.setVisibility(View.GONE);
                binding.tvBindHint.setText("绑定支付宝后立即提现");
            }
        }
    }

    /**
     * Mirror of onZfbChecked for WeChat. It stores selectType 1, unchecks Alipay and picks the
     * layout from isBindWx and wxNickname.
     */
    private void onWxChecked(BaseWithDrawBinding binding, CompoundButton compoundButton, boolean check) {

        Logger.d("rbWeixin:" + check);
        if (check) {
            AppSettings.selectType.set(1);
            binding.rbZhifubao.setChecked(false);
            if (isBindWx == 1) {
                Logger.d("提现到微信账号");
                binding.layoutUnbound.setVisibility(View.GONE);
                binding.layoutBound.setVisibility(View.VISIBLE);
                binding.tvAccountLabel.setText("提现到微信账号：");
                binding.tvAccountName.setText(wxNickname);
            } else {
                Logger.d("绑定微信后立即提现");
                binding.layoutUnbound.setVisibility(View.VISIBLE);
                binding.layoutBound.setVisibility(View.GONE);
                binding.tvBindHint.setText("绑定微信后立即提现");
            }
        }
    }

    /**
     * Collects subscriptions so onCleared can dispose them together.
     */
    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * The click payload is unused. throttleFirst limits this to at most one call per two seconds.
     */
    private void onWithdrawClick(Object o) {
        exchange();
    }

    /**
     * Callback from the Alipay OpenAuthTask. The activity is held weakly so a finished screen is
     * not kept alive. If it has already been collected, the whole result is dropped, including a
     * successful auth code.
     */
    private void handleAuthResult(WeakReference<Activity> activityRef, int resultStatus, String msg, Bundle result) {
        Context activity = activityRef.get();
        if (activity != null) {
            Logger.d(String.format("结果码: %s\n结果信息: %s\n结果数据: %s", resultStatus, msg,
                    bundleToString(result)));

            // Only 9000 leads to further work. The listed failure codes just log, and any other
            // code falls through silently.
            switch (resultStatus) {
                case 9000://调用成功
                {
                    Logger.d("调用成功");
                    String authCode = result.getString("auth_code");//从result中获取auth_code
                    //把授权码auth_code当做参数传入服务端进行绑定
                    bindThirdAccount(authCode).subscribe();
                    break;
                }
                case 4000://其它错误，如参数传递错误
                    Logger.d("其它错误，如参数传递错误。");
                    break;
                case 5000://3s内快速发起了多次支付/授权调用。稍后重试即可。
                    Logger.d("3s内快速发起了多次支付/授权调用。稍后重试即可。");
                    break;
                case 4001://用户未安装支付宝 App。
                    Logger.d("用户未安装支付宝 App。");
                    break;
            }
        }
    }

    /**
     * Does nothing unless result is the string 1. The order matters: bind flags and nicknames are
     * stored before the radio buttons are toggled, because the check listeners read isBindZfb,
     * isBindWx and the nicknames.
     */
    private void handleWithdrawResponse(Response response) {
        if ("1".equals(response.result)) {
            ResponseWithDraw withDraw = response.getObject(ResponseWithDraw.class);
            setWithdrawConfs(withDraw.withdrawConf);
            setDayWithdrawConfs(withDraw.dayWithdrawConf);
            setUserMoney(withDraw.user_money);
            setRule(withDraw.rule);
            setIsBindZfb(withDraw.isBindZfb);
            setIsBindWx(withDraw.isBindWx);
            setZfbNickname(withDraw.zfbNickname);
            setWxNickname(withDraw.wxNickname);
            setIsShowZfb(withDraw.isShowZfb);
            setIsShowWx(withDraw.isShowWx);

            // selectType keeps the last chosen channel (0 Alipay, 1 WeChat) across refreshes.
            // Example: selectType 1 with isShowWx 0 takes the else branch and checks Alipay, whose
            // listener then writes selectType 0. With selectType 0 and neither show flag equal to
            // 1, the buttons are left untouched.
            int i = AppSettings.selectType.get();
            Logger.d("selectType:"+i);
            Logger.d("isShowWx:"+isShowWx);
            if(i==0)
            {
                if(isShowZfb==1)
                {
                    Logger.d("rbZhifubao.setChecked(true)1");
                    // Unchecking first guarantees a false-to-true change, so onZfbChecked runs and
                    // redraws the panel even if the button was already checked.
                    binding.rbZhifubao.setChecked(false);
                    binding.rbZhifubao.setChecked(true);
                }
                else if(isShowWx==1)
                {
                    Logger.d("rbWeixin.setChecked(true)1");
                    binding.rbWeixin.setChecked(false);
                    binding.rbWeixin.setChecked(true);
                }
            }
            else if(i==1)
            {
                if(isShowWx==1)
                {
                    Logger.d("rbWeixin.setChecked(true)");
                    // Same toggle as above, so onWxChecked fires even when WeChat was already
                    // checked.
                    binding.rbWeixin.setChecked(false);
                    binding.rbWeixin.setChecked(true);
                }
                else
                {
                    Logger.d("rbZhifubao.setChecked(true)2");
                    binding.rbZhifubao.setChecked(false);
                    binding.rbZhifubao.setChecked(true);
                }
            }
            else
            {
                // Any stored value other than 0 or 1 falls back to Alipay without consulting
                // isShowZfb.
                Logger.d("rbZhifubao.setChecked(true)2");
                binding.rbZhifubao.setChecked(false);
                binding.rbZhifubao.setChecked(true);
            }

        }
    }

    /**
     * Creates the WeChat API with signature checking on and registers the app id. Each call builds
     * a new API object and registers a new receiver on the application context.
     */
    private void registerWxApp() {
        wxApi = WXAPIFactory.createWXAPI(AppStore.getAppContext(), wxAppid, true);
        wxApi.registerApp(wxAppid);
        // On the WeChat refresh broadcast, the app id is registered again on the current wxApi.
        AppStore.getAppContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(wxAppid);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Used only for logging. A null bundle becomes the text null, and each entry prints on its own
     * line as key=>value, for example auth_code=>abc.
     */
    private static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    public String getName3() {
        return name3;
    }

    public String getName4() {
        return name4;
    }

    public List<ResponseWithDraw.WithdrawConf> getWithdrawConfs() {
        return withdrawConfs;
    }

    /**
     * Started from the application context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
     * required for startActivity.
     */
    public void openExchange() {
        Intent intent = new Intent(AppStore.getAppContext(), ExchangeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStore.getAppContext().startActivity(intent);
    }

    /**
     * Same NEW_TASK requirement as openExchange.
     */
    public void openRecord() {
        Intent intent = new Intent(AppStore.getAppContext(), WithDrawRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStore.getAppContext().startActivity(intent);
    }

    /**
     * The auth URL is handed to the SDK under the key url. The outcome comes back asynchronously
     * through handleAuthResult.
     */
    public void openAlipayAuth() {

        String zfb = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init";
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", zfb);

        // Only this weak reference reaches the callback, so a pending auth does not hold the
        // activity.
        WeakReference<Activity> activityRef = new WeakReference<Activity>(AppStore.getCurrentActivity());  //支付宝 activity 容器
        OpenAuthTask authTask = new OpenAuthTask(AppStore.getCurrentActivity());
        authTask.execute("__alipaysdk_dtdj__", OpenAuthTask.BizType.AccountAuth,
                params, (resultCode, memo, bundle) -> handleAuthResult(activityRef, resultCode, memo, bundle), true);
    }

    /**
     * The whole flow, from request to opening QQ, runs in fetchQqGroup's success handler.
     */
    public void openQqService() {
        fetchQqGroup().subscribe();
    }

    /**
     * Replaces the list reference, then clears and refills the observable items. The bound list
     * therefore sees one clear followed by one add per entry. A null argument throws during
     * iteration after items has already been cleared.
     */
    public void setDayWithdrawConfs(List<ResponseWithDraw.DayWithdrawConf> dayWithdrawConfs) {
        this.dayWithdrawConfs = dayWithdrawConfs;
        items.clear();
        for (ResponseWithDraw.DayWithdrawConf conf : dayWithdrawConfs) {
            items.add(createItemViewModel(conf));
        }
    }

    /**
     * 0 stores false in AppSettings.isBindWx and any other value stores true, before the bindable
     * field is notified.
     */
    public void setIsBindWx(int isBindWx) {
        this.isBindWx = isBindWx;
        if (isBindWx == 0) {

            AppSettings.isBindWx.set(false);
        } else {

            AppSettings.isBindWx.set(true);
        }
        notifyPropertyChanged(32);
    }

    /**
     * Same mapping as setIsBindWx: 0 stores false and anything else stores true in
     * AppSettings.isBindZfb.
     */
    public void setIsBindZfb(int isBindZfb) {
        this.isBindZfb = isBindZfb;
        if (isBindZfb == 0) {

            AppSettings.isBindZfb.set(false);

        } else {

            AppSettings.isBindZfb.set(true);
        }
        notifyPropertyChanged(33);
    }

    public void setIsShowWx(int isShowWx) {
        this.isShowWx = isShowWx;
        notifyPropertyChanged(34);
    }

    public int getIsShowWx() {
        return isShowWx;
    }

    public void setIsShowZfb(int isShowZfb) {
        this.isShowZfb = isShowZfb;
        notifyPropertyChanged(35);
    }

    public int getIsShowZfb() {
        return isShowZfb;
    }

    /**
     * Acts on whichever radio button is checked. Because the listeners keep them exclusive,
     * normally at most one branch runs; with neither checked, nothing happens.
     */
    public void bindAccount() {
        if(binding.rbZhifubao.isChecked())
        {
            openAlipayAuth();
        }
        if(binding.rbWeixin.isChecked())
        {
            // registerWxApp must run first because it creates the wxApi that sendWxAuth
            // dereferences.
            registerWxApp();
            sendWxAuth();
        }
    }

    public int getIsNew0() {
        return isNew0;
    }

    /**
     * The setIsNew and setName setters are called in the shown code only from setWithdrawConfs,
     * one pair per amount option.
     */
    public void setIsNew0(int isNew0) {
        this.isNew0 = isNew0;
        notifyPropertyChanged(36);
    }

    public int getIsNew1() {
        return isNew1;
    }

    public void setIsNew1(int isNew1) {
        this.isNew1 = isNew1;
        notifyPropertyChanged(37);
    }

    public int getIsNew2() {
        return isNew2;
    }

    public void setIsNew2(int isNew2) {
        this.isNew2 = isNew2;
        notifyPropertyChanged(38);
    }

    public int getIsNew3() {
        return isNew3;
    }

    public void setIsNew3(int isNew3) {
        this.isNew3 = isNew3;
        notifyPropertyChanged(39);
    }

    public int getIsNew4() {
        return isNew4;
    }

    public void setIsNew4(int isNew4) {
        this.isNew4 = isNew4;
        notifyPropertyChanged(40);
    }

    public void setUserMoney(String userMoney) {
        // String concatenation means a null argument is stored as the text null rather than null.
        this.userMoney = "" + userMoney;
        notifyPropertyChanged(47);
    }

    public void setRule(String rule) {
        this.rule = rule;
        notifyPropertyChanged(71);
    }

    /**
     * Checks run in order, and the first failure stops: the market flag (dialog), an unbound
     * checked channel (dialog), then an empty option list (silent return).
     */
    public void exchange() {
        Logger.d("exchange");
        if (!AppSettings.isGoMarket.get()) {
            new GoMarketDialog().show();
            return;
        }
        if (binding.rbZhifubao.isChecked()) {
            if (isBindZfb == 0) {
                new ShowZhifubaoDialog().show();
                return;
            }
        }
        if (binding.rbWeixin.isChecked()) {
            if (isBindWx == 0) {
                new LackOfActiveDialog().show();
                return;
            }
        }

        // Cleared so the previous click's choice cannot carry over into this one.
        selectedConf = null;

        if (withdrawConfs.size() <= 0)
            return;

        // Each checked option overwrites the last, so the highest checked option wins. Option N
        // reads index N-1 of withdrawConfs.
        if (binding.optionOne.isChecked())
            selectedConf = withdrawConfs.get(0);

        if (binding.optionTwo.isChecked())
            selectedConf = withdrawConfs.get(1);

        if (binding.optionThree.isChecked())
            selectedConf = withdrawConfs.get(2);

        if (binding.optionFour.isChecked())
            selectedConf = withdrawConfs.get(3);

        if (binding.optionFive.isChecked())
            selectedConf = withdrawConfs.get(4);

        if (selectedConf == null) {
            ToastUtil.showShort(AppStore.getAppContext(), "请选择提现金额");
        } else {
            // type 1 means Alipay and 2 means WeChat. With neither button checked, type stays 1
            // and the nickname is empty. The nicknames come from AppSettings, which setZfbNickname
            // and setWxNickname keep in step with the last reply.
            int type = 1;

            String nickname = binding.rbZhifubao.isChecked() ? AppSettings.zfbNickname.get() : "";
            if (binding.rbWeixin.isChecked()) {
                nickname = AppSettings.wxNickname.get();
                type = 2;
            }

            new WithDrawApplyDialog(selectedConf,nickname,type).show();
        }
    }

    public String getUserMoney() {
        return userMoney;
    }

    public String getRule() {
        return rule;
    }

    public void setName0(String name0) {
        this.name0 = name0;
        notifyPropertyChanged(100);
    }

    public void setName1(String name1) {
        this.name1 = name1;
        notifyPropertyChanged(101);
    }

    public void setName2(String name2) {
        this.name2 = name2;
        notifyPropertyChanged(102);
    }

    public String getName0() {
        return name0;
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    /**
     * Unregisters from the EventBus so later RefreshEvents do not reach a cleared model, then
     * disposes the click subscription.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        EventBus.getInstance().unregister(this);
        Logger.i(":onCleared");
        disposables.dispose();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    public void setName3(String name3) {
        this.name3 = name3;
        notifyPropertyChanged(103);
    }

    public void setName4(String name4) {
        this.name4 = name4;
        notifyPropertyChanged(104);
    }

    /**
     * Needs at least three entries: the first three are read unconditionally, so a shorter list
     * throws IndexOutOfBoundsException before any later setter runs. Entries four and five are
     * optional, and when they are absent name3, name4, isNew3 and isNew4 keep their earlier
     * values.
     */
    public void setWithdrawConfs(List<ResponseWithDraw.WithdrawConf> withdrawConfs) {
        this.withdrawConfs = withdrawConfs;
        setName0(withdrawConfs.get(0).name);
        setIsNew0(withdrawConfs.get(0).is_new);
        setName1(withdrawConfs.get(1).name);
        setIsNew1(withdrawConfs.get(1).is_new);
        setName2(withdrawConfs.get(2).name);
        setIsNew2(withdrawConfs.get(2).is_new);
        if (withdrawConfs.size() >= 4) {
            setName3(withdrawConfs.get(3).name);
            setIsNew3(withdrawConfs.get(3).is_new);
        }
        if (withdrawConfs.size() >= 5) {
            setName4(withdrawConfs.get(4).name);
            setIsNew4(withdrawConfs.get(4).is_new);
        }
        notifyPropertyChanged(114);
    }

    /**
     * Also stored in AppSettings, which exchange reads to get the nickname passed to the apply
     * dialog.
     */
    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
        AppSettings.wxNickname.set(wxNickname);
        notifyPropertyChanged(115);
    }

    /**
     * Also stored in AppSettings for exchange, like setWxNickname.
     */
    public void setZfbNickname(String zfbNickname) {
        this.zfbNickname = zfbNickname;
        AppSettings.zfbNickname.set(zfbNickname);
        notifyPropertyChanged(120);
    }

    /**
     * Each item receives this screen's binding.
     */
    private ItemDayWithdrawViewModel createItemViewModel(ResponseWithDraw.DayWithdrawConf dayWithdrawConf) {
        return new ItemDayWithdrawViewModel(dayWithdrawConf, binding);
    }

    /**
     * Signing works like this: createLinkString joins the parameters, a key suffix is appended and
     * the MD5 of the result becomes sign. sign goes on the request object and is added to the map
     * only after signing, so it is not part of its own input. type is always 1, and only the
     * Alipay path calls this method.
     */
    private Completable bindThirdAccount(String auth_code) {
        RequestGetUserDatiInfo requestGetUserDatiInfo = new RequestGetUserDatiInfo();
        String url = "index/user/thirdBindUser/";
        Map<String, String> param = new HashMap<>();
        param.put("session_id", AppSettings.sessionId.get());
        param.put("auth_code", auth_code);
        param.put("time", requestGetUserDatiInfo.time);
        param.put("type", String.valueOf(1));

        String paramString = Md5Util.createLinkString(param);
        String sign = Md5Util.getMD5(paramString + "&key=YOUR_SIGN_KEY");
        requestGetUserDatiInfo.sign = sign;
        param.put("sign", sign);
        return ApiRequests.requestResponse(requestGetUserDatiInfo, url, param)
                .doOnSuccess(it -> {
                    // Only a result of 1 counts as success. Any other result completes with no
                    // message and no refresh.
                    if ("1".equals(it.result)) {
                        ToastUtil.showShort(AppStore.getAppContext(), "绑定成功");
                        EventBus.getInstance().post(new RefreshEvent(0));
                    }
                })
                .ignoreElement();
    }

    /**
     * Signed the same way as bindThirdAccount, but the request carries no session_id.
     */
    private Completable fetchQqGroup() {
        RequestGetUserDatiInfo requestGetUserDatiInfo = new RequestGetUserDatiInfo();
        String url = "index/api/index/";
        Map<String, String> param = new HashMap<>();
        param.put("action", "getQqGroup");

        param.put("time", requestGetUserDatiInfo.time);

        String paramString = Md5Util.createLinkString(param);
        String sign = Md5Util.getMD5(paramString + "&key=YOUR_SIGN_KEY");
        requestGetUserDatiInfo.sign = sign;
        param.put("sign", sign);


        return ApiRequests.requestResponse(requestGetUserDatiInfo, url, param)
                .doOnSuccess(it -> {
                    if ("1".equals(it.result)) {
                        ResponseGetQqGroup qqGroup
                                = it.getObject(ResponseGetQqGroup.class);
                        // The QQ number from the reply goes into a chat deep link; for example, qq
                        // 12345 gives uin=12345.
                        String chatUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqGroup.qq + "&version=1&src_type=web&web_src=oicqzone.com";
                        Intent chatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(chatUrl));
                        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // The chat is opened only when QQ's package is found. The hint dialog with
                        // the number is shown straight after it, in case the link does not land in
                        // the chat.
                        if (hasQqInstalled(AppStore.getAppContext())) {
                            AppStore.getAppContext().startActivity(chatIntent);


                            QqHintDialog qqHintDialog = new QqHintDialog("若打开QQ客服没有进入客服对话框，请复制QQ号" + qqGroup.qq + "并添加好友", qqGroup.qq);
                            qqHintDialog.show();
                        } else {
                            ToastUtil.showShort(AppStore.getAppContext(), "您未安装QQ，请安装后联系QQ:" + qqGroup.qq);
                        }


                    }
                })
                .ignoreElement();
    }

    /**
     * Linear scan of all installed packages for the exact QQ package name. A null list counts as
     * not installed.
     */
    public static boolean hasQqInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike bindThirdAccount, session_id is taken from the request object rather than
     * AppSettings.sessionId. Success goes to handleWithdrawResponse, and errors are not handled
     * here.
     */
    private Completable fetchWithdrawInfo() {
        RequestGetUserDatiInfo requestGetUserDatiInfo = new RequestGetUserDatiInfo();
        String url = "index/money/withdraw/";
        Map<String, String> param = new HashMap<>();
        param.put("session_id", requestGetUserDatiInfo.session_id);

        param.put("time", requestGetUserDatiInfo.time);

        String paramString = Md5Util.createLinkString(param);
        String sign = Md5Util.getMD5(paramString + "&key=YOUR_SIGN_KEY");
        requestGetUserDatiInfo.sign = sign;
        param.put("sign", sign);

        return ApiRequests.requestResponse(requestGetUserDatiInfo, url, param)
                .doOnSuccess(this::handleWithdrawResponse)
                .ignoreElement();
    }

    /**
     * Requests the user-info scope with a fixed state value. The WeChat SDK delivers the reply to
     * its own callback entry point, not to this class, so no result is handled here.
     */
    private void sendWxAuth() {
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        wxApi.sendReq(req);
    }

}
