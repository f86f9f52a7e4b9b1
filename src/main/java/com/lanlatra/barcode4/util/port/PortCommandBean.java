/*
 * Pairs a command listener with the delay in milliseconds before its data is sent, for the send
 * queue.
 */
package com.lanlatra.barcode4.util.port;

public class PortCommandBean {

    long delayedSendData;

    OnCommandListener onCommandListener;

    public PortCommandBean(long milliseconds, OnCommandListener onCommandListener) {
        this.delayedSendData = milliseconds;
        this.onCommandListener = onCommandListener;
    }
}
