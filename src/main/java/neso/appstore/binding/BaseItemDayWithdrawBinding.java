/*
 * Abstract binding base for one list row: seven views are fixed at construction, and a subclass's
 * setViewModel connects an ItemDayWithdrawViewModel to them.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import neso.appstore.withdraw.ItemDayWithdrawViewModel;

/** Base for a daily-withdraw row (day_withdraw_item). */
public abstract class BaseItemDayWithdrawBinding extends ViewDataBinding {
    /**
     * progressBar, progressText and percentText are independent fields; nothing here keeps the
     * bar's value and the two texts consistent.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvButton;
    @NonNull
    public final TextView tvHint1;
    @NonNull
    public final TextView tvHongbao;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView percentText;
    /**
     * Null until a subclass's setViewModel stores it.
     */
    protected ItemDayWithdrawViewModel viewModel;

    /**
     * Six of the seven views are TextViews, so the argument order must match the field order or a
     * view ends up under the wrong name without a compile error.
     */
    protected BaseItemDayWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressBar, TextView tvButton, TextView tvHint1, TextView tvHongbao,
            TextView titleText, TextView progressText, TextView percentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tvButton = tvButton;
        this.tvHint1 = tvHint1;
        this.tvHongbao = tvHongbao;
        this.titleText = titleText;
        this.progressText = progressText;
        this.percentText = percentText;
    }

    public abstract void setViewModel(@Nullable ItemDayWithdrawViewModel viewModel);
}
