/*
 * Resolves Android data binding requests for this app's layouts: it maps a layout resource id and
 * the root view's tag to the generated binding class for that layout, and maps a root tag back to
 * its layout id by reflection. Each lookup goes in two steps. INTERNAL_LAYOUT_ID_LOOKUP turns the
 * resource id into a dense local index from 1 to 48, and getDataBinder's switch then checks the
 * exact tag string before constructing the binding. collectDependencies adds the library's base
 * adapters mapper for layouts this class does not cover. A nested holder keeps the table that
 * turns integer binding ids into property names for convertBrIdToString.
 */
package neso.appstore;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.rywl.ttdtjs.R;

import java.util.ArrayList;
import java.util.List;

import neso.appstore.binding.ActivityAnswerBinding;
import neso.appstore.binding.ActivityWaterBindingImpl;
import neso.appstore.binding.ActivityWithdrawRecordBinding;
import neso.appstore.binding.AddQuestionDialogBindingImpl;
import neso.appstore.binding.AnswerErrorDialogBinding;
import neso.appstore.binding.AnswerViewBinding;
import neso.appstore.binding.BlackDialogBindingImpl;
import neso.appstore.binding.CateItemBinding;
import neso.appstore.binding.DayWithDrawApplyDialogBindingImpl;
import neso.appstore.binding.AnswerRightBinding;
import neso.appstore.binding.DialogBinding;
import neso.appstore.binding.DialogHintqqBinding;
import neso.appstore.binding.ShipingHintBinding;
import neso.appstore.binding.DialogShowshareBinding;
import neso.appstore.binding.TaskDialogBinding;
import neso.appstore.binding.DialogUpdateBinding;
import neso.appstore.binding.DialogZhifubaoBinding;
import neso.appstore.binding.DialogRegisterBinding;
import neso.appstore.binding.EmptyBinding;
import neso.appstore.binding.EveryDayTaskBindingImpl;
import neso.appstore.binding.ExchangeBindingImpl;
import neso.appstore.binding.ExchangeConfirmDialogBindingImpl;
import neso.appstore.binding.FeedbackBindingImpl;
import neso.appstore.binding.FragmentAnswerTaskBinding;
import neso.appstore.binding.FragmentCateListBinding;
import neso.appstore.binding.FragmentMineBindingImpl;
import neso.appstore.binding.FreeTaskBinding;
import neso.appstore.binding.GoMarketDialogBindingImpl;
import neso.appstore.binding.Hint2BindingImpl;
import neso.appstore.binding.HintDialogBinding;
import neso.appstore.binding.ItemDayWithdrawBinding;
import neso.appstore.binding.ItemExchangeRecordBindingImpl;
import neso.appstore.binding.ItemWithDrawRecordBindingImpl;
import neso.appstore.binding.LoadingBindingImpl;
import neso.appstore.binding.MainBindingImpl;
import neso.appstore.binding.PullRefreshBindingImpl;
import neso.appstore.binding.PushLoadMoreBindingImpl;
import neso.appstore.binding.ReviveJinbiBinding;
import neso.appstore.binding.RuleDialogBindingImpl;
import neso.appstore.binding.ServiceAgreementBindingImpl;
import neso.appstore.binding.ShowWeixinBindingImpl;
import neso.appstore.binding.TaskBindingImpl;
import neso.appstore.binding.TaskItemBinding;
import neso.appstore.binding.TitleBinding;
import neso.appstore.binding.TixianDialogBindingImpl;
import neso.appstore.binding.WithDrawApplyDialogBindingImpl;
import neso.appstore.binding.WithDrawBinding;
import neso.appstore.binding.ZhuanPanDialogBinding;

