package cn.dravotia.almondWallet.activity.auth.newauth;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.auth.AuthResultActivity;
import cn.dravotia.almondWallet.activity.auth.RejectForeverActivity;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetLocationReqBean;
import cn.dravotia.almondWallet.bean.request.GetTDReqBean;
import cn.dravotia.almondWallet.bean.request.GetqcAuthStatusReqBean;
import cn.dravotia.almondWallet.bean.response.GetqcAuthStatusResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.ui.CashUserContactInfoActivity;
import cn.dravotia.almondWallet.ui.MsgPreFaceActivity;
import cn.dravotia.almondWallet.ui.ServiceProviderAuthActivity;
import cn.dravotia.almondWallet.ui.UserEduOrWorkInfoActivity;
import cn.dravotia.almondWallet.utils.MyLocationUtil;
import cn.dravotia.almondWallet.utils.QuickClickUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Checklist of the new flow, read from Certification.qcState on every resume: identity (face,
 * ID card, bank card), education or work, contacts, carrier. Rows open in order until the first
 * review; after a refusal every undone row is open. Confirm sends the location and the device
 * fingerprint, then shows the review page; an approved user goes straight to that page.
 */
public class NewQuickAuthActivity extends BaseActivity {
    @BindView(R.id.ll_auth_idcard)
    LinearLayout llAuthIdcard;
    @BindView(R.id.ll_auth_job)
    LinearLayout llAuthJob;
    @BindView(R.id.ll_auth_contact)
    LinearLayout llAuthContact;
    @BindView(R.id.ll_auth_serviceprivider)
    LinearLayout llAuthServiceprivider;
    @BindView(R.id.image_auth_idcard)
    ImageView imageAuthIdcard;
    @BindView(R.id.image_auth_job)
    ImageView imageAuthJob;
    @BindView(R.id.image_auth_contact)
    ImageView imageAuthContact;
    @BindView(R.id.image_auth_serviceprivider)
    ImageView imageAuthServiceprivider;
    @BindView(R.id.btn_auth_confirm)
    Button btnConfirm;

