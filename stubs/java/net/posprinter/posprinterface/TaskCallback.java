// Stand-in for the printer vendor SDK's task callback (net.posprinter): the result of a connect, write or disconnect, on the main looper.
package net.posprinter.posprinterface;

public interface TaskCallback {
    void OnSucceed();

    void OnFailed();
}
