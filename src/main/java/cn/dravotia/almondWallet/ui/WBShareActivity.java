/*
 * Handles share callbacks by extending the Umeng social library's WBShareCallBackActivity, adding
 * nothing of its own.
 */
package cn.dravotia.almondWallet.ui;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
