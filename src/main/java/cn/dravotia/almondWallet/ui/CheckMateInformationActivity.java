/*
 * Shows a partner's scanned ID details for review, lets the user edit the name and address, pick a
 * phone number from contacts and say whether they have a child, then submits everything. initView
 * reads a GetIdCardInfoResBean from the launching Intent and the shared ReactNativeReqBean from
 * MainApplication. commitData validates the form in a fixed order and builds a saveSpouseReqBean
 * from both beans. showCommitDialog asks for confirmation and only then calls
 * HttpApi.saveSpouseAPI. On success the status value pci decides between opening
 * UploadLogoAndContract and broadcasting a result, while isChild, set by the radio group, decides
 * which child fields are required and sent.
 */
package cn.dravotia.almondWallet.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeResBean;
import cn.dravotia.almondWallet.bean.request.saveSpouseReqBean;
import cn.dravotia.almondWallet.bean.response.GetIdCardInfoResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.saveSpouseResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.ContacBookUtil;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.DesEncryptUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.IdCardUtils;
import cn.dravotia.almondWallet.utils.KeyBoardUtils;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.VerifyCheck;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.widget.UnderLineLinearLayout;

import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

public class CheckMateInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key under which the launching Intent carries the parcelable GetIdCardInfoResBean read
     * in initView; callers must put the bean under this same key.
     */
    public static String intentKey = "GetIdCardInfoResBean";
    /**
     * Step indicator strip; addItem sets it to draw circles only and adds two step labels to it.
     */
    @BindView(R.id.mUnderLineLinearLayout)
    UnderLineLinearLayout mUnderLineLinearLayout;

    @BindView(R.id.etName)
    DelEditText etName;

    @BindView(R.id.ivName)
    ImageView ivName;

    @BindView(R.id.etAdress)
    DelEditText etAdress;

    @BindView(R.id.ivEditAdress)
    ImageView ivEditAdress;

    @BindView(R.id.tvIdCardNum)
    TextView tvIdCardNum;

    @BindView(R.id.tvNation)
    TextView tvNation;

    @BindView(R.id.tvValidateTime)
    TextView tvValidateTime;

    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;

    @BindView(R.id.ivContactBook)
    ImageView ivContactBook;

    @BindView(R.id.radioYes)
    RadioButton radioYes;

    @BindView(R.id.radioNo)
    RadioButton radioNo;

    @BindView(R.id.rgSex)
    RadioGroup rgSex;

    /**
     * Child's ID number or birth certificate number; it is checked and sent only while isChild is
     * true.
     */
    @BindView(R.id.etIdCardNumOrOtherNum)
    DelEditText etIdCardNumOrOtherNum;

    @BindView(R.id.tvErrorHint)
    TextView tvErrorHint;

    @BindView(R.id.btnCommit)
    Button btnCommit;

    @BindView(R.id.etChildName)
    DelEditText etChildName;

    /**
     * Shown or hidden by the radio group, so the child fields appear only while radioYes is
     * checked.
     */
    @BindView(R.id.layoutChildInfo)
    LinearLayout layoutChildInfo;

    /**
     * Tapping this row or ivContactBook opens the same contact picker through onClick.
     */
    @BindView(R.id.layoutContact)
    LinearLayout layoutContact;

    /**
     * 是否已经生育
     */
    private boolean isChild = true;

    /**
     * 触发返回通讯录的界面的请求码
     */
    private int contactRequestCode = 0x03e9;

    /**
     * Shared request data from MainApplication. commitData takes orderId, userId and token from
     * getData(), and the success path reads getStatus().getPci(), may set type 9 and stores the
     * bean back.
     */
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * Scanned ID data from the Intent; commitData overwrites its address, name and ID number (the
     * last in encrypted form) before copying them into the request.
     */
    private GetIdCardInfoResBean getIdCardInfoResBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_mate_information);
        // ButterKnife fills the @BindView fields from the inflated layout, so this has to come
        // after setContentView; the fields stay null until it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("身份信息");
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initView() {

        addItem();

        ivName.setOnClickListener(this);
        ivEditAdress.setOnClickListener(this);

        ivContactBook.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        layoutContact.setOnClickListener(this);

        // isChild starts true, so the child fields are required until radioNo is checked; checking
        // radioYes again restores both the flag and the section.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                int radioButtonId = group.getCheckedRadioButtonId();
                switch (radioButtonId) {
                    case R.id.radioYes:
                        isChild = true;
                        layoutChildInfo.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioNo:
                        isChild = false;
                        layoutChildInfo.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // commitData depends on both beans; if either is missing, the problem is reported through
        // CrashlyticsUtil and the fields below are left empty.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        getIdCardInfoResBean = getIntent().getParcelableExtra(intentKey);
        if (getIdCardInfoResBean == null || reactNativeReqBean == null) {
            //正常情况应该不会走到此处，如果走到此处了，则需要去查reactnative 和java代码
            CrashlyticsUtil.sendCrashNoFinish(this, "getIdCardInfoResBean或者reactNativeReqBean为null");
            return;
        }
        etName.setText(getIdCardInfoResBean.getUserRealName());
        etAdress.setText(getIdCardInfoResBean.getAddr());
        tvNation.setText(getIdCardInfoResBean.getNation());
        tvIdCardNum.setText(getIdCardInfoResBean.getIdCard());
        // The validity text is shown unchanged; commitData later checks it and splits it on '-'
        // into start and end dates.
        tvValidateTime.setText(getIdCardInfoResBean.getIdCardValidity());

    }

    /**
     * 提交数据
     */
    private void commitData() {
        // Fields are checked in a fixed order, and the first failure shows one dialog and returns,
        // so only one message appears per tap. Each value is trimmed before its check, so a name
        // made only of spaces counts as empty.
        String realName = etName.getText().toString().trim();
        String adress = etAdress.getText().toString().trim();
        String idCardNum = tvIdCardNum.getText().toString().trim();
        String phoneNum = tvPhoneNum.getText().toString().trim();
        String childName = etChildName.getText().toString().trim();
        String idCardNumOrOtherNum = etIdCardNumOrOtherNum.getText().toString().trim();
        // The validity comes from the bean, not from tvValidateTime, so only the scanned value is
        // checked.
        String valiadeDateStr = getIdCardInfoResBean.getIdCardValidity();
        if (StringUtils.isEmpty(realName)) {
            showSingleDialog("姓名不能为空");
            return;
        }
        if (!VerifyCheck.isNewRealnameVerify(realName)) {
            showSingleDialog("请输入正确的姓名");
            return;
        }
        if (StringUtils.isEmpty(adress)) {
            showSingleDialog("地址不能为空");
            return;
        }
        // Allowed address length is 10 to 100 characters inclusive after trimming, and each
        // Chinese character counts as one. A 9-character address is rejected, while a
        // 100-character one passes.
        if (adress.length() < 10) {
            showSingleDialog("地址至少10个字符");
            return;
        }
        if (adress.length() > 100) {
            showSingleDialog("地址最多100个字符");
            return;
        }
        // The ID number is read from a TextView the user cannot type into, so a failure asks for a
        // new scan rather than a correction.
        if (!VerifyCheck.isIDCardVerify(idCardNum)) {
            showSingleDialog("身份证号不符合，请重新扫描");
            return;
        }
        //判断身份证有效期
        if (!VerifyCheck.isIdCardValidVerify(valiadeDateStr)) {
            showSingleDialog("身份证已过期，不能申请");
            return;
        }
        // tvPhoneNum is filled only by onActivityResult, so an empty value means no contact has
        // been picked yet.
        if (TextUtils.isEmpty(phoneNum)) {
            showSingleDialog("请从通讯录选取手机号");
            return;
        }
        // Child name and number are required only when the user said they have a child.
        if (isChild) {
            if (TextUtils.isEmpty(childName)) {
                showSingleDialog("请输入子女姓名");
                return;
            }
            if (TextUtils.isEmpty(idCardNumOrOtherNum)) {
                showSingleDialog("请输入子女身份证号或生育证号");
                return;
            }
        }
        // The validity must split on '-' into exactly two parts, with index 0 becoming the start
        // date and index 1 the end date. A value with one hyphen passes; a value with two hyphens
        // gives three parts and is rejected here.
        String[] valiadeDateArr = valiadeDateStr.split("-");
        LogUtil.e(TAG, "身份证有效期" + valiadeDateArr.length);
        if (TextUtils.isEmpty(valiadeDateStr) || valiadeDateArr.length != 2) {
            //获取有效期失败
            showSingleDialog("身份证有效期不符合，请重新扫描");
            return;
        }

        // The transformed plain number stays in idCardNum for the confirmation dialog, while only
        // the encrypted form goes into the bean and the request.
        idCardNum = new IdCardUtils(idCardNum).transFormxToX();
        getIdCardInfoResBean.setAddr(adress);
        // The des3Encode output replaces the bean's ID number, and that encrypted value is what
        // setPartnerIdcard sends.
        getIdCardInfoResBean.setIdCard(DesEncryptUtil.des3Encode(idCardNum));
        getIdCardInfoResBean.setUserRealName(realName);
        final saveSpouseReqBean entity = new saveSpouseReqBean();
        entity.setOrderId(reactNativeReqBean.getData().getOrderId());
        entity.setUserId(reactNativeReqBean.getData().getUserId());
        entity.setToken(reactNativeReqBean.getData().getToken());
        entity.setSerialNumberOcr(getIdCardInfoResBean.getSerialNumber());
        entity.setPartnerUsername(getIdCardInfoResBean.getUserRealName().trim());
        entity.setPartnerAddress(getIdCardInfoResBean.getAddr());
        entity.setPartnerIdcard(getIdCardInfoResBean.getIdCard());
        entity.setPartnerNation(getIdCardInfoResBean.getNation());
        entity.setPartnerTelephone(StringUtils.getRemoveSpace(phoneNum));//对手机号进行去空处理
        entity.setPartnerValidityEnd(valiadeDateArr[1].trim());
        entity.setPartnerValidityStart(valiadeDateArr[0].trim());
        // The child number is transformed on both paths, but it goes into the request only when
        // isChild is true.
        idCardNumOrOtherNum = new IdCardUtils(idCardNumOrOtherNum).transFormxToX();
        // Phototype and the child fields are the only parts that differ between the two answers;
        // with no child, childrenName and childrenIdcard are not set here.
        if (isChild) {
            //1是已生育，2是未生育
            entity.setPhototype("1");
            entity.setChildrenIdcard(idCardNumOrOtherNum);
            entity.setChildrenName(childName);
        } else {
            entity.setPhototype("2");
        }
        //提交前弹出确认框
        showCommitDialog(realName, idCardNum, entity);
    }

    /**
     * Shows the name followed directly by the plain ID number inside a font tag. The left button
     * does nothing, and the right button sends entity, so no request is made before the user
     * confirms.
     */
    private void showCommitDialog(String userRealName, String idCard, final saveSpouseReqBean entity) {

        String msgStr = "<font color='#00ff00'>" + userRealName + idCard + "</font>";
        DialogUtil.showDialog(mContext, "身份信息提交后不可修改", msgStr, "取消", "确认无误", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
            }

            @Override
            public void onRightButton() {
                // onBefore shows the progress dialog; onSuccess dismisses it in finally and
                // onError dismisses it, so each finished request hides it.
                HttpApi.saveSpouseAPI(mContext, entity, new JsonCallback<ResponseBean<saveSpouseResBean>>(mContext) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showProDialog();
                    }

                    @Override
                    public void onSuccess(ResponseBean<saveSpouseResBean> bean, Call call, Response response) {
                        super.onSuccess(bean, call, response);
                        try {
                            // A null bean and an issuccess() of false both end in the network
                            // error toast.
                            if (bean != null && bean.issuccess()) {
                                //走成功逻辑
                                if (reactNativeReqBean.getStatus().getPci().equals("1") || reactNativeReqBean.getStatus().getPci().equals("4")) {
                                    //跳转到上传logo和合同的界面
                                    reactNativeReqBean.setType(9);
                                    // Reached when pci is "1" or "4": type 9 is set and the bean
                                    // is stored back into MainApplication before
                                    // UploadLogoAndContract starts. A null pci throws inside
                                    // equals, and the catch shows the network error toast instead.
                                    MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                    Intent intent = new Intent(mContext, UploadLogoAndContract.class);
                                    startActivity(intent);
                                } else {
                                    //发送广播返回结果给rn
                                    ReactNativeResBean reactNativeResBean = new ReactNativeResBean(100, new ReactNativeResBean.ReactNativeResData());
                                    // Any other pci value broadcasts result code 100 with empty
                                    // data, serialized to JSON under the extra "result", on an
                                    // action made from the app package name plus
                                    // AppConfig.BROADCASE_ADDRESS.
                                    Intent intent = new Intent();
                                    intent.putExtra("result", JSON.toJSONString(reactNativeResBean));
                                    intent.setAction(AppUtil.getAppPkgName() + AppConfig.BROADCASE_ADDRESS);
                                    sendBroadcast(intent);
                                }

                            } else {
                                //失败逻辑
                                ToastUtil.showLong(getResources().getString(R.string.net_work_error));
                            }
                        } catch (Exception e) {
                            // Any exception on the success path, including from getPci or
                            // startActivity, ends in this same toast.
                            ToastUtil.showLong(mContext.getResources().getString(R.string.net_work_error));
                        } finally {
                            // Runs after every success-path outcome, so the progress dialog is
                            // dismissed even after an exception.
                            dismissProDialog();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // This override only closes the progress dialog and adds no message of its
                        // own.
                        super.onError(call, response, e);
                        //请求失败逻辑
                        dismissProDialog();
                    }
                });
            }
        });
    }

    /**
     * One-button notice with an empty title and an empty right-button text; the left button's
     * handler is empty, so each validation failure just returns the user to the form.
     */
    private void showSingleDialog(String msg) {
        DialogUtil.showDialog(mContext, "", msg, "知道了", "", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
            }
        });
    }


    /**
     * 判断是否在1s内重复点击
     */
    public static boolean noDoubleClick() {
        // lastClickTime is static, so the one-second window is shared by every instance. A call
        // returns true only when more than 1000 ms have passed since the last true result. With
        // lastClickTime at 5000, a call at 5500 gives 500 and returns false, and a call at 6000
        // gives exactly 1000 and also returns false. A call at 6001 returns true and moves
        // lastClickTime to 6001.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        boolean temp = false;
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            temp = true;
        }
        return temp;
    }

    /**
     * Minimum gap in milliseconds for noDoubleClick; the gap must be larger than this value, not
     * equal to it.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted click; it starts at 0, so the first call returns true.
     */
    private static long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivName:
                // Moves focus from the address field to the name field and opens the keyboard on
                // it; the ivEditAdress case below does the reverse.
                etAdress.clearFocus();
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                etName.findFocus();
                KeyBoardUtils.showSoftInput(etName);
                break;
            case R.id.ivEditAdress:
                etName.clearFocus();
                etAdress.setFocusable(true);
                etAdress.setFocusableInTouchMode(true);
                etAdress.requestFocus();
                etAdress.findFocus();
                KeyBoardUtils.showSoftInput(etAdress);
                break;
            case R.id.layoutContact:
            case R.id.ivContactBook:
                //rx权限
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.READ_CONTACTS)
                        .subscribe(granted -> {
                            if (granted) {
                                //请求权限成功相关逻辑
                                if (noDoubleClick()) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_PICK,
                                            ContactsContract.Contacts.CONTENT_URI);
                                    // The picked contact comes back in onActivityResult under
                                    // contactRequestCode.
                                    startActivityForResult(intent, contactRequestCode);
                                }
                            } else {
                                //请求权限失败相关逻辑
                                ToastUtil.showLong("请确认是否打开通讯录权限");
                            }
                        });
                break;
            case R.id.btnCommit:
                commitData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only contactRequestCode with a non-null data Intent is handled here; other request codes
        // are left to the superclass call.
        if (requestCode == contactRequestCode && data != null) {
            // The number goes into tvPhoneNum, where commitData reads it and strips spaces before
            // sending.
            String number = ContacBookUtil.getInstance().getPhoneNumByUri(mContext, data);
            tvPhoneNum.setText(number);
        }
    }

    private void addItem() {
        // Two step labels are inflated into the strip in order, identity scan and then check
        // information; each is inflated with attachToRoot false and then added to the strip.
        mUnderLineLinearLayout.setOnlyDrawCircle(true);
        //第一次
        View v = LayoutInflater.from(this).inflate(R.layout.item_check_info_horizontal, mUnderLineLinearLayout, false);
        TextView tv = (TextView) v.findViewById(R.id.tv_msg);
        tv.setText("身份扫描");
        mUnderLineLinearLayout.addView(v);
        //第二次
        v = LayoutInflater.from(this).inflate(R.layout.item_check_info_horizontal, mUnderLineLinearLayout, false);
        tv = (TextView) v.findViewById(R.id.tv_msg);
        tv.setText("核对信息");
        mUnderLineLinearLayout.addView(v);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
