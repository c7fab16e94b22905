/*
 * Wires the liveness screen's views into the activity's fields and clears them again. Each
 * constructor looks up each view by id under the source view and casts it to the field's type.
 * unbind() nulls the same fields, so it must be called only after construction and only once.
 */
package cn.dravotia.almondWallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.customview.CircleProgressBar;
import cn.dravotia.almondWallet.widget.customview.FaceMask;

public class LivenessActivity_ViewBinding implements Unbinder {
  private LivenessActivity target;

  @UiThread
  public LivenessActivity_ViewBinding(LivenessActivity target) {
    // Searches from the window's decor view, so every id below must exist in the layout the
    // activity has already set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivenessActivity_ViewBinding(LivenessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted field name appears in that error message.
    target.camerapreview = Utils.findRequiredViewAsType(source, R.id.liveness_layout_textureview, "field 'camerapreview'", TextureView.class);
    target.mFaceMask = Utils.findRequiredViewAsType(source, R.id.liveness_layout_facemask, "field 'mFaceMask'", FaceMask.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.liveness_layout_promptText, "field 'promptText'", TextView.class);
    target.headViewLinear = Utils.findRequiredViewAsType(source, R.id.liveness_layout_bottom_tips_head, "field 'headViewLinear'", LinearLayout.class);
    target.timeOutText = Utils.findRequiredViewAsType(source, R.id.detection_step_timeout_garden, "field 'timeOutText'", TextView.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.detection_step_timeout_progressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
    target.timeOutRel = Utils.findRequiredViewAsType(source, R.id.detection_step_timeoutRel, "field 'timeOutRel'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.liveness_layout_rootRel, "field 'rootView'", RelativeLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivenessActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, and code that reads them
    // after unbind gets null.
    target.camerapreview = null;
    target.mFaceMask = null;
    target.promptText = null;
    target.headViewLinear = null;
    target.timeOutText = null;
    target.mCircleProgressBar = null;
    target.timeOutRel = null;
    target.rootView = null;
    target.llProgress = null;
  }
}
