/*
 * Wraps either one animator or one animator set as a Runnable whose run method starts it.
 */
package app.strings;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class AnimatorStarter implements Runnable
{
	public AnimatorSet animatorSet=null;
	public ObjectAnimator animator=null;
	
	public AnimatorStarter(AnimatorSet animatorSet)
	{
		this.animatorSet=animatorSet;
	}
	
	public AnimatorStarter(ObjectAnimator animator)
	{
		this.animator=animator;
	}

	@Override
	public void run()
	{
		// The single animator is checked first; each constructor sets only one field and leaves
		// the other null.
		if (animator!=null)
		{
			animator.start();
		}
		else if (animatorSet!=null)
		{
			animatorSet.start();
		}
	}
}
