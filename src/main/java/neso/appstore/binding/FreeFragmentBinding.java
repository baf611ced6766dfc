package neso.appstore.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.rywl.ttdtjs.R;

import neso.appstore.main.FreeViewModel;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binding for fragment_free. Every view field is final and non-null, resolved once when the
 * binding is built. The subclass writes FreeViewModel values into these views.
 */
public abstract class FreeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final ConstraintLayout clPanelLeft;

  @NonNull
  public final ConstraintLayout clPanelRight;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final LinearLayout llItem5;

  @NonNull
  public final LinearLayout llItem6;

  @NonNull
  public final LinearLayout llItem7;

  @NonNull
  public final LinearLayout llItem8;

  @NonNull
  public final LinearLayout llItem9;

  @NonNull
  public final LinearLayout llItem10;

  @NonNull
  public final LinearLayout llItem11;

  @NonNull
  public final LinearLayout llItem12;

  @NonNull
  public final LinearLayout llItem13;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final VerticalTextview vtNotice;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvActiveHint;

  @NonNull
  public final TextView tvTaskHint;

  @NonNull
  public final TextView tvTaskNote;

  @NonNull
  public final TextView tvRed1;

  @NonNull
  public final TextView tvRed2;

  @NonNull
  public final TextView tvRed3;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvUserActive;

  @NonNull
  public final TextView tvTodayActive;

  @NonNull
  public final TextView tvMaxUserText;

  @NonNull
  public final TextView tvMaxUserMoney;

  @NonNull
  public final TextView tvYtdNeedActive;

  @NonNull
  public final TextView tvYtdTotalMoney;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleHint;

  @NonNull
  public final TextView tvRedluckyAction;

  @NonNull
  public final View viewDivider;

  protected FreeViewModel viewModel;

  /**
   * Views must arrive in exactly this parameter order. The subclass passes them positionally, so
   * reordering parameters silently assigns the wrong view to a field with a compatible type.
   */
  protected FreeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ConstraintLayout clHeader, GifImageView gifLoading,
      LinearLayout llBanner, ConstraintLayout clPanelLeft, ConstraintLayout clPanelRight,
      LinearLayout llItem1, LinearLayout llItem2, LinearLayout llItem3, LinearLayout llItem4,
      LinearLayout llItem5, LinearLayout llItem6, LinearLayout llItem7, LinearLayout llItem8,
      LinearLayout llItem9, LinearLayout llItem10, LinearLayout llItem11, LinearLayout llItem12,
      LinearLayout llItem13, TextView tvTitle, TextView tvSubtitle, TextView tvNotice,
      VerticalTextview vtNotice, TextView tvMoney, TextView tvPoints, TextView tvActiveHint,
      TextView tvTaskHint, TextView tvTaskNote, TextView tvRed1, TextView tvRed2, TextView tvRed3,
      TextView tvBalance, TextView tvUserActive, TextView tvTodayActive, TextView tvMaxUserText,
      TextView tvMaxUserMoney, TextView tvYtdNeedActive, TextView tvYtdTotalMoney,
      TextView tvRuleTitle, TextView tvRule, TextView tvRuleHint, TextView tvRedluckyAction,
      View viewDivider) {
    // _localFieldCount tells the base class how many observable fields the subclass may register
    // for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.clHeader = clHeader;
    this.gifLoading = gifLoading;
    this.llBanner = llBanner;
    this.clPanelLeft = clPanelLeft;
    this.clPanelRight = clPanelRight;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.llItem5 = llItem5;
    this.llItem6 = llItem6;
    this.llItem7 = llItem7;
    this.llItem8 = llItem8;
    this.llItem9 = llItem9;
    this.llItem10 = llItem10;
    this.llItem11 = llItem11;
    this.llItem12 = llItem12;
    this.llItem13 = llItem13;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvNotice = tvNotice;
    this.vtNotice = vtNotice;
    this.tvMoney = tvMoney;
    this.tvPoints = tvPoints;
    this.tvActiveHint = tvActiveHint;
    this.tvTaskHint = tvTaskHint;
    this.tvTaskNote = tvTaskNote;
    this.tvRed1 = tvRed1;
    this.tvRed2 = tvRed2;
    this.tvRed3 = tvRed3;
    this.tvBalance = tvBalance;
    this.tvUserActive = tvUserActive;
    this.tvTodayActive = tvTodayActive;
    this.tvMaxUserText = tvMaxUserText;
    this.tvMaxUserMoney = tvMaxUserMoney;
    this.tvYtdNeedActive = tvYtdNeedActive;
    this.tvYtdTotalMoney = tvYtdTotalMoney;
    this.tvRuleTitle = tvRuleTitle;
    this.tvRule = tvRule;
    this.tvRuleHint = tvRuleHint;
    this.tvRedluckyAction = tvRedluckyAction;
    this.viewDivider = viewDivider;
  }

  /**
   * Accepts null, which lets the fragment detach its view model.
   */
  public abstract void setViewModel(@Nullable FreeViewModel viewModel);

  /**
   * Uses whatever component was set through DataBindingUtil.setDefaultComponent. This is null when
   * none was set.
   */
  @NonNull
  public static FreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own binding component explicitly instead of the default.
   */
  @Deprecated
  @NonNull
  public static FreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds because fragment_free is bound to this class. Pointing this call at any other
    // layout would throw ClassCastException.
    return (FreeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_free, root, attachToRoot, component);
  }
}
