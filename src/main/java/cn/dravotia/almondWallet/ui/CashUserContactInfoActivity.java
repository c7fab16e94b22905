package cn.dravotia.almondWallet.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.BaseReqBean;
import cn.dravotia.almondWallet.bean.request.CashSaveEducationReqBean;
import cn.dravotia.almondWallet.bean.request.CashSaveUserGraduateReqBean;
import cn.dravotia.almondWallet.bean.request.SaveCashContactInfoReqBean;
import cn.dravotia.almondWallet.bean.request.SaveCashContactListReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SaveCashContactInfoResBean;
import cn.dravotia.almondWallet.bean.response.SaveCashContactListResBean;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.ContacBookUtil;
import cn.dravotia.almondWallet.utils.QuickClickUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.DelEditText;

import com.tbruyelle.rxpermissions2.RxPermissions;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 紧急联系人：亲属和另一位联系人（关系、姓名、从通讯录选的手机号）、QQ，提交后上传通讯录。
 * UserEduOrWorkInfoActivity 把学历（intent_from_type 3）或工作（4）信息带过来，打开时先保存
 */
public class CashUserContactInfoActivity extends BaseActivity implements View.OnClickListener {
    DelEditText mDtParentsName;
    TextView mTvParentsNumber;
    DelEditText mDtFriendName;
    TextView mTvFriendNumber;
    DelEditText mDtMyQqNumber;
    Button mBtnCommit;
    LinearLayout mLlParentsMailListLayout;
    LinearLayout mLlFriendMailListLayout;
    TextView tvFirstrelationName;
    LinearLayout llFirstrelationNameLayout;
    TextView tvSecondrelationName;
    LinearLayout llSecondrelationNameLayout;

