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
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final GifImageView videoButton;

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
  public final LinearLayout llTask1;

  @NonNull
  public final LinearLayout llTask2;

  @NonNull
  public final LinearLayout llTask3;

  @NonNull
  public final LinearLayout llTask4;

  @NonNull
  public final LinearLayout llTask5;

  @NonNull
  public final LinearLayout llTask6;

  @NonNull
  public final LinearLayout llTask7;

  @NonNull
  public final LinearLayout llTask8;

  @NonNull
  public final LinearLayout llTask9;

  @NonNull
  public final LinearLayout llItem13;

  @NonNull
  public final TextView tvBottomHint2;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView exchangeButton;

  @NonNull
  public final VerticalTextview marqueeView;

  @NonNull
  public final TextView redluckyButton;

  @NonNull
  public final TextView tvBottomHint1;

  @NonNull
  public final TextView tvActiveHint;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTaskNote;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvRed2;

  @NonNull
  public final TextView tvTask1Badge;

  @NonNull
  public final TextView tvTask2Badge;

  @NonNull
  public final TextView tvTask3Badge;

  @NonNull
  public final TextView tvTask4Badge;

  @NonNull
  public final TextView tvTask5Badge;

  @NonNull
  public final TextView tvTask6Badge;

  @NonNull
  public final TextView tvTask7Badge;

  @NonNull
  public final TextView tvTask8Badge;

  @NonNull
  public final TextView tvTask9Badge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView waterButton;

  @NonNull
  public final View viewDivider;

  protected FreeViewModel viewModel;

  /**
   * Views must arrive in exactly this parameter order. The subclass passes them positionally, so
   * reordering parameters silently assigns the wrong view to a field with a compatible type.
   */
  protected FreeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, ConstraintLayout clHeader, GifImageView videoButton,
      LinearLayout llBanner, ConstraintLayout clPanelLeft, ConstraintLayout clPanelRight,
      LinearLayout llItem1, LinearLayout llItem2, LinearLayout llItem3, LinearLayout llTask1,
      LinearLayout llTask2, LinearLayout llTask3, LinearLayout llTask4, LinearLayout llTask5,
      LinearLayout llTask6, LinearLayout llTask7, LinearLayout llTask8, LinearLayout llTask9,
      LinearLayout llItem13, TextView tvBottomHint2, TextView tvSubtitle, TextView exchangeButton,
      VerticalTextview marqueeView, TextView redluckyButton, TextView tvBottomHint1, TextView tvActiveHint,
      TextView tvRule, TextView tvTaskNote, TextView tvHeader, TextView tvRed2, TextView tvTask1Badge,
      TextView tvTask2Badge, TextView tvTask3Badge, TextView tvTask4Badge, TextView tvTask5Badge,
      TextView tvTask6Badge, TextView tvTask7Badge, TextView tvTask8Badge,
      TextView tvTask9Badge, TextView titleText, TextView subtitleText, TextView waterButton,
      View viewDivider) {
    // _localFieldCount tells the base class how many observable fields the subclass may register
    // for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.clHeader = clHeader;
    this.videoButton = videoButton;
    this.llBanner = llBanner;
    this.clPanelLeft = clPanelLeft;
    this.clPanelRight = clPanelRight;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llTask1 = llTask1;
    this.llTask2 = llTask2;
    this.llTask3 = llTask3;
    this.llTask4 = llTask4;
    this.llTask5 = llTask5;
    this.llTask6 = llTask6;
    this.llTask7 = llTask7;
    this.llTask8 = llTask8;
    this.llTask9 = llTask9;
    this.llItem13 = llItem13;
    this.tvBottomHint2 = tvBottomHint2;
    this.tvSubtitle = tvSubtitle;
    this.exchangeButton = exchangeButton;
    this.marqueeView = marqueeView;
    this.redluckyButton = redluckyButton;
    this.tvBottomHint1 = tvBottomHint1;
    this.tvActiveHint = tvActiveHint;
    this.tvRule = tvRule;
    this.tvTaskNote = tvTaskNote;
    this.tvHeader = tvHeader;
    this.tvRed2 = tvRed2;
    this.tvTask1Badge = tvTask1Badge;
    this.tvTask2Badge = tvTask2Badge;
    this.tvTask3Badge = tvTask3Badge;
    this.tvTask4Badge = tvTask4Badge;
    this.tvTask5Badge = tvTask5Badge;
    this.tvTask6Badge = tvTask6Badge;
    this.tvTask7Badge = tvTask7Badge;
    this.tvTask8Badge = tvTask8Badge;
    this.tvTask9Badge = tvTask9Badge;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.waterButton = waterButton;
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
