/*
 * Wraps one ResponseCate for a category row; a tap starts AnswerActivity with the category's id
 * and name as extras and marks the app as no longer on home.
 */
package neso.appstore.main;

import android.content.Intent;

import neso.appstore.AppSettings;
import neso.appstore.AppStore;
import neso.appstore.BaseViewModel;
import neso.appstore.answer.AnswerActivity;
import neso.appstore.net.response.ResponseCate;

/** One row of the category list: its name; a tap opens the answer screen for the category. */
public class ItemCateViewModel extends BaseViewModel {
    private ResponseCate cate;

    public ItemCateViewModel(ResponseCate cate) {
        this.cate = cate;
    }

    public String getName() {
        return cate.name;
    }

    public void onItemClick() {
        Intent intent = new Intent(AppStore.getContext(), AnswerActivity.class);
        // The flag allows an activity to be started from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id is sent as a string, so the receiver must read a String extra.
        intent.putExtra("cate_id", String.valueOf(cate.cate_id));
        intent.putExtra("name", cate.name);
        AppSettings.isHome.set(false);
        AppStore.getContext().startActivity(intent);
    }
}
