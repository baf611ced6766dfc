/*
 * Abstract base for the dialog binding: it holds the banner container, title and subtitle views as
 * public fields and the model in mModel, and leaves setModel to the subclass.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import neso.appstore.ui.dialog.ShowWeixinViewModel;

public abstract class ShowWeixinBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    /**
     * The subclass reads this field at tap time to forward confirm taps.
     */
    protected ShowWeixinViewModel mModel;

    protected ShowWeixinBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout bannerContainer
            , TextView tvTitle
            , TextView tvSubtitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerContainer = bannerContainer;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    public abstract void setModel(@Nullable neso.appstore.ui.dialog.ShowWeixinViewModel Model);

}