/**
 * Is stateless apart from static tables that are filled once during class initialization and only
 * read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this mapper's layouts". Giving any layout the index 0
   * would make it unreachable.
   */
  private static final int LAYOUT_ACTIVITYANSWER = 1;

  private static final int LAYOUT_ACTIVITYEXCHANGE = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYWATER = 5;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 6;

  private static final int LAYOUT_ACTIVITYWITHDRAWRECORD = 7;

  private static final int LAYOUT_CATEITEM = 8;

  private static final int LAYOUT_DAYWITHDRAWITEM = 9;

  private static final int LAYOUT_DIALOG = 10;

  private static final int LAYOUT_DIALOGADDQUESTION = 11;

  private static final int LAYOUT_DIALOGANSWERERROR = 12;

  private static final int LAYOUT_DIALOGANSWERRIGHT = 13;

  private static final int LAYOUT_DIALOGBLACK = 14;

  private static final int LAYOUT_DIALOGDAYWITHDRAWAPPLY = 15;

  private static final int LAYOUT_DIALOGEXCHANGECONFIRM = 16;

  private static final int LAYOUT_DIALOGGOMARKET = 17;

  private static final int LAYOUT_DIALOGHINT = 18;

  private static final int LAYOUT_DIALOGHINT2 = 19;

  private static final int LAYOUT_DIALOGHINTQQ = 20;

  private static final int LAYOUT_DIALOGREVIVEJINBI = 21;

  private static final int LAYOUT_DIALOGRULE = 22;

  private static final int LAYOUT_DIALOGSERVICEAGREEMENT = 23;

  private static final int LAYOUT_DIALOGSHIPINGHINT = 24;

  private static final int LAYOUT_DIALOGSHOWSHARE = 25;

  private static final int LAYOUT_DIALOGTASK = 26;

  private static final int LAYOUT_DIALOGTIXIAN = 27;

  private static final int LAYOUT_DIALOGUPDATE = 28;

  private static final int LAYOUT_DIALOGWEIXIN = 29;

  private static final int LAYOUT_DIALOGWITHDRAWAPPLY = 30;

  private static final int LAYOUT_DIALOGZHIFUBAO = 31;

  private static final int LAYOUT_DIALOGZHUANPAN = 32;

  private static final int LAYOUT_DIALOGZHUCE = 33;

  private static final int LAYOUT_EMPTY = 34;

  private static final int LAYOUT_EXCHANGERECORDITEM = 35;

  private static final int LAYOUT_FRAGMENTANSWER = 36;

  private static final int LAYOUT_FRAGMENTANSWERTASK = 37;

  private static final int LAYOUT_FRAGMENTCATELIST = 38;

  private static final int LAYOUT_FRAGMENTEVERYDAYTASK = 39;

  private static final int LAYOUT_FRAGMENTFREE = 40;

  private static final int LAYOUT_FRAGMENTMINE = 41;

  private static final int LAYOUT_FRAGMENTTASK = 42;

  private static final int LAYOUT_LOADING = 43;

  private static final int LAYOUT_PULLREFERSH = 44;

  private static final int LAYOUT_PUSHLOADMORE = 45;

  private static final int LAYOUT_TASKITEM = 46;

  private static final int LAYOUT_TITLE = 47;

  /**
   * This is the highest index. It equals the 48 passed as the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP and the 48 cases in getDataBinder's switch, so a new layout needs a
   * new constant, a put below and a new case.
   */
  private static final int LAYOUT_WITHDRAWRECORDITEM = 48;

  // Maps layout resource ids to the local layout index used in getDataBinder
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each put keys on the resource id generated in R.layout, whose value is known only at build
    // time, so the table has to be filled at runtime. If two puts used the same resource id, the
    // later one would silently replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer, LAYOUT_ACTIVITYANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange, LAYOUT_ACTIVITYEXCHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_water, LAYOUT_ACTIVITYWATER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_record, LAYOUT_ACTIVITYWITHDRAWRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cate_item, LAYOUT_CATEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_withdraw_item, LAYOUT_DAYWITHDRAWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog, LAYOUT_DIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_question, LAYOUT_DIALOGADDQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_error, LAYOUT_DIALOGANSWERERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_right, LAYOUT_DIALOGANSWERRIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_black, LAYOUT_DIALOGBLACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_day_with_draw_apply, LAYOUT_DIALOGDAYWITHDRAWAPPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exchange_confirm, LAYOUT_DIALOGEXCHANGECONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_go_market, LAYOUT_DIALOGGOMARKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hint, LAYOUT_DIALOGHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hint2, LAYOUT_DIALOGHINT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hintqq, LAYOUT_DIALOGHINTQQ);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_revive_jinbi, LAYOUT_DIALOGREVIVEJINBI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rule, LAYOUT_DIALOGRULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_service_agreement, LAYOUT_DIALOGSERVICEAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shiping_hint, LAYOUT_DIALOGSHIPINGHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_showshare, LAYOUT_DIALOGSHOWSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task, LAYOUT_DIALOGTASK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tixian, LAYOUT_DIALOGTIXIAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_weixin, LAYOUT_DIALOGWEIXIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_with_draw_apply, LAYOUT_DIALOGWITHDRAWAPPLY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_zhifubao, LAYOUT_DIALOGZHIFUBAO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_zhuanpan, LAYOUT_DIALOGZHUANPAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_zhuce, LAYOUT_DIALOGZHUCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty, LAYOUT_EMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exchange_record_item, LAYOUT_EXCHANGERECORDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer, LAYOUT_FRAGMENTANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_task, LAYOUT_FRAGMENTANSWERTASK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catelist, LAYOUT_FRAGMENTCATELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_everyday_task, LAYOUT_FRAGMENTEVERYDAYTASK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free, LAYOUT_FRAGMENTFREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task, LAYOUT_FRAGMENTTASK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading, LAYOUT_LOADING);
        // The resource name here, the constant name and the tag string in getDataBinder all use
        // the same spelling "refersh". All three must keep matching the layout file's name
        // exactly, or the lookup or the tag comparison will miss.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pull_refersh, LAYOUT_PULLREFERSH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_load_more, LAYOUT_PUSHLOADMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_item, LAYOUT_TASKITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title, LAYOUT_TITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.withdraw_record_item, LAYOUT_WITHDRAWRECORDITEM);
  }

  /**
   * Returns a one-element list holding the data binding library's own base adapters mapper. This
   * lets the runtime combine that mapper with this one, so bindings for layouts outside this table
   * can still be found there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Gets the binding for a single root view: it converts layoutId to the local index, requires a
   * non-null tag on the view, then lets the matching case compare the tag. For example,
   * R.layout.activity_main maps to index 4, and a view tagged "layout/activity_main_0" yields a
   * new MainBindingImpl(component, view). A layout id not in the table returns null, which leaves
   * the request to other mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips every check below and reaches the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table, so a view inflated from some other layout
      // is never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one string: "layout/", then the layout name, then "_0". Any
      // other non-null tag throws an IllegalArgumentException whose message includes both the
      // layout name and the received tag. Because every index from 1 to 48 has a case that either
      // returns or throws, no known layout falls through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANSWER: {
          if ("layout/activity_answer_0".equals(tag)) {
            return new ActivityAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer is invalid. Received: " + tag);
        }
        // Binding class names do not always follow the layout name. Here activity_exchange builds
        // ExchangeBindingImpl, so read the case body instead of deriving the class from the file
        // name.
        case  LAYOUT_ACTIVITYEXCHANGE: {
          if ("layout/activity_exchange_0".equals(tag)) {
            return new ExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATER: {
          if ("layout/activity_water_0".equals(tag)) {
            return new ActivityWaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_water is invalid. Received: " + tag);
        }
        // activity_withdraw is bound by WithDrawBinding, whose name has no Activity prefix.
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new WithDrawBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWRECORD: {
          if ("layout/activity_withdraw_record_0".equals(tag)) {
            return new ActivityWithdrawRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_record is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEITEM: {
          if ("layout/cate_item_0".equals(tag)) {
            return new CateItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cate_item is invalid. Received: " + tag);
        }
        // day_withdraw_item maps to ItemDayWithdrawBinding, which puts the word order differently
        // from the layout name.
        case  LAYOUT_DAYWITHDRAWITEM: {
          if ("layout/day_withdraw_item_0".equals(tag)) {
            return new ItemDayWithdrawBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for day_withdraw_item is invalid. Received: " + tag);
        }
        // The plain "dialog" layout gets the bare tag "layout/dialog_0". The longer dialog_*
        // layouts each have their own case, and the comparison is exact string equality, so they
        // cannot match this one.
        case  LAYOUT_DIALOG: {
          if ("layout/dialog_0".equals(tag)) {
            return new DialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDQUESTION: {
          if ("layout/dialog_add_question_0".equals(tag)) {
            return new AddQuestionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_question is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERERROR: {
          if ("layout/dialog_answer_error_0".equals(tag)) {
            return new AnswerErrorDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_error is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERRIGHT: {
          if ("layout/dialog_answer_right_0".equals(tag)) {
            return new AnswerRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_right is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLACK: {
          if ("layout/dialog_black_0".equals(tag)) {
            return new BlackDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_black is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDAYWITHDRAWAPPLY: {
          if ("layout/dialog_day_with_draw_apply_0".equals(tag)) {
            return new DayWithDrawApplyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_day_with_draw_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCHANGECONFIRM: {
          if ("layout/dialog_exchange_confirm_0".equals(tag)) {
            return new ExchangeConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOMARKET: {
          if ("layout/dialog_go_market_0".equals(tag)) {
            return new GoMarketDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_go_market is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINT: {
          if ("layout/dialog_hint_0".equals(tag)) {
            return new HintDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
        }
        // The tag "layout/dialog_hint2_0" is a different string from "layout/dialog_hint_0" in the
        // case above, so the two hint layouts never collide even though one name starts with the
        // other.
        case  LAYOUT_DIALOGHINT2: {
          if ("layout/dialog_hint2_0".equals(tag)) {
            return new Hint2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINTQQ: {
          if ("layout/dialog_hintqq_0".equals(tag)) {
            return new DialogHintqqBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hintqq is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREVIVEJINBI: {
          if ("layout/dialog_revive_jinbi_0".equals(tag)) {
            return new ReviveJinbiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_revive_jinbi is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRULE: {
          if ("layout/dialog_rule_0".equals(tag)) {
            return new RuleDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERVICEAGREEMENT: {
          if ("layout/dialog_service_agreement_0".equals(tag)) {
            return new ServiceAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_service_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHIPINGHINT: {
          if ("layout/dialog_shiping_hint_0".equals(tag)) {
            return new ShipingHintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shiping_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWSHARE: {
          if ("layout/dialog_showshare_0".equals(tag)) {
            return new DialogShowshareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_showshare is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTASK: {
          if ("layout/dialog_task_0".equals(tag)) {
            return new TaskDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIXIAN: {
          if ("layout/dialog_tixian_0".equals(tag)) {
            return new TixianDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tixian is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new DialogUpdateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        // dialog_weixin is bound by ShowWeixinBindingImpl; the class name adds a verb that the
        // layout name lacks.
        case  LAYOUT_DIALOGWEIXIN: {
          if ("layout/dialog_weixin_0".equals(tag)) {
            return new ShowWeixinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_weixin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWAPPLY: {
          if ("layout/dialog_with_draw_apply_0".equals(tag)) {
            return new WithDrawApplyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_with_draw_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGZHIFUBAO: {
          if ("layout/dialog_zhifubao_0".equals(tag)) {
            return new DialogZhifubaoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_zhifubao is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGZHUANPAN: {
          if ("layout/dialog_zhuanpan_0".equals(tag)) {
            return new ZhuanPanDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_zhuanpan is invalid. Received: " + tag);
        }
        // dialog_zhuce is bound by DialogRegisterBinding; the class name does not repeat the
        // layout's name.
        case  LAYOUT_DIALOGZHUCE: {
          if ("layout/dialog_zhuce_0".equals(tag)) {
            return new DialogRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_zhuce is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTY: {
          if ("layout/empty_0".equals(tag)) {
            return new EmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for empty is invalid. Received: " + tag);
        }
        case  LAYOUT_EXCHANGERECORDITEM: {
          if ("layout/exchange_record_item_0".equals(tag)) {
            return new ItemExchangeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exchange_record_item is invalid. Received: " + tag);
        }
        // fragment_answer is bound by AnswerViewBinding, not by a class named after the fragment
        // layout.
        case  LAYOUT_FRAGMENTANSWER: {
          if ("layout/fragment_answer_0".equals(tag)) {
            return new AnswerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer is invalid. Received: " + tag);
        }
        // fragment_answer_task has its own FragmentAnswerTaskBinding. Its tag differs from
        // fragment_answer's by the "_task" before "_0", and the exact comparison keeps the two
        // apart.
        case  LAYOUT_FRAGMENTANSWERTASK: {
          if ("layout/fragment_answer_task_0".equals(tag)) {
            return new FragmentAnswerTaskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATELIST: {
          if ("layout/fragment_catelist_0".equals(tag)) {
            return new FragmentCateListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catelist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVERYDAYTASK: {
          if ("layout/fragment_everyday_task_0".equals(tag)) {
            return new EveryDayTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_everyday_task is invalid. Received: " + tag);
        }
        // fragment_free is bound by FreeTaskBinding.
        case  LAYOUT_FRAGMENTFREE: {
          if ("layout/fragment_free_0".equals(tag)) {
            return new FreeTaskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        // fragment_task is bound by TaskBindingImpl, while dialog_task above uses
        // TaskDialogBinding and task_item below uses TaskItemBinding; three task layouts have
        // three separate classes.
        case  LAYOUT_FRAGMENTTASK: {
          if ("layout/fragment_task_0".equals(tag)) {
            return new TaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADING: {
          if ("layout/loading_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading is invalid. Received: " + tag);
        }
        case  LAYOUT_PULLREFERSH: {
          if ("layout/pull_refersh_0".equals(tag)) {
            return new PullRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pull_refersh is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSHLOADMORE: {
          if ("layout/push_load_more_0".equals(tag)) {
            return new PushLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for push_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKITEM: {
          if ("layout/task_item_0".equals(tag)) {
            return new TaskItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for task_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLE: {
          if ("layout/title_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for title is invalid. Received: " + tag);
        }
        // This is the last case, for index 48; a new layout's case would follow it.
        case  LAYOUT_WITHDRAWRECORDITEM: {
          if ("layout/withdraw_record_item_0".equals(tag)) {
            return new ItemWithDrawRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for withdraw_record_item is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup returned 0, because every known index either returns a
    // binding or throws above.
    return null;
  }

  // No layout here binds multiple root views; this only validates the first view's tag
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which avoids an index or null error
    // on that access.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so only layouts in the table have their
    // first view's tag checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, including layouts whose first view does
    // have a tag.
    return null;
  }

  /** Gives the layout resource id for a root tag such as "layout/activity_main_0"; 0 when unknown. */
  @Override
  public int getLayoutId(String tag) {
    // The prefix and suffix checks also guarantee that the substring bounds below are valid. A tag
    // that starts with "layout/" and ends with "_0" has at least 9 characters, because the '/' in
    // position 6 cannot be the '_' of the suffix. The shortest such tag, "layout/_0", gives an
    // empty field name, which then fails the field lookup and returns 0.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Cuts off the 7-character "layout/" prefix and the 2-character "_0" suffix, then reads the
      // static int field of that name from R.layout. For example, "layout/activity_main_0" becomes
      // "activity_main", and the method returns R.layout.activity_main. getInt(null) works because
      // the field is static.
      return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // A name with no matching field throws NoSuchFieldException, which is a
      // ReflectiveOperationException, so an unknown layout returns 0 just as a malformed tag does.
      return 0;
    }
  }

  /**
   * Looks the id up in InnerBrLookup.sKeys. SparseArray.get returns null for a missing key, so any
   * id outside 0 to 120 returns null rather than throwing. For example, 113 returns "vm" and 121
   * returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A nested holder, so the 121-entry table is built during the holder's own class initialization,
   * which the JVM runs on first access to sKeys. That first access is the first call to
   * convertBrIdToString, not the loading of the outer mapper.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 121 matches the keys 0 through 120, so filling the table below should not
     * make the array grow.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(121);

    static {
      // Key 0 is "_all". After it, the keys run consecutively from 1 to 120 with the names in
      // code-point order, where uppercase letters sort before '_' and '_' sorts before lowercase,
      // as in "btnText" before "btn_visible". Any id the binding code passes must equal the key
      // given here for its name, so adding a name in the middle shifts every later key.
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "actionNegative");
      sKeys.put(3, "actionPositive");
      sKeys.put(4, "allow_num");
      sKeys.put(5, "appIcon");
      sKeys.put(6, "award_point_str");
      sKeys.put(7, "bizhi");
      sKeys.put(8, "btnText");
      sKeys.put(9, "btn_visible");
      sKeys.put(10, "can_sign");
      sKeys.put(11, "cancelVisable");
      sKeys.put(12, "continue_num");
      sKeys.put(13, "continue_num_str");
      sKeys.put(14, "current_version");
      sKeys.put(15, "day1_str");
      sKeys.put(16, "day2_str");
      sKeys.put(17, "day3_str");
      sKeys.put(18, "day4_str");
      sKeys.put(19, "day5_str");
      sKeys.put(20, "day6_str");
      sKeys.put(21, "day7_str");
      sKeys.put(22, "dayWithdrawConfList");
      sKeys.put(23, "done_num");
      sKeys.put(24, "emptyViewModel");
      sKeys.put(25, "enableLoadMore");
      sKeys.put(26, "exchangeConfList");
      sKeys.put(27, "headText");
      sKeys.put(28, "img");
      sKeys.put(29, "imgTool1");
      sKeys.put(30, "imgTool2");
      sKeys.put(31, "info");
      sKeys.put(32, "isBindWx");
      sKeys.put(33, "isBindZfb");
      sKeys.put(34, "isShowWx");
      sKeys.put(35, "isShowZfb");
      sKeys.put(36, "is_new1");
      sKeys.put(37, "is_new2");
      sKeys.put(38, "is_new3");
      sKeys.put(39, "is_new4");
      sKeys.put(40, "is_new5");
      sKeys.put(41, "item");
      sKeys.put(42, "loadHeadView");
      sKeys.put(43, "loadMoreView");
      sKeys.put(44, "loading");
      sKeys.put(45, "loadingViewModel");
      sKeys.put(46, "money");
      sKeys.put(47, "money_str");
      sKeys.put(48, "msg");
      // Keys 46 to 49 show the code-point ordering: "money", "money_str", "msg", "my_gold". A name
      // sorts right after any name it extends, as "money_str" follows "money".
      sKeys.put(49, "my_gold");
      sKeys.put(50, "name");
      sKeys.put(51, "negativeBtnText");
      sKeys.put(52, "next_zp_num");
      sKeys.put(53, "num");
      sKeys.put(54, "num_str");
      sKeys.put(55, "point_str");
      sKeys.put(56, "points_str");
      sKeys.put(57, "positiveBtnText");
      sKeys.put(58, "progress");
      sKeys.put(59, "progressInfo");
      sKeys.put(60, "progress_str");
      sKeys.put(61, "progress_str2");
      sKeys.put(62, "question");
      sKeys.put(63, "questionLists");
      sKeys.put(64, "question_num");
      sKeys.put(65, "question_str");
      sKeys.put(66, "red_tips1");
      sKeys.put(67, "red_tips2");
      sKeys.put(68, "red_tips3");
      sKeys.put(69, "refreshing");
      sKeys.put(70, "right_num");
      sKeys.put(71, "rule_str");
      sKeys.put(72, "selectLists");
      sKeys.put(73, "select_A");
      sKeys.put(74, "select_B");
      sKeys.put(75, "select_C");
      // "select_C_isVisible" at 76 sits between "select_C" and "select_D" because it extends
      // "select_C". The same holds for "select_D_isVisible" at 78.
      sKeys.put(76, "select_C_isVisible");
      sKeys.put(77, "select_D");
      sKeys.put(78, "select_D_isVisible");
      sKeys.put(79, "showDownloadProgress");
      sKeys.put(80, "showInstallProgress");
      sKeys.put(81, "signDraw");
      sKeys.put(82, "status");
      sKeys.put(83, "statusDesc");
      sKeys.put(84, "statusDescColor");
      sKeys.put(85, "status_str");
      sKeys.put(86, "taskActive1");
      sKeys.put(87, "taskActive2");
      sKeys.put(88, "taskActive3");
      sKeys.put(89, "taskActive4");
      sKeys.put(90, "taskActive5");
      sKeys.put(91, "taskActive6");
      sKeys.put(92, "taskActive7");
      sKeys.put(93, "taskActive8");
      sKeys.put(94, "taskActive9");
      sKeys.put(95, "time_str");
      sKeys.put(96, "title");
      sKeys.put(97, "today_right_num");
      sKeys.put(98, "togeher_day");
      sKeys.put(99, "total_day");
      sKeys.put(100, "tv_1");
      sKeys.put(101, "tv_2");
      sKeys.put(102, "tv_3");
      sKeys.put(103, "tv_4");
      sKeys.put(104, "tv_5");
      sKeys.put(105, "tv_6");
      sKeys.put(106, "tv_hint1");
      sKeys.put(107, "tv_hint2");
      sKeys.put(108, "url");
      sKeys.put(109, "url_banner");
      sKeys.put(110, "use_name");
      // "use_name" at 110 comes before "user_active" at 111 because '_' has a lower code point
      // than 'r'.
      sKeys.put(111, "user_active");
      sKeys.put(112, "user_active2");
      sKeys.put(113, "vm");
      sKeys.put(114, "withdrawConfList");
      sKeys.put(115, "wxNickname");
      sKeys.put(116, "ytd_max_user_name");
      sKeys.put(117, "ytd_max_user_num");
      sKeys.put(118, "ytd_need_active1");
      sKeys.put(119, "ytd_total_money");
      // "zfbNickname" at 120 is the highest key, which is why the initial capacity is 121.
      sKeys.put(120, "zfbNickname");
    }
  }
}
