/*
 * Declares the views of the go-to-market dialog that callers can reach directly: a LinearLayout
 * container, a confirm button, a cancel button and a title TextView, all fixed by the constructor.
 * The view model sits in a protected field and is set only through the abstract setViewModel,
 * which a subclass implements.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import neso.appstore.ui.dialog.GoMarketViewModel;

public abstract class GoMarketDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final TextView titleView;
  protected GoMarketViewModel viewModel;

  protected GoMarketDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button confirmButton, Button cancelButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable GoMarketViewModel viewModel);
}
