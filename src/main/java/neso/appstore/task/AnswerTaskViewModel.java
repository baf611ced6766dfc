/*
 * Fetches the user's task list from the server and exposes it as an observable list of
 * ItemTaskViewModel for a data-bound list with a pull-to-refresh header and a push-to-load footer.
 * The constructor builds the loading and empty helpers, inflates and binds the header and footer,
 * starts the first load and subscribes to RefreshEvent. A request signs session_id and time with
 * MD5. On a result of "1" the data is parsed into ResponseTask groups, and the list is rebuilt
 * from groups of type 1. A type-0 load shows the loading indicator and hides it on completion; a
 * type-1 load runs without it.
 */
package neso.appstore.task;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rywl.ttdtjs.R;

import debug.log.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import neso.appstore.BaseViewModel;
import neso.appstore.binding.PullRefreshBinding;
import neso.appstore.binding.PushLoadMoreBinding;
import neso.appstore.command.ReplyCommand;
import neso.appstore.event.EventBus;
import neso.appstore.event.RefreshEvent;
import neso.appstore.net.ApiRequests;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.Response;
import neso.appstore.net.response.ResponseTask;
import neso.appstore.ui.empty.EmptyViewModel;
import neso.appstore.ui.loading.LoadingViewModel;
import neso.appstore.ui.refresh.PullRefreshViewModel;
import neso.appstore.ui.refresh.PushLoadMoreViewModel;
import neso.appstore.util.Md5Util;

public class AnswerTaskViewModel extends BaseViewModel {

    /**
     * Rebuilt from scratch by setTaskItems after each successful response, and rendered through
     * itemBinding.
     */
    public final ObservableList<ItemTaskViewModel> tasks = new ObservableArrayList<>();
    // 41 is the binding variable id of the item view model
    public final ItemBinding<ItemTaskViewModel> itemBinding = ItemBinding.of(41, R.layout.task_item);

    /**
     * Receives whether the pull has been released and switches the header between the release and
     * pull prompts; refreshCommand then triggers a full refresh.
     */
    public final ReplyCommand<Boolean> pullStateCommand = new ReplyCommand<>(released -> updatePullRefreshText(released));
    public final ReplyCommand refreshCommand = new ReplyCommand(() -> onRefresh());

    public final ReplyCommand<Boolean> loadMoreStateCommand = new ReplyCommand<>(released -> updatePushLoadText(released));
    /**
     * onLoadMore only changes the footer text through showLoadingMore.
     */
    public final ReplyCommand loadMoreCommand = new ReplyCommand(() -> onLoadMore());

    private boolean loading;
    private boolean loadMoreEnabled;
    private boolean refreshEnabled;

    private LoadingViewModel loadingViewModel;
    private EmptyViewModel emptyViewModel;

    private View headerView;
    private View footerView;
    private PullRefreshBinding pullRefreshBinding;
    private PushLoadMoreBinding pushLoadMoreBinding;
    private PullRefreshViewModel pullRefreshViewModel;
    private PushLoadMoreViewModel pushLoadMoreViewModel;

    private Disposable disposable;


    public AnswerTaskViewModel() {
        Logger.d("AnswerTaskViewModel");

        loadingViewModel = new LoadingViewModel();
        emptyViewModel = new EmptyViewModel();
        // Inflated without a parent; the root reaches the layout only through getHeaderView.
        pullRefreshBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.pull_refersh, null, false);
        pullRefreshViewModel = new PullRefreshViewModel();
        pullRefreshBinding.setViewModel(pullRefreshViewModel);
        setHeaderView(pullRefreshBinding.getRoot());

        pushLoadMoreBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.push_load_more, null, false);
        pushLoadMoreViewModel = new PushLoadMoreViewModel();
        pushLoadMoreBinding.setViewModel(pushLoadMoreViewModel);
        setFooterView(pushLoadMoreBinding.getRoot());

        // Loading with type 0 makes the loading indicator appear as soon as the view model is
        // created.
        loadTasks(0);

        // Subscribes to RefreshEvent; the registration is removed in onCleared, so the bus stops
        // calling this view model once it is cleared.
        EventBus.getInstance().register(this, true, RefreshEvent.class, event -> onTaskEvent(event));
    }

    private void onRefresh() {
        refresh();
    }

    private void updatePullRefreshText(Boolean released) {
        pullRefreshViewModel.setText(released ? getContext().getString(R.string.release_to_refresh) : getContext().getString(R.string.pull_to_refresh));
    }

    private void onLoadMore() {
        showLoadingMore();
    }

    private void updatePushLoadText(Boolean released) {
        pushLoadMoreViewModel.setText(released ? getContext().getString(R.string.release_to_load) : getContext().getString(R.string.push_to_load));
    }


    /**
     * With type 0 the empty view is hidden and the loading indicator shown before the request; any
     * other type skips that and fetches quietly. onRequestFinished receives the same type and
     * undoes only what type 0 did.
     */
    public void loadTasks(int type) {
        if (type == 0) {
            this.loadingViewModel.setLoading(true);
            emptyViewModel.setVisible(false);
            this.loadingViewModel.showLoading();
        }

        // observeOn affects only what follows it, so onRequestFinished runs on the main thread,
        // while handleTaskResponse runs on whatever thread the request emits on.
        requestTaskList().observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onRequestFinished(type));
    }

    public void showLoadingMore() {
        pushLoadMoreViewModel.setText(getContext().getString(R.string.loading));
    }

    public void refresh() {
        // Sets the refreshing text first, then runs the same visible type-0 load as the first one.
        pullRefreshViewModel.setText(getContext().getString(R.string.refreshing));
        emptyViewModel.setVisible(false);
        loadTasks(0);
    }

    private void handleTaskResponse(Response response) {
        // Any result other than "1" leaves tasks as they were.
        if ("1".equals(response.result)) {
            Object data = response.getData();
            Type type = new TypeToken<List<ResponseTask>>() {
            }.getType();
            // The data object is turned back into text with toString and parsed by Gson as a list
            // of ResponseTask.
            List<ResponseTask> taskList = new Gson().fromJson(data.toString(), type);
            for (ResponseTask responseTask : taskList) {
                // Only groups of type 1 fill the list; if several are of type 1, each clears and
                // refills tasks, so the last one is what remains.
                if (responseTask.type == 1) {
                    Logger.d("responseTask.type == 1");
                    setTaskItems(responseTask.list);
                }
            }
        }
    }

    private Completable requestTaskList() {
        RequestGetUserDatiInfo req = new RequestGetUserDatiInfo();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", req.session_id);
        params.put("time", req.time);
        // The signature is computed before "sign" is added to params, so it covers only session_id
        // and time, followed by the key suffix.
        req.sign = Md5Util.getMD5(Md5Util.createLinkString(params) + "&key=YOUR_SIGN_KEY");
        params.put("sign", req.sign);
        return ApiRequests.requestResponse(req, "dati/task/userTaskList/", params)
                .doOnSuccess(response -> handleTaskResponse(response)).ignoreElement();
    }

    private void setTaskItems(List<ResponseTask.TaskItem> list) {
        // Clearing first means an empty list from the server empties the screen instead of keeping
        // old items.
        tasks.clear();
        for (ResponseTask.TaskItem item : list) {
            tasks.add(toItemViewModel(item));
        }
    }

    private ItemTaskViewModel toItemViewModel(ResponseTask.TaskItem item) {
        return new ItemTaskViewModel(item);
    }

    private void onRequestFinished(int type) {
        if (type == 0) {
            // Runs only for type 0, the only case that turned the loading indicator on; the hide
            // timer is started with a bare subscribe.
            setLoading(false);
            this.loadingViewModel.createHideTimer().subscribe();
        }
    }

    private void onTaskEvent(RefreshEvent event) {
        // Only RefreshEvent type 2 triggers a reload, and it uses the quiet type 1 so the loading
        // indicator stays hidden.
        if (event.type == 2) {
            loadTasks(1);
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Tells bound observers the header changed; the number is the binding property id for this
        // value, just as 43 is for the footer and 69 is for loading.
        notifyPropertyChanged(42);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyPropertyChanged(43);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(69);
    }


    public EmptyViewModel getEmptyViewModel() {
        return emptyViewModel;
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getFooterView() {
        return footerView;
    }

    public LoadingViewModel getLoadingViewModel() {
        return this.loadingViewModel;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        emptyViewModel.release();
        // Unregistering here drops the event handler, which otherwise keeps referring to this view
        // model after it is cleared.
        EventBus.getInstance().unregister(this);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {

    }

}
