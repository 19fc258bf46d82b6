/*
 * Runs when another animation ends: it puts the message into the bookmark text view, moves the
 * layout to the given horizontal offset and slides it back over half a second. Because it is
 * attached as a listener, the text changes only after the earlier animation finishes.
 */
package app.puzzles.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elmelio.checkers.filipino.R;
import elmelio.ui.games.ComposeBoardActivity;

public class BookmarkMessageAnimator extends AnimatorListenerAdapter {
    public final ComposeBoardActivity activity;
    public final String message;
    public final RelativeLayout layout;
    public final float startX;

    public BookmarkMessageAnimator(ComposeBoardActivity activity, String message, RelativeLayout layout, float startX) {
        this.activity = activity;
        this.message = message;
        this.layout = layout;
        this.startX = startX;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ((TextView)activity.findViewById(R.id.txtBookmarkMessage)).setText(message);
        // Jumping to startX first gives the slide a fixed start, and animating translationX to 0
        // returns the layout to its laid-out position.
        layout.setTranslationX(startX);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(layout, "translationX", 0.0F);
        slideIn.setDuration(500L);
        slideIn.start();
    }
}
