package c.b.d.q;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Firebase Storage download's success relay (obfuscated name c.b.d.q.j): a
 * success listener of the download that ends the completion source with the bytes.
 */
public class j implements OnSuccessListener<byte[]> {
    private final TaskCompletionSource<byte[]> completion;

    public j(l reference, TaskCompletionSource<byte[]> completion) {
        this.completion = completion;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        completion.setResult(bytes);
    }
}
