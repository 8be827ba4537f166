// Stand-in for the runtime host's empty IPC result.
package saaa.shared.ipc;

public final class IpcVoid {
    public static final IpcVoid INSTANCE = new IpcVoid();

    private IpcVoid() {}
}
