/*
 * Runs deferred changes to the pin image view of ExamMakerFragment, posted through a Handler:
 * action 0 animates the scale toward 0 when a builder is returned, action 1 resets scale and
 * center, and any other value refreshes the point state.
 */
package app.exam2;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class DelayedTask implements Runnable {
  public final int action;
  public final ExamMakerFragment fragment;

  public DelayedTask(ExamMakerFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        SubsamplingScaleImageView.AnimationBuilder builder = fragment.pinFragment.pinView.animateScale(0F);
        if (builder != null) {
          builder.start();
        }
        break;
      case 1:
        fragment.pinFragment.pinView.resetScaleAndCenter();
        break;
      default:
        fragment.refreshPointState(true);
        break;
    }
  }
}
