package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import neso.appstore.ui.dialog.WithDrawApplyDialogViewModel;

/**
 * Base for the withdraw-apply dialog. The container and tvTixian are fixed at construction;
 * only the view model changes later.
 */
public abstract class WithDrawApplyDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final TextView tvTixian;
  protected WithDrawApplyDialogViewModel viewModel;

  protected WithDrawApplyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, TextView tvTixian) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvTixian = tvTixian;
  }

  /**
   * Null is accepted. The bound texts then receive null and the click does nothing.
   */
  public abstract void setViewModel(@Nullable WithDrawApplyDialogViewModel viewModel);
}
