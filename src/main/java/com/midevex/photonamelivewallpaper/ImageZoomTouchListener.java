/*
 * Lets one finger drag an ImageView's picture and two fingers scale and rotate it, by building a
 * Matrix and applying it to the view after every touch event. Each gesture snapshots the current
 * matrix in savedMatrix and rebuilds the transform from that snapshot on every move. Offset, scale
 * and angle are therefore all measured from the gesture's start.
 */
package com.midevex.photonamelivewallpaper;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageZoomTouchListener implements View.OnTouchListener
{ 
	/**
	 * Static, so every instance and any other reader share one transform.
	 */
	public static Matrix matrix = new Matrix();
	public static Matrix savedMatrix = new Matrix();
	/**
	 * 0 is idle, 1 is a one-finger drag, 2 is a two-finger scale and rotate.
	 */
	int mode =0;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist=1f;
	float[] touchCoords=null;
	float startRotation=0f;
	float rotation=0f;
	
	
	/**
	 * Angle of the line from pointer 1 to pointer 0, from -180 to 180 degrees. (200,100) and
	 * (100,100) give 0; (100,200) and (100,100) give 90.
	 */
	private static float rotationDegrees(MotionEvent event) {
	    double deltaX = (event.getX(0) - event.getX(1));
	    double deltaY = (event.getY(0) - event.getY(1));
	    double radians = Math.atan2(deltaY, deltaX);
	    return (float) Math.toDegrees(radians);
	}

	
	private static float spacing(MotionEvent event){
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public ImageZoomTouchListener()
	{
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event_g)
	{
		ImageView view = (ImageView) v;

		StringBuilder sb;
		String[] sNames = {
				"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
				"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
			sb = new StringBuilder();
			int action = event_g.getAction();
			int actionCode = action & MotionEvent.ACTION_MASK;
			sb.append("event ACTION_" ).append(sNames[actionCode]);

			if (actionCode == MotionEvent.ACTION_POINTER_DOWN
					|| actionCode == MotionEvent.ACTION_POINTER_UP) {
				sb.append("(pid " ).append(
					action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
				sb.append(")" );
			}

			sb.append("[" );
			for (int i = 0; i < event_g.getPointerCount(); i++) {
				sb.append("#" ).append(i);
				sb.append("(pid " ).append(event_g.getPointerId(i));
				sb.append(")=" ).append((int) event_g.getX(i));
				sb.append("," ).append((int) event_g.getY(i));
				if (i + 1 < event_g.getPointerCount())
					sb.append(";" );
			}
			sb.append("]" );


		switch (event_g.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startPoint.set(event_g.getX(), event_g.getY());
			mode=1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture. Moves made with a finger still down do nothing
			// until a new first touch.
			touchCoords=null;
			mode=0;
			break;
		case MotionEvent.ACTION_MOVE:
			if(mode==1)
			{
				matrix.set(savedMatrix);
				matrix.postTranslate(event_g.getX() - startPoint.x, event_g.getY()- startPoint.y);
			}
			else if(mode==2)
			{
				float newDist=spacing(event_g);
				// Each move starts again from savedMatrix, so neither scale nor rotation compounds.
				matrix.set(savedMatrix);
				if(newDist>10f)
				{
					// Scale is relative to the spacing at the second touch: 200 then 300 pixels
					// scales by 1.5 about the fingers' first midpoint.
					float scale=(newDist/oldDist); 
					matrix.postScale(scale, scale,midPoint.x, midPoint.y);
				}
				
				if(touchCoords!=null)
				{
					rotation = rotationDegrees(event_g);
					float r = rotation - startRotation;
					// Turns about the view's centre by the change in angle since the second finger
					// touched: 10 then 40 degrees rotates by 30.
					matrix.postRotate(r, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                }   
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist=spacing(event_g);
			// At 10 pixels or less the mode stays as it was, so a drag continues and no scale or
			// rotation applies.
			if(oldDist>10f)
			{
				savedMatrix.set(matrix);
				float x=(event_g.getX(0) + event_g.getX(1))/2;
				float y=(event_g.getY(0) + event_g.getY(1))/2;
				midPoint.set(x,y);
				mode=2;
			}
			touchCoords = new float[4];
            touchCoords[0] = event_g.getX(0);
            touchCoords[1] = event_g.getX(1);
            touchCoords[2] = event_g.getY(0);
            touchCoords[3] = event_g.getY(1);
            startRotation = rotationDegrees(event_g);
			break;
		}
		view.setImageMatrix(matrix);
		return true;
	}
}
