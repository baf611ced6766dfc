/*
 * An event holding one public, mutable int type, set at construction.
 */
package neso.appstore.event;

public class RefreshEvent {
    public int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}
