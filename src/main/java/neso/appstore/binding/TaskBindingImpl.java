/*
 * Finds the tab host, which is the root view, together with its tab widget, content frame and
 * pager, and hands them to the base class. No model value is bound to any view. executeBindings
 * only clears the dirty flags, and setModel only stores the model in mTask.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.rywl.ttdtjs.R;

import neso.appstore.main.TaskViewModel;

public class TaskBindingImpl extends TaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // android.R.id.tabs and android.R.id.tabcontent are the child ids that TabHost looks up
        // for its tab widget and content frame.
        sViewsWithIds.put(android.R.id.tabs, 1);
        sViewsWithIds.put(android.R.id.tabcontent, 2);
        sViewsWithIds.put(R.id.pager1, 3);
    }

    private long mDirtyFlags = -1L;

    public TaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the tabcontent frame, is passed as bannerContainer, and slot 0, the root, is
        // passed as tabHost.
        super(bindingComponent, root, 1
                , (ViewPager) bindings[3]
                , (FrameLayout) bindings[2]
                , (TabWidget) bindings[1]
                , (TabHost) bindings[0]
        );
        // The root view is the tab host itself, so no separate root field is kept.
        this.tabHost.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; executeBindings clears it without acting on it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTask((TaskViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 113 is routed to setModel, which TaskBinding does not declare, so only callers that hold
        // this class can set the model directly.
        if (113 == variableId) {
            setModel((TaskViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeTask(TaskViewModel Task, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public void setModel(@Nullable TaskViewModel Task) {
        // Only stores the model: it does not register it for change events or request a rebind, so
        // onChangeTask sees no events from it.
        this.mTask = Task;
    }

}
