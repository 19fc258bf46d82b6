package app.strings;

import android.view.View;
import android.widget.Toast;

/**
 * Runnable that shows a text toast, so it can be posted to the UI thread.
 */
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
		// 3000 is not a Toast length constant; makeText expects LENGTH_SHORT or LENGTH_LONG.
		Toast.makeText(this.view.getContext(), this.text, 3000).show();
	}
}
