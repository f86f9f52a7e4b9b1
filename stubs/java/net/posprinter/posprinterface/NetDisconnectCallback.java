// Stand-in for the printer vendor SDK's network disconnect callback (net.posprinter): the TCP peer went away.
package net.posprinter.posprinterface;

public interface NetDisconnectCallback {
    void onDisconnectCallback();
}
