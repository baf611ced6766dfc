/*
 * Abstract binding base that keeps an ItemExchangeRecordViewModel in a protected field for
 * subclasses. It passes the binding component, root view and observed-field count unchanged to
 * ViewDataBinding.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import neso.appstore.exchange.ItemExchangeRecordViewModel;

public abstract class ItemExchangeRecordBinding extends ViewDataBinding {

    protected ItemExchangeRecordViewModel viewModel;

    protected ItemExchangeRecordBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
