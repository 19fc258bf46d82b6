/*
 * Runnable that, when run, shows the given text as a long toast using the stored view's context.
 */
package app.strings;

import android.view.View;
import android.widget.Toast;

public final class ShowTextToast implements Runnable 
{
	public final View view;
	public final String text;
	
	public ShowTextToast(View view, String text)
	{
		this.view = view;
		this.text = text;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(this.view.getContext(), this.text, Toast.LENGTH_LONG).show();
	}
}
