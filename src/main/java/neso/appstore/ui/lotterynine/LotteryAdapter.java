/*
 * Drives a nine-cell draw grid whose cells are a third of the container height tall: cell 4 is the
 * draw button and the other eight show prize names placed by buildLabels. Clicking the button only
 * calls onDrawRequested; a spin begins with startLottery, which stores the won prize and starts a
 * ValueAnimator that moves the highlight one cell along spiralOrder for each new integer value.
 * When the animation ends, the button is re-enabled, the highlight jumps to the cell holding the
 * won prize, and onSpinFinished is called.
 */
package neso.appstore.ui.lotterynine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import debug.log.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import neso.appstore.AppStore;

public class LotteryAdapter extends RecyclerView.Adapter {
    private Context context;
    //在某位置匹配数组的哪个索引得到奖项
    private int[] rankWeights = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Multiplied by 8 to form the full-round part of the animator's end value: 8*8 = 64 steps,
     * eight trips round the eight ring cells.
     */
    private int segmentCount = 8;
    /**
     * Animation length in milliseconds.
     */
    private int spinDuration = 6000;
    private LotteryCallback listener;
    /**
     * Turns false on the first animated value and true again at the end; while false, startSpin
     * returns early and the button is bound disabled.
     */
    private boolean idle = true;
    /**
     * Start value of the spin animator; reset to 0 when a spin ends.
     */
    private int  currentOffset = 0;
    private int[] spiralOrder = {0,1,2,5,8,7,6,3};
    private int selectedRank = -1;
    private String selectedPrize;
    private String buttonText = "立即\n抽奖";
    private int containerHeight = 0;
    /**
     * The animator can report the same integer on several frames; remembering the last one makes
     * each value move the highlight only once.
     */
    private int lastFrame = -1;
    /**
     * Position within spiralOrder; -1 means the next step lands on spiralOrder[0], which is cell
     * 0.
     */
    private int spiralIndex = -1;
    private List<String> items;
    /**
     * Nine labels with an empty center; buildLabels rewrites this array in place, and items is a
     * list view over it.
     */
    private String[] labels = new String[]{"谢谢惠顾","谢谢惠顾","谢谢惠顾","谢谢惠顾","","谢谢惠顾","谢谢惠顾","谢谢惠顾","谢谢惠顾"};
    public LotteryAdapter(Context context,List<String> items){
        this.context = context;
        // With null items the list stays null and getItemCount returns 0, so nothing is bound.
        if(items != null){
            this.items = buildLabels(items);
        }

    }
    /**
     * Places n items on ring cells; the others show the default text again. The returned list is
     * backed by labels, so it always has nine entries.
     */
    private List<String> buildLabels(List<String> items){
        // Reset first so a shorter list does not keep names from an earlier call.
        Arrays.fill(labels, "谢谢惠顾");
        labels[4] = "";
        // Sizes 0 or above 8 match no case, leaving every ring cell at the default text.
        switch(items.size()){
            case 1:
                labels[0] = items.get(0);
                break;
            case 2:
                labels[0] = items.get(0);
                labels[2] = items.get(1);
                break;
            case 3:
                labels[0] = items.get(0);
                labels[2] = items.get(1);
                labels[6] = items.get(2);
                break;
            case 4:
                labels[0] = items.get(0);
                labels[2] = items.get(1);
                labels[6] = items.get(2);
                labels[8] = items.get(3);
                break;
            case 5:
                labels[0] = items.get(0);
                labels[1] = items.get(1);
                labels[2] = items.get(2);
                labels[6] = items.get(3);
                labels[8] = items.get(4);
                break;
            case 6:
                labels[0] = items.get(0);
                labels[1] = items.get(1);
                labels[2] = items.get(2);
                labels[6] = items.get(3);
                labels[7] = items.get(4);
                labels[8] = items.get(5);
                break;
            case 7:
                labels[0] = items.get(0);
                labels[1] = items.get(1);
                labels[2] = items.get(2);
                labels[5] = items.get(3);
                labels[6] = items.get(4);
                labels[7] = items.get(5);
                labels[8] = items.get(6);
                break;
            // With eight items, item k lands on spiralOrder[k], so the names follow the
            // highlight's path.
            case 8:
                labels[0] = items.get(0);
                labels[1] = items.get(1);
                labels[2] = items.get(2);
                labels[5] = items.get(3);
                labels[8] = items.get(4);
                labels[7] = items.get(5);
                labels[6] = items.get(6);
                labels[3] = items.get(7);
                break;
        }
        return Arrays.asList(labels);
    }
    private Random random = new Random();
    /**
     * Returns the grid position of the next ring cell, wrapping from the eighth entry back to the
     * first.
     */
    private int nextSpiralIndex(){
        if(spiralIndex < (spiralOrder.length - 1)){
            this.spiralIndex = this.spiralIndex + 1;
        }else{
            spiralIndex = 0;
        }
        return spiralOrder[spiralIndex];
    }

