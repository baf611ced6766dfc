/*
 * Keeps a dialog's five text views in step with an AppStoreDialogViewModel that it observes.
 * setViewModel and the property-change callbacks only OR bits into mDirtyFlags under the instance
 * lock and ask for a rebind. executeBindings later takes and clears those bits in one step and
 * rewrites only the views whose masks match. Clicks come back through two ClickListener instances
 * tagged 1 and 2 into onClick, which forwards them to whichever model is current at that moment.
 * The constructor maps the views and creates the listeners before it calls invalidateAll, so the
 * first pass can attach the listeners and fill every view.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.dialog.AppStoreDialogViewModel;

/**
 * Binds the layout `dialog` to an AppStoreDialogViewModel: footer, title, extra content, message
 * and button text. The extra content and the message are hidden while empty. The button and the
 * message send their clicks back to the view model.
 */
public class DialogBinding extends AppStoreDialogBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mTvFooter;
    @NonNull
    private final TextView mTvTitle;
    @NonNull
    private final TextView mTvExtra;
    @NonNull
    private final TextView mTvMessage;
    @NonNull
    private final TextView mTvButton;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // 0x1 a new view model; 0x2 title (96), 0x4 message (48), 0x8 extra content (31),
    // 0x10 button text (8), 0x20 footer (27); 0x40 a full rebind
    private long mDirtyFlags = -1L;

    public DialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the views tagged in the layout, since there are
        // no includes and no id map. The constructor's casts depend on that slot order: 0 is the
        // root and 5 is the button, so reordering the tags in the layout would break them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slot: the view model.
        super(bindingComponent, root, 1);
        this.mRoot = (LinearLayout) bindings[0];
        // Each binding tag is cleared once its view is captured, and setRootTag then marks the
        // root as belonging to this binding.
        this.mRoot.setTag(null);
        this.mTvFooter = (TextView) bindings[1];
        this.mTvFooter.setTag(null);
        this.mTvTitle = (TextView) bindings[2];
        this.mTvTitle.setTag(null);
        this.mTvExtra = (TextView) bindings[3];
        this.mTvExtra.setTag(null);
        this.mTvMessage = (TextView) bindings[4];
        this.mTvMessage.setTag(null);
        this.mTvButton = (TextView) bindings[5];
        this.mTvButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // This sets only the 0x40 bit, which is in every mask, so the first executeBindings writes
        // all five views and attaches the listeners even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any per-property bits, which loses nothing because
            // 0x40 is part of every mask.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the -1 the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 113 is accepted and any other id returns false. A non-null object of another
        // type under 113 fails the cast with a ClassCastException.
        if (113 == variableId) {
            setViewModel((AppStoreDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppStoreDialogViewModel viewModel) {
        // updateRegistration moves the slot 0 observer to the new model, so changes from the
        // previous model stop reaching onFieldChange. A null model just removes the observer.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x1 is in every property mask, so a new model refreshes all five texts but leaves
            // the listeners alone.
            mDirtyFlags |= 0x1L;
        }
        // The rebind is only scheduled here, and the views change on the next executeBindings.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so changes reported for any other slot
                // are ignored.
                return onChangeViewModel((AppStoreDialogViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AppStoreDialogViewModel viewModel, int fieldId) {
        long bit;
        switch (fieldId) {
            // Field id 0 reports a change to every property, so it reuses the new-model bit and
            // all five views are rewritten.
            case 0:
                bit = 0x1L;
                break;
            case 96:
                bit = 0x2L;
                break;
            case 48:
                bit = 0x4L;
                break;
            case 31:
                bit = 0x8L;
                break;
            case 8:
                bit = 0x10L;
                break;
            case 27:
                bit = 0x20L;
                break;
            default:
                // Returning false for an unknown id tells the framework that no rebind is needed.
                return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a change flagged while the views are being
            // written lands in a fresh set of bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no model every local stays null, so the matching blocks clear the texts and hide
        // the message and extra views.
        AppStoreDialogViewModel viewModel = mViewModel;
        String title = null;
        String message = null;
        String extra = null;
        String buttonText = null;
        String footer = null;
        if (viewModel != null) {
            title = viewModel.getTitle();
            message = viewModel.getMessage();
            extra = viewModel.getExtraContent();
            buttonText = viewModel.getButtonText();
            footer = viewModel.getFooter();
        }
        // Each mask is the property's own bit, the whole-model bit and the full-rebind bit.
        if ((dirtyFlags & 0x43L) != 0) {
            // Example: a message change alone (48) gives dirtyFlags 0x4. 0x4 & 0x43 is 0, so the
            // title is not touched, while 0x4 & 0x45 is 0x4, so only the message block runs.
            TextViewBindingAdapter.setText(this.mTvTitle, title);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.mTvMessage, message);
            // TextUtils.isEmpty treats null and "" alike, so either one hides the message and it
            // takes no layout space.
            this.mTvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.mTvExtra, extra);
            this.mTvExtra.setVisibility(TextUtils.isEmpty(extra) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.mTvButton, buttonText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mTvFooter, footer);
        }
        // The listeners read mViewModel at click time, so they are attached once.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mTvButton.setOnClickListener(mCallback1);
            this.mTvMessage.setOnClickListener(mCallback2);
        }
    }

    /**
     * 1 is the button, 2 the message. Clicks with no model set do nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        AppStoreDialogViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Any source id other than 1 or 2 falls through the switch and does nothing.
        switch (sourceId) {
            case 1:
                viewModel.onButtonClick();
                break;
            case 2:
                viewModel.onMessageClick();
                break;
        }
    }
}
