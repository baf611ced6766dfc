/*
 * Holds process-wide settings and user counters as static observable fields, read and written by
 * every screen, view model and layout binding. Each field starts at the default shown and keeps
 * whatever value is set until the process ends, since nothing here stores or loads them. Bindings
 * that observe a field are told when it is set, so screens follow a change without calling each
 * other.
 */
package neso.appstore;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

/**
 * The app's settings and the user's counters, as observable fields shared by every screen.
 */
public class AppSettings {
    /** Base address of the HTTP API; paths are appended to it. Points at the stand-in server. */
    public static final ObservableField<String> serverUrl = new ObservableField<>("http://127.0.0.1:8766/");
    public static final ObservableField<String> sessionId = new ObservableField<>("");
    public static final ObservableInt isNew = new ObservableInt(0);
    /** 0: money mode (answer tab, free tab, withdraw); otherwise category mode. */
    public static final ObservableInt bizhi = new ObservableInt(0);
    /** Ad provider: 1 CSJ, 2 YLH (GDT). */
    public static final ObservableField<Integer> kp = new ObservableField<>(1);
    public static final ObservableInt isBlack = new ObservableInt(0);
    public static final ObservableField<String> blackTip = new ObservableField<>("");
    /**
     * The CSJ splash screen sets this to false when it opens.
     */
    public static final ObservableBoolean isHome = new ObservableBoolean(false);
    public static final ObservableInt taskFragmentType = new ObservableInt(0);
    public static final ObservableField<String> updatePath = new ObservableField<>("");

    /**
     * The counters below all start at 0 on every launch, because no field is loaded from storage
     * here; ObservableInt.set notifies observers only when the new value differs from the old one.
     */
    public static final ObservableInt points = new ObservableInt(0);
    public static final ObservableInt totalNum = new ObservableInt(0);
    public static final ObservableInt rightNum = new ObservableInt(0);
    public static final ObservableInt continueNum = new ObservableInt(0);
    public static final ObservableInt todayRightNum = new ObservableInt(0);
    public static final ObservableInt allowNum = new ObservableInt(0);
    public static final ObservableInt nextAllowNum = new ObservableInt(0);
    public static final ObservableInt nextNeedPoint = new ObservableInt(0);
    public static final ObservableInt nextZpNum = new ObservableInt(0);

    /**
     * Ad placement code ids; each is its own field, so setting csjAd3Sort1 leaves ad3Sort1
     * unchanged even though both start as csj_feed.
     */
    public static final ObservableField<String> csjAd1Sort1 = new ObservableField<>("csj_splash");
    public static final ObservableField<String> csjAd3Sort1 = new ObservableField<>("csj_feed");
    public static final ObservableField<String> csjAd6Sort1 = new ObservableField<>("csj_reward");
    public static final ObservableField<String> csjAd8Sort1 = new ObservableField<>("csj_banner");
    public static final ObservableField<String> ylhAd3Sort2 = new ObservableField<>("ylh_feed");
    public static final ObservableField<String> ylhAd6Sort2 = new ObservableField<>("ylh_reward");
    public static final ObservableField<String> ylhAd8Sort2 = new ObservableField<>("ylh_banner");
    public static final ObservableField<String> ad3Sort1 = new ObservableField<>("csj_feed");
    public static final ObservableField<String> ad3Sort2 = new ObservableField<>("ylh_feed");
    /**
     * Starts equal to ylhAd6Sort2 but is not linked to it; both must be set if they are meant to
     * match.
     */
    public static final ObservableField<String> gdtRewardPosId = new ObservableField<>("ylh_reward");
    /**
     * 0 by default; fullScreenAdCodeId beside it holds the code id.
     */
    public static final ObservableInt fullScreenAdSwitch = new ObservableInt(0);
    public static final ObservableField<String> fullScreenAdCodeId = new ObservableField<>("csj_fullscreen");

    /** 0: show the video hint before a rewarded video; 1: skip it once; 2: never again. */
    public static final ObservableInt isShipingHint = new ObservableInt(0);
    public static final ObservableInt isBig = new ObservableInt(0);
    /**
     * Booleans default to false, so every flag below reads as off until it is set.
     */
    public static final ObservableBoolean isGoMarket = new ObservableBoolean(false);
    public static final ObservableBoolean isBindWx = new ObservableBoolean(false);
    public static final ObservableBoolean isBindZfb = new ObservableBoolean(false);
    public static final ObservableInt selectType = new ObservableInt(0);
    /**
     * The name texts start empty rather than null, so bindings show blank text until they are
     * filled.
     */
    public static final ObservableField<String> wxNickname = new ObservableField<>("");
    public static final ObservableField<String> zfbNickname = new ObservableField<>("");
    public static final ObservableField<String> wxAppid = new ObservableField<>("wx_app_id");
    public static final ObservableField<String> userName = new ObservableField<>("");
    public static final ObservableBoolean mainPageShowing = new ObservableBoolean(false);
    public static final ObservableBoolean dialogFlag = new ObservableBoolean(false);
    public static final ObservableBoolean flag = new ObservableBoolean(false);
}
