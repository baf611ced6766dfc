/*
 * Supplies a title bar's text and two icon drawables to its layout. A tap on the first icon goes
 * to onBackPressed on the activity that AppStore reports as current.
 */
package neso.appstore.ui.title;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;

/** The title bar: a title and two optional icons; the first icon goes back. */
public class TitleViewModel extends BaseViewModel {
    private String title;
    private Drawable firstIcon;
    private Drawable secondIcon;

    public String getTitle() {
        return title;
    }

    public Drawable getFirstIcon() {
        return firstIcon;
    }

    public Drawable getSecondIcon() {
        return secondIcon;
    }

    public void onFirstClick() {
        Activity activity = AppStore.getCurrentActivity();
        // With no current activity, the tap is ignored.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public void onSecondClick() {
    }
}
