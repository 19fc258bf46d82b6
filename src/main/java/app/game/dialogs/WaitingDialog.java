/*
 * Shows a dialog with an animated progress image and keeps the most recently shown one in the
 * static current. Other code can then close it with dismissCurrent without holding a reference,
 * and the close and dismiss listeners clear current themselves.
 */
package app.game.dialogs;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import elmelio.checkers.filipino.R;
import app.strings.MessageDialog;

public class WaitingDialog extends MessageDialog
{
    public static void dismissCurrent()
    {
        try
        {
            // A dialog that is tracked but no longer showing is left in current.
            if (current != null && current.isShowing())
            {
                current.dismiss();
                current = null;
            }
        }
        catch (Exception error)
        {
            // Any error while dismissing is printed and swallowed, so callers need no handling.
            error.printStackTrace();
        }
    }

    public static void showWaiting(Context context)
    {
        WaitingDialog dialog = new WaitingDialog(context);
        showIfActivityAlive(context, dialog);
        startAnimation(dialog);

        // The new dialog is shown before the previous one is dismissed, and only then replaces
        // current, so one waiting dialog is tracked at a time.
        if (current != null)
            current.dismiss();

        current = dialog;
    }

    /**
     * Shows a dialog that was set up by its caller and starts its animation.
     */
    public static void display(WaitingDialog dialog)
    {
        Context owner = dialog.getOwnerActivity();
        // Falls back to the dialog's own context when no owner activity was set.
        showIfActivityAlive(owner != null ? owner : dialog.getContext(), dialog);
        startAnimation(dialog);
    }

    public WaitingDialog(Context context)
    {
        super(context, R.layout.waiting_dialog, R.drawable.message_box);
    }

    /**
     * Requires a layout whose customProgress is an ImageView and a progress drawable that is an
     * AnimationDrawable; otherwise a cast throws.
     */
    public static void startAnimation(WaitingDialog dialog)
    {
        ImageView image = (ImageView) dialog.findViewById(R.id.customProgress);
        image.setBackgroundResource(R.drawable.progress);
        AnimationDrawable progressAnimation = (AnimationDrawable) image.getBackground();
        progressAnimation.start();
    }

    public static WaitingDialog current;
}
