// Stand-in for the printer vendor SDK's data source (net.posprinter): asked for the byte blocks at send time.
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
