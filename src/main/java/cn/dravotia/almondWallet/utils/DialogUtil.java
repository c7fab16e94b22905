package cn.dravotia.almondWallet.utils;

import android.content.Context;
import android.text.Html;
import android.view.View;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;

/**
 * 通用提示对话框：标题为空时不显示，右按钮文字为空时只有左按钮；
 * 点按钮先关闭对话框再回调 listener（可为 null）
 */
public class DialogUtil {

    public static CustomDialog showDialog(Context context, String title, String msg, String leftText,
                                          String rightText, final OnDialogButtonListener listener) {
        final CustomDialog[] dialog = new CustomDialog[1];
        CustomDialog.Builder builder = new CustomDialog.Builder(context)
                .view(R.layout.common_single_comfirm_dialog)
                .setMessage(R.id.tv_title, title)
                .setMessage(R.id.tv_Msg, msg != null && msg.contains("<") ? Html.fromHtml(msg) : msg)
                .setLeftButton(R.id.btn_left, leftText)
                .addViewOnClick(R.id.btn_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        if (listener != null) {
                            listener.onLeftButton();
                        }
                    }
                });
        if (!StringUtils.isEmpty(title)) {
            builder.setVisible(R.id.tv_title);
        }
        if (!StringUtils.isEmpty(rightText)) {
            builder.setRightButton(R.id.btn_right, rightText)
                    .setVisible(R.id.btn_right, R.id.view_verticalline)
                    .addViewOnClick(R.id.btn_right, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog[0].dismiss();
                            if (listener != null) {
                                listener.onRightButton();
                            }
                        }
                    });
        }
        dialog[0] = builder.build();
        dialog[0].setCancelable(false);
        dialog[0].show();
        return dialog[0];
    }

    public static CustomDialog showSingleConfirmDialog(Context context, String title, int msgRes, String btnText,
                                                       OnDialogButtonListener listener) {
        return showDialog(context, title, context.getString(msgRes), btnText, "", listener);
    }
}
