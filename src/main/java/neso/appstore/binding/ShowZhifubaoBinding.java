/*
 * Exposes three views of the ShowZhifubao dialog to callers: a FrameLayout container and title and
 * subtitle TextViews, all fixed when the binding is constructed. The view model lives in a
 * protected field and is set only through the abstract setViewModel, which leaves how it is
 * applied to subclasses.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import neso.appstore.ui.dialog.ShowZhifubaoViewModel;

public abstract class ShowZhifubaoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  protected ShowZhifubaoViewModel viewModel;

  protected ShowZhifubaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable ShowZhifubaoViewModel viewModel);
}
