// Stand-in for com.android.databinding:viewbinding's one interface android.viewbinding.ViewBinding (not served).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
