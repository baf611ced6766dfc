/*
 * Holds one withdrawal row's texts for its layout. Each setter stores its value and then signals
 * the binding for that one property, so only that field is redrawn.
 */
package neso.appstore.withdraw;

import neso.appstore.BaseViewModel;

/** One row of the withdrawal records: amount, time and status. */
public class ItemWithDrawRecordViewModel extends BaseViewModel {

    /**
     * All three fields are shown exactly as given; no formatting happens here.
     */
    private String amount;
    private String time;
    private String status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
        notifyPropertyChanged(54);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        notifyPropertyChanged(95);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(85);
    }
}
