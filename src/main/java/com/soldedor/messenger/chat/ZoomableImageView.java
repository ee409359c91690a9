package com.soldedor.messenger.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows one bitmap fitted and centred at measure time, then lets the user pinch-zoom between
 * minZoom and maxZoom and pan by editing imageMatrix directly.
 */
public class ZoomableImageView extends AppCompatImageView {
  Matrix imageMatrix = new Matrix(); // matrix to fit image to screen width
  /**
   * 0 means idle, 1 a one-finger drag (set on ACTION_DOWN) and 2 a pinch (set on
   * ACTION_POINTER_DOWN and onScaleBegin).
   */
  int touchMode = 0;
  PointF lastTouch = new PointF();
  PointF startTouch = new PointF();
  float minZoom = 1f, maxZoom = 4f;
  float zoom = 1f;// The image view's current zoom level.
  float maxDx, maxDy; // "Max Displacement X and Y" is the distance the content can be
  // translated 'beyond' the screen edge at the current zoom.
  float offsetX, offsetY; // The space on the left and right sides of the screen between the
  // bitmap edges and the view edges at minimum zoom.
  float viewWidth, viewHeight;
  float imageWidth, imageHeight;
  float contentWidth, contentHeight;
  float[] matrixValues; // 9-value array for viewing matrix contents.
  ScaleGestureDetector scaleDetector;
  Context context;

  // Constructor
  public ZoomableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setClickable(true);
    this.context = context;
    scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    // Initialise the matrix.
    imageMatrix.setTranslate(1f, 1f);
    // Initialise the on-screen matrix values array for later use.
    matrixValues = new float[9];
    setImageMatrix(imageMatrix);
    // The view only applies the matrix passed to setImageMatrix when the scale type is MATRIX.
    setScaleType(ScaleType.MATRIX);
    // Scale events are detected in the scaleDetector, and this calls the
    // Scale Listener class in the bottom of this class.

