/*
 * Runnable that, when run, shows a string resource as a long toast using the stored view's
 * context.
 */
package app.strings;

import android.view.View;
import android.widget.Toast;

public final class ShowResToast implements Runnable 
{
	public final View view;
	public final int textRes;
	
	public ShowResToast(View view, int resId)
	{
		this.view = view;
		this.textRes = resId;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(this.view.getContext(), this.textRes, Toast.LENGTH_LONG).show();
	}
}
