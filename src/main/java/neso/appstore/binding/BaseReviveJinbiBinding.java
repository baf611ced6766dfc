/*
 * Abstract binding base holding one ad container view, with a ReviveJinbiViewModel stored and
 * applied by a subclass's setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import neso.appstore.ui.dialog.ReviveJinbiViewModel;

/** The coin-revive dialog (dialog_revive_jinbi): its ad container and view model. */
public abstract class BaseReviveJinbiBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * Null until a subclass assigns it.
     */
    protected ReviveJinbiViewModel viewModel;

    /**
     * The container is stored as passed; the first three arguments go to ViewDataBinding.
     */
    protected BaseReviveJinbiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bannerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
    }

    public abstract void setViewModel(@Nullable ReviveJinbiViewModel viewModel);
}
