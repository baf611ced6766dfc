// Stand-in for the android-gif-drawable widget pl.droidsonroids.gif.GifImageView: a plain ImageView
// (the library's native GIF decoder does not load under Robolectric).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
