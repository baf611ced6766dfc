/*
 * Abstract binding for the water page: it stores seven views as public final fields and a
 * protected view model that a subclass sets through setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import neso.appstore.water.ActivityWaterViewModel;

/**
 * Base for the water page layout: the back button, the ad container, the tree, the two hints, the
 * water state and the video button. The view model fills the views directly.
 */
public abstract class ActivityWaterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final TextView back;
  @NonNull
  public final TextView tvAward;
  @NonNull
  public final TextView tvTogether;
  @NonNull
  public final TextView btnWater;
  @NonNull
  public final TextView viewBg;
  @NonNull
  public final TextView watchVideo;
  /**
   * Null until setViewModel stores a model.
   */
  protected ActivityWaterViewModel mViewModel;

  /**
   * The seven views are taken by position, and six share the type TextView, so only argument order
   * ties each field to its view.
   */
  protected ActivityWaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView back, TextView tvAward, TextView tvTogether,
      TextView btnWater, TextView viewBg, TextView watchVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.back = back;
    this.tvAward = tvAward;
    this.tvTogether = tvTogether;
    this.btnWater = btnWater;
    this.viewBg = viewBg;
    this.watchVideo = watchVideo;
  }

  /**
   * Accepts null, which clears the stored model.
   */
  public abstract void setViewModel(@Nullable ActivityWaterViewModel viewModel);
}
