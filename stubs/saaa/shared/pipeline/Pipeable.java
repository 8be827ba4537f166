// Stand-in for the runtime host's pipeline: a result or an error that arrives later, handed to the
// callbacks whenever they are registered.
package saaa.shared.pipeline;

import saaa.shared.pipeline.callback.ErrorCallback;
import saaa.shared.pipeline.callback.ResultCallback;

/**
 * Stores one outcome and hands it to the matching callback, then drops that callback, whether
 * registered before or after resolve or reject.
 */
public class Pipeable<T> {
    private ResultCallback<T> onResult;
    private ErrorCallback<Object> onError;
    private boolean done;
    private T result;
    private Object error;

    public synchronized Pipeable<T> onResult(ResultCallback<T> cb) {
        onResult = cb;
        deliver();
        return this;
    }

    public synchronized Pipeable<T> onError(ErrorCallback<Object> cb) {
        onError = cb;
        deliver();
        return this;
    }

    public synchronized void resolve(T value) {
        done = true;
        result = value;
        deliver();
    }

    public synchronized void reject(Object err) {
        done = true;
        error = err;
        deliver();
    }

    private void deliver() {
        if (!done) return;
        if (error == null && onResult != null) {
            onResult.onResult(result);
            onResult = null;
        } else if (error != null && onError != null) {
            onError.onError(error);
            onError = null;
        }
    }
}
