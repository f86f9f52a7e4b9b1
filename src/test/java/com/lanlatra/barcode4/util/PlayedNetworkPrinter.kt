/*
 * Plays the UDP search side of a network printer on the loopback address for tests. A daemon
 * thread receives each datagram and hands a copy to answer, which replies from the same socket to
 * the sender. A search is answered whatever MAC it names. Other requests must carry this printer's
 * MAC: a query gets the current settings back, and a change either updates the volatile fields or
 * gets a fixed two-byte acknowledgement. The receiving thread ends when close shuts the socket.
 */
package com.lanlatra.barcode4.util

import com.lanlatra.barcode4.util.NetworkProtocol.ConfigPackage
import com.lanlatra.barcode4.util.NetworkProtocol.InformType
import com.lanlatra.barcode4.util.NetworkProtocol.PackageOperator
import com.lanlatra.barcode4.util.NetworkProtocol.PackageType
import com.lanlatra.barcode4.util.NetworkProtocol.ProtocolHeader
import java.io.Closeable
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketAddress
import java.nio.ByteBuffer
import kotlin.concurrent.thread

/**
 * The search side of a network printer that the tests play on 127.0.0.1 (UDP): it answers a search
 * with its address and MAC, a query (INFORM) addressed to its MAC with its settings, and a change
 * (SETUP) with the new settings kept and RESET acknowledged.
 */
class PlayedNetworkPrinter(
    private val address: String,
    private val mac: ByteArray,
    @Volatile var ip: String,
    @Volatile var mask: String,
    @Volatile var gateway: String,
    @Volatile var dhcp: Boolean,
) : Closeable {
    /**
     * Port 0 lets the system pick a free port, which tests read through port.
     */
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())

    val port: Int get() = socket.localPort

    init {
        // A daemon thread, so it cannot keep the JVM alive; closing the socket makes receive throw
        // an IOException, which ends the loop.
        thread(isDaemon = true) {
            val buffer = ByteArray(2048)
            try {
                while (true) {
                    val packet = DatagramPacket(buffer, buffer.size)
                    socket.receive(packet)
                    // The buffer is reused for each datagram, so only the received bytes are
                    // copied out.
                    answer(packet.data.copyOf(packet.length), packet.socketAddress)
                }
            } catch (e: IOException) {
            }
        }
    }

    private fun answer(bytes: ByteArray, to: SocketAddress) {
        val request = ProtocolHeader.fromByteArray(bytes)
        if (request.type == PackageType.REQUEST && request.opcode == PackageOperator.DISCOVER) {
            // An 84-byte body: 12 zero bytes, then the bytes of the configured address, then zeros
            // to the end.
            val found = ByteBuffer.allocate(84).put(ByteArray(12)).put(InetAddress.getByName(address).address)
            send(ProtocolHeader(PackageType.REQUEST, PackageOperator.DISCOVER, mac).appendData(found.array()).toByteArray(), to)
            return
        }
        // Any request other than a search must name this printer's MAC, or it is dropped without a
        // reply.
        if (!request.mac.contentEquals(mac)) return
        // The request's body starts right after the fixed-length header.
        val data = ByteBuffer.wrap(bytes, NetworkProtocol.HEADER_LEN, bytes.size - NetworkProtocol.HEADER_LEN)
        if (request.opcode == PackageOperator.INFORM) {
            // A query's body starts with a short that selects the kind of settings asked for.
            val type = InformType.fromValue(data.getShort())
            // (a package with its DHCP flag set leaves the address out)
            val settings = ConfigPackage(type, mac, ip, mask, gateway, type == InformType.DHCP && dhcp)
            // The header ConfigPackage builds gets the query's opcode, so the reply is marked as
            // an answer to INFORM.
            settings.header.opcode = PackageOperator.INFORM
            send(settings.toByteArray(), to)
        } else if (request.opcode == PackageOperator.SETUP) {
            // A change is parsed as a full config package, and the first package parsed is used.
            val change = ConfigPackage.fromProtocolHeader(NetworkProtocol.parsePackage(bytes)[0])
            when (change.type) {
                // Any nonzero flag turns DHCP on; DHCP and address changes are applied without a
                // reply.
                InformType.DHCP -> dhcp = change.dhcp.toInt() != 0
                // The fields are volatile, so a test thread sees values this receiving thread
                // writes.
                InformType.IPADDR -> {
                    ip = change.ipString
                    mask = change.maskString
                    gateway = change.gwString
                }
                else -> send(ProtocolHeader(PackageType.CONFIGURATION, PackageOperator.SETUP, mac)
                    .appendData(byteArrayOf(0x07, 0x00)).toByteArray(), to)
            }
        }
    }

    private fun send(bytes: ByteArray, to: SocketAddress) {
        socket.send(DatagramPacket(bytes, bytes.size, to))
    }

    /**
     * Closing the socket also ends the receiving thread.
     */
    override fun close() {
        socket.close()
    }
}
