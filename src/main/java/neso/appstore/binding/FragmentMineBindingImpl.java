/*
 * Keeps the mine tab's views in step with MineViewModel and turns row taps into model calls.
 * Observed property changes set one bit per property. executeBindings reads only the getters whose
 * bits are set and writes the name text, version text and withdraw visibility, while the six click
 * listeners are attached on a full refresh. Each listener carries a source id that onClick maps to
 * a model method, using whichever model is current at tap time.
 */
package neso.appstore.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.main.MineViewModel;

/**
 * Binds the mine tab to MineViewModel: user name, version and banner, the withdraw entry (money
 * mode only) and the menu rows, whose clicks go to the model.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The header and the menu hold no expressions: they are found by id, after the root (0)
        // and the ten tagged views (1 to 10).
        sViewsWithIds.put(R.id.fl_content, 11);
        sViewsWithIds.put(R.id.ll_menu, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvFeedback;
    @NonNull
    private final TextView tvUserAgreement;
    @NonNull
    private final TextView tvPrivacy;
    @NonNull
    private final TextView tvService;
    @NonNull
    private final TextView tvAbout;
    // listeners
    @Nullable
    private final View.OnClickListener callback1;
    @Nullable
    private final View.OnClickListener callback2;
    @Nullable
    private final View.OnClickListener callback3;
    @Nullable
    private final View.OnClickListener callback4;
    @Nullable
    private final View.OnClickListener callback5;
    @Nullable
    private final View.OnClickListener callback6;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x10 before any binding
     * pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the thirteen-slot array that the private constructor below splits into
        // superclass fields and local fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives seven views in its own parameter order; slots 6 to 10 become
        // private fields of this class, used here for their click listeners.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[11]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvVersion.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivBanner.setTag(null);
        this.tvWithdraw.setTag(null);
        this.tvFeedback = (TextView) bindings[6];
        this.tvFeedback.setTag(null);
        this.tvUserAgreement = (TextView) bindings[7];
        this.tvUserAgreement.setTag(null);
        this.tvPrivacy = (TextView) bindings[8];
        this.tvPrivacy.setTag(null);
        this.tvService = (TextView) bindings[9];
        this.tvService.setTag(null);
        this.tvAbout = (TextView) bindings[10];
        this.tvAbout.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new ClickListener(this, 1);
        // Each id given here is the sourceId onClick switches on: 1 withdraw, 2 feedback, 3 user
        // agreement, 4 privacy, 5 service, 6 about, matching the views they are attached to.
        callback2 = new ClickListener(this, 2);
        callback3 = new ClickListener(this, 3);
        callback4 = new ClickListener(this, 4);
        callback5 = new ClickListener(this, 5);
        callback6 = new ClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit; every mask below includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // No included layouts, so only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable 113 is accepted; other ids return false.
        if (113 == variableId) {
            setViewModel((MineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineViewModel viewModel) {
        // Re-registers observation on local field 0 for the new model, then sets 0x1, which every
        // value mask includes, so name, version, banner url and withdraw visibility are all
        // re-read.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MineViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * 0 (every property) sets 0x1, use_name 110 sets 0x2, current_version 14 sets 0x4 and
     * url_banner 109 sets 0x8.
     */
    private boolean onChangeViewModel(MineViewModel viewModel, int fieldId) {
        // Example: a version notice (14) sets 0x4; in executeBindings 0x4 & 0x15 is nonzero while
        // 0x4 & 0x13 and 0x4 & 0x11 are zero, so only the version text is rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 110) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 109) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties return false and mark nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits set while this pass runs are kept for the next pass, since the snapshot is
            // taken and cleared under the lock.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MineViewModel viewModel = this.viewModel;
        String userName = null;
        String version = null;
        String adImageUrl = null;
        // GONE is the default, so with no model the withdraw entry stays hidden on any rebind that
        // covers it.
        int withdrawVisibility = View.GONE;

        if (viewModel != null) {
            if ((dirtyFlags & 0x13L) != 0) {
                userName = viewModel.getUserName();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                version = viewModel.getVersion();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                adImageUrl = viewModel.getAdImageUrl();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // Withdrawing is offered in money mode (user type 0) only.
                withdrawVisibility = viewModel.getUserType() == 0 ? View.VISIBLE : View.GONE;
            }
        }
        // Listeners are attached only on a full refresh; they read this.viewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvWithdraw.setOnClickListener(callback1);
            this.tvFeedback.setOnClickListener(callback2);
            this.tvUserAgreement.setOnClickListener(callback3);
            this.tvPrivacy.setOnClickListener(callback4);
            this.tvService.setOnClickListener(callback5);
            this.tvAbout.setOnClickListener(callback6);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // With no model, userName is null and is passed on as is; the same holds for version
            // below.
            TextViewBindingAdapter.setText(this.tvName, userName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.tvVersion, version);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Mask 0x11 also matches a full refresh, so visibility is applied on the first bind
            // even before a model is set.
            this.tvWithdraw.setVisibility(withdrawVisibility);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        MineViewModel viewModel = this.viewModel;
        // Taps made before a model is set, or after it is cleared, are ignored.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.openWithdraw();
                break;
            case 2:
                viewModel.openFeedback();
                break;
            case 3:
                // Both agreement rows call the same method and are told apart by the argument: 1
                // from the user agreement row, 2 from the privacy row.
                viewModel.openServiceAgreement(1);
                break;
            case 4:
                viewModel.openServiceAgreement(2);
                break;
            case 5:
                // The service row (source 5) calls onQqGroupClick.
                viewModel.onQqGroupClick();
                break;
            case 6:
                viewModel.showAbout();
                break;
        }
    }
}
