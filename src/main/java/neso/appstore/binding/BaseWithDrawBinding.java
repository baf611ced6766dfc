/*
 * Abstract binding base that holds twenty-six views of one screen as public final fields, plus a
 * view model slot. A subclass constructor supplies every view once; afterwards callers and the
 * subclass reach the views through these fields, and the subclass's setViewModel attaches a
 * WithDrawViewModel. Nothing in this class reads the views or the model.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import neso.appstore.withdraw.WithDrawViewModel;

/**
 * Base for the withdraw screen layout (activity_withdraw). The views are fixed at construction;
 * only the view model changes afterwards.
 */
public abstract class BaseWithDrawBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;
    /**
     * llName through llAlipayAccount are eight LinearLayouts held side by side; this class sets no
     * visibility on any of them, including layoutUnbound and layoutBound.
     */
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final LinearLayout layoutUnbound;
    @NonNull
    public final LinearLayout layoutBound;
    @NonNull
    public final LinearLayout llWithdrawBtn1;
    @NonNull
    public final LinearLayout llWithdrawBtn2;
    @NonNull
    public final LinearLayout llWithdrawrecord;
    @NonNull
    public final LinearLayout llWeixinAccount;
    @NonNull
    public final LinearLayout llAlipayAccount;
    /**
     * optionOne to optionFive are five separate fields with no array or group here, so code that
     * walks the options must name each one.
     */
    @NonNull
    public final RadioButton optionOne;
    @NonNull
    public final RadioButton optionTwo;
    @NonNull
    public final RadioButton optionThree;
    @NonNull
    public final RadioButton optionFour;
    @NonNull
    public final RadioButton optionFive;
    /**
     * rbTixian, rbWeixin and rbZhifubao are held apart from the five options; this class links
     * none of these buttons to one another.
     */
    @NonNull
    public final RadioButton rbTixian;
    @NonNull
    public final RadioButton rbWeixin;
    @NonNull
    public final RadioButton rbZhifubao;
    /**
     * The list gets no adapter or layout manager from this class.
     */
    @NonNull
    public final RecyclerView rvDayWithdraw;
    @NonNull
    public final TextView tvHint1;
    @NonNull
    public final TextView tvHint2;
    @NonNull
    public final TextView tvWithdrawHint;
    @NonNull
    public final TextView tvHintDaywithdraw;
    @NonNull
    public final TextView tvBindHint;
    @NonNull
    public final TextView tvAccountLabel;
    @NonNull
    public final TextView tvAccountName;
    @NonNull
    public final TextView btnWithdraw;
    /**
     * Null until a subclass's setViewModel stores it; this class never reads it.
     */
    protected WithDrawViewModel mViewModel;

    /**
     * Many neighbouring parameters share a type, such as the eight LinearLayouts and the eight
     * trailing TextViews, so a subclass that passes them out of order compiles but stores views
     * under the wrong names.
     */
    protected BaseWithDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView backButton, LinearLayout llName, LinearLayout layoutUnbound, LinearLayout layoutBound,
            LinearLayout llWithdrawBtn1, LinearLayout llWithdrawBtn2, LinearLayout llWithdrawrecord,
            LinearLayout llWeixinAccount, LinearLayout llAlipayAccount,
            RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, RadioButton optionFour,
            RadioButton optionFive, RadioButton rbTixian, RadioButton rbWeixin, RadioButton rbZhifubao,
            RecyclerView rvDayWithdraw, TextView tvHint1, TextView tvHint2, TextView tvWithdrawHint,
            TextView tvHintDaywithdraw, TextView tvBindHint, TextView tvAccountLabel, TextView tvAccountName,
            TextView btnWithdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.llName = llName;
        this.layoutUnbound = layoutUnbound;
        this.layoutBound = layoutBound;
        this.llWithdrawBtn1 = llWithdrawBtn1;
        this.llWithdrawBtn2 = llWithdrawBtn2;
        this.llWithdrawrecord = llWithdrawrecord;
        this.llWeixinAccount = llWeixinAccount;
        this.llAlipayAccount = llAlipayAccount;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.rbTixian = rbTixian;
        this.rbWeixin = rbWeixin;
        this.rbZhifubao = rbZhifubao;
        this.rvDayWithdraw = rvDayWithdraw;
        this.tvHint1 = tvHint1;
        this.tvHint2 = tvHint2;
        this.tvWithdrawHint = tvWithdrawHint;
        this.tvHintDaywithdraw = tvHintDaywithdraw;
        this.tvBindHint = tvBindHint;
        this.tvAccountLabel = tvAccountLabel;
        this.tvAccountName = tvAccountName;
        this.btnWithdraw = btnWithdraw;
    }

    public abstract void setViewModel(@Nullable WithDrawViewModel viewModel);
}
