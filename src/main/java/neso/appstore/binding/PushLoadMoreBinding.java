/*
 * Abstract base of the load-more footer binding: it holds the view model, and
 * PushLoadMoreBindingImpl stores it here and binds its text.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import neso.appstore.ui.refresh.PushLoadMoreViewModel;

/** Base binding for the push_load_more footer; its views are reached through the root and the view model. */
public abstract class PushLoadMoreBinding extends ViewDataBinding {
    protected PushLoadMoreViewModel viewModel;

    /**
     * localFieldCount is the number of observed objects; the subclass passes 1, for the view
     * model.
     */
    protected PushLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PushLoadMoreViewModel viewModel);
}
