/*
 * Calls the setup hooks once per fragment instance, in the order onInit, initView, initData, and
 * calls onVisible whenever the fragment resumes while not hidden or is shown again after being
 * hidden.
 */
package neso.appstore;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** Base of the app's fragments: hooks for first show and for each show and hide. */
public class BaseFragment extends Fragment {
    private boolean initialized;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag lives on the instance, so a recreated view does not run setup a second time.
        if (!initialized) {
            initialized = true;
            onInit();
            initView();
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHide();
        } else {
            onFragmentShow();
            onVisible();
        }
    }

    protected void onInit() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void onVisible() {
    }

    protected void onFragmentShow() {
    }

    protected void onFragmentHide() {
    }
}
