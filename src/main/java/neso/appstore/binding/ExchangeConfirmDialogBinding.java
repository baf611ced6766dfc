/*
 * Gives the exchange confirm dialog's binding a fixed banner container field and a protected model
 * slot that a concrete subclass fills through setModel; the binding component, root and local
 * field count go to the superclass unchanged.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import neso.appstore.ui.dialog.ExchangeConfirmDialogViewModel;

/** Base for the exchange confirm dialog (dialog_exchange_confirm). */
public abstract class ExchangeConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainer;
    /**
     * Null until a subclass's setModel stores a model.
     */
    protected ExchangeConfirmDialogViewModel mModel;

    protected ExchangeConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout bannerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
    }

    public abstract void setModel(@Nullable ExchangeConfirmDialogViewModel model);
}
