/*
 * Base binding for the tixian dialog: six final view references assigned once in the constructor,
 * plus a TixianDialogViewModel that subclasses store through setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import neso.appstore.ui.dialog.TixianDialogViewModel;

public abstract class TixianDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final FrameLayout flPrimary;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  protected TixianDialogViewModel viewModel;

  /**
   * The parameters are positional; the three TextViews share a type and could be swapped without a
   * compile error.
   */
  protected TixianDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout banner, FrameLayout flPrimary, LinearLayout llTitle, TextView tvError,
      TextView tvNext, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.flPrimary = flPrimary;
    this.llTitle = llTitle;
    this.tvError = tvError;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable TixianDialogViewModel viewModel);
}
