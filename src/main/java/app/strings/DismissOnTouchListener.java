package app.strings;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the dialog when a touch is released on the view
 */
public class DismissOnTouchListener implements View.OnTouchListener
{
	/**
	 * Dismissed when a touch is released inside the view this listener is attached to.
	 */
	public final MessageDialog dialog;
	
	/**
	 * The owner argument is not stored; only dialog is used.
	 */
	public DismissOnTouchListener(MessageDialog owner, MessageDialog dialog)
	{	
		this.dialog=dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		boolean processed=false;
		if (dialog.isReleasedInside(v, event))
		{
			processed=true;
			dialog.dismiss();
		}
		
		return processed;
	}
}
