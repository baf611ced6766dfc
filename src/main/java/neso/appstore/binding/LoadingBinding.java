/*
 * Exposes the Lottie animation view of the loading screen to callers. A LoadingViewModel is kept
 * in a protected field and assigned only through the abstract setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import neso.appstore.ui.loading.LoadingViewModel;

public abstract class LoadingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;
  protected LoadingViewModel viewModel;

  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);
}