    private static final int PARENTS_CONTACT = 1;
    private static final int FRIEND_CONTACT = 2;
    private ReactNativeReqBean reactNativeReqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        setContentView(R.layout.activity_cash_user_contact_info);
        saveEduOrWork(getIntent());
    }

    /** The record of the non-Cash education/work form, saved as the Cash form does. */
    private void saveEduOrWork(Intent i) {
        int type = i.getIntExtra("intent_from_type", 0);
        if ((type != 3 && type != 4) || reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            return;
        }
        if (type == 3) {
            CashSaveEducationReqBean edu = user(new CashSaveEducationReqBean());
            edu.setProvinceCode(i.getStringExtra("province_code"));
            edu.setCityCode(i.getStringExtra("city_code"));
            edu.setSchoolName(i.getStringExtra("school_name"));
            edu.setSchoolZone(i.getStringExtra("schoolZone"));
            edu.setEducation(i.getStringExtra("education"));
            edu.setSchoolYear(i.getStringExtra("schoolYear"));
            HttpApi.submitEducationInfo(mContext, edu, saved());
        } else {
            CashSaveUserGraduateReqBean work = user(new CashSaveUserGraduateReqBean());
            work.setUnitName(i.getStringExtra("work_company_name"));
            work.setJobTitle(i.getStringExtra("position"));
            work.setSalary(i.getStringExtra("monthlyIncome"));
            // the form hands over each address with its detail already joined
            work.setUnitAddress(i.getStringExtra("companyaddress"));
            work.setUnitFullAddress(i.getStringExtra("companyaddress"));
            work.setCurrentAddress(i.getStringExtra("nowPlace"));
            work.setCurrentFullAddress(i.getStringExtra("nowPlace"));
            HttpApi.submitUserGraduate(mContext, work, saved());
        }
    }

    private <T extends BaseReqBean> T user(T bean) {
        bean.setToken(reactNativeReqBean.getData().getToken());
        bean.setUserId(reactNativeReqBean.getData().getUserId());
        return bean;
    }

    private <T> JsonCallback<ResponseBean<T>> saved() {
        return new JsonCallback<ResponseBean<T>>(mContext) {
            @Override
            public void onSuccess(ResponseBean<T> bean, Call call, Response response) {
                if (bean == null || !SUCCESS_RESPONSE.equals(bean.getCode())) {
                    ToastUtil.showLong(bean == null ? "服务端异常，请稍后再试" : bean.getMsg());
                }
            }
        };
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("紧急联系人");
    }

    @Override
    public void initView() {
        for (View v : new View[]{llFirstrelationNameLayout, llSecondrelationNameLayout, mLlParentsMailListLayout, mLlFriendMailListLayout, mBtnCommit}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_firstrelation_name_layout:
                chooseRelation(R.array.contact_first_relation, tvFirstrelationName);
                break;
            case R.id.ll_secondrelation_name_layout:
                chooseRelation(R.array.contact_second_relation, tvSecondrelationName);
                break;
            case R.id.ll_parents_mail_list_layout:
                pickContact(PARENTS_CONTACT);
                break;
            case R.id.ll_friend_mail_list_layout:
                pickContact(FRIEND_CONTACT);
                break;
            case R.id.btn_Commit:
                if (!QuickClickUtils.isFastClick()) {
                    commit();
                }
                break;
        }
    }

    private void chooseRelation(int array, final TextView target) {
        final String[] items = getResources().getStringArray(array);
        new AlertDialog.Builder(this).setTitle("选择关系")
                .setItems(items, (dialog, which) -> target.setText(items[which]))
                .show();
    }

    private void pickContact(final int requestCode) {
        new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
            if (granted) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), requestCode);
            } else {
                ToastUtil.showLong("请确认是否打开通讯录权限");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String number = ContacBookUtil.getInstance().getPhoneNumByUri(mContext, data);
        if (StringUtils.isEmpty(number)) {
            ToastUtil.showLong("该联系人没有手机号，请重新选择");
            return;
        }
        (requestCode == PARENTS_CONTACT ? mTvParentsNumber : mTvFriendNumber).setText(number);
    }

    private static String text(TextView v) {
        return v.getText().toString().trim();
    }

    private void commit() {
        if (StringUtils.isEmpty(text(tvFirstrelationName)) || StringUtils.isEmpty(text(tvSecondrelationName))) {
            ToastUtil.showLong("请选择与联系人的关系");
        } else if (StringUtils.isEmpty(text(mDtParentsName)) || StringUtils.isEmpty(text(mDtFriendName))) {
            ToastUtil.showLong("联系人姓名不能为空");
        } else if (StringUtils.isEmpty(text(mTvParentsNumber)) || StringUtils.isEmpty(text(mTvFriendNumber))) {
            ToastUtil.showLong("请从通讯录选择联系人手机号");
        } else if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            ToastUtil.showLong("数据获取失败,请退出重试");
        } else {
            saveContactInfo();
        }
    }

    private void saveContactInfo() {
        SaveCashContactInfoReqBean entity = new SaveCashContactInfoReqBean();
        entity.setToken(reactNativeReqBean.getData().getToken());
        entity.setUserId(reactNativeReqBean.getData().getUserId());
        entity.setFirstRelationship(text(tvFirstrelationName));
        entity.setFirstName(text(mDtParentsName));
        entity.setFirstMobile(text(mTvParentsNumber).replace(" ", ""));
        entity.setSecondRelationship(text(tvSecondrelationName));
        entity.setSecondName(text(mDtFriendName));
        entity.setSecondMobile(text(mTvFriendNumber).replace(" ", ""));
        entity.setQq(text(mDtMyQqNumber));
        HttpApi.submitContactInfo(mContext, entity, new JsonCallback<ResponseBean<SaveCashContactInfoResBean>>(mContext) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProDialog();
            }

            @Override
            public void onSuccess(ResponseBean<SaveCashContactInfoResBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                if (bean != null && SUCCESS_RESPONSE.equals(bean.getCode())) {
                    uploadContactList();
                } else {
                    dismissProDialog();
                    ToastUtil.showLong(bean == null ? "服务端异常，请稍后再试" : bean.getMsg());
                }
            }
        });
    }

    /** 上传手机通讯录 */
    private void uploadContactList() {
        new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
            if (!granted) {
                dismissProDialog();
                ToastUtil.showLong("请确认是否打开通讯录权限");
                return;
            }
            SaveCashContactListReqBean entity = new SaveCashContactListReqBean();
            entity.setToken(reactNativeReqBean.getData().getToken());
            entity.setUserId(reactNativeReqBean.getData().getUserId());
            entity.setContactsList(ContacBookUtil.getInstance().getContactList(mContext));
            HttpApi.submitContactList(mContext, entity, new JsonCallback<ResponseBean<SaveCashContactListResBean>>(mContext) {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissProDialog();
                }

                @Override
                public void onSuccess(ResponseBean<SaveCashContactListResBean> bean, Call call, Response response) {
                    super.onSuccess(bean, call, response);
                    dismissProDialog();
                    if (bean != null && SUCCESS_RESPONSE.equals(bean.getCode())) {
                        ToastUtil.showLong("提交成功");
                        finish();
                    } else {
                        ToastUtil.showLong(bean == null ? "服务端异常，请稍后再试" : bean.getMsg());
                    }
                }
            });
        });
    }
}
