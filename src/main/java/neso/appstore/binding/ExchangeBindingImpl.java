/*
 * Connects an exchange view model to a screen with a balance, a points text, six option buttons, a
 * refresh button and a records list. Change events from the model and from its records list set
 * bits in mDirtyFlags. executeBindings later reads and clears those bits and updates only the
 * views whose mask matches. A full refresh (bit 0x800) also installs the list's layout manager and
 * the seven click listeners, which send every tap through onClick to whatever model is current at
 * that moment. Until setModel supplies a model, every text is bound as null.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import java.util.List;

import neso.appstore.exchange.ExchangeViewModel;
import neso.appstore.exchange.ItemExchangeRecordViewModel;
import neso.appstore.generated.callback.ClickListener;
import neso.appstore.net.response.ResponseExMoney;

/**
 * Binds an ExchangeViewModel to the exchange screen. It sets the title, balance and option texts
 * and feeds the records list to the RecyclerView. It shows or hides the last three options by the
 * size of the config list. Seven click sources all go through onClick.
 */
public class ExchangeBindingImpl extends ExchangeBinding implements ClickListener.ClickCallback {

    /**
     * Null because this layout pulls in no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 11 to 17 are views that have an id but
     * no binding expression, and the private constructor hands them to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 11);
        sViewsWithIds.put(R.id.fragment2, 12);
        sViewsWithIds.put(R.id.ll_gowithdraw, 13);
        sViewsWithIds.put(R.id.ll_hint, 14);
        sViewsWithIds.put(R.id.ll_exchange1, 15);
        sViewsWithIds.put(R.id.ll_exchange2, 16);
        sViewsWithIds.put(R.id.ll_hint2, 17);
    }

    /**
     * Slots 0 to 10 of the bindings array hold the views that carry binding expressions; they are
     * kept here rather than exposed by the base class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvUserMoney;
    @NonNull
    private final RecyclerView recyclerRecords;
    @NonNull
    private final TextView btnRefresh;
    @NonNull
    private final TextView tvUserPoints;
    @NonNull
    private final TextView btnConf1;
    @NonNull
    private final TextView btnConf2;
    @NonNull
    private final TextView btnConf3;
    @NonNull
    private final TextView btnConf4;
    @NonNull
    private final TextView btnConf5;
    @NonNull
    private final TextView btnConf6;
    /**
     * Each listener is created once in the constructor and attached only when executeBindings sees
     * bit 0x800, so swapping the model never needs them attached again.
     */
    @Nullable
    private final android.view.View.OnClickListener conf5Listener;
    @Nullable
    private final android.view.View.OnClickListener conf3Listener;
    @Nullable
    private final android.view.View.OnClickListener conf1Listener;
    @Nullable
    private final android.view.View.OnClickListener conf6Listener;
    @Nullable
    private final android.view.View.OnClickListener conf4Listener;
    @Nullable
    private final android.view.View.OnClickListener conf2Listener;
    @Nullable
    private final android.view.View.OnClickListener refreshListener;
    /**
     * Bit meanings: 0x1 the model was replaced or reported a whole-object change, 0x2 the records
     * list changed, 0x4 to 0x400 single model properties, 0x800 refresh everything. The value -1
     * keeps hasPendingBindings true until the constructor's invalidateAll replaces it with 0x800.
     * Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: 0 to 10 for bound views and 11 to 17 for the id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed objects: slot 0 is the model and slot 1 is its records list.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[17]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUserMoney = (TextView) bindings[1];
        this.tvUserMoney.setTag(null);
        this.recyclerRecords = (RecyclerView) bindings[10];
        this.recyclerRecords.setTag(null);
        this.btnRefresh = (TextView) bindings[2];
        this.btnRefresh.setTag(null);
        this.tvUserPoints = (TextView) bindings[3];
        this.tvUserPoints.setTag(null);
        this.btnConf1 = (TextView) bindings[4];
        this.btnConf1.setTag(null);
        this.btnConf2 = (TextView) bindings[5];
        this.btnConf2.setTag(null);
        this.btnConf3 = (TextView) bindings[6];
        this.btnConf3.setTag(null);
        this.btnConf4 = (TextView) bindings[7];
        this.btnConf4.setTag(null);
        this.btnConf5 = (TextView) bindings[8];
        this.btnConf5.setTag(null);
        this.btnConf6 = (TextView) bindings[9];
        this.btnConf6.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Source ids 1 to 7 must match the cases in onClick.
        this.conf5Listener = new ClickListener(this, 6);
        this.conf3Listener = new ClickListener(this, 4);
        this.conf1Listener = new ClickListener(this, 2);
        this.conf6Listener = new ClickListener(this, 7);
        this.conf4Listener = new ClickListener(this, 5);
        this.conf2Listener = new ClickListener(this, 3);
        this.refreshListener = new ClickListener(this, 1);
        // Runs last, so all view fields and listeners exist before the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every writer of mDirtyFlags, so a bit set on another thread is
        // seen here.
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
            // Assigns rather than ORs, because 0x800 alone is part of every mask in
            // executeBindings. For example, 0x811 & 0x800 is non-zero, so option one's text is
            // re-read; the same holds for every view and listener.
            mDirtyFlags = 2048L;
        }
        // Schedules a later executeBindings pass rather than running it here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the model registered in setModel, and 1 is the records list registered in
        // executeBindings. A true result marks the binding as needing a rebind; any other id
        // returns false and is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeModel((ExchangeViewModel) object, fieldId);
            case 1:
                return onChangeRecords((ObservableList<ItemExchangeRecordViewModel>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 113 is the only variable id this layout accepts, and it is treated as the model. A value
        // of another type throws ClassCastException at the cast. Any other id returns false.
        if (113 == variableId) {
            setModel((neso.appstore.exchange.ExchangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeModel(ExchangeViewModel model, int fieldId) {
        // fieldId 0 means the whole model changed and sets 0x1, which every mask includes, so all
        // values are read again. Each other id sets one bit: 46→0x4 (money), 56→0x8 (points), 100
        // to 103→0x10 to 0x80 (option names 1 to 4), 26→0x100 (option list and visibility), 104
        // and 105→0x200 and 0x400 (names 5 and 6). For example, fieldId 46 sets 0x4, and mask
        // 0x805 then updates tvUserMoney.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 100) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 104) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecords(ObservableList<ItemExchangeRecordViewModel> records, int fieldId) {
        // Only fieldId 0 counts for the list. It sets 0x2, which only mask 0x803 reads, so only
        // the adapter is set again.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every getter in this pass uses the same instance
        // even if setModel runs meanwhile. With a null model, all values below stay null or zero.
        neso.appstore.exchange.ExchangeViewModel model = mModel;
        java.lang.String viewModelUserMoney = null;
        java.lang.String viewModelUserPoints = null;
        java.lang.String viewModelConfName1 = null;
        java.lang.String viewModelConfName2 = null;
        java.lang.String viewModelConfName3 = null;
        java.lang.String viewModelConfName4 = null;
        java.lang.String viewModelConfName5 = null;
        java.lang.String viewModelConfName6 = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<neso.appstore.exchange.ItemExchangeRecordViewModel> viewModelItemBinding = null;
        ObservableList<neso.appstore.exchange.ItemExchangeRecordViewModel> viewModelRecords = null;
        int btnConf4Visibility = 0;
        int btnConf5Visibility = 0;
        int btnConf6Visibility = 0;

        // 0xfff covers bits 0x1 to 0x800, and every later mask lies inside it, so with none of
        // these bits set nothing below does any work.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each mask is one property bit plus 0x1 (model replaced) and 0x800 (full refresh).
            // For example, 0x881 = 0x80 | 0x1 | 0x800 re-reads option four's name.
            if ((dirtyFlags & 0x881L) != 0) {

                if (model != null) {
                    viewModelConfName4 = model.getExchangeConfName4();
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                if (model != null) {
                    viewModelConfName3 = model.getExchangeConfName3();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                if (model != null) {
                    viewModelConfName2 = model.getExchangeConfName2();
                }
            }
            // 0x803 is model replaced, records list changed, or full refresh; the item binding and
            // the list are always read together.
            if ((dirtyFlags & 0x803L) != 0) {

                if (model != null) {
                    viewModelItemBinding = model.itemBinding;
                    viewModelRecords = model.records;
                }
                // Runs even with a null model: passing null drops the watch on the previous list,
                // and passing a new list starts observing it so its changes reach onChangeRecords.
                updateRegistration(1, viewModelRecords);
            }
            if ((dirtyFlags & 0x811L) != 0) {

                if (model != null) {
                    viewModelConfName1 = model.getExchangeConfName1();
                }
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                if (model != null) {
                    viewModelConfName6 = model.getExchangeConfName6();
                }
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                if (model != null) {
                    viewModelConfName5 = model.getExchangeConfName5();
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                // 0x901 joins the option-list bit 0x100 with the model and full-refresh bits. A
                // null model or null list leaves the size at 0, which hides buttons four to six.
                List<ResponseExMoney.ExchangeConf> viewModelConfs = null;
                if (model != null) {
                    viewModelConfs = model.getExchangeConfs();
                }

                int viewModelConfsSize = 0;
                if (viewModelConfs != null) {
                    viewModelConfsSize = viewModelConfs.size();
                }
                // Example: with size 5, btnConf4 and btnConf5 are visible and btnConf6
                // is hidden. With size 4, only btnConf4 is visible. With size 3 or less,
                // all three are hidden.
                boolean viewModelConfsSizeAtLeast6 = viewModelConfsSize >= 6;
                boolean viewModelConfsSizeAtLeast4 = viewModelConfsSize >= 4;
                boolean viewModelConfsSizeAtLeast5 = viewModelConfsSize >= 5;
                if ((dirtyFlags & 0x901L) != 0) {
                    if (viewModelConfsSizeAtLeast6) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x901L) != 0) {
                    if (viewModelConfsSizeAtLeast4) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x901L) != 0) {
                    if (viewModelConfsSizeAtLeast5) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // Options beyond the configured count stay in the layout but are hidden
                btnConf6Visibility = viewModelConfsSizeAtLeast6 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                btnConf5Visibility = viewModelConfsSizeAtLeast5 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                btnConf4Visibility = viewModelConfsSizeAtLeast4 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x805L) != 0) {

                if (model != null) {
                    viewModelUserMoney = model.getUserMoney();
                }
            }
            if ((dirtyFlags & 0x809L) != 0) {

                if (model != null) {
                    viewModelUserPoints = model.getUserPoints();
                }
            }
        }
        if ((dirtyFlags & 0x805L) != 0) {

            TextViewBindingAdapter.setText(this.tvUserMoney, viewModelUserMoney);
        }
        // Only on a full refresh: grid(1) lays the records out in a single column, and all seven
        // listeners are attached. Each listener reads mModel at tap time.
        if ((dirtyFlags & 0x800L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerRecords, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(1));
            this.btnRefresh.setOnClickListener(refreshListener);
            this.btnConf1.setOnClickListener(conf1Listener);
            this.btnConf2.setOnClickListener(conf2Listener);
            this.btnConf3.setOnClickListener(conf3Listener);
            this.btnConf4.setOnClickListener(conf4Listener);
            this.btnConf5.setOnClickListener(conf5Listener);
            this.btnConf6.setOnClickListener(conf6Listener);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            // Both arguments come from the same pass, so the item layout and the list stay paired.
            // Both are null when there is no model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerRecords, viewModelItemBinding, viewModelRecords, null, null, null);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            TextViewBindingAdapter.setText(this.tvUserPoints, viewModelUserPoints);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            TextViewBindingAdapter.setText(this.btnConf1, viewModelConfName1);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            TextViewBindingAdapter.setText(this.btnConf2, viewModelConfName2);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            TextViewBindingAdapter.setText(this.btnConf3, viewModelConfName3);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            TextViewBindingAdapter.setText(this.btnConf4, viewModelConfName4);
        }
        // The three visibilities computed above are applied together, only when the option list,
        // the model or the full-refresh bit changed.
        if ((dirtyFlags & 0x901L) != 0) {

            this.btnConf4.setVisibility(btnConf4Visibility);
            this.btnConf5.setVisibility(btnConf5Visibility);
            this.btnConf6.setVisibility(btnConf6Visibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            TextViewBindingAdapter.setText(this.btnConf5, viewModelConfName5);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.btnConf6, viewModelConfName6);
        }
    }

    @Override
    public void setModel(@Nullable ExchangeViewModel Model) {
        // Moves the slot 0 observer to the new model, so events from the old model stop reaching
        // onFieldChange. A null argument just drops the observer.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // 0x1 is in every mask, so the next pass re-reads every value from the new model.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 113 changed.
        notifyPropertyChanged(113);
        super.requestRebind();
    }


    /**
     * Source 1 calls refresh(). Sources 2 to 7 call selectExchangeConf with 1 to 6, so btnConf6 passes 6. A click while no
     * model is set does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // A local copy, so the null check and the call use the same instance.
                neso.appstore.exchange.ExchangeViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.refresh();
                }
                break;
            }
            case 2: {
                neso.appstore.exchange.ExchangeViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.selectExchangeConf(1);
                }
                break;
            }
            case 3: {
                neso.appstore.exchange.ExchangeViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.selectExchangeConf(2);
                }
                break;
            }
            case 4: {
                neso.appstore.exchange.ExchangeViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.selectExchangeConf(3);
                }
                break;
            }
            case 5: {
                neso.appstore.exchange.ExchangeViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.selectExchangeConf(4);
                }
                break;
            }
            case 6: {
                neso.appstore.exchange.ExchangeViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.selectExchangeConf(5);
                }
                break;
            }
            case 7: {
                neso.appstore.exchange.ExchangeViewModel Model = mModel;
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {


                    Model.selectExchangeConf(6);
                }
                break;
            }
        }
    }

}
