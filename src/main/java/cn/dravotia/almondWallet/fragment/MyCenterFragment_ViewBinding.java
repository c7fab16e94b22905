/*
 * Connects MyCenterFragment to the views of its inflated layout using ButterKnife helpers. The
 * constructor looks up each required id under the source view. Where the fragment keeps a field
 * for a view, it casts the view and stores it there. It then attaches a debounced click listener
 * that calls the matching fragment method. Views with a listener are also held in this object's
 * own fields, so that unbind can later detach every listener and drop every reference. A binding
 * can be unbound only once.
 */
package cn.dravotia.almondWallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.glideutil.GlideImageView;

/**
 * A binding cannot be reused after unbind: target is then null, and a second unbind throws.
 */
public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means the bindings were already
   * cleared.
   */
  private MyCenterFragment target;

  /**
   * Holds the fourteen views that get click listeners. Five of them, from layoutBankManage to
   * wechatLayout, have no matching field in the fragment, so this object is the only place unbind
   * can reach them.
   */
  private View tvPhoneNumView;
  private View layoutBorrowMoneyView;
  private View layoutRepaymentView;
  private View layoutMembershipCardView;
  private View circleImageViewView;
  private View layoutSettingView;
  private View layoutHelpView;
  private View ivMessageView;
  private View layoutShareView;
  private View layoutBankManageView;
  private View layoutAccountSafeView;
  private View layoutCouponView;
  private View kefuLayoutView;
  private View wechatLayoutView;

  /**
   * Must be called on the UI thread with the root of the fragment's layout as source. A missing id
   * among the fifteen looked up makes the lookup fail, so the layout must contain all of them.
   */
  @UiThread
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    // The description string builds the error message raised when the id is missing, so it should
    // name the field and method bound below.
    View view = Utils.findRequiredView(source, R.id.tvPhoneNum, "field 'tvPhoneNum' and method 'goLogin'");
    // castView checks that the found view is a TextView before assigning it. A layout that uses
    // another widget type for this id fails here rather than at a later cast.
    target.tvPhoneNum = Utils.castView(view, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    tvPhoneNumView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap does not call goLogin twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBorrowMoney, "field 'layoutBorrowMoney' and method 'goBorrowMoney'");
    target.layoutBorrowMoney = Utils.castView(view, R.id.layoutBorrowMoney, "field 'layoutBorrowMoney'", LinearLayout.class);
    layoutBorrowMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBorrowMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRepayment, "field 'layoutRepayment' and method 'goRepayment'");
    target.layoutRepayment = Utils.castView(view, R.id.layoutRepayment, "field 'layoutRepayment'", LinearLayout.class);
    layoutRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRepayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMembershipCard, "field 'layoutMembershipCard' and method 'goMembershipCard'");
    target.layoutMembershipCard = Utils.castView(view, R.id.layoutMembershipCard, "field 'layoutMembershipCard'", LinearLayout.class);
    layoutMembershipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMembershipCard();
      }
    });
    // The scroll view only needs a field, not a listener. It is looked up and cast in one step and
    // not kept in this object.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'goLoginImg'");
    target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", GlideImageView.class);
    circleImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLoginImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSetting, "field 'layoutSetting' and method 'goSetting'");
    target.layoutSetting = Utils.castView(view, R.id.layoutSetting, "field 'layoutSetting'", LinearLayout.class);
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHelp, "field 'layoutHelp' and method 'goHelp'");
    target.layoutHelp = Utils.castView(view, R.id.layoutHelp, "field 'layoutHelp'", LinearLayout.class);
    layoutHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'goMessage'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutShare, "field 'layoutShare' and method 'getShare'");
    target.layoutShare = Utils.castView(view, R.id.layoutShare, "field 'layoutShare'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getShare();
      }
    });
    // From here on, views are bound only for clicks. The fragment has no field for them, so a
    // missing id is reported against the method name alone.
    view = Utils.findRequiredView(source, R.id.layoutBankManage, "method 'goBankManage'");
    layoutBankManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBankManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAccountSafe, "method 'goAccountSafe'");
    layoutAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAccountSafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCoupon, "method 'goCoupon'");
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.kefuLayout, "method 'goKefu'");
    kefuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goKefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatLayout, "method 'goWechat'");
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWechat();
      }
    });
  }

  /**
   * Clears the fragment's view fields and removes each click listener, so the fragment and its
   * listeners stop holding the old view hierarchy.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later call fail at the check above.
    this.target = null;

    target.tvPhoneNum = null;
    target.layoutBorrowMoney = null;
    target.layoutRepayment = null;
    target.layoutMembershipCard = null;
    // scrollView has no listener, so clearing the field is the only cleanup it needs.
    target.scrollView = null;
    target.circleImageView = null;
    target.layoutSetting = null;
    target.layoutHelp = null;
    target.iv_message = null;
    target.layoutShare = null;

    // Each anonymous listener captures the fragment; removing it cuts the link from the view back
    // to the fragment before the local reference is dropped.
    tvPhoneNumView.setOnClickListener(null);
    tvPhoneNumView = null;
    layoutBorrowMoneyView.setOnClickListener(null);
    layoutBorrowMoneyView = null;
    layoutRepaymentView.setOnClickListener(null);
    layoutRepaymentView = null;
    layoutMembershipCardView.setOnClickListener(null);
    layoutMembershipCardView = null;
    circleImageViewView.setOnClickListener(null);
    circleImageViewView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    layoutHelpView.setOnClickListener(null);
    layoutHelpView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    layoutBankManageView.setOnClickListener(null);
    layoutBankManageView = null;
    layoutAccountSafeView.setOnClickListener(null);
    layoutAccountSafeView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    kefuLayoutView.setOnClickListener(null);
    kefuLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
  }
}
