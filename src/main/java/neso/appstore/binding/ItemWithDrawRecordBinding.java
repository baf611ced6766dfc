/*
 * Abstract binding base that keeps an ItemWithDrawRecordViewModel in a protected field for
 * subclasses. It passes the binding component, root view and observed-field count unchanged to
 * ViewDataBinding.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import neso.appstore.withdraw.ItemWithDrawRecordViewModel;

public abstract class ItemWithDrawRecordBinding extends ViewDataBinding {

    protected ItemWithDrawRecordViewModel viewModel;

    protected ItemWithDrawRecordBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
