/*
 * Inflates layout_lottery and gives its RecyclerView a three-column grid driven by one
 * LotteryAdapter. Every public call is forwarded to that adapter: the prize texts, the draw-button
 * callback and the spin target. The view's height is also passed on each size change, because the
 * adapter sizes its cells from it.
 */
package neso.appstore.ui.lotterynine;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.rywl.ttdtjs.R;

import java.util.List;

/**
 * The 3x3 prize grid: eight prize cells around a centre draw button, run by a LotteryAdapter.
 */
public class LotteryRecyclerView extends FrameLayout {
    private final LotteryAdapter adapter;

    public LotteryRecyclerView(Context context) {
        this(context, null);
    }

    public LotteryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_lottery, this, true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_lottery);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter is built with a null list; the prizes arrive later through setPrizeList.
        adapter = new LotteryAdapter(context, null);
        recyclerView.setAdapter(adapter);
    }

    /** The grid's height decides each cell's height; cells are made after the grid has its size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This runs on every size change, so after a resize the adapter receives the new height
        // again.
        adapter.setContainerHeight(h);
    }

    public void setPrizeList(List<String> prizes) {
        adapter.setItems(prizes);
    }

    /**
     * The callback is handed on to the adapter as is; this view keeps no reference of its own.
     */
    public void setOnBtnClickListener(LotteryAdapter.LotteryCallback callback) {
        adapter.setListener(callback);
    }

    /** Spins to the given prize; index is the prize's place in the prize list. */
    public void setWin(String prize, int index) {
        adapter.startLottery(prize, index);
    }
}
