/*
 * Stores three views handed in once by a subclass constructor and leaves holding and applying the
 * ZhuanPanViewModel to that subclass's setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import neso.appstore.ui.dialog.ZhuanPanViewModel;
import neso.appstore.ui.lotterynine.LotteryRecyclerView;

/** Base binding for the dialog_zhuanpan layout: the prize grid, the tip text and the banner container. */
public abstract class BaseZhuanPanDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerContainer;
    /**
     * Typed as LotteryRecyclerView, so the subclass must pass that exact view type; nothing in
     * this class configures it.
     */
    @NonNull
    public final LotteryRecyclerView lotteryView;
    @NonNull
    public final TextView tipsText;
    /**
     * Null until the subclass assigns it.
     */
    protected ZhuanPanViewModel mViewModel;

    /**
     * The leading three arguments go unchanged to ViewDataBinding.
     */
    protected BaseZhuanPanDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout bannerContainer
            , LotteryRecyclerView lotteryView
            , TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.lotteryView = lotteryView;
        this.tipsText = tipsText;
    }

    public abstract void setViewModel(@Nullable ZhuanPanViewModel viewModel);
}
