package app.matchmaking;

import com.google.android.gms.tasks.OnSuccessListener;

import app.util.Callback;

/**
 * Success listener of a task that produces a byte array.
 * Passes the result to a callback.
 */
public class ByteArraySuccessListener implements OnSuccessListener<byte[]> {

    /**
     * The callback to be invoked when the operation succeeds.
     * The byte array result will be passed as an argument to
     * the onResult method.
     */
    public final Callback listener;

    /**
     * Creates a new ByteArraySuccessListener with the specified callback.
     *
     * @param helper <code>StorageHolder</code> instance managing the associated Firebase storage
     * @param callbackListener Callback to be invoked with the byte array result when the operation succeeds
     */
    public ByteArraySuccessListener(StorageHolder helper, Callback callbackListener) {
        // The StorageHolder argument is not stored; only the callback is kept.
        this.listener = callbackListener;
    }

    /**
     * Called when the operation is successful and passes the byte array
     * to the registered callback.
     *
     * @param bytes The result of the operation
     */
    @Override
    public void onSuccess(byte[] bytes) {
        // The byte array is passed to the callback exactly as the task delivered it.
        listener.onResult(bytes);
    }
}
