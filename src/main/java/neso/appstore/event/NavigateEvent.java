/*
 * An event holding one public, mutable int type, set at construction.
 */
package neso.appstore.event;

public class NavigateEvent {
    public int type;

    public NavigateEvent(int type) {
        this.type = type;
    }
}
