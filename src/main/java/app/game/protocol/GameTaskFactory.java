/*
 * Builds runnable tasks through TaskFactory.buildTask and decides whether an online refresh step
 * runs alongside the caller's callback.
 */
package app.game.protocol;

import android.content.Context;

import app.util.Callback;
import app.puzzles.ui.AppPreferences;
import app.puzzles.ui.TaskFactory;

public class GameTaskFactory extends TaskFactory {

    /**
     * Used instead of any null callback passed to createTask; it starts out null itself.
     */
    public static Callback defaultCallback= null;

    public static Runnable createTask(final Context c, final Refreshable onlineDelegate, final AppPreferences prefs, int nId, boolean refreshBefore, Callback callback) {
        if(callback==null){
            callback= defaultCallback;
        }
        // The refresh step is added only when refreshBefore is set, a delegate exists and the
        // preferences report an online session at creation time; prefs must be non-null in that
        // case.
        if(refreshBefore && onlineDelegate!=null){
            if(prefs.isOnlineSession()){
                return TaskFactory.buildTask(c, prefs, nId,
                        new Callback() {
                            @Override
                            public void onResult(Object result) {
                                // Online state is checked again when the result arrives, so no
                                // refresh happens if the session ended in between.
                                if(prefs.isOnlineSession()){
                                    onlineDelegate.refresh();
                                }
                            }
                        },
                        callback);
            }else{
                return TaskFactory.buildTask(c, prefs, nId, null, callback);
            }
        }else{
            // Without refresh, only the callback runs.
            return TaskFactory.buildTask(c, prefs, nId, null, callback);
        }
    }

    protected GameTaskFactory() {
        super(null);
    }
}
