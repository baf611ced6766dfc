/*
 * Robolectric tests that reach the withdraw screen from the main screen's mine tab and check it
 * against a StandInServer started fresh before each test. openWithdraw chains the entry tap, the
 * started WithDrawActivity and a wait for the server's amounts. bindAlipay, check and applyFor
 * build on that to bind an account, pick an amount and open the apply dialog. Each test seeds the
 * server session's coins and logs and the static AppSettings before opening the screen, then reads
 * the server and AppSettings afterwards. resetSettings after every test, and the finally blocks
 * around feed ad slot changes, put shared settings back so one test's writes do not reach the
 * next.
 */
package neso.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import neso.appstore.main.MainActivity;
import neso.appstore.withdraw.WithDrawActivity;
import neso.appstore.withdraw.WithDrawRecordActivity;
import server.StandInServer;

/** Issue 11: the withdraw screen, reached from the mine tab's withdraw entry. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * Replaced in every test; tests seed its session's coins and logs, and read its withdrawals
     * list after a payout.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Jobs.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // @After runs even when a test fails, so the settings the screens wrote are always put
        // back before the next test opens them.
        resetSettings();
    }

    /** The settings the withdraw and exchange screens write. */
    static void resetSettings() {
        // False makes the next withdraw tap show the rate-the-app dialog before any apply dialog,
        // as withoutGoMarketTheGoMarketDialogComesFirst checks.
        AppSettings.isGoMarket.set(false);
        // 0 selects Alipay and 1 WeChat, so every test opens on the Alipay panel.
        AppSettings.selectType.set(0);
        // Both accounts unbound and without nicknames, so each test starts on the bind prompt.
        AppSettings.isBindZfb.set(false);
        AppSettings.isBindWx.set(false);
        AppSettings.zfbNickname.set("");
        AppSettings.wxNickname.set("");
        AppSettings.points.set(0);
        AppSettings.mainPageShowing.set(false);
        // 0 keeps the full-screen ad off; only fullScreenAdCoversTheScreenOnOpeningWhenSwitchedOn
        // sets 1.
        AppSettings.fullScreenAdSwitch.set(0);
    }

    /** Launcher to main screen, mine tab, its withdraw entry. */
    private static void tapWithdrawEntry() throws Exception {
        MainActivity main = StartTest.startToMain();
        // The withdraw entry is on the mine tab, so the tab is switched and given time to settle
        // before its text is searched.
        main.findViewById(R.id.rb_mine).performClick();
        Jobs.idle(100);
        Jobs.tap(main.getWindow().getDecorView(), "提现");
    }

    /** The withdraw screen as the mine tab opens it, once the server's amounts show. */
    static WithDrawActivity openWithdraw() throws Exception {
        tapWithdrawEntry();
        // Robolectric only records a started activity's intent; startNext is what yields the
        // WithDrawActivity the tap asked for.
        WithDrawActivity withdraw = Jobs.startNext(WithDrawActivity.class);
        // "20元" is the last of the server's amounts (see the order checked in the first test), so
        // once it shows, the server's reply has reached the screen.
        awaitText(withdraw.getWindow().getDecorView(), "20元");
        return withdraw;
    }

    static void awaitText(View root, String text) {
        try {
            Jobs.await(() -> Jobs.findText(root, text) != null);
        } catch (AssertionError e) {
            // Rethrows with every text on screen, so a failure shows what was there instead of a
            // bare timeout.
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(root));
        }
    }

    static List<String> texts(View root) {
        // Tests index into this list by position (the amount row, the records row), so they rely
        // on collectTexts keeping the views' order.
        List<String> texts = new ArrayList<>();
        Jobs.collectTexts(root, texts);
        return texts;
    }

    static void awaitToast(String text) {
        try {
            // Only the latest toast counts: a matching toast followed by another one before the
            // check makes this fail.
            Jobs.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog exists and is still showing; its decor view is returned
        // so findText and tap can search it like a screen.
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Binds Alipay through the unbound panel's button; returns the bound nickname the screen shows. */
    private static String bindAlipay(WithDrawActivity withdraw) {
        Jobs.tap(decor(withdraw), "去绑定");
        awaitToast("绑定成功");
        // The bound-panel label is awaited after the toast, so the nickname view is read only once
        // the screen has swapped panels.
        awaitText(decor(withdraw), "提现到支付宝账号：");
        return String.valueOf(((TextView) withdraw.findViewById(R.id.tv_show_info2_nickname)).getText());
    }

    /** Checks the radio button showing the text (Jobs.tap climbs past a view without click listeners). */
    private static void check(WithDrawActivity withdraw, String text) {
        // Clicks the found view itself; the idle lets its listeners run, such as the selectType
        // write checked in payoutMethodSwitchesThePanelAndIsKept.
        Jobs.findText(decor(withdraw), text).performClick();
        Jobs.idle(50);
    }

    /** Chooses an amount and taps withdraw; returns the apply dialog. */
    private static View applyFor(WithDrawActivity withdraw, String amount) {
        // Amount first: tapping withdraw with none chosen only toasts
        // (withdrawWithoutAnAmountToasts), and shownDialog would then fail.
        check(withdraw, amount);
        Jobs.tap(decor(withdraw), "立即提现");
        return shownDialog();
    }

    @Test
    public void screenShowsTheServersAmountsBalanceAndDailyRows() throws Exception {
        // 12345 coins show as balance "1.23" at 10000 coins per yuan, the rate the refusal toast
        // in withdrawalWithTooFewCoinsIsRefused states.
        server.session("").coins = 12345;

        WithDrawActivity withdraw = openWithdraw();

        List<String> texts = texts(decor(withdraw));
        assertTrue(texts.toString(), texts.contains("1.23"));
        // The amount row is located by its first entry; "新" is a text shown right after the 0.3元
        // option.
        int first = texts.indexOf("0.3元");
        assertEquals(Arrays.asList("0.3元", "新", "1元", "5元", "10元", "20元"), texts.subList(first, first + 6));
        // Three daily rows start at zero progress out of 3, 5 and 10.
        assertTrue(texts.toString(), texts.contains("0/3") && texts.contains("0/5") && texts.contains("0/10"));
        assertTrue(texts.toString(), texts.contains("绑定支付宝后立即提现"));
        // Alipay is checked because resetSettings left selectType at 0.
        assertTrue(((RadioButton) withdraw.findViewById(R.id.rb_zhifubao)).isChecked());
    }

    @Test
    public void payoutMethodSwitchesThePanelAndIsKept() throws Exception {
        WithDrawActivity withdraw = openWithdraw();

        check(withdraw, "微信");
        assertNotNull(Jobs.findText(decor(withdraw), "绑定微信后立即提现"));
        assertFalse(((RadioButton) withdraw.findViewById(R.id.rb_zhifubao)).isChecked());
        // The choice is written to selectType at once: 1 for WeChat here, 0 again after switching
        // back.
        assertEquals(1, AppSettings.selectType.get());

        check(withdraw, "支付宝");
        assertNotNull(Jobs.findText(decor(withdraw), "绑定支付宝后立即提现"));
        assertEquals(0, AppSettings.selectType.get());
    }

    @Test
    public void bindingAlipayShowsTheBoundName() throws Exception {
        WithDrawActivity withdraw = openWithdraw();

        String nickname = bindAlipay(withdraw);

        // The bound name is "支付宝用户" followed by six lowercase hex digits.
        assertTrue(nickname, nickname.matches("支付宝用户[0-9a-f]{6}"));
        assertNull(Jobs.findText(decor(withdraw), "绑定支付宝后立即提现"));
        assertTrue(AppSettings.isBindZfb.get());
    }

    @Test
    public void withdrawalWithEnoughCoinsLowersThemAndIsInTheRecords() throws Exception {
        server.session("").coins = 12345;
        // isGoMarket true skips the rate-the-app dialog, so the withdraw tap goes straight to the
        // apply dialog.
        AppSettings.isGoMarket.set(true);
        WithDrawActivity withdraw = openWithdraw();
        String nickname = bindAlipay(withdraw);

        View dialog = applyFor(withdraw, "1元");
        // The apply dialog repeats the chosen amount and the bound Alipay nickname read earlier.
        assertNotNull(Jobs.findText(dialog, "你将提现1元"));
        assertNotNull(Jobs.findText(dialog, "支付宝账号：" + nickname));
        Jobs.tap(dialog, "确认提现");

        awaitToast("提现成功");
        // 1元 costs 10000 coins: 12345 - 10000 = 2345 left on the server, with one withdrawal
        // recorded.
        assertEquals(2345, server.session("").coins);
        assertEquals(1, server.withdrawals.size());
        // 2345 coins show as the refreshed balance "0.23".
        awaitText(decor(withdraw), "0.23");
        // A successful payout closes the apply dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Jobs.tap(decor(withdraw), "提现记录 >");
        WithDrawRecordActivity records = Jobs.startNext(WithDrawRecordActivity.class);
        awaitText(decor(records), "支付宝已到账");
        List<String> texts = texts(decor(records));
        // In the record row, the amount "1" comes two texts before the status text.
        assertEquals(texts.toString(), "1", texts.get(texts.indexOf("支付宝已到账") - 2));
    }

    @Test
    public void withdrawalWithTooFewCoinsIsRefused() throws Exception {
        // 5000 coins are half of the 10000 that 1元 needs, so the server refuses and neither coins
        // nor withdrawals change.
        server.session("").coins = 5000;
        AppSettings.isGoMarket.set(true);
        WithDrawActivity withdraw = openWithdraw();
        bindAlipay(withdraw);

        Jobs.tap(applyFor(withdraw, "1元"), "确认提现");

        awaitToast("金币不足，提现1元需要10000金币");
        assertEquals(5000, server.session("").coins);
        assertTrue(server.withdrawals.isEmpty());
    }

    @Test
    public void withoutGoMarketTheGoMarketDialogComesFirst() throws Exception {
        server.session("").coins = 12345;
        WithDrawActivity withdraw = openWithdraw();
        check(withdraw, "1元");

        // Without isGoMarket, the withdraw tap opens the rate-the-app dialog instead of the apply
        // dialog, though coins suffice and an amount is chosen.
        Jobs.tap(decor(withdraw), "立即提现");

        View dialog = shownDialog();
        assertNotNull(Jobs.findText(dialog, "去应用市场给我们一个好评，即可提现"));
        Jobs.tap(dialog, "去好评");
        assertTrue(AppSettings.isGoMarket.get());
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(market), market.getDataString().startsWith("market://details?id="));
        assertEquals(12345, server.session("").coins);
    }

    @Test
    public void withdrawWithoutAnAmountToasts() throws Exception {
        AppSettings.isGoMarket.set(true);
        WithDrawActivity withdraw = openWithdraw();
        bindAlipay(withdraw);

        // Bound and past the rate dialog, but no amount checked.
        Jobs.tap(decor(withdraw), "立即提现");

        awaitToast("请选择提现金额");
    }

    @Test
    public void dailyRowPaysWhenItsVideosAreDone() throws Exception {
        server.session("").coins = 12345;
        // Three "type 5, new 0" log entries bring the first daily row (0.3元, 0/3) to "3/3".
        for (int i = 0; i < 3; i++) {
            server.session("").logs.add("type 5, new 0");
        }
        AppSettings.isGoMarket.set(true);
        WithDrawActivity withdraw = openWithdraw();
        bindAlipay(withdraw);

        // Tapping a completed row's progress opens its apply dialog directly, with no amount
        // chosen on the screen.
        Jobs.tap(decor(withdraw), "3/3");
        Jobs.idle(50);
        View dialog = shownDialog();
        assertTrue(texts(dialog).toString(), texts(dialog).contains("你将提现0.3元"));
        Jobs.tap(dialog, "确认提现");

        awaitToast("提现成功");
        // The 0.3元 row costs 3000 coins: 12345 - 3000 = 9345.
        assertEquals(12345 - 3000, server.session("").coins);
    }

    @Test
    public void applyDialogsAskTheOtherAdNetworkOnceWhenNeitherHasAnAd() throws Exception {
        server.session("").coins = 12345;
        for (int i = 0; i < 3; i++) {
            server.session("").logs.add("type 5, new 0");
        }
        AppSettings.isGoMarket.set(true);
        WithDrawActivity withdraw = openWithdraw();
        bindAlipay(withdraw);
        check(withdraw, "1元");
        // Empty slots give neither network an ad; the finally block restores the defaults because
        // resetSettings leaves these keys alone.
        setFeedAdSlots("", "");
        try {
            // taps without idling: with no ad on either network the dialogs must come to rest
            Jobs.press(decor(withdraw), "立即提现");
            // settles(100) failing would mean the dialog kept re-requesting ads between the two
            // networks; it must ask the other one once and stop.
            assertTrue("fixed-amount dialog keeps asking for ads", Jobs.settles(100));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();

            Jobs.press(decor(withdraw), "3/3");
            assertTrue("daily dialog keeps asking for ads", Jobs.settles(100));
            // Even without an ad, the daily dialog still shows its amount.
            assertTrue(texts(shownDialog()).toString(), texts(shownDialog()).contains("你将提现0.3元"));
        } finally {
            setFeedAdSlots("csj_feed", "ylh_feed");
        }
    }

    @Test
    public void adArrivingAfterTheDailyApplyDialogClosedIsNotShown() throws Exception {
        for (int i = 0; i < 3; i++) {
            server.session("").logs.add("type 5, new 0");
        }
        AppSettings.isGoMarket.set(true);
        WithDrawActivity withdraw = openWithdraw();
        bindAlipay(withdraw);
        setFeedAdSlots("", "ylh_feed");
        try {
            // CSJ has no ad, so the other network's ad comes only after the dialog is closed
            Jobs.press(decor(withdraw), "3/3");
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.dismiss();
            // Idling lets the late ad arrive; the closed dialog's banner_container must still have
            // no children.
            Jobs.idle(100);

            assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.banner_container)).getChildCount());
        } finally {
            setFeedAdSlots("csj_feed", "ylh_feed");
        }
    }

    /** Sets the feed slot ids of the two ad networks ("csj_feed" and "ylh_feed" by default, "" for none). */
    static void setFeedAdSlots(String csj, String ylh) {
        AppSettings.ad3Sort1.set(csj);
        AppSettings.ad3Sort2.set(ylh);
        AppSettings.csjAd3Sort1.set(csj);
        AppSettings.ylhAd3Sort2.set(ylh);
    }

    @Test
    public void qqSupportOpensTheChatAndOffersTheNumber() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registers QQ's package with Robolectric's package manager, so the app sees QQ as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        WithDrawActivity withdraw = openWithdraw();

        Jobs.tap(decor(withdraw), "联系客服");

        // One tap gives both the dialog and the chat intent; the test waits for the dialog before
        // reading the intent.
        Jobs.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(chat), chat.getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=123456789&"));
        assertTrue((chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(texts(shownDialog()).toString(), texts(shownDialog()).toString().contains("请复制QQ号123456789并添加好友"));
    }

    @Test
    public void fullScreenAdCoversTheScreenOnOpeningWhenSwitchedOn() throws Exception {
        AppSettings.fullScreenAdSwitch.set(1);
        // Only the entry tap is used: the recorded intent is taken here, so the activity can be
        // built step by step instead of through startNext.
        tapWithdrawEntry();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // created only, so that the screen's content can be watched before the ad is shown
        ActivityController<WithDrawActivity> controller =
                Robolectric.buildActivity(WithDrawActivity.class, intent).create();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        List<View> covers = new ArrayList<>();
        // Attached after create(), when the screen's layout is already in content, so covers
        // counts only views added later, such as the ad's cover.
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                covers.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The rest of the lifecycle runs here, and the idle lets the ad open and close.
        controller.start().resume().visible();
        Jobs.idle(100);
        // the ad covered the screen once and is gone again after it closed
        assertEquals(1, covers.size());
        // One child left: the screen's own layout, with the cover removed.
        assertEquals(1, content.getChildCount());
    }
}
