/*
 * Holds only a view model slot; all behaviour, including how setViewModel stores the model, comes
 * from a subclass.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import neso.appstore.ui.dialog.AppStoreDialogViewModel;

/**
 * Base for the layout `dialog`. It has no view fields; the subclass binds every view from the
 * view model.
 */
public abstract class AppStoreDialogBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected AppStoreDialogViewModel mViewModel;

    /**
     * The arguments pass straight to ViewDataBinding.
     */
    protected AppStoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable AppStoreDialogViewModel viewModel);
}
