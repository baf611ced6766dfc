/*
 * Abstract base for the tab screen: it exposes the pager, banner container, tab widget and tab
 * host as public fields and keeps the task view model in mTask for subclasses.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import neso.appstore.main.TaskViewModel;

public abstract class TaskBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager pager;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final TabWidget tabWidget;
    @NonNull
    public final TabHost tabHost;
    /**
     * Set by the subclass's setModel; none of the code here reads it.
     */
    protected TaskViewModel mTask;

    protected TaskBinding(Object bindingComponent, View root, int localFieldCount
            , ViewPager pager
            , FrameLayout bannerContainer
            , TabWidget tabWidget
            , TabHost tabHost
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.bannerContainer = bannerContainer;
        this.tabWidget = tabWidget;
        this.tabHost = tabHost;
    }

}
