/*
 * Base binding for the fragment_mine layout. It holds that layout's seven views as public final
 * fields and a MineViewModel variable that a concrete subclass supplies through setViewModel. The
 * static inflate methods build an instance by inflating fragment_mine and casting the result.
 */
package neso.appstore.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.main.MineViewModel;

public abstract class FragmentMineBinding extends ViewDataBinding {

    // variables
    protected MineViewModel viewModel;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvWithdraw;
    @NonNull
    public final TextView tvVersion;

    protected FragmentMineBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout flContent
            , TextView tvName
            , ImageView ivBanner
            , LinearLayout llMenu
            , ImageView ivAvatar
            , TextView tvWithdraw
            , TextView tvVersion
    ) {
        // localFieldCount is passed unchanged to ViewDataBinding; the views are fixed once set
        // here.
        super(bindingComponent, root, localFieldCount);
        this.flContent = flContent;
        this.tvName = tvName;
        this.ivBanner = ivBanner;
        this.llMenu = llMenu;
        this.ivAvatar = ivAvatar;
        this.tvWithdraw = tvWithdraw;
        this.tvVersion = tvVersion;
    }

    /**
     * Abstract here, so the concrete binding decides how the model reaches the views; null is
     * allowed.
     */
    public abstract void setViewModel(@Nullable MineViewModel model);

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static FragmentMineBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object component) {
        // The component may be null. The cast requires that inflating fragment_mine yields a
        // FragmentMineBinding.
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

}
