package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import neso.appstore.ui.dialog.ShipingHintViewModel;

/**
 * Base binding that exposes the container view. Subclasses keep the view model and perform the
 * binding.
 */
public abstract class ShipingHintBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    protected ShipingHintViewModel viewModel;

    protected ShipingHintBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(@Nullable ShipingHintViewModel viewModel);
}
