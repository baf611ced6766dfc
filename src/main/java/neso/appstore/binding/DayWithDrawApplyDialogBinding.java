/*
 * Abstract binding base holding an ad container and an apply button supplied once by a subclass
 * constructor; the subclass's setModel stores and applies the view model.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import neso.appstore.ui.dialog.DayWithDrawApplyDialogViewModel;

/** Base for the daily-withdraw apply dialog (dialog_day_with_draw_apply). */
public abstract class DayWithDrawApplyDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView applyButton;
    /**
     * Named model, with setter setModel, unlike the view model fields of the other dialog bases;
     * null until a subclass assigns it.
     */
    protected DayWithDrawApplyDialogViewModel model;

    protected DayWithDrawApplyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer, TextView applyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.applyButton = applyButton;
    }

    public abstract void setModel(@Nullable DayWithDrawApplyDialogViewModel model);
}
