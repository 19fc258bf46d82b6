/*
 * Touch listener for a dialog's ok button: a touch released inside the view dismisses the dialog,
 * then hands it to an optional callback.
 */
package app.strings;

import android.view.MotionEvent;
import android.view.View;
import app.util.Callback;

public class OkButtonTouchListener implements View.OnTouchListener
{
	public final MessageDialog dialog;
	public final Callback callback;
	
	public OkButtonTouchListener(MessageDialog owner, MessageDialog dialog, Callback callback)
	{	
		this.dialog=dialog;
		this.callback=callback;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		boolean processed=false;
		if (dialog.isReleasedInside(v, event))
		{
			processed=true;
			dialog.dismiss();				
			if (callback!=null)
			{
				callback.onResult(dialog);
			}			
		}
		
		// True only for the release that dismissed the dialog; every other event returns false.
		return processed;
	}
}