    // The scale detector checks if the fingers are moving near each other or
    // apart.
    this.setOnTouchListener(
        new OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent rawEvent) {
            // The detector sees every event first, so a pinch has already changed the matrix
            // before the translation is read below.
            scaleDetector.onTouchEvent(rawEvent);
            // Save current translation & zoom
            // values for boundary checks below.
            imageMatrix.getValues(matrixValues);
            float transX = matrixValues[Matrix.MTRANS_X];
            float transY = matrixValues[Matrix.MTRANS_Y];
            // Get the xy of the touch and form a pointf.
            PointF touchPoint = new PointF(rawEvent.getX(), rawEvent.getY());
            float scaledWidth, scaledHeight;
            // Switch depending on the touch event.
            switch (rawEvent.getActionMasked()) {
              case MotionEvent.ACTION_POINTER_DOWN:
                lastTouch.set(rawEvent.getX(), rawEvent.getY());
                startTouch.set(lastTouch);
                touchMode = 2;
                break;
              case MotionEvent.ACTION_DOWN:
                lastTouch.set(rawEvent.getX(), rawEvent.getY());
                startTouch.set(lastTouch);
                touchMode = 1; // movement mode
                break;
              case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
              case MotionEvent.ACTION_MOVE:
                // && binds tighter than ||, so a pinch always pans but a one-finger drag pans only
                // when zoomed in past minZoom.
                if (touchMode == 2 || touchMode == 1 && zoom > minZoom) {
                  float deltaX = touchPoint.x - lastTouch.x;
                  float deltaY = touchPoint.y - lastTouch.y;
                  // Scaled dimensions of the bitmap.
                  scaledWidth = Math.round(contentWidth * zoom);
                  scaledHeight = Math.round(contentHeight * zoom);
                  // Translation is kept between -maxDx/-maxDy and 0 on each axis. For example,
                  // transY -10 with deltaY +30 would give +20, so deltaY becomes 10 and the edge
                  // stops at 0.
                  if (scaledWidth < viewWidth) {
                    deltaX = 0;
                    if (transY + deltaY > 0) deltaY = -transY;
                    else if (transY + deltaY < -maxDy) deltaY = -(transY + maxDy);
                  } else if (scaledHeight < viewHeight) {
                    deltaY = 0;
                    if (transX + deltaX > 0) deltaX = -transX;
                    else if (transX + deltaX < -maxDx) deltaX = -(transX + maxDx);
                  } else {
                    if (transX + deltaX > 0) deltaX = -transX;
                    else if (transX + deltaX < -maxDx) deltaX = -(transX + maxDx);
                    if (transY + deltaY > 0) deltaY = -transY;
                    else if (transY + deltaY < -maxDy) deltaY = -(transY + maxDy);
                  }
                  // Move the image with the matrix
                  imageMatrix.postTranslate(deltaX, deltaY);
                  // lastTouch advances only when a move is applied, so the first move after
                  // zooming in starts from the last down point.
                  lastTouch.set(touchPoint.x, touchPoint.y);
                }
                break;
              case MotionEvent.ACTION_UP:
                touchMode = 0;
                // A release within 3 px of the start on both axes counts as a tap. The constructor
                // made the view clickable so performClick has an effect.
                int xDif = (int) Math.abs(touchPoint.x - startTouch.x);
                int yDif = (int) Math.abs(touchPoint.y - startTouch.y);
                if (xDif < 3 && yDif < 3) v.performClick();
                break;
            }
            // The edited matrix is re-applied so the view draws the new zoom and pan.
            setImageMatrix(imageMatrix);
            invalidate();
            // Consuming every event keeps the rest of the gesture coming to this listener.
            return true;
          }
        });
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    // Records the bitmap size for onMeasure. A null bitmap throws inside the try, so the previous
    // size is kept.
    try {
      imageWidth = bm.getWidth();
      imageHeight = bm.getHeight();
    } catch (Exception exc) {
    }
  }

  // Bound the zoom level to this value.
  public void setMaxZoom(float x) {
    maxZoom = x;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Get dimensions of the view.
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    // Fit the bitmap inside the view, keeping its aspect ratio.
    float scaleX = viewWidth / imageWidth;
    float scaleY = viewHeight / imageHeight;
    // Fit scale keeps the aspect ratio. For example, a 1080x1920 view and a 2000x1000 bitmap give
    // min(0.54, 1.92) = 0.54, content 1080x540, offsetY 690 and offsetX 0.
    float scale = Math.min(scaleX, scaleY);
    imageMatrix.setScale(scale, scale);
    setImageMatrix(imageMatrix);
    // Every measure pass resets to the fitted state and drops any user zoom.
    zoom = 1f;
    // Get top position.
    offsetY = viewHeight - scale * imageHeight;
    offsetX = viewWidth - scale * imageWidth;
    // Center the image in the frame.
    offsetY = offsetY / 2;
    offsetX = offsetX / 2;
    imageMatrix.postTranslate(offsetX, offsetY);
    // The actual pixel dimensions of the image being scaled.
    contentWidth = viewWidth - offsetX * 2;
    contentHeight = viewHeight - offsetY * 2;
    // Calculate max displacement values.
    maxDx = viewWidth * zoom - viewWidth - offsetX * 2 * zoom;
    maxDy = viewHeight * zoom - viewHeight - offsetY * 2 * zoom;
    // Match the new state of the image view.
    setImageMatrix(imageMatrix);
  }

  private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      touchMode = 2;
      return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      float scaleFactor = detector.getScaleFactor();
      float origScale = zoom;
      // On hitting a limit, scaleFactor is recomputed so the matrix lands exactly on it. For
      // example, zoom 3.5 times 1.2 is 4.2, so the factor becomes 4 / 3.5, about 1.143.
      zoom *= scaleFactor;
      // Don't go over the limits.
      if (zoom > maxZoom) {
        scaleFactor = maxZoom / origScale;
        zoom = maxZoom;
      } else if (zoom < minZoom) {
        scaleFactor = minZoom / origScale;
        zoom = minZoom;
      }
      // Update the maximum displacement values to use in the touch event.
      maxDx = viewWidth * zoom - viewWidth - offsetX * 2 * zoom;
      maxDy = viewHeight * zoom - viewHeight - offsetY * 2 * zoom;
      // If the content doesn't fill the frame, scale around the center of the view.
      if (contentWidth * zoom <= viewWidth || contentHeight * zoom <= viewHeight) {
        imageMatrix.postScale(
            scaleFactor, scaleFactor, viewWidth / 2f, viewHeight / 2f);
        // When zooming out, keep the content within bounds.
        if (scaleFactor < 1) {
          imageMatrix.getValues(matrixValues);
          float transX = matrixValues[Matrix.MTRANS_X];
          float transY = matrixValues[Matrix.MTRANS_Y];
          if (scaleFactor < 1) {
            // Narrower than frame so only vertical bounds.
            if (Math.round(contentWidth * zoom) < viewWidth) { // if width < view width
              if (transY < -maxDy) imageMatrix.postTranslate(0, -(transY + maxDy));
              else if (transY > 0) imageMatrix.postTranslate(0, -transY);
            } else {
              if (transX < -maxDx) imageMatrix.postTranslate(-(transX + maxDx), 0);
              else if (transX > 0) imageMatrix.postTranslate(-transX, 0);
            }
          }
        }
      } else {
        imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        imageMatrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        // Check if on either edge and prevent further scrolling.
        if (scaleFactor < 1) {
          // Left and right.
          if (transX < -maxDx) imageMatrix.postTranslate(-(transX + maxDx), 0);
          else if (transX > 0) imageMatrix.postTranslate(-transX, 0);
          // Top and bottom.
          if (transY < -maxDy) imageMatrix.postTranslate(0, -(transY + maxDy));
          else if (transY > 0) imageMatrix.postTranslate(0, -transY);
        }
      }
      return true;
    }
  }
}
