/*
 * An event holding one public, mutable int type, set at construction.
 */
package neso.appstore.event;

public class PageSwitchEvent {
    public int type;

    public PageSwitchEvent(int type) {
        this.type = type;
    }
}
