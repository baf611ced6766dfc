/*
 * Shows two task pages in a swipeable ViewPager kept in step with a TabHost row of title tabs.
 * onCreateView builds the tab titles from string resources, adds one tab per title, then creates
 * the pager, whose adapter inflates each page once and attaches its child fragment into it.
 * Swiping selects the matching tab and tapping a tab moves the pager, while the shared
 * currentTabTitle keeps the two listeners from calling each other back and forth. A
 * PageSwitchEvent from the event bus can also jump to the second page.
 */
package neso.appstore.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.rywl.ttdtjs.R;

import neso.appstore.AppSettings;
import neso.appstore.BaseFragment;
import neso.appstore.event.EventBus;
import neso.appstore.event.PageSwitchEvent;
import neso.appstore.task.AnswerTaskFragment;
import neso.appstore.task.EveryDayTaskFragment;

public class TaskFragment extends BaseFragment {
    private TabHost tabHost = null;
    private String currentTabTitle;
    /**
     * Index i of tabTitles must match pager position i, because both listeners translate between
     * tabs and pages by that index.
     */
    private String[] tabTitles;
    private ViewPager viewPager;
    /**
     * Two slots, filled lazily by instantiateItem and reused whenever a page is added to the pager
     * again.
     */
    private View[] pageViews;

    private void initViewPager() {
        // With only two pages, a limit of 2 keeps both attached, so the adapter normally creates
        // each page just once.
        viewPager.setOffscreenPageLimit(2);
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the cached view stays in pageViews and is re-added
                // unchanged by instantiateItem.
                container.removeView(pageViews[position]);
            }

            @Override
            public int getCount() {
                return pageViews.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are inflated lazily and cached in pageViews
                if (pageViews[position] == null) {
                    // A position other than 0 or 1 leaves the slot null and addView below would
                    // then receive null, so getCount and this switch must grow together.
                    switch (position) {
                        case 0:
                            pageViews[position] = getActivity().getLayoutInflater().inflate(R.layout.fragment_answer_task, container, false);
                            // The child fragment is placed only on first inflation, into a
                            // container id that lives inside the page layout just inflated.
                            getChildFragmentManager().beginTransaction().replace(R.id.fragment1, new AnswerTaskFragment(), "AnswerTaskFragment").commit();
                            break;
                        case 1:
                            pageViews[position] = getActivity().getLayoutInflater().inflate(R.layout.fragment_everyday_task, container, false);
                            getChildFragmentManager().beginTransaction().replace(R.id.fragment2, new EveryDayTaskFragment(), "EveryDayTaskFragment").commit();
                            break;
                    }
                }
                container.addView(pageViews[position]);
                return pageViews[position];
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabChanged, which finds the pager already at this
                // position and so does not call setCurrentItem again.
                tabHost.setCurrentTab(position);
            }
        });
        // A stored type of 0 opens the first page; any other value opens the second.
        if (AppSettings.taskFragmentType.get() == 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    private void initTabs(LayoutInflater inflater) {
        for (String title : tabTitles) {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.task_tab, null);
            TextView textView = (TextView) linearLayout.findViewById(R.id.tv_tab_title);
            textView.setText(title);
            // The title doubles as the tab id that onTabChanged receives and matches against
            // tabTitles; tab content is only the tabcontent placeholder, since the pages
            // themselves are shown by the ViewPager.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(title).setIndicator(linearLayout).setContent(android.R.id.tabcontent);
            tabHost.addTab(tabSpec);
        }
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // A notification for the tab already recorded is ignored, which ends the round
                // trip between the tab and pager listeners.
                if (tabId.equals(currentTabTitle)) {
                    return;
                }
                currentTabTitle = tabId;
                // Example: tapping the second title finds i = 1 and moves the pager there, unless
                // it already shows page 1.
                for (int i = 0; i < tabTitles.length; i++) {
                    if (currentTabTitle.equals(tabTitles[i])) {
                        if (viewPager.getCurrentItem() != i) {
                            viewPager.setCurrentItem(i);
                        }
                        break;
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_task, container, false);
        tabTitles = new String[]{getResources().getString(R.string.answer_task), getResources().getString(R.string.everyday_task)};
        tabHost = (TabHost) v.findViewById(R.id.task_tabhost);
        // setup must run before addTab for a TabHost taken from an inflated layout.
        tabHost.setup();
        initTabs(inflater);
        // pageViews and viewPager must exist before initViewPager, which installs the adapter that
        // indexes into them.
        pageViews = new View[2];
        viewPager = (ViewPager) v.findViewById(R.id.pager1);
        initViewPager();
        EventBus.getInstance().register(this,
                true,
                PageSwitchEvent.class,
                e -> onPageSwitchEvent(e));
        return v;
    }

    private void onPageSwitchEvent(PageSwitchEvent event) {
        // Only type 1 has an effect; events of other types leave the current page unchanged.
        if (event.type == 1) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Only delegates to the base class; no extra data loading happens here.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
