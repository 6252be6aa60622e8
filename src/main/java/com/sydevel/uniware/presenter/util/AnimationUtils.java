/*
 * Builds an endless spin animation for views; the private constructor keeps the class static-only.
 */
package com.sydevel.uniware.presenter.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtils {
  private AnimationUtils() {
    super();
  }

  /**
   * Turns from 360 to 0 degrees, which is counter-clockwise, about the view's centre at constant
   * speed, one turn per 1500 ms, repeating forever.
   */
  public static RotateAnimation getRotationAnimation() {
    RotateAnimation anim = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    LinearInterpolator lin = new LinearInterpolator();
    anim.setInterpolator(lin);
    anim.setRepeatCount(Animation.INFINITE);
    anim.setDuration(1500);
    return anim;
  }
}
