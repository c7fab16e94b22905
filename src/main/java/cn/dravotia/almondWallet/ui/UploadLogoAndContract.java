package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeResBean;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.ImageUtil;
import cn.dravotia.almondWallet.utils.PictureUpload;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;

/**
 * 上传logo和合同：选取门店logo照片和购买合同照片，上传到OSS后把结果广播给rn。
 */
public class UploadLogoAndContract extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_LOGO = 0x0451;
    private static final int REQUEST_CONTRACT = 0x0452;
    private ImageView ivLogo;
    private ImageView ivContract;
    private String logoPath;
    private String contractPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_logo_and_contract);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("上传logo和合同");
    }

    @Override
    public void initView() {
        ivLogo = findViewById(R.id.ivLogo);
        ivContract = findViewById(R.id.ivContract);
        ivLogo.setOnClickListener(this);
        ivContract.setOnClickListener(this);
        findViewById(R.id.btnCommit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLogo:
            case R.id.ivContract:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, v.getId() == R.id.ivLogo ? REQUEST_LOGO : REQUEST_CONTRACT);
                break;
            case R.id.btnCommit:
                if (StringUtils.isEmpty(logoPath) || StringUtils.isEmpty(contractPath)) {
                    ToastUtil.showLong("请上传门店logo和合同照片");
                    return;
                }
                showProDialog();
                PictureUpload.getInstance(mContext).setDatas(Arrays.asList(logoPath, contractPath), new PictureUpload.UploadListener() {
                    @Override
                    public void onUploadSuccess() {
                        runOnUiThread(() -> {
                            dismissProDialog();
                            //发送广播返回结果给rn
                            Intent broadcast = new Intent();
                            broadcast.putExtra("result", JSON.toJSONString(new ReactNativeResBean(100, new ReactNativeResBean.ReactNativeResData())));
                            broadcast.setAction(AppUtil.getAppPkgName() + AppConfig.BROADCASE_ADDRESS);
                            sendBroadcast(broadcast);
                            finish();
                        });
                    }

                    @Override
                    public void onUploadFailure(int point) {
                        runOnUiThread(() -> {
                            dismissProDialog();
                            ToastUtil.showLong("照片上传失败,请重试");
                        });
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        String path = ImageUtil.getImageAbsolutePath(mContext, data.getData());
        if (StringUtils.isEmpty(path)) return;
        if (requestCode == REQUEST_LOGO) {
            logoPath = path;
            ivLogo.setImageBitmap(BitmapFactory.decodeFile(path));
        } else if (requestCode == REQUEST_CONTRACT) {
            contractPath = path;
            ivContract.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
