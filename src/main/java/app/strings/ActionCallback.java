package app.strings;

/**
 * Same as Callback, with no parameter <br>
 */
public interface ActionCallback
{
	/**
	 * Called when the action happens; takes no arguments.
	 */
	public void onAction();
}
