/*
 * Holds the exchange screen's views as public final fields, handed in once by a subclass
 * constructor after the layout is mapped. It also keeps the ExchangeViewModel slot that a concrete
 * subclass fills through setModel. The base class binds nothing itself; it only fixes which views
 * and which model type the exchange screen exposes.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import neso.appstore.exchange.ExchangeViewModel;

/** Base for the exchange screen layout (activity_exchange). */
public abstract class ExchangeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout fragment2;
    @NonNull
    public final TextView back;
    @NonNull
    public final LinearLayout llExchange1;
    @NonNull
    public final LinearLayout llExchange2;
    @NonNull
    public final LinearLayout llGowithdraw;
    @NonNull
    public final LinearLayout llHint;
    @NonNull
    public final TextView llHint2;
    /**
     * Stays null until a subclass's setModel stores a model; nothing in this base class reads it.
     */
    protected ExchangeViewModel mModel;

    protected ExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout fragment2, TextView back, LinearLayout llExchange1, LinearLayout llExchange2,
            LinearLayout llGowithdraw, LinearLayout llHint, TextView llHint2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragment2 = fragment2;
        this.back = back;
        this.llExchange1 = llExchange1;
        this.llExchange2 = llExchange2;
        this.llGowithdraw = llGowithdraw;
        this.llHint = llHint;
        this.llHint2 = llHint2;
    }

    public abstract void setModel(@Nullable ExchangeViewModel model);
}
