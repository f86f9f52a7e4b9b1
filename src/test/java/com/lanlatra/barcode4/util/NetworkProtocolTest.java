/*
 * Builds and parses the UDP packets of the network search through NetworkProtocol. A search packet
 * is a header alone, and parsing it yields no package. A config packet survives a round trip
 * through parsePackage and ConfigPackage.fromProtocolHeader. A buffer one byte short of a whole
 * packet parses to nothing and is left unread.
 */
package com.lanlatra.barcode4.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The UDP packets that the network search sends and reads (UpdSearchWorker). */
@RunWith(RobolectricTestRunner.class)
public class NetworkProtocolTest {
    private static final byte[] MAC = {0x00, 0x11, 0x22, 0x33, 0x44, 0x55};

    @Test
    public void searchPacketIsABareHeaderThatParsesToNothing() {
        byte[] search = NetworkProtocol.searchPackage();
        assertEquals(NetworkProtocol.HEADER_LEN, search.length);
        NetworkProtocol.ProtocolHeader header = NetworkProtocol.ProtocolHeader.fromByteArray(search);
        assertEquals(NetworkProtocol.PackageType.REQUEST, header.type);
        assertEquals(NetworkProtocol.PackageOperator.DISCOVER, header.opcode);
        assertTrue(NetworkProtocol.parsePackage(search).isEmpty());
    }

    @Test
    public void configPacketRoundTripsAndATruncatedOneWaits() {
        byte[] packet = new NetworkProtocol.ConfigPackage(NetworkProtocol.InformType.IPADDR, MAC,
                "192.168.1.250", "255.255.255.0", "192.168.1.1", false).toByteArray();
        // A config packet carrying these fields is 1064 bytes long.
        assertEquals(1064, packet.length);

        List<NetworkProtocol.ProtocolHeader> parsed = NetworkProtocol.parsePackage(packet);
        assertEquals(1, parsed.size());
        NetworkProtocol.ConfigPackage config = NetworkProtocol.ConfigPackage.fromProtocolHeader(parsed.get(0));
        assertEquals(NetworkProtocol.InformType.IPADDR, config.type);
        assertEquals("192.168.1.250", config.getIpString());
        assertEquals("255.255.255.0", config.getMaskString());
        assertEquals("192.168.1.1", config.getGWString());

        // Wraps all but the last byte of the packet.
        ByteBuffer truncated = ByteBuffer.wrap(packet, 0, packet.length - 1);
        assertTrue(NetworkProtocol.parsePackage(truncated).isEmpty());
        // The position stays at 0, so the partial bytes remain in the buffer for a later parse
        // once the rest arrives.
        assertEquals(0, truncated.position());
    }
}
