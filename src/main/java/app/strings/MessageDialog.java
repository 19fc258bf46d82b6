package app.strings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import app.util.Callback;
import elmelio.checkers.filipino.R;

/**
 * Dialog with a title, a message and an ok button, using the given layout and
 * an optional background drawable.
 */
public class MessageDialog extends Dialog
{
	/**
	 * Background used by the static helpers; a value of zero or below makes the constructor keep
	 * the window's own background.
	 */
	public static int defaultBackground = R.drawable.message_box;
	public MessageDialog(Context context, int layoutId, int backgroundId)
	{
		super(context);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // no title bar!
		setContentView(layoutId);
		if (backgroundId > 0)
		{
			getWindow().setBackgroundDrawableResource(backgroundId);
		}
	}

	/**
	 * Shows button with given text, and attaches an on touch listener to the
	 * button, which dismisses the dialog when a touch is released on the button
	 * 
	 * @param stringResId
	 * @param callback called with the dialog after it was dismissed, may be null
	 */
	public void showOkButton(int stringResId, Callback callback)
	{
		// Unlike showMessageDialog, this listener also runs the callback after dismissing.
		final View.OnTouchListener onTouchOkButtonListener=
				new OkButtonTouchListener(this, this, callback);
		Button okButton=(Button) this.findViewById(R.id.dialogButtonOK);
		okButton.setText(stringResId);
		okButton.setOnTouchListener(onTouchOkButtonListener);
	}

	/**
	 * @param context
	 * @param titleStringId
	 * @param messageStringId
	 * @param button1StringId
	 */
	public static void showSingleButtonDialog(final Context context, 
			int titleStringId, int messageStringId, int button1StringId)
	{
		MessageDialog dialog=new MessageDialog(context, R.layout.single_button_dialog, defaultBackground);
		dialog.setTitleAndMessageRes(titleStringId, messageStringId);
		dialog.showOkButton(button1StringId, null);
		showIfActivityAlive(context, dialog);	
	}
	
	/**
	 * @param context
	 * @param title
	 * @param message
	 * @param button
	 */
	public static void showMessageDialog(final Context context, 
			String title, CharSequence message, String button)
	{
		MessageDialog dialog=new MessageDialog(context, R.layout.single_button_dialog, defaultBackground);
		dialog.setTitleAndMessage(title, message);
		final View.OnTouchListener onTouchOkButtonListener=
				new DismissOnTouchListener(dialog, dialog); 	
		Button okButton=(Button) dialog.findViewById(R.id.dialogButtonOK);
		okButton.setText(button);
		okButton.setOnTouchListener(onTouchOkButtonListener);
		showIfActivityAlive(context, dialog);	
	}	
	
	/**
	 * Shows a message under a title (which may be null) with an ok button.
	 */
	public static void showMessage(Context context, String title, CharSequence message)
	{
		showMessageDialog(context, title, message, context.getString(StringResources.term_button_ok));
	}

	/**
	 * Ties the dialog to the activity that shows it, so a later show can check that it is alive.
	 */
	public static void setupDialog(Activity activity, Dialog dialog)
	{
		dialog.setOwnerActivity(activity);
	}

	/**
	 * Shows the dialog unless the context is an activity that is finishing, since showing on a
	 * finishing activity can fail. Contexts that are not activities always show.
	 */
	public static void showIfActivityAlive(Context context, Dialog dialog)
	{
		boolean contextIsOk=true;
		// do not show the dialog on a finishing activity
		if (context instanceof Activity)
		{
			if (context!=null && ((Activity)context).isFinishing())
			{
				contextIsOk=false;
			}		
		}
		if (contextIsOk)
		{
			dialog.show();
		}
	}
	
	
	public void setTitleAndMessageRes(int titleStringId, int messageStringId)
	{
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(titleStringId);
		TextView messageView = (TextView) this.findViewById(R.id.message);
		messageView.setText(messageStringId);
	}

	public void setTitleAndMessage(CharSequence title, CharSequence message)
	{
		TextView titleTV = (TextView) this.findViewById(R.id.title);
		titleTV.setText(title);
		TextView messageView = (TextView) this.findViewById(R.id.message);
		messageView.setText(message);		
		// Long messages, over 260 characters, drop to an 11dip text size so they fit the layout.
		if (message!=null && message.length()>260)
		{
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
		}
	}

	/**
	 * Checks if an action (of a touch on screen) was released inside the view.
	 * 
	 * @param view - the view that gets the touches
	 * @param event - the event to process (of touch)
	 * @return true if the touch ended inside the view
	 */
	public boolean isReleasedInside(View view, MotionEvent event)
	{
		boolean rc=false;
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			float x = event.getX();
			float y = event.getY();
			int w = view.getWidth();
			int h = view.getHeight();
			// Edges count as inside, so x equal to the width still matches. Any action other than
			// ACTION_UP returns false, and the down and move events go unhandled.
			if (x >= 0 && x <= w && y >= 0 && y <= h)
			{
				rc=true;
			}
		}
		return rc;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Sets the title on the layout's own title view
	 */
	@Override
	public void setTitle(int stringResId)
	{
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(stringResId);
	}
	
	@Override
	public void show()
	{
		// In immersive mode the window is made not focusable while it is shown, so showing it does
		// not bring back the system bars. Immersive flags are applied before show, and focus is
		// restored afterwards.
		if (!ImmersiveMode.immersiveActive)
		{
			super.show();
		}
		else
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			ImmersiveMode.applyImmersiveMode(getWindow());
			super.show();
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);			
		}
	}
}
