/*
 * Binds a FreeViewModel to a scrolling screen of nine task rows, a rule button and a set of text
 * fields, and sends row clicks back to the model. Model property changes arrive through
 * onFieldChange, and markDirty turns each one into a bit of mDirtyFlags; setViewModel and
 * invalidateAll set bits directly and ask for a rebind. executeBindings takes and clears those
 * bits under the instance lock, then recomputes and writes only the view groups whose mask they
 * hit. A task's status decides its row visibility, badge background and badge text color. The
 * private constructor runs first: it picks views from the mapped array, builds the click listeners
 * and calls invalidateAll so the first pass writes everything.
 */
package neso.appstore.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.rywl.ttdtjs.R;

import neso.appstore.generated.callback.ClickListener;
import neso.appstore.main.FreeViewModel;
import neso.appstore.net.response.ResponseActiveTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each view group is guarded by one 64-bit mask: bit 0 for a new model, bit 20 for a full rebind,
 * and one bit from 1 to 19 per observed model property.
 */
public class FreeTaskBinding extends FreeFragmentBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts are merged into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for views that carry an id but no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The layout root, taken from slot 0 of the mapped views.
     */
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    /**
     * Text views written only by executeBindings, each from its own task or model string.
     */
    @NonNull
    private final android.widget.TextView tvTask1Title;
    @NonNull
    private final android.widget.TextView tvTask6Title;
    @NonNull
    private final android.widget.TextView tvTask7Title;
    @NonNull
    private final android.widget.TextView tvYtdNeedActive;
    @NonNull
    private final android.widget.TextView tvTask8Title;
    @NonNull
    private final android.widget.TextView tvTask9Title;
    @NonNull
    private final android.widget.TextView tvTask2Title;
    @NonNull
    private final android.widget.TextView tvTask3Title;
    @NonNull
    private final android.widget.TextView tvRedTips1;
    @NonNull
    private final android.widget.TextView tvTask4Title;
    @NonNull
    private final android.widget.TextView tvTask5Title;
    @NonNull
    private final android.widget.TextView tvRedTips2;
    @NonNull
    private final android.widget.TextView tvRedTips3;
    @NonNull
    private final android.widget.TextView tvMaxUser;
    @NonNull
    private final android.widget.TextView tvMaxUserMoney;
    @NonNull
    private final android.widget.TextView tvYtdTotalMoney;
    /**
     * Click listeners built once in the constructor; executeBindings attaches them to the rows and
     * the rule view on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickCallback1;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback6;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback9;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback10;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback4;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback7;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback5;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback8;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback2;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback3;
    /**
     * Starts at all ones until the constructor's invalidateAll replaces it with 0x100000. Bits 0
     * to 20 are set between passes; executeBindings copies the word and clears it.
     */
    private long mDirtyFlags = -1L;
    private long mDirtyFlagsExtra = -1L;

    static {
        // Slots 39 to 59 follow the tagged views in slots 0 to 38, which gives the 60-slot array
        // the public constructor asks for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 39);
        sViewsWithIds.put(R.id.tv_title_hint1, 40);
        sViewsWithIds.put(R.id.tv_title_hint2, 41);
        sViewsWithIds.put(R.id.ll_exchangelist, 42);
        sViewsWithIds.put(R.id.tv_exchangelist, 43);
        sViewsWithIds.put(R.id.ll_free, 44);
        sViewsWithIds.put(R.id.view_line, 45);
        sViewsWithIds.put(R.id.ll_free2, 46);
        sViewsWithIds.put(R.id.ll_free3, 47);
        sViewsWithIds.put(R.id.ll_free4, 48);
        sViewsWithIds.put(R.id.tv_GetRedluckyMoney, 49);
        sViewsWithIds.put(R.id.ll_free1, 50);
        sViewsWithIds.put(R.id.tv_show_active, 51);
        sViewsWithIds.put(R.id.tv_show_active_title, 52);
        sViewsWithIds.put(R.id.gif_view, 53);
        sViewsWithIds.put(R.id.banner_container, 54);
        sViewsWithIds.put(R.id.cl_title, 55);
        sViewsWithIds.put(R.id.tv_point_hint1, 56);
        sViewsWithIds.put(R.id.tv_active_hint1, 57);
        sViewsWithIds.put(R.id.tv_exchange_active, 58);
        sViewsWithIds.put(R.id.tv_water, 59);
    }

    public FreeTaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array that the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }

    /**
     * Turns a model property id into one dirty bit and returns true so a rebind follows. Example:
     * fieldId 93 sets 4096 (bit 12), and only the task 8 masks (0x101001) contain that bit.
     * fieldId 0 sets bit 0, which every mask contains, so every group is recomputed. An unknown id
     * sets nothing and returns false.
     */
    private boolean markDirty(FreeViewModel obj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 118) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 68) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 116) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 117) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 119) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        } else if (fieldId == 88) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                this.mDirtyFlags |= 262144;
            }
            return true;
        } else if (fieldId == 111) {
            synchronized (this) {
                this.mDirtyFlags |= 524288;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 0 is the only observed slot: the constructor passes 1 as the local field count, and
     * setViewModel registers the model in slot 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty((FreeViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (113 == variableId) {
            setViewModel((FreeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FreeViewModel ViewModel) {
        // Moves the change listener to the new model first, so property notices from the old model
        // stop marking this binding.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0 is in every mask, so the next pass recomputes every group. The listener bit 20
            // is not set, so the row click listeners are not attached again.
            this.mDirtyFlags |= 1;
        }
        // Raises id 113, the same id that setVariable matches, for observers of this binding.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        FreeViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull1 = viewModel != null;
                // When the model is null there is no return, so control falls into the next case.
                // That case reads the same field, which is still null, so every case is skipped
                // and the method ends at default without a call.
                if (viewModelJavaLangObjectNull1) {
                    viewModel.onTaskClick(1);
                    return;
                }
            case 2:
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull2 = viewModel != null;
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onTaskClick(6);
                    return;
                }
            case 3:
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull3 = viewModel != null;
                if (viewModelJavaLangObjectNull3) {
                    viewModel.onTaskClick(7);
                    return;
                }
            case 4:
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull4 = viewModel != null;
                if (viewModelJavaLangObjectNull4) {
                    viewModel.onTaskClick(8);
                    return;
                }
            case 5:
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull5 = viewModel != null;
                if (viewModelJavaLangObjectNull5) {
                    viewModel.onTaskClick(9);
                    return;
                }
            case 6:
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull6 = viewModel != null;
                if (viewModelJavaLangObjectNull6) {
                    viewModel.onTaskClick(2);
                    return;
                }
            case 7:
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull7 = viewModel != null;
                if (viewModelJavaLangObjectNull7) {
                    viewModel.onTaskClick(3);
                    return;
                }
            case 8:
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull8 = viewModel != null;
                if (viewModelJavaLangObjectNull8) {
                    viewModel.onTaskClick(4);
                    return;
                }
            case 9:
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull9 = viewModel != null;
                if (viewModelJavaLangObjectNull9) {
                    viewModel.onTaskClick(5);
                    return;
                }
            case 10:
                viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull10 = viewModel != null;
                if (viewModelJavaLangObjectNull10) {
                    viewModel.showRule();
                    return;
                }
            default:
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the same lock the setters use, so a bit set
        // during this pass survives for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlagsExtra = 0L;
        }
        // The model is read once, so the whole pass works from one model even if setViewModel runs
        // meanwhile.
        FreeViewModel viewModel = this.viewModel;
        String task1Title = null;
        String task2Title = null;
        String task3Title = null;
        String task4Title = null;
        String task5Title = null;
        String task6Title = null;
        String task7Title = null;
        String task8Title = null;
        String task9Title = null;
        // 0 equals View.VISIBLE. A missing task has status 0, which is not done, so its row shows
        // unless it is task 9.
        int task1ItemVisibility = 0;
        int task2ItemVisibility = 0;
        int task3ItemVisibility = 0;
        int task4ItemVisibility = 0;
        int task5ItemVisibility = 0;
        int task6ItemVisibility = 0;
        int task7ItemVisibility = 0;
        int task8ItemVisibility = 0;
        int task1badgeTextColor = 0;
        int task2badgeTextColor = 0;
        int task3badgeTextColor = 0;
        int task4badgeTextColor = 0;
        int task5badgeTextColor = 0;
        int task6badgeTextColor = 0;
        int task7badgeTextColor = 0;
        int task8badgeTextColor = 0;
        int task9badgeTextColor = 0;
        Drawable task1badgeDrawable = null;
        Drawable task2badgeDrawable = null;
        Drawable task3badgeDrawable = null;
        Drawable task4badgeDrawable = null;
        Drawable task5badgeDrawable = null;
        Drawable task6badgeDrawable = null;
        Drawable task7badgeDrawable = null;
        Drawable task8badgeDrawable = null;
        Drawable task9badgeDrawable = null;
        // Declared outside the task 9 block because the visibility step after that block reads
        // both values.
        int task9Status = 0;
        boolean task9Done = false;
        String todayActive = null;
        String ytdNeedActive = null;
        String redTips1 = null;
        String redTips2 = null;
        String redTips3 = null;
        String maxUserText = null;
        String maxUserMoney = null;
        String ytdTotalMoney = null;
        String balance = null;
        String userActive = null;

        // Any of bits 0 to 20 means at least one group needs its values recomputed.
        if ((dirtyFlags & 0x1fffffL) != 0) {
            // Each mask is the group's own property bit plus bit 0 (new model) and bit 20 (full
            // rebind). Example: 0x100101 is bit 20, bit 8 and bit 0, and bit 8 is the 256 that
            // markDirty sets for fieldId 119.
            if ((dirtyFlags & 0x100101L) != 0 && viewModel != null) {
                ytdTotalMoney = viewModel.getYtdTotalMoney();
            }
            if ((dirtyFlags & 0x100011L) != 0 && viewModel != null) {
                redTips2 = viewModel.getRedTips2();
            }
            if ((dirtyFlags & 0x120001L) != 0) {
                ResponseActiveTask.TaskActive task5 = null;
                int task5Status = 0;
                if (viewModel != null) {
                    task5 = viewModel.getTask5();
                }
                if (task5 != null) {
                    task5Title = task5.title;
                    task5Status = task5.task_status;
                }
                // Status 3 counts as done and any status above 1 as started. Example: status 2
                // gives white text on mfn_qipao_l and a visible row; status 3 also hides the row;
                // status 0 or 1 gives free_text on mfn_qipao_h.
                boolean task5Done = task5Status == 3;
                boolean task5Started = task5Status > 1;
                // These bits go only into the local copy, never back into mDirtyFlags. 1L keeps
                // the shift in 64 bits: an int 1 << 36 would wrap to 1 << 4, which is the redTips2
                // bit.
                dirtyFlags |= task5Done ? 1L << 36 : 1L << 35;
                dirtyFlags |= task5Started ? (1L << 26) | (1L << 56) : (1L << 25) | (1L << 55);
                task5ItemVisibility = task5Done ? View.INVISIBLE : View.VISIBLE;
                // The color and drawable are resolved through the badge's own context, so
                // theme-dependent resources follow that view.
                task5badgeTextColor = getColorFromResource(tvTask5Badge,
                        task5Started ? R.color.white : R.color.free_text);
                task5badgeDrawable = AppCompatResources.getDrawable(tvTask5Badge.getContext(),
                        task5Started ? R.drawable.mfn_qipao_l : R.drawable.mfn_qipao_h);
            }
            if ((dirtyFlags & 0x102001L) != 0) {
                ResponseActiveTask.TaskActive task9 = null;
                if (viewModel != null) {
                    task9 = viewModel.getTask9();
                }
                if (task9 != null) {
                    task9Status = task9.task_status;
                    task9Title = task9.title;
                }
                boolean task9Started = task9Status > 1;
                task9Done = task9Status == 3;
                dirtyFlags |= task9Started ? 1L << 44 : 1L << 43;
                // Bit 47 is set exactly when task 9 is not done. The visibility step after this
                // block reads it; no other bit set in this pass is read back.
                dirtyFlags |= task9Done ? 1L << 48 : 1L << 47;
                task9badgeDrawable = AppCompatResources.getDrawable(tvTask9Badge.getContext(),
                        task9Started ? R.drawable.mfn_qipao_l : R.drawable.mfn_qipao_h);
                task9badgeTextColor = getColorFromResource(tvTask9Badge,
                        task9Started ? R.color.white : R.color.free_text);
            }
            if ((dirtyFlags & 0x100201L) != 0) {
                ResponseActiveTask.TaskActive task1 = null;
                int task1Status = 0;
                if (viewModel != null) {
                    task1 = viewModel.getTask1();
                }
                if (task1 != null) {
                    task1Status = task1.task_status;
                    task1Title = task1.title;
                }
                boolean task1Done = task1Status == 3;
                // Status 2 is started but not done: badge white on mfn_qipao_l, and the row stays
                // visible.
                boolean task1Started = task1Status > 1;
                dirtyFlags |= task1Done ? 1L << 40 : 1L << 39;
                dirtyFlags |= task1Started ? 1L << 54 : 1L << 53;
                task1ItemVisibility = task1Done ? View.INVISIBLE : View.VISIBLE;
                task1badgeTextColor = getColorFromResource(tvTask1Badge,
                        task1Started ? R.color.white : R.color.free_text);
                task1badgeDrawable = AppCompatResources.getDrawable(tvTask1Badge.getContext(),
                        task1Started ? R.drawable.mfn_qipao_l : R.drawable.mfn_qipao_h);
            }
            if ((dirtyFlags & 0x100009L) != 0 && viewModel != null) {
                redTips1 = viewModel.getRedTips1();
            }
            if ((dirtyFlags & 0x100041L) != 0 && viewModel != null) {
                maxUserText = viewModel.getMaxUserText();
            }
            if ((dirtyFlags & 0x100401L) != 0) {
                ResponseActiveTask.TaskActive task6 = null;
                int task6Status = 0;
                if (viewModel != null) {
                    task6 = viewModel.getTask6();
                }
                if (task6 != null) {
                    task6Status = task6.task_status;
                    task6Title = task6.title;
                }
                boolean task6Started = task6Status > 1;
                boolean task6Done = task6Status == 3;
                // Two bits per outcome go into the local copy. Only their presence matters, so
                // setting several changes nothing that is written to a view.
                dirtyFlags |= task6Started ? (1L << 34) | (1L << 58) : (1L << 33) | (1L << 57);
                dirtyFlags |= task6Done ? 1L << 52 : 1L << 51;
                task6badgeTextColor = getColorFromResource(tvTask6Badge,
                        task6Started ? R.color.white : R.color.free_text);
                task6badgeDrawable = AppCompatResources.getDrawable(tvTask6Badge.getContext(),
                        task6Started ? R.drawable.mfn_qipao_l : R.drawable.mfn_qipao_h);
                task6ItemVisibility = task6Done ? View.INVISIBLE : View.VISIBLE;
            }
            // Bit 19 in mask 0x180001 is the 524288 that markDirty sets for fieldId 111.
            if ((dirtyFlags & 0x180001L) != 0 && viewModel != null) {
                userActive = viewModel.getUserActive();
            }
            if ((dirtyFlags & 0x104001L) != 0) {
                ResponseActiveTask.TaskActive task2 = null;
                int task2Status = 0;
                if (viewModel != null) {
                    task2 = viewModel.getTask2();
                }
                if (task2 != null) {
                    task2Status = task2.task_status;
                    task2Title = task2.title;
                }
                boolean task2Done = task2Status == 3;
                boolean task2Started = task2Status > 1;
                dirtyFlags |= task2Started ? (1L << 38) | (1L << 50) : (1L << 37) | (1L << 49);
                task2ItemVisibility = task2Done ? View.INVISIBLE : View.VISIBLE;
                task2badgeTextColor = getColorFromResource(tvTask2Badge,
                        task2Started ? R.color.white : R.color.free_text);
                task2badgeDrawable = AppCompatResources.getDrawable(tvTask2Badge.getContext(),
                        task2Started ? R.drawable.mfn_qipao_l : R.drawable.mfn_qipao_h);
            }
            // Mask 0x100005 picks bit 2, which markDirty sets for fieldId 118.
            if ((dirtyFlags & 0x100005L) != 0 && viewModel != null) {
                ytdNeedActive = viewModel.getYtdNeedActive();
            }
            if ((dirtyFlags & 0x108001L) != 0) {
                ResponseActiveTask.TaskActive task3 = null;
                int task3Status = 0;
                if (viewModel != null) {
                    task3 = viewModel.getTask3();
                }
                if (task3 != null) {
                    task3Status = task3.task_status;
                    task3Title = task3.title;
                }
                boolean task3Started = task3Status > 1;
                boolean task3Done = task3Status == 3;
                dirtyFlags |= task3Started ? (1L << 28) | (1L << 60) : (1L << 27) | (1L << 59);
                task3badgeDrawable = AppCompatResources.getDrawable(tvTask3Badge.getContext(),
                        task3Started ? R.drawable.mfn_qipao_l : R.drawable.mfn_qipao_h);
                task3badgeTextColor = getColorFromResource(tvTask3Badge,
                        task3Started ? R.color.white : R.color.free_text);
                task3ItemVisibility = task3Done ? View.INVISIBLE : View.VISIBLE;
            }
            // Mask 0x140001 picks bit 18, the 262144 set for fieldId 49.
            if ((dirtyFlags & 0x140001L) != 0 && viewModel != null) {
                balance = viewModel.getBalance();
            }
            if ((dirtyFlags & 0x100801L) != 0) {
                ResponseActiveTask.TaskActive task7 = null;
                int task7Status = 0;
                if (viewModel != null) {
                    task7 = viewModel.getTask7();
                }
                if (task7 != null) {
                    task7Title = task7.title;
                    task7Status = task7.task_status;
                }
                boolean task7Started = task7Status > 1;
                boolean task7Done = task7Status == 3;
                dirtyFlags |= task7Started ? (1L << 22) | (1L << 46) : (1L << 21) | (1L << 45);
                dirtyFlags |= task7Done ? 1L << 24 : 1L << 23;
                task7badgeDrawable = AppCompatResources.getDrawable(tvTask7Badge.getContext(),
                        task7Started ? R.drawable.mfn_qipao_l : R.drawable.mfn_qipao_h);
                task7badgeTextColor = getColorFromResource(tvTask7Badge,
                        task7Started ? R.color.white : R.color.free_text);
                task7ItemVisibility = task7Done ? View.INVISIBLE : View.VISIBLE;
            }
            // Mask 0x100003 picks bit 1, which markDirty sets for fieldId 112.
            if ((dirtyFlags & 0x100003L) != 0 && viewModel != null) {
                todayActive = viewModel.getTodayActive();
            }
            if ((dirtyFlags & 0x100021L) != 0 && viewModel != null) {
                redTips3 = viewModel.getRedTips3();
            }
            if ((dirtyFlags & 0x110001L) != 0) {
                ResponseActiveTask.TaskActive task4 = null;
                int task4Status = 0;
                if (viewModel != null) {
                    task4 = viewModel.getTask4();
                }
                if (task4 != null) {
                    task4Status = task4.task_status;
                    task4Title = task4.title;
                }
                boolean task4Started = task4Status > 1;
                boolean task4Done = task4Status == 3;
                dirtyFlags |= task4Started ? 1L << 30 : 1L << 29;
                dirtyFlags |= task4Done ? 1L << 32 : 1L << 31;
                task4badgeDrawable = AppCompatResources.getDrawable(tvTask4Badge.getContext(),
                        task4Started ? R.drawable.mfn_qipao_l : R.drawable.mfn_qipao_h);
                task4badgeTextColor = getColorFromResource(tvTask4Badge,
                        task4Started ? R.color.white : R.color.free_text);
                task4ItemVisibility = task4Done ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x101001L) != 0) {
                ResponseActiveTask.TaskActive task8 = null;
                int task8Status = 0;
                if (viewModel != null) {
                    task8 = viewModel.getTask8();
                }
                if (task8 != null) {
                    task8Title = task8.title;
                    task8Status = task8.task_status;
                }
                boolean task8Started = task8Status > 1;
                boolean task8Done = task8Status == 3;
                // Setting bit 63 makes the local long negative. That is harmless here because the
                // word is only tested with bitwise AND.
                dirtyFlags |= task8Started ? 1L << 62 : (1L << 61) | (1L << 63);
                dirtyFlags |= task8Done ? 1L << 42 : 1L << 41;
                task8badgeDrawable = AppCompatResources.getDrawable(tvTask8Badge.getContext(),
                        task8Started ? R.drawable.mfn_qipao_l : R.drawable.mfn_qipao_h);
                task8badgeTextColor = getColorFromResource(tvTask8Badge,
                        task8Started ? R.color.white : R.color.free_text);
                task8ItemVisibility = task8Done ? View.INVISIBLE : View.VISIBLE;
            }
            // Mask 0x100081 picks bit 7, the 128 set for fieldId 117.
            if ((dirtyFlags & 0x100081L) != 0 && viewModel != null) {
                maxUserMoney = viewModel.getMaxUserMoney();
            }
        }
        // task 9 is also hidden while its status is 0 (bit 47 is set when it is not done)
        int task9ItemVisibility = 0;
        // Example: status 1 makes task9Done false and bit 47 set, but the status is not 0, so the
        // row is VISIBLE with free_text on mfn_qipao_h. Status 0 hides it.
        if ((dirtyFlags & 0x102001L) != 0) {
            // Rows 1 to 8 hide only when their status is 3. This row also hides at status 0, which
            // covers a missing task or a null view model.
            task9ItemVisibility = task9Done || ((dirtyFlags & (1L << 47)) != 0 && task9Status == 0) ? View.INVISIBLE : View.VISIBLE;
        }
        // Only bit 20 reaches this block, and only invalidateAll sets it, so listeners are
        // attached on the first pass. They read the model at click time, so a later setViewModel
        // does not need to attach them again.
        if ((dirtyFlags & 0x100000L) != 0) {
            llTask1.setOnClickListener(mClickCallback1);
            llTask2.setOnClickListener(mClickCallback6);
            llTask3.setOnClickListener(mClickCallback7);
            llTask4.setOnClickListener(mClickCallback8);
            llTask5.setOnClickListener(mClickCallback9);
            llTask6.setOnClickListener(mClickCallback2);
            llTask7.setOnClickListener(mClickCallback3);
            llTask8.setOnClickListener(mClickCallback4);
            llTask9.setOnClickListener(mClickCallback5);
            tvRule.setOnClickListener(mClickCallback10);
        }
        // Each write block uses the same mask as the block that computed its values, so a view is
        // never set from a value left at its default.
        if ((dirtyFlags & 0x100201L) != 0) {
            llTask1.setVisibility(task1ItemVisibility);
            TextViewBindingAdapter.setText(tvTask1Title, task1Title);
            // The background and text color come from the same status, so the badge look and its
            // text contrast change together.
            ViewBindingAdapter.setBackground(tvTask1Badge, task1badgeDrawable);
            tvTask1Badge.setTextColor(task1badgeTextColor);
        }
        if ((dirtyFlags & 0x104001L) != 0) {
            llTask2.setVisibility(task2ItemVisibility);
            TextViewBindingAdapter.setText(tvTask2Title, task2Title);
            ViewBindingAdapter.setBackground(tvTask2Badge, task2badgeDrawable);
            tvTask2Badge.setTextColor(task2badgeTextColor);
        }
        if ((dirtyFlags & 0x108001L) != 0) {
            llTask3.setVisibility(task3ItemVisibility);
            TextViewBindingAdapter.setText(tvTask3Title, task3Title);
            ViewBindingAdapter.setBackground(tvTask3Badge, task3badgeDrawable);
            tvTask3Badge.setTextColor(task3badgeTextColor);
        }
        if ((dirtyFlags & 0x110001L) != 0) {
            llTask4.setVisibility(task4ItemVisibility);
            TextViewBindingAdapter.setText(tvTask4Title, task4Title);
            ViewBindingAdapter.setBackground(tvTask4Badge, task4badgeDrawable);
            tvTask4Badge.setTextColor(task4badgeTextColor);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            llTask5.setVisibility(task5ItemVisibility);
            TextViewBindingAdapter.setText(tvTask5Title, task5Title);
            ViewBindingAdapter.setBackground(tvTask5Badge, task5badgeDrawable);
            tvTask5Badge.setTextColor(task5badgeTextColor);
        }
        if ((dirtyFlags & 0x100401L) != 0) {
            llTask6.setVisibility(task6ItemVisibility);
            TextViewBindingAdapter.setText(tvTask6Title, task6Title);
            ViewBindingAdapter.setBackground(tvTask6Badge, task6badgeDrawable);
            tvTask6Badge.setTextColor(task6badgeTextColor);
        }
        if ((dirtyFlags & 0x100801L) != 0) {
            llTask7.setVisibility(task7ItemVisibility);
            TextViewBindingAdapter.setText(tvTask7Title, task7Title);
            ViewBindingAdapter.setBackground(tvTask7Badge, task7badgeDrawable);
            tvTask7Badge.setTextColor(task7badgeTextColor);
        }
        if ((dirtyFlags & 0x101001L) != 0) {
            llTask8.setVisibility(task8ItemVisibility);
            TextViewBindingAdapter.setText(tvTask8Title, task8Title);
            ViewBindingAdapter.setBackground(tvTask8Badge, task8badgeDrawable);
            tvTask8Badge.setTextColor(task8badgeTextColor);
        }
        if ((dirtyFlags & 0x102001L) != 0) {
            // This row uses the visibility computed after the recompute block, not one set inside
            // it.
            llTask9.setVisibility(task9ItemVisibility);
            TextViewBindingAdapter.setText(tvTask9Title, task9Title);
            ViewBindingAdapter.setBackground(tvTask9Badge, task9badgeDrawable);
            tvTask9Badge.setTextColor(task9badgeTextColor);
        }
        // Each string group is written under its own mask, so a change to one property rewrites
        // only that text view.
        if ((dirtyFlags & 0x100005L) != 0) {
            TextViewBindingAdapter.setText(tvYtdNeedActive, ytdNeedActive);
        }
        if ((dirtyFlags & 0x100009L) != 0) {
            TextViewBindingAdapter.setText(tvRedTips1, redTips1);
        }
        if ((dirtyFlags & 0x100011L) != 0) {
            TextViewBindingAdapter.setText(tvRedTips2, redTips2);
        }
        if ((dirtyFlags & 0x100021L) != 0) {
            TextViewBindingAdapter.setText(tvRedTips3, redTips3);
        }
        if ((dirtyFlags & 0x100041L) != 0) {
            TextViewBindingAdapter.setText(tvMaxUser, maxUserText);
        }
        if ((dirtyFlags & 0x100081L) != 0) {
            TextViewBindingAdapter.setText(tvMaxUserMoney, maxUserMoney);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            TextViewBindingAdapter.setText(tvYtdTotalMoney, ytdTotalMoney);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            TextViewBindingAdapter.setText(tvUserActive, userActive);
        }
        if ((dirtyFlags & 0x140001L) != 0) {
            TextViewBindingAdapter.setText(tvBalance, balance);
        }
        if ((dirtyFlags & 0x100003L) != 0) {
            TextViewBindingAdapter.setText(tvTodayActive, todayActive);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // A pass is pending while either flag word has any bit set. Both start at all ones, so a
        // binding reports pending work until its first pass.
        synchronized (this) {
            if (mDirtyFlags == 0L && mDirtyFlagsExtra == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigning bit 20 instead of ORing it in discards other pending bits safely: bit 20 is in
        // every mask, so every group is recomputed and the listeners are attached too.
        synchronized (this) {
            mDirtyFlags = 0x100000L;
            mDirtyFlagsExtra = 0L;
        }
        requestRebind();
    }

    private FreeTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and matches the single observed slot 0. The remaining
        // views are handed to the superclass by slot index, and the superclass keeps them as the
        // fields used below.
        super(bindingComponent, root, 1, (FrameLayout) bindings[54], (ConstraintLayout) bindings[55],
                (GifImageView) bindings[53], (LinearLayout) bindings[42], (ConstraintLayout) bindings[44],
                (ConstraintLayout) bindings[50], (LinearLayout) bindings[46], (LinearLayout) bindings[47],
                (LinearLayout) bindings[48], (LinearLayout) bindings[9], (LinearLayout) bindings[24],
                (LinearLayout) bindings[27], (LinearLayout) bindings[30], (LinearLayout) bindings[33],
                (LinearLayout) bindings[12], (LinearLayout) bindings[15], (LinearLayout) bindings[18],
                (LinearLayout) bindings[21], (LinearLayout) bindings[39], (TextView) bindings[37],
                (TextView) bindings[57], (TextView) bindings[58], (VerticalTextview) bindings[43],
                (TextView) bindings[49], (TextView) bindings[36], (TextView) bindings[56], (TextView) bindings[38],
                (TextView) bindings[51], (TextView) bindings[1], (TextView) bindings[52], (TextView) bindings[10],
                (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[31], (TextView) bindings[34],
                (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[22],
                (TextView) bindings[40], (TextView) bindings[41], (TextView) bindings[59], (View) bindings[45]);
        // Each bound view is cleared of the tag that mapBindings used to locate it.
        llTask1.setTag(null);
        llTask2.setTag(null);
        llTask3.setTag(null);
        llTask4.setTag(null);
        llTask5.setTag(null);
        llTask6.setTag(null);
        llTask7.setTag(null);
        llTask8.setTag(null);
        llTask9.setTag(null);
        // Slot 0 is the root ScrollView; the text views below come from the tagged slots 1 to 38.
        scrollRoot = (ScrollView) bindings[0];
        scrollRoot.setTag(null);
        tvTask1Title = (TextView) bindings[11];
        tvTask1Title.setTag(null);
        tvTask6Title = (TextView) bindings[14];
        tvTask6Title.setTag(null);
        tvTask7Title = (TextView) bindings[17];
        tvTask7Title.setTag(null);
        tvYtdNeedActive = (TextView) bindings[2];
        tvYtdNeedActive.setTag(null);
        tvTask8Title = (TextView) bindings[20];
        tvTask8Title.setTag(null);
        tvTask9Title = (TextView) bindings[23];
        tvTask9Title.setTag(null);
        tvTask2Title = (TextView) bindings[26];
        tvTask2Title.setTag(null);
        tvTask3Title = (TextView) bindings[29];
        tvTask3Title.setTag(null);
        tvRedTips1 = (TextView) bindings[3];
        tvRedTips1.setTag(null);
        tvTask4Title = (TextView) bindings[32];
        tvTask4Title.setTag(null);
        tvTask5Title = (TextView) bindings[35];
        tvTask5Title.setTag(null);
        tvRedTips2 = (TextView) bindings[4];
        tvRedTips2.setTag(null);
        tvRedTips3 = (TextView) bindings[5];
        tvRedTips3.setTag(null);
        tvMaxUser = (TextView) bindings[6];
        tvMaxUser.setTag(null);
        tvMaxUserMoney = (TextView) bindings[7];
        tvMaxUserMoney.setTag(null);
        tvYtdTotalMoney = (TextView) bindings[8];
        tvYtdTotalMoney.setTag(null);
        tvUserActive.setTag(null);
        tvBalance.setTag(null);
        tvRule.setTag(null);
        tvTodayActive.setTag(null);
        tvTask1Badge.setTag(null);
        tvTask2Badge.setTag(null);
        tvTask3Badge.setTag(null);
        tvTask4Badge.setTag(null);
        tvTask5Badge.setTag(null);
        tvTask6Badge.setTag(null);
        tvTask7Badge.setTag(null);
        tvTask8Badge.setTag(null);
        tvTask9Badge.setTag(null);
        // Attaches this binding to the root view, so the binding can later be found from that
        // view.
        setRootTag(root);
        // Each listener is built with this binding and a source number, and onClick switches on
        // that number. They are assigned before invalidateAll because the first pass attaches them
        // to the rows.
        mClickCallback1 = new ClickListener(this, 1);
        mClickCallback6 = new ClickListener(this, 6);
        mClickCallback9 = new ClickListener(this, 9);
        mClickCallback10 = new ClickListener(this, 10);
        mClickCallback4 = new ClickListener(this, 4);
        mClickCallback7 = new ClickListener(this, 7);
        mClickCallback5 = new ClickListener(this, 5);
        mClickCallback8 = new ClickListener(this, 8);
        mClickCallback2 = new ClickListener(this, 2);
        mClickCallback3 = new ClickListener(this, 3);
        // Replaces the all-ones starting flags with a full-rebind request and schedules the first
        // pass.
        invalidateAll();
    }
}
