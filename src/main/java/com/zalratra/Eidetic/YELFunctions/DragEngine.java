/*
 * Lets a touch pick up an ImageView and drag it with Android drag and drop, and reports each
 * pickup to OnDragEngine. The constructor tags the view and calls enableDrag, which installs a
 * touch listener that starts the drag and a drag listener that notices its start. disableDrag
 * removes both listeners.
 */
package com.zalratra.Eidetic.YELFunctions;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class DragEngine {
	// Constants
	private static final String IMAGEVIEW_TAG = "DragEngine";
	
	Context mContext;
	ImageView mImageView;
	OnDragEngine mOnDragEngine;
	
	public DragEngine(Context pContext, ImageView imageView, OnDragEngine onDragEngine) {
		mContext = pContext;
		mImageView = imageView;
		// The touch listener builds the clip data from this tag cast to CharSequence, so the tag
		// must stay a string.
		mImageView.setTag(IMAGEVIEW_TAG);
		mOnDragEngine = onDragEngine;
		enableDrag();
	}
	
	public void enableDrag() {
		mImageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				boolean handledHere = false;
		        final int action = ev.getAction();
		        
		        if (action == MotionEvent.ACTION_DOWN) {
		            // create a shadow
		            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
		            // The clip label and its single plain-text item both carry the tag, and the
		            // view itself goes to startDrag as local state for dropListener.
		            ClipData.Item item = new ClipData.Item((CharSequence) v.getTag());
	                String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
	                ClipData dragData = new ClipData((CharSequence)v.getTag(),clipDescription,item);
		            
		            // fire a drag event
		            v.startDrag(dragData, shadow, v, 0);
		            handledHere = true;
		        } else {
		        	// Other touch actions are not consumed.
		        	handledHere = false;
		        }
		        return handledHere;
		    }
		});
		mImageView.setOnDragListener(new dropListener());
	}
	
	public void disableDrag() {
		mImageView.setOnTouchListener(null);
		mImageView.setOnDragListener(null);
	}
	
	private class dropListener implements View.OnDragListener {
		View draggedView;
		ImageView dropped;
		boolean isDropped = true;
		
		@Override
		public boolean onDrag(View v, DragEvent event) {
			
			int dragEvent = event.getAction();
			switch (dragEvent) {
			case DragEvent.ACTION_DRAG_STARTED:
				draggedView = (View) event.getLocalState();
				dropped = (ImageView) draggedView;

				// Was this view the one picked up?
				if (mImageView.equals(dropped)) {
					mOnDragEngine.onPickup();
					isDropped = false;
				}
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				if (mImageView.equals(dropped) && (isDropped == false)) {
					isDropped = true;
				}
				break;
			default:
				break;
			}
			return true;
		}
	}
	
	public interface OnDragEngine {
		void onPickup();
	}
}
