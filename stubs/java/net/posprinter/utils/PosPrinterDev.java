// Stand-in for the printer vendor SDK's device class (net.posprinter): only its port type enum is used.
package net.posprinter.utils;

public class PosPrinterDev {
    public enum PortType {
        Unknown, Bluetooth, Ethernet, USB
    }
}
