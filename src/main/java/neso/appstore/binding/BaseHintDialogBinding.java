/*
 * Abstract binding base fixing an ad container and a confirm button at construction, with the
 * HintViewModel stored and applied by a subclass's setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import neso.appstore.ui.dialog.HintViewModel;

/** Base for dialog_hint: the ad container and the confirm button. */
public abstract class BaseHintDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView confirmButton;
    /**
     * Null until a subclass assigns it through setViewModel.
     */
    protected HintViewModel mViewModel;

    /**
     * Both views are stored as passed; the leading three arguments go to ViewDataBinding.
     */
    protected BaseHintDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer, TextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(@Nullable HintViewModel viewModel);
}
