/*
 * Supplies an empty list panel's fixed text, button label and image to its layout, keeping it
 * hidden until setVisible(true). The button does not call any list directly; it posts a
 * RefreshEvent on the shared event bus.
 */
package neso.appstore.ui.empty;

import android.graphics.drawable.Drawable;

import neso.appstore.BaseViewModel;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;

/**
 * The empty-state panel of a list: a text, an optional image and a button that asks the lists to
 * load again. Hidden until setVisible(true).
 */
public class EmptyViewModel extends BaseViewModel {
    private boolean visible = false;
    private String emptyText = "暂无数据";
    private String buttonText = "刷新";
    private Drawable imageDrawable;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // notifyChange makes the layout re-read every getter, not just the visibility.
        notifyChange();
    }

    public String getEmptyText() {
        return emptyText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public void onButtonClick() {
        EventBus.getInstance().post(new RefreshEvent(2));
    }
}
