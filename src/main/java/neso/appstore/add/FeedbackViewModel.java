/*
 * Submitting feedback only shows a short thank-you toast; nothing is collected or sent.
 */
package neso.appstore.add;

import neso.appstore.BaseViewModel;
import neso.appstore.util.ToastUtil;

/** The feedback screen's model: the screen has nothing to send, so submitting thanks the user. */
public class FeedbackViewModel extends BaseViewModel {

    public void submitFeedback() {
        ToastUtil.showShort(getContext(), "提交成功，感谢您的反馈");
    }
}