    /**
     * Read once in initView; onResume sends the user to login when this or its data is null.
     */
    private ReactNativeReqBean reactNativeReqBean;
    /** Done flags of the four rows, in screen order. */
    private final boolean[] done = new boolean[4];

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_auth);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("极速申请");
    }

    @Override
    public void initView() {
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // FMAgent.init runs on a worker thread and its failure is only logged; nothing waits for
        // it before sendPosition calls FMAgent.onEvent.
        new Thread(() -> {
            try {
                FMAgent.init(getApplicationContext(), FMAgent.ENV_PRODUCTION);
            } catch (FMException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is fetched on every resume so the rows reflect steps just finished in the child
        // pages.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }
        GetqcAuthStatusReqBean reqBean = new GetqcAuthStatusReqBean();
        reqBean.setToken(reactNativeReqBean.getData().getToken());
        reqBean.setUserId(reactNativeReqBean.getData().getUserId());
        showProDialog();
        UserRetrofit.builder().getQCAuthstatus(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resBean -> {
                    dismissProDialog();
                    // The timeout code means the session expired, so the user logs in again
                    // instead of seeing a message.
                    if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                        Login(true);
                    } else if (!SUCCESS_RESPONSE.equals(resBean.getCode())) {
                        ToastUtil.showLong(resBean.getMsg());
                    } else {
                        reactNativeReqBean.setQcUserState(resBean.getData());
                        showState(resBean.getData().getAuthStatus());
                    }
                }, throwable -> error(throwable, true));
    }

    /**
     * Both "commit" and "accept" count as done; any other value, including null, is not done.
     */
    private static boolean isDone(String status) {
        return "commit".equals(status) || "accept".equals(status);
    }

    private void showState(GetqcAuthStatusResBean.AuthStatusBean s) {
        // A permanent refusal is checked before the approved state, so it wins even when
        // mainStatus is "accept".
        if ("forever_refuse".equals(s.getPersonStatus())) {
            startActivity(new Intent(this, RejectForeverActivity.class));
            finish();
            return;
        }
        // Approved users skip the checklist and go to the result page with intentType 1.
        if ("accept".equals(s.getMainStatus())) {
            startActivity(new Intent(this, AuthResultActivity.class).putExtra("intentType", 1));
            finish();
            return;
        }
        // Row 0 needs both face and ID card, and row 2 needs both contact info and the contacts
        // list.
        done[0] = isDone(s.getBiodetectStatus()) && isDone(s.getCardIdStatus());
        done[1] = isDone(s.getUserGraduateStatus());
        done[2] = isDone(s.getContactStatus()) && isDone(s.getContactsListStatus());
        done[3] = isDone(s.getMobileAuthStatus());
        // Order is enforced only while mainStatus is "notcommit"; any other value opens every
        // undone row.
        boolean inOrder = "notcommit".equals(s.getMainStatus());
        View[] rows = {llAuthIdcard, llAuthJob, llAuthContact, llAuthServiceprivider};
        ImageView[] marks = {imageAuthIdcard, imageAuthJob, imageAuthContact, imageAuthServiceprivider};
        // before stays true while all earlier rows are done. Example in order: done
        // {true,false,false,false} enables row 1 only, and rows 2 and 3 show btn_go.
        boolean before = true;
        for (int i = 0; i < rows.length; i++) {
            rows[i].setEnabled(!done[i] && (before || !inOrder));
            // This reads isEnabled, so it must run after setEnabled. Done rows show auth_ok, open
            // rows auth_light and locked rows btn_go.
            marks[i].setBackgroundResource(done[i] ? R.mipmap.auth_ok : rows[i].isEnabled() ? R.mipmap.auth_light : R.mipmap.btn_go);
            before &= done[i];
        }
        // before is still true only if all four rows are done.
        if (before) {
            btnConfirm.setText("确定,下一步");
        }
    }

    @OnClick({R.id.ll_auth_idcard, R.id.ll_auth_job, R.id.ll_auth_contact, R.id.ll_auth_serviceprivider, R.id.btn_auth_confirm})
    public void onViewClicked(View v) {
        // Taps that QuickClickUtils reports as fast clicks are dropped, so a page is not opened
        // twice.
        if (QuickClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_auth_idcard:
                startActivity(new Intent(this, MsgPreFaceActivity.class));
                break;
            case R.id.ll_auth_job:
                startActivity(new Intent(this, UserEduOrWorkInfoActivity.class));
                break;
            case R.id.ll_auth_contact:
                startActivity(new Intent(this, CashUserContactInfoActivity.class));
                break;
            case R.id.ll_auth_serviceprivider:
                startActivity(new Intent(this, ServiceProviderAuthActivity.class));
                break;
            // The confirm button is never disabled, so the four done flags are checked again here.
            default:
                if (!(done[0] && done[1] && done[2] && done[3])) {
                    ToastUtil.showLong("还有认证项未完成");
                } else {
                    showProDialog();
                    // The location result is handled on the UI thread. A null location ends the
                    // flow and dismisses the dialog.
                    MyLocationUtil.GetBaiduLocate(this, "", location -> runOnUiThread(() -> {
                        if (location == null) {
                            dismissProDialog();
                            ToastUtil.showLong("获取地理位置失败,请查看是否打开权限");
                        } else {
                            // Position is sent as "longitude,latitude", longitude first.
                            sendPosition(location.getLongitude() + "," + location.getLatitude());
                        }
                    }));
                }
        }
    }

    /** Location, then the device fingerprint, then the review page. */
    private void sendPosition(String position) {
        GetLocationReqBean location = new GetLocationReqBean();
        location.setToken(reactNativeReqBean.getData().getToken());
        location.setUserId(reactNativeReqBean.getData().getUserId());
        location.setPosition(position);
        GetTDReqBean td = new GetTDReqBean();
        td.setToken(location.getToken());
        td.setUserId(location.getUserId());
        // The fingerprint is taken on the calling thread before the chain starts.
        td.setClientInfo(FMAgent.onEvent(this));
        UserRetrofit.builder().getLocationQC(location)
                .<ResponseBean<?>>flatMap(res -> {
                    if (SUCCESS_RESPONSE.equals(res.getCode())) {
                        return UserRetrofit.builder().getTDCollect2QC(td);
                    }
                    return Observable.just(res);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    dismissProDialog();
                    if (SUCCESS_RESPONSE.equals(res.getCode())) {
                        // intentType 2 marks a fresh submission, unlike 1 for a user who is
                        // already approved.
                        startActivity(new Intent(this, AuthResultActivity.class).putExtra("intentType", 2));
                        finish();
                    } else {
                        ToastUtil.showLong(res.getMsg());
                    }
                }, throwable -> error(throwable, true));
    }
}
