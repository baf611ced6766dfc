/*
 * Binds a TitleViewModel to a title bar made of a root ConstraintLayout, a title TextView and two
 * action icons, and passes a back image to the base class. Changes to the whole model, or to its
 * title, firstIcon or secondIcon properties, set bits in a dirty mask. executeBindings later
 * rereads only those getters and sets the title text and each icon's drawable and visibility. Taps
 * on the two icons return through ClickListeners with ids 1 and 2 to onClick, which calls
 * onFirstClick or onSecondClick on the current view model.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.ui.title.TitleViewModel;

public class TitleBinding extends BaseTitleBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The back image has an id but no bound value, and it takes slot 4. Slots 0 to 3 are found
        // through binding tags. No listener is attached to the back image here.
        sViewsWithIds.put(R.id.img_back, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;

    /**
     * Pending-change mask, guarded by synchronized(this). The bits are 0x1 for the whole model,
     * 0x2 for the title, 0x4 for firstIcon, 0x8 for secondIcon and 0x10 for a full invalidation.
     */
    private long dirtyFlags = -1L;

    public TitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Id 1 belongs to firstIcon and id 2 to secondIcon when executeBindings attaches the
        // listeners.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // 113 is the view model's variable id. Any other id returns false.
        if (113 == variableId) {
            setViewModel((TitleViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((TitleViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(TitleViewModel viewModel, int fieldId) {
        // Id 0 sets 0x1, which every read mask contains, so all three values are reread. The
        // single-property ids each set one bit. For example, id 29 sets 0x4, which only the 0x15
        // mask matches, so just the first icon is reread. Id 96 sets 0x2 for the title, and id 30
        // sets 0x8 for the second icon.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 96) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TitleViewModel viewModel) {
        // The change listener moves to the new model before the model is stored. With null, both
        // icons become GONE and the title becomes null on the next pass.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View sender) {
        // Each branch reads the field once, so the null check and the call share one reference.
        // Unknown ids and taps without a view model do nothing.
        switch (callbackId) {
            case 2: {
                TitleViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.onSecondClick();
                }
                break;
            }
            case 1: {
                TitleViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.onFirstClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so updates made during the pass set fresh
        // bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String titleJavaLangStringNull = null;
        android.graphics.drawable.Drawable viewModelSecondIconJavaLangObjectNull = null;
        int viewModelFirstIconJavaLangObjectNullViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable viewModelFirstIconJavaLangObjectNull = null;
        int viewModelSecondIconJavaLangObjectNullViewGONEViewVISIBLE = 0;

        TitleViewModel viewModel = this.viewModel;

        // 0x1f covers bits 0x1 to 0x10. Each inner mask pairs 0x11 with one property bit to pick
        // which getter runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        titleJavaLangStringNull = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstIcon
                        viewModelFirstIconJavaLangObjectNull = viewModel.getFirstIcon();
                    }

                    // A null first icon, including when there is no view model, gives GONE. Any
                    // drawable gives VISIBLE.
                    viewModelFirstIconJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelFirstIconJavaLangObjectNull) == (null)) ? (View.GONE) : (View.VISIBLE);
                    if((viewModelFirstIconJavaLangObjectNullViewGONEViewVISIBLE) == (View.GONE)){
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondIcon
                        viewModelSecondIconJavaLangObjectNull = viewModel.getSecondIcon();
                    }

                    // The second icon follows the same rule on its own, so either icon can be
                    // hidden while the other shows.
                    viewModelSecondIconJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelSecondIconJavaLangObjectNull) == (null)) ? (View.GONE) : (View.VISIBLE);
                    if((viewModelSecondIconJavaLangObjectNullViewGONEViewVISIBLE) == (View.GONE)){
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
            }
        }
        // Only invalidateAll sets 0x10, so the listeners are attached on full binds. An icon set
        // to GONE keeps its listener but cannot be tapped.
        if ((dirtyFlags & 0x10L) != 0) {

            this.firstIcon.setOnClickListener(firstClickListener);
            this.secondIcon.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The drawable becomes the image content, and the visibility is set in the same step.
            // A cleared icon is therefore both emptied and hidden.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.firstIcon, viewModelFirstIconJavaLangObjectNull);
            this.firstIcon.setVisibility(viewModelFirstIconJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.secondIcon, viewModelSecondIconJavaLangObjectNull);
            this.secondIcon.setVisibility(viewModelSecondIconJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // With no view model, the title text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, titleJavaLangStringNull);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Pending bits are replaced with 0x10, which every read mask includes. All values are
            // then reread and both listeners are attached.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
