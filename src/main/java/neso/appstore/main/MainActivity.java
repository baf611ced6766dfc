/*
 * Hosts the bottom tab bar and swaps fragments into R.id.content. Checking a tab goes through
 * createFragment, which builds one fragment per tab on first use and caches it. switchFragment
 * then adds it once and hides the previous one. NavigateEvents posted elsewhere check tabs in
 * code, which runs the same listener path. On create it also checks for updates and, when
 * AppSettings.isBlack is 1, shows an exit-only warning after a one-second delay.
 */
package neso.appstore.main;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.rywl.ttdtjs.R;

import debug.log.Logger;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseActivity;
import neso.appstore.binding.MainBinding;
import neso.appstore.event.EventBus;
import neso.appstore.event.NavigateEvent;
import neso.appstore.event.PageSwitchEvent;
import neso.appstore.event.RefreshEvent;
import neso.appstore.ui.dialog.BlackDialog;
import neso.appstore.update.UpdateHelper;
import neso.appstore.util.InstallUtil;

public class MainActivity extends BaseActivity {
    private Fragment currentFragment;
    private AnswerFragment answerFragment;
    private CateListFragment cateListFragment;
    private TaskFragment taskFragment;
    private FreeFragment freeFragment;
    private MineFragment mineFragment;
    private Disposable disposable;
    private long lastBackPressTime;
    private MainBinding binding;
    private MainViewModel viewModel;

    private boolean promptShown = false;

    /**
     * The answer tab depends on AppSettings.bizhi: 0 gives AnswerFragment and any other value
     * gives CateListFragment. Each is cached, so selecting it again reuses the same instance and
     * its state. The free tab builds a FreeFragment only when bizhi is 0; otherwise it returns the
     * field as it stands. Every selection of the task tab posts RefreshEvent(2), cached or not. An
     * unknown id returns null.
     */
    private Fragment createFragment(int id) {
        switch (id) {
            case R.id.rb_answer:
                if (AppSettings.bizhi.get() == 0) {
                    if (answerFragment == null) {
                        answerFragment = new AnswerFragment();
                    }
                    return answerFragment;
                } else {
                    if (cateListFragment == null) {
                        cateListFragment = new CateListFragment();
                    }
                    return cateListFragment;
                }
            case R.id.rb_free:
                if (AppSettings.bizhi.get() == 0 && freeFragment == null) {
                    freeFragment = new FreeFragment();
                }
                return freeFragment;
            case R.id.rb_task:
                if (taskFragment == null) {
                    taskFragment = new TaskFragment();
                }
                EventBus.getInstance().post(new RefreshEvent(2));
                return taskFragment;
            case R.id.rb_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                return mineFragment;
        }
        return null;
    }

    /**
     * The listener is set before check, so the initial check of the answer tab goes through
     * onTabChecked and shows the first fragment.
     */
    private void setupTabs() {
        binding.tabGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
        binding.tabGroup.check(R.id.rb_answer);

    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        Fragment fragment = createFragment(checkedId);

        switchFragment(fragment);

    }

    private void exitApp() {
        finish();
    }

    /**
     * Type 2 opens the task tab with taskFragmentType 0. Type 0 opens it with type 1 and posts
     * PageSwitchEvent(1). Type 1 returns to the answer tab. Other types are ignored. check fires
     * the listener before the setting is written, so the tab switch and its RefreshEvent run
     * before the new type is stored.
     */
    private void onNavigateEvent(NavigateEvent navigateEvent) {
        switch (navigateEvent.type) {
            case 2:
                binding.tabGroup.check(R.id.rb_task);
                AppSettings.taskFragmentType.set(0);
                break;
            case 0:
                binding.tabGroup.check(R.id.rb_task);
                AppSettings.taskFragmentType.set(1);
                EventBus.getInstance().post(new PageSwitchEvent(1));
                break;
            case 1:
                binding.tabGroup.check(R.id.rb_answer);
                break;
        }
    }

    /**
     * The dialog's only button calls exitApp, so confirming the warning closes the activity.
     */
    private void showWarning() {
        new BlackDialog()
                .setMessage(AppSettings.blackTip.get())
                .setTitle("温馨提示")
                .setButton("确定", () -> exitApp())
                .show();

    }

    /**
     * Waits 1000 ms off the main thread, then moves to the main thread before showWarning, because
     * the dialog has to be shown on the UI thread.
     */
    private Completable delayedWarning() {
        return Completable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> showWarning());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        binding.setViewModel(viewModel);


        setupTabs();

        UpdateHelper.checkUpdateSelf();
        if (AppSettings.isBlack.get() == 1) {
            // Keeping the subscription lets onDestroy cancel the warning if the activity goes away
            // within the delay.
            disposable = delayedWarning().subscribe();
        }
        // Each new activity starts the task page at type 0; onNavigateEvent may change it later.
        AppSettings.taskFragmentType.set(0);
        EventBus.getInstance().register(this, true, NavigateEvent.class, navigateEvent -> onNavigateEvent(navigateEvent));
    }

    /**
     * The first call adds and shows the fragment. Selecting the current fragment again does
     * nothing. Otherwise the fragment is added if it isn't yet, and a second transaction hides the
     * current one and shows the new one. Using hide and show rather than replace keeps each tab's
     * views and state alive across switches.
     */
    private void switchFragment(Fragment fragment) {
        if (currentFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment)
                    .show(fragment)
                    .commit();
            currentFragment = fragment;
            return;
        }

        if (currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment)
                    .commit();
        }
        getSupportFragmentManager().beginTransaction()
                .hide(currentFragment)
                .show(fragment)
                .commit();
        currentFragment = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult");
        AppSettings.isHome.set(false);
        new InstallUtil(this, AppSettings.updatePath.get())
                .install();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, getString(R.string.confirm_to_exit_app), Toast.LENGTH_SHORT).show();
            return;
        }
        AppStore.getInstance().onTerminate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the user left this screen; onActivityResult sets the flag back to false.
        AppSettings.isHome.set(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


}