    private int highlightIndex = -1;

    private void startSpin(final int rank){
        Logger.d("rankNum:"+rank);
        if(!idle) return;
        lastFrame = -1;
        // The rank indexes rankWeights, so it must be 0 to 7; for rank 2 from offset 0 the
        // animator runs from 0 to 64 + 3 = 67.
        ValueAnimator animator = ValueAnimator.ofInt(currentOffset,segmentCount*8 + rankWeights[rank]).setDuration(spinDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frameNumber = (int)animation.getAnimatedValue();
                // Each distinct value advances one step, so the cell where the walk stops depends
                // on how many values the frames actually hit.
                if(lastFrame == frameNumber){
                    return;
                }
                lastFrame = frameNumber;
                highlightIndex = nextSpiralIndex();
                idle = false;
                notifyDataSetChanged();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                idle = true;
                currentOffset = 0;
                // The final highlight is the cell that shows the won prize, not where the spin
                // stopped.
                highlightIndex = items.indexOf(selectedPrize);
                notifyDataSetChanged();
                if(listener != null){
                    // This adapter always reports a null result.
                    listener.onSpinFinished(null);
                }
            }
        });
        animator.start();
    }

    @Override
    public int getItemCount() {
        // Once set through buildLabels the list has nine entries, one per grid cell.
        if(items != null){
            return items.size();
        }else{
            return 0;
        }
    }

    public void setListener(LotteryCallback listener) {
        this.listener = listener;
    }

    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
    }

    public void startLottery(String prize, int prizeIndex){
        selectedRank = prizeIndex;
        selectedPrize = prize;
        // Resetting both indices makes every spin start its walk at cell 0 with nothing
        // highlighted.
        spiralIndex = -1;
        highlightIndex = -1;
        startSpin(prizeIndex);
    }

    public void setButtonText(String text) {
        this.buttonText = text;
        this.notifyDataSetChanged();
    }
    public void setItems(List<String> items) {
        if (items != null) {
            this.items = buildLabels(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RankViewHolder rankHolder = (RankViewHolder) holder;
        // Position 4 is the center button; every other position is a prize cell.
        if (position != 4) {
            rankHolder.rankText.setText(items.get(position));
            // A highlightIndex of -1, before a spin or when the prize text is in no cell,
            // highlights nothing; if the text appears in several cells, indexOf picks the lowest
            // position.
            if(highlightIndex == position){
                rankHolder.rankText.setBackgroundResource(R.drawable.bg_item_checked);
                rankHolder.rankText.setTextColor(AppStore.getInstance().getResources().getColor(R.color.white));
            }else{
                rankHolder.rankText.setBackgroundResource(R.drawable.bg_item);
                rankHolder.rankText.setTextColor(AppStore.getInstance().getResources().getColor(R.color.base1));
            }
        }else{
            rankHolder.rankText.setText(buttonText);
            if (idle) {
                rankHolder.rankText.setBackgroundResource(R.drawable.bg_button);
                rankHolder.rankText.setTextColor(AppStore.getInstance().getResources().getColor(R.color.white));
                rankHolder.rankText.setEnabled(true);
            } else {
                rankHolder.rankText.setBackgroundResource(R.drawable.bg_button_disabled);
                rankHolder.rankText.setTextColor(AppStore.getInstance().getResources().getColor(R.color.base1));
                rankHolder.rankText.setEnabled(false);
            }
            // The click is forwarded even while spinning, but the view is disabled then.
            rankHolder.rankText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDrawRequested();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_lottery_item, parent,false);
        // A zero height keeps the inflated layout height; otherwise each cell gets a third of the
        // height less 32 px, e.g. (932 - 32) / 3 = 300.
        if(containerHeight != 0){
            convertView.getLayoutParams().height = (containerHeight - 32)/3;
        }
        return new RankViewHolder(convertView);
    }

    /**
     * The adapter calls onDrawRequested from the button and onSpinFinished after each spin ends.
     */
    public interface LotteryCallback<T> {
        void onDrawRequested();
        void onSpinFinished(T result);
    }
    static class RankViewHolder extends RecyclerView.ViewHolder {
        private TextView rankText;
        RankViewHolder(View convertView){
            super(convertView);
            // The item layout must contain a TextView with id txt_ranks, or this cast fails.
            rankText = (TextView) convertView.findViewById(R.id.txt_ranks);
        }
    }
}
