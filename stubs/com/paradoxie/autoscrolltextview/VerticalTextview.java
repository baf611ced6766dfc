// Stand-in for the AutoVerticalTextview widget com.paradoxie.autoscrolltextview.VerticalTextview:
// a TextView that shows the given texts one after another, each for the still time, with a short fade-in.
// stopAutoScroll() is safe before startAutoScroll(); cycling stops when the view leaves its window.
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalTextview extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CharSequence> texts = new ArrayList<>();
    private long stillTime = 3000;
    private long animTime = 300;
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.isEmpty()) {
                return;
            }
            index = (index + 1) % texts.size();
            showCurrent();
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        super(context);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(List<? extends CharSequence> list) {
        texts.clear();
        texts.addAll(list);
        index = 0;
    }

    public void setText(float textSize, int padding, int textColor) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setPadding(padding, padding, padding, padding);
        setTextColor(textColor);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /**
     * Only stores the fade-in length that showCurrent uses. In the library, the view is a
     * TextSwitcher, and this call also installs its view factory and the vertical slide-in and
     * slide-out animations.
     */
    public void setAnimTime(long time) {
        animTime = time;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(next);
        if (texts.isEmpty()) {
            return;
        }
        index = index % texts.size();
        showCurrent();
        if (texts.size() > 1) {
            handler.postDelayed(next, stillTime);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    private void showCurrent() {
        setText(texts.get(index));
        setAlpha(0f);
        animate().alpha(1f).setDuration(animTime);
    }
}
