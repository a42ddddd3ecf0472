/*
 * A RecyclerView that reports single taps through a Kotlin function callback. Each event that
 * reaches its onTouchEvent is first fed to a GestureDetector. The detector's single-tap-up handler
 * then invokes the current callback with this view.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * <p>
 * RecyclerView - Click
 */
public final class ClickRecyclerView extends RecyclerView {

   public GestureDetector detector;
   public Function1<? super RecyclerView, Unit> callback;

   public ClickRecyclerView(Context context) {
      this(context, null);
   }

   public ClickRecyclerView(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0);
   }

   public ClickRecyclerView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

         @Override
         public final boolean onSingleTapUp(MotionEvent e) {
            Function1<RecyclerView, Unit> callback = ClickRecyclerView.this.getCallback();
            if (callback != null) {
               callback.invoke(ClickRecyclerView.this);
            }

            return super.onSingleTapUp(e);
         }
      });
   }

   public final Function1<RecyclerView, Unit> getCallback() {
      // Narrows the wildcard type stored by setCallback; the callback is only ever invoked with
      // this view.
      return (Function1<RecyclerView, Unit>) this.callback;
   }

   public final GestureDetector getDetector() {
      return this.detector;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent ev) {
      // The detector's result is ignored, so normal scrolling and touch handling still run on
      // every event. A tap both reaches the callback and goes on to the list.
      this.detector.onTouchEvent(ev);
      return super.onTouchEvent(ev);
   }

   public final void setCallback(Function1<? super RecyclerView, Unit> callback) {
      this.callback = callback;
   }

   /**
    * Same effect as setCallback: a later call to either replaces the earlier callback, and passing
    * null stops tap reporting.
    */
   public final void setClickListener( Function1<? super RecyclerView, Unit> callback) {
      this.callback = callback;
   }

   /**
    * A replacement detector drops the tap-to-callback link built in the constructor, unless its
    * own listener invokes the callback.
    */
   public final void setDetector(GestureDetector detector) {
      this.detector = detector;
   }
}
