/*
 * Holds the FrameLayout container of the second hint layout for callers, fixed once the binding is
 * constructed. The view model is kept in a protected field that is set through the abstract
 * setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import neso.appstore.ui.dialog.Hint2ViewModel;

public abstract class Hint2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;
  protected Hint2ViewModel viewModel;

  protected Hint2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable Hint2ViewModel viewModel);
}
