// Stand-in for the runtime host's pipeline result callback.
package saaa.shared.pipeline.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
