// Stand-in for the runtime host's pipeline error callback.
package saaa.shared.pipeline.callback;

public interface ErrorCallback<E> {
    void onError(E error);
}
