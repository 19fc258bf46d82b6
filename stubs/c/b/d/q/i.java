package c.b.d.q;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Firebase Storage download's failure relay (obfuscated name c.b.d.q.i): a
 * failure listener of the download that fails the completion source with the same exception.
 */
public class i implements OnFailureListener {
    private final TaskCompletionSource<byte[]> completion;

    public i(l reference, TaskCompletionSource<byte[]> completion) {
        this.completion = completion;
    }

    @Override
    public void onFailure(Exception exception) {
        completion.setException(exception);
    }
}
