/*
 * Holds final references to the views of a service agreement layout, a check box among them, and a
 * ServiceAgreementViewModel slot. A subclass fills the views through the constructor and supplies
 * setViewModel.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import neso.appstore.ui.dialog.ServiceAgreementViewModel;

public abstract class ServiceAgreementBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView tvMsg1;
    @NonNull
    public final TextView tvMsg2;
    @NonNull
    public final TextView tvUserLink;
    @NonNull
    public final TextView tvMsg4;
    @NonNull
    public final TextView tvPolicyLink;
    @NonNull
    public final TextView tvMsg6;
    @NonNull
    public final TextView tvTitle;
    /**
     * Nothing here reads or writes it. The subclass's setViewModel stores it, and its onClick
     * reads it.
     */
    protected ServiceAgreementViewModel mViewModel;

    /**
     * The views are stored as given, with no null checks. _localFieldCount is the number of
     * observed objects the base class tracks.
     */
    protected ServiceAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCancel, TextView tvConfirm, CheckBox agreeCheckBox, TextView tvMsg1
        , TextView tvMsg2, TextView tvUserLink, TextView tvMsg4, TextView tvPolicyLink
        , TextView tvMsg6, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.agreeCheckBox = agreeCheckBox;
        this.tvMsg1 = tvMsg1;
        this.tvMsg2 = tvMsg2;
        this.tvUserLink = tvUserLink;
        this.tvMsg4 = tvMsg4;
        this.tvPolicyLink = tvPolicyLink;
        this.tvMsg6 = tvMsg6;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable ServiceAgreementViewModel viewModel);
}
