/*
 * Drives a withdrawal screen from a WithDrawViewModel: balance text, up to five amount options
 * with "new" badges, account rows, a rule hint, and a RecyclerView of day items. Two sources are
 * observed: local field 0 is the view model and local field 1 is its item list. Each change sets
 * one bit in mDirtyFlags, and executeBindings reads only the view-model values whose bits are set,
 * then updates the matching views. Five ClickListener instances, told apart by source id, send
 * taps through onClick to view-model methods. Every mask tested in executeBindings includes 0x1
 * and 0x20000, so replacing the model or invalidating all refreshes everything.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import neso.appstore.generated.callback.ClickListener;
import neso.appstore.net.response.ResponseWithDraw;
import neso.appstore.withdraw.ItemDayWithdrawViewModel;
import neso.appstore.withdraw.WithDrawViewModel;

public class WithDrawBinding extends BaseWithDrawBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings is given null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below with views found by resource id, at slots 23 to 38 after
     * the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mTvNewThree;
    @NonNull
    private final TextView mTvExchange;
    @NonNull
    private final TextView mTvNewOne;
    @NonNull
    private final TextView mTvService;
    @NonNull
    private final TextView mTvNewFive;
    @NonNull
    private final TextView mTvUserMoney;
    @NonNull
    private final TextView mTvRecord;
    @NonNull
    private final TextView mTvNewFour;
    @NonNull
    private final TextView mTvBind;
    @NonNull
    private final TextView mTvNewTwo;
    @NonNull
    private final FrameLayout mFlOptionFive;
    @NonNull
    private final FrameLayout mFlPlaceholder;
    /**
     * This listener and the four below are created once in the constructor with the source ids
     * that onClick switches on, and are attached only during a full rebind.
     */
    @Nullable
    private final View.OnClickListener mOnClickBind;
    @Nullable
    private final View.OnClickListener mOnClickService;
    @Nullable
    private final View.OnClickListener mOnClickRecord;
    @Nullable
    private final View.OnClickListener mOnClickExchange;
    @Nullable
    private final View.OnClickListener mOnClickUnbound;
    // one bit per observed property; 0x20000 requests a full rebind
    private long mDirtyFlags = -1L;

    static {
        // Each value is the slot mapBindings fills for that id; the private constructor reads
        // these same slots.
        sViewsWithIds.put(R.id.img_back, 23);
        sViewsWithIds.put(R.id.ll_withdrawrecord, 24);
        sViewsWithIds.put(R.id.tv_hint1, 25);
        sViewsWithIds.put(R.id.ll_name, 26);
        sViewsWithIds.put(R.id.rb_zhifubao, 27);
        sViewsWithIds.put(R.id.rb_weixin, 28);
        sViewsWithIds.put(R.id.tv_show_info1, 29);
        sViewsWithIds.put(R.id.ll_show_info2, 30);
        sViewsWithIds.put(R.id.tv_show_info2, 31);
        sViewsWithIds.put(R.id.tv_show_info2_nickname, 32);
        sViewsWithIds.put(R.id.tv_withdraw, 33);
        sViewsWithIds.put(R.id.ll_withdraw_btn1, 34);
        sViewsWithIds.put(R.id.ll_withdraw_btn2, 35);
        sViewsWithIds.put(R.id.rb_tixian, 36);
        sViewsWithIds.put(R.id.tv_hint_daywithdraw, 37);
        sViewsWithIds.put(R.id.tv_hint2, 38);
    }

    public WithDrawBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots: the tagged views 0 to 22 plus the 16 views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    /**
     * Maps each observed field id to its own bit, from 0x4 to 0x10000 in this order: 47, 35, 34,
     * 100, 36, 101, 37, 102, 38, 103, 114, 39, 104, 40, 71. Id 0 sets 0x1 like a model swap.
     * Unknown ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(WithDrawViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        if (fieldId == 100) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        }
        if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            return true;
        }
        if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            return true;
        }
        if (fieldId == 103) {
            synchronized (this) {
                mDirtyFlags |= 2048;
            }
            return true;
        }
        if (fieldId == 114) {
            synchronized (this) {
                mDirtyFlags |= 4096;
            }
            return true;
        }
        if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 8192;
            }
            return true;
        }
        if (fieldId == 104) {
            synchronized (this) {
                mDirtyFlags |= 16384;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 32768;
            }
            return true;
        }
        if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 65536;
            }
            return true;
        }
        return false;
    }

    /**
     * Any change to the list sets 0x2, which only resets the RecyclerView adapter.
     */
    private boolean onChangeItemList(ObservableList<ItemDayWithdrawViewModel> itemList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered in setViewModel and slot 1 in executeBindings, when the item list
        // is read.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((WithDrawViewModel) object, fieldId);
            case 1:
                return onChangeItemList((ObservableList<ItemDayWithdrawViewModel>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (113 == variableId) {
            setViewModel((WithDrawViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WithDrawViewModel viewModel) {
        // Moves the model observer to the new instance; the item list registration on slot 1
        // follows during the next executeBindings.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        WithDrawViewModel localViewModel;
        switch (sourceId) {
            case 1:
                localViewModel = mViewModel;
                if ((localViewModel != null)) {
                    localViewModel.openQqService();
                }
                break;
            case 2:
                localViewModel = mViewModel;
                if ((localViewModel != null)) {
                    localViewModel.openExchange();
                }
                break;
            case 3:
                localViewModel = mViewModel;
                if ((localViewModel != null)) {
                    localViewModel.openRecord();
                }
                break;
            case 4:
                localViewModel = mViewModel;
                if ((localViewModel != null)) {
                    localViewModel.bindAccount();
                }
                break;
            case 5:
                localViewModel = mViewModel;
                if ((localViewModel != null)) {
                    localViewModel.bindAccount();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so changes during this pass schedule another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WithDrawViewModel viewModel = mViewModel;
        String userMoney = null;
        String amountText1 = null;
        String amountText2 = null;
        String amountText3 = null;
        String amountText4 = null;
        String amountText5 = null;
        String withdrawHint = null;
        ItemBinding<ItemDayWithdrawViewModel> dayWithdrawItemBinding = null;
        ObservableList<ItemDayWithdrawViewModel> dayWithdrawItems = null;
        int badgeVisibility1 = 0;
        int badgeVisibility2 = 0;
        int badgeVisibility3 = 0;
        int badgeVisibility4 = 0;
        int badgeVisibility5 = 0;
        int weixinAccountVisibility = 0;
        int alipayAccountVisibility = 0;
        int fourthAmountVisibility = 0;
        int fifthAmountVisibility = 0;
        int placeholderVisibility = 0;

        // 0x3ffff covers every bit from 0x1 to 0x20000, so this block is skipped only when nothing
        // is dirty.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Badges compare an int flag with 1; a null model yields 0, so the badge is GONE. The
            // bits ORed into the local copy lie above 0x3ffff, so no mask tested later in this
            // method picks them up, and mDirtyFlags is untouched.
            if ((dirtyFlags & 0x20041L) != 0) {
                boolean showBadge1 = (viewModel != null ? viewModel.getIsNew0() : 0) == 1;
                dirtyFlags |= showBadge1 ? 0x200000L : 0x100000L;
                badgeVisibility1 = showBadge1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20801L) != 0 && viewModel != null) {
                amountText4 = viewModel.getName3();
            }
            if ((dirtyFlags & 0x20081L) != 0 && viewModel != null) {
                amountText2 = viewModel.getName1();
            }
            // Runs on an item-list change (0x2) as well as a model change, so the registration on
            // slot 1 always follows the current list; a null model registers null and stops
            // observing.
            if ((dirtyFlags & 0x20003L) != 0) {
                if (viewModel != null) {
                    dayWithdrawItemBinding = viewModel.itemBinding;
                    dayWithdrawItems = viewModel.items;
                }
                updateRegistration(1, dayWithdrawItems);
            }
            if ((dirtyFlags & 0x28001L) != 0) {
                boolean showBadge5 = (viewModel != null ? viewModel.getIsNew4() : 0) == 1;
                dirtyFlags |= showBadge5 ? 0x80000000L : 0x40000000L;
                badgeVisibility5 = showBadge5 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20401L) != 0) {
                boolean showBadge3 = (viewModel != null ? viewModel.getIsNew2() : 0) == 1;
                dirtyFlags |= showBadge3 ? 0x200000000L : 0x100000000L;
                badgeVisibility3 = showBadge3 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20101L) != 0) {
                boolean showBadge2 = (viewModel != null ? viewModel.getIsNew1() : 0) == 1;
                dirtyFlags |= showBadge2 ? 0x80000L : 0x40000L;
                badgeVisibility2 = showBadge2 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x21001L) != 0) {
                // Size drives three views at once. For example, 4 entries give placeholder
                // INVISIBLE, fifth option GONE, fourth option VISIBLE; 5 entries give placeholder
                // GONE, fifth and fourth VISIBLE; 3 entries give placeholder INVISIBLE, fifth
                // GONE, fourth INVISIBLE. A null list counts as 0.
                List<ResponseWithDraw.WithdrawConf> withdrawConfList = viewModel != null ? viewModel.getWithdrawConfs() : null;
                int size = withdrawConfList != null ? withdrawConfList.size() : 0;
                boolean exactlyFive = size == 5;
                boolean atLeastFive = size >= 5;
                boolean atLeastFour = size >= 4;
                dirtyFlags |= exactlyFive ? 0x2000000L : 0x1000000L;
                dirtyFlags |= atLeastFive ? 0x8000000L : 0x4000000L;
                dirtyFlags |= atLeastFour ? 0x20000000L : 0x10000000L;
                // INVISIBLE keeps the placeholder's space in the layout, while GONE removes it, so
                // the placeholder collapses only when exactly five options are shown.
                placeholderVisibility = exactlyFive ? View.GONE : View.INVISIBLE;
                fifthAmountVisibility = atLeastFive ? View.VISIBLE : View.GONE;
                fourthAmountVisibility = atLeastFour ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x20201L) != 0 && viewModel != null) {
                amountText3 = viewModel.getName2();
            }
            if ((dirtyFlags & 0x20021L) != 0 && viewModel != null) {
                amountText1 = viewModel.getName0();
            }
            if ((dirtyFlags & 0x22001L) != 0) {
                boolean showBadge4 = (viewModel != null ? viewModel.getIsNew3() : 0) == 1;
                dirtyFlags |= showBadge4 ? 0x800000000L : 0x400000000L;
                badgeVisibility4 = showBadge4 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x24001L) != 0 && viewModel != null) {
                amountText5 = viewModel.getName4();
            }
            if ((dirtyFlags & 0x30001L) != 0 && viewModel != null) {
                withdrawHint = viewModel.getRule();
            }
            if ((dirtyFlags & 0x20011L) != 0) {
                // Same rule as the badges: the account row shows only when the flag equals 1, and
                // is hidden with GONE otherwise or when there is no model.
                boolean showWeixin = (viewModel != null ? viewModel.getIsShowWx() : 0) == 1;
                dirtyFlags |= showWeixin ? 0x2000000000L : 0x1000000000L;
                weixinAccountVisibility = showWeixin ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20009L) != 0) {
                boolean showAlipay = (viewModel != null ? viewModel.getIsShowZfb() : 0) == 1;
                dirtyFlags |= showAlipay ? 0x800000L : 0x400000L;
                alipayAccountVisibility = showAlipay ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20005L) != 0 && viewModel != null) {
                userMoney = viewModel.getUserMoney();
            }
        }
        // Runs only on invalidateAll, because the listeners and the one-column grid layout manager
        // never change after construction.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.layoutUnbound.setOnClickListener(mOnClickUnbound);
            this.mTvService.setOnClickListener(mOnClickService);
            this.mTvExchange.setOnClickListener(mOnClickExchange);
            this.mTvRecord.setOnClickListener(mOnClickRecord);
            this.mTvBind.setOnClickListener(mOnClickBind);
            BindingRecyclerViewAdapters.setLayoutManager(this.rvDayWithdraw, LayoutManagers.grid(1));
        }
        // Each view write below uses the same mask as the read that produced its value, so a view
        // is touched only when its source field or the whole model changed.
        if ((dirtyFlags & 0x20011L) != 0) {
            this.llWeixinAccount.setVisibility(weixinAccountVisibility);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            this.llAlipayAccount.setVisibility(alipayAccountVisibility);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            this.mTvNewOne.setVisibility(badgeVisibility1);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            this.mTvNewTwo.setVisibility(badgeVisibility2);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            this.mTvNewThree.setVisibility(badgeVisibility3);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            this.mTvNewFour.setVisibility(badgeVisibility4);
        }
        // All three views depend on the single size check, so they are always updated together.
        if ((dirtyFlags & 0x21001L) != 0) {
            this.mFlOptionFive.setVisibility(fifthAmountVisibility);
            this.mFlPlaceholder.setVisibility(placeholderVisibility);
            this.optionFour.setVisibility(fourthAmountVisibility);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            this.mTvNewFive.setVisibility(badgeVisibility5);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            TextViewBindingAdapter.setText(this.mTvUserMoney, userMoney);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            TextViewBindingAdapter.setText(this.optionOne, amountText1);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            TextViewBindingAdapter.setText(this.optionTwo, amountText2);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            TextViewBindingAdapter.setText(this.optionThree, amountText3);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            TextViewBindingAdapter.setText(this.optionFour, amountText4);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            TextViewBindingAdapter.setText(this.optionFive, amountText5);
        }
        if ((dirtyFlags & 0x20003L) != 0) {
            // Passes the item binding and observed list read above; with a null model both are
            // null.
            BindingRecyclerViewAdapters.setAdapter(this.rvDayWithdraw, dayWithdrawItemBinding, dayWithdrawItems, null, null, null);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(this.tvWithdrawHint, withdrawHint);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including a rebind request that has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x20000 is part of every mask, so it alone refreshes every
            // view and reattaches the listeners.
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    private WithDrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields (view model and item list); the remaining
        // arguments are the slots the base class keeps as named views.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[23]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[15]
                , (android.widget.RadioButton) bindings[18]
                , (android.widget.RadioButton) bindings[36]
                , (android.widget.RadioButton) bindings[28]
                , (android.widget.RadioButton) bindings[27]
                , (android.support.v7.widget.RecyclerView) bindings[21]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]);
        // Clearing the tags that mapBindings used to locate these views.
        this.layoutUnbound.setTag(null);
        this.llWeixinAccount.setTag(null);
        this.llAlipayAccount.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTvService = (android.widget.TextView) bindings[1];
        this.mTvService.setTag(null);
        this.mTvNewOne = (android.widget.TextView) bindings[10];
        this.mTvNewOne.setTag(null);
        this.mTvNewTwo = (android.widget.TextView) bindings[12];
        this.mTvNewTwo.setTag(null);
        this.mTvNewThree = (android.widget.TextView) bindings[14];
        this.mTvNewThree.setTag(null);
        this.mTvNewFour = (android.widget.TextView) bindings[16];
        this.mTvNewFour.setTag(null);
        this.mFlOptionFive = (android.widget.FrameLayout) bindings[17];
        this.mFlOptionFive.setTag(null);
        this.mTvNewFive = (android.widget.TextView) bindings[19];
        this.mTvNewFive.setTag(null);
        this.mTvUserMoney = (android.widget.TextView) bindings[2];
        this.mTvUserMoney.setTag(null);
        this.mFlPlaceholder = (android.widget.FrameLayout) bindings[20];
        this.mFlPlaceholder.setTag(null);
        this.mTvExchange = (android.widget.TextView) bindings[3];
        this.mTvExchange.setTag(null);
        this.mTvRecord = (android.widget.TextView) bindings[4];
        this.mTvRecord.setTag(null);
        this.mTvBind = (android.widget.TextView) bindings[8];
        this.mTvBind.setTag(null);
        this.optionOne.setTag(null);
        this.optionTwo.setTag(null);
        this.optionThree.setTag(null);
        this.optionFour.setTag(null);
        this.optionFive.setTag(null);
        this.rvDayWithdraw.setTag(null);
        this.tvWithdrawHint.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickBind = new ClickListener(this, 5);
        mOnClickService = new ClickListener(this, 1);
        mOnClickRecord = new ClickListener(this, 3);
        mOnClickExchange = new ClickListener(this, 2);
        mOnClickUnbound = new ClickListener(this, 4);
        // Runs last so the first pass finds all listeners built.
        invalidateAll();
    }
}
