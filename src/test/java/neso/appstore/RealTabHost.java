/*
 * Two empty shadow classes that a test names in its @Config shadows list to take the place of
 * Robolectric's default TabHost and TabSpec shadows.
 */
package neso.appstore;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets Android's own TabHost, TabSpec and TabWidget run: Robolectric's default shadows put the tab
 * indicators straight into the TabHost (over its content) and give them no click handling.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
