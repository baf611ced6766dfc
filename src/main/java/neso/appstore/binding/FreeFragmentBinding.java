/*
 * Declares the base binding for the fragment_free layout. It holds a final reference to each bound
 * view plus the FreeViewModel, and offers static inflate methods. A concrete subclass passes the
 * views in through the constructor and implements setViewModel. inflate goes through
 * ViewDataBinding.inflateInternal with fragment_free, so the object returned is that subclass cast
 * to this type.
 */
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

public abstract class FreeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * videoButton is a GifImageView from the pl.droidsonroids.gif library rather than a plain
   * ImageView.
   */
  @NonNull
  public final GifImageView videoButton;

  @NonNull
  public final LinearLayout llExchangelist;

  @NonNull
  public final ConstraintLayout llFree;

  @NonNull
  public final ConstraintLayout llFree1;

  @NonNull
  public final LinearLayout llFree2;

  @NonNull
  public final LinearLayout llFree3;

  @NonNull
  public final LinearLayout llFree4;

  /**
   * llTask1 to llTask9 are nine numbered LinearLayouts; they are assigned in the same order as
   * their constructor parameters.
   */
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
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvUserActive;

  @NonNull
  public final TextView tvActiveHint1;

  @NonNull
  public final TextView exchangeButton;

  /**
   * VerticalTextview comes from the autoscrolltextview library, so this field needs that library
   * at runtime.
   */
  @NonNull
  public final VerticalTextview marqueeView;

  @NonNull
  public final TextView redluckyButton;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvPointHint1;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvShowActive;

  @NonNull
  public final TextView tvTodayActive;

  @NonNull
  public final TextView tvShowActiveTitle;

  /**
   * tvTask1Badge to tvTask9Badge are a second numbered series of nine TextViews, likewise assigned
   * in parameter order.
   */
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

  /**
   * Protected so the subclass can read it when binding; it is set through setViewModel.
   */
  protected FreeViewModel viewModel;

  /**
   * Parameters are positional, and only their types are checked. Swapping two views of the same
   * type, such as two LinearLayouts, compiles but binds the wrong view.
   */
  protected FreeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, ConstraintLayout clTitle, GifImageView videoButton,
      LinearLayout llExchangelist, ConstraintLayout llFree, ConstraintLayout llFree1,
      LinearLayout llFree2, LinearLayout llFree3, LinearLayout llFree4, LinearLayout llTask1,
      LinearLayout llTask2, LinearLayout llTask3, LinearLayout llTask4, LinearLayout llTask5,
      LinearLayout llTask6, LinearLayout llTask7, LinearLayout llTask8, LinearLayout llTask9,
      LinearLayout llTitle, TextView tvUserActive, TextView tvActiveHint1, TextView exchangeButton,
      VerticalTextview marqueeView, TextView redluckyButton, TextView tvBalance, TextView tvPointHint1,
      TextView tvRule, TextView tvShowActive, TextView tvTodayActive, TextView tvShowActiveTitle, TextView tvTask1Badge,
      TextView tvTask2Badge, TextView tvTask3Badge, TextView tvTask4Badge, TextView tvTask5Badge,
      TextView tvTask6Badge, TextView tvTask7Badge, TextView tvTask8Badge,
      TextView tvTask9Badge, TextView titleText, TextView subtitleText, TextView waterButton,
      View viewDivider) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.clTitle = clTitle;
    this.videoButton = videoButton;
    this.llExchangelist = llExchangelist;
    this.llFree = llFree;
    this.llFree1 = llFree1;
    this.llFree2 = llFree2;
    this.llFree3 = llFree3;
    this.llFree4 = llFree4;
    this.llTask1 = llTask1;
    this.llTask2 = llTask2;
    this.llTask3 = llTask3;
    this.llTask4 = llTask4;
    this.llTask5 = llTask5;
    this.llTask6 = llTask6;
    this.llTask7 = llTask7;
    this.llTask8 = llTask8;
    this.llTask9 = llTask9;
    this.llTitle = llTitle;
    this.tvUserActive = tvUserActive;
    this.tvActiveHint1 = tvActiveHint1;
    this.exchangeButton = exchangeButton;
    this.marqueeView = marqueeView;
    this.redluckyButton = redluckyButton;
    this.tvBalance = tvBalance;
    this.tvPointHint1 = tvPointHint1;
    this.tvRule = tvRule;
    this.tvShowActive = tvShowActive;
    this.tvTodayActive = tvTodayActive;
    this.tvShowActiveTitle = tvShowActiveTitle;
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
   * The subclass stores the model and decides which views it updates.
   */
  public abstract void setViewModel(@Nullable FreeViewModel viewModel);

  @NonNull
  public static FreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so a globally set DataBindingComponent
    // applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds only because fragment_free is a data binding layout whose binding class
    // extends this type.
    return (FreeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_free, root, attachToRoot, component);
  }
}
