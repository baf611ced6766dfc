/*
 * Base for the pull-to-refresh binding. It maps no views of its own and only keeps a
 * PullRefreshViewModel in a protected field, assigned through the abstract setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import neso.appstore.ui.refresh.PullRefreshViewModel;

public abstract class PullRefreshBinding extends ViewDataBinding {
  protected PullRefreshViewModel viewModel;

  protected PullRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PullRefreshViewModel viewModel);
}
