/*
 * Holds one exchange record's time and amount as strings; each setter stores its value and then
 * sends its field id (95 for time, 53 for amount) so bound views refresh.
 */
package neso.appstore.exchange;

import neso.appstore.BaseViewModel;

/** One row of the exchange records: time and the amount spent. */
public class ItemExchangeRecordViewModel extends BaseViewModel {

    private String time;
    private String num;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        notifyPropertyChanged(95);
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
        notifyPropertyChanged(53);
    }
}
