/*
 * Lets a fragment register itself with its hosting activity through one setter, so the activity
 * knows which BaseFragment should receive the physical Back key.
 */
package cn.dravotia.almondWallet.callback;

import cn.dravotia.almondWallet.base.BaseFragment;

public interface BackHandledInterface {
	// 提供给Fragment所在的Activity调用的方法，用于让Activity将处理物理Back键的Fragment设置进来
	public abstract void setSelectedFragment(BaseFragment selectedFragment);
}
