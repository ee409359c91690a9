/*
 * Holds typed references to the views of a four-option answer layout: four option image buttons,
 * their ConstraintLayout containers, an answer LinearLayout and a next image. It also holds the
 * selectedAnswer variable, which AnswerOptionsBindingImpl turns into button images. The
 * constructor only stores the views it is handed, and setSelectedAnswer is left for the subclass
 * to implement.
 */
package com.soldedor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AnswerOptionsBinding extends ViewDataBinding {

  public final ImageView nextImage;

  public final ImageView buttonD;

  public final ImageView buttonA;

  public final ImageView buttonC;

  public final ImageView buttonB;

  public final LinearLayout viewAnswer;

  public final ConstraintLayout viewOptionFour;

  public final ConstraintLayout viewOptionOne;

  public final ConstraintLayout viewOptionThree;

  public final ConstraintLayout viewOptionTwo;

  /**
   * Last value passed to setSelectedAnswer. It may be null and is read by the binding pass, not by
   * this class.
   */
  protected Integer selectedAnswer;

  protected AnswerOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nextImage, ImageView buttonD, ImageView buttonA, ImageView buttonC,
      ImageView buttonB, LinearLayout viewAnswer, ConstraintLayout viewOptionFour,
      ConstraintLayout viewOptionOne, ConstraintLayout viewOptionThree,
      ConstraintLayout viewOptionTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextImage = nextImage;
    this.buttonD = buttonD;
    this.buttonA = buttonA;
    this.buttonC = buttonC;
    this.buttonB = buttonB;
    this.viewAnswer = viewAnswer;
    this.viewOptionFour = viewOptionFour;
    this.viewOptionOne = viewOptionOne;
    this.viewOptionThree = viewOptionThree;
    this.viewOptionTwo = viewOptionTwo;
  }

  public abstract void setSelectedAnswer(Integer selectedAnswer);
}
