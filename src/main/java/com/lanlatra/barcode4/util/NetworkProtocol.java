/*
 * Builds and parses the binary packets of a device discovery and network-configuration protocol.
 * Each packet is a fixed 32-byte header, written and read big-endian through ByteBuffer,
 * optionally followed by a payload whose length the header carries. ProtocolHeader is the shared
 * carrier. Outgoing messages (searchPackage, InformPackage, ConfigPackage) fill a header, attach
 * their encoded payload with appendData and serialize it with toByteArray. Incoming bytes are
 * split by parsePackage into headers with payloads, which DiscoverPackage or ConfigPackage then
 * decode field by field. The enums map type, opcode and inform codes to and from wire numbers,
 * falling back to a fixed member for unknown numbers.
 */
package com.lanlatra.barcode4.util;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class NetworkProtocol {
    /**
     * Size in bytes of the serialized header. The fields toByteArray writes are
     * 2+2+2+1+1+2+2+4+6+6+2+2 bytes, which sums to 32. parsePackage also uses this value to decide
     * whether another header can follow.
     */
    public static final int HEADER_LEN = 32;

    public static final int BROADCAST_PORT = 22368;
    public static final String BROADCAST_IP = "255.255.255.255";

    /**
     * Fields are declared in the order toByteArray writes them. Their defaults are what a freshly
     * built packet sends unless changed, and fromByteBuffer overwrites every field except data
     * from received bytes.
     */
    static public class ProtocolHeader {
        short header_len = HEADER_LEN;
        short unknown2 = 1;
        short unknown4 = 1;
        byte unknown6 = 8;
        public PackageType type;
        public PackageOperator opcode;
        public short data_len;
        /**
         * Transaction field, 0x00060000 by default; InformPackage and ConfigPackage replace it
         * with their own values.
         */
        int xid = 393216;
        final byte[] sid = new byte[]{0x01, 0, 0, 0, 0, 0};
        /**
         * Six bytes, all 0xff unless the constructor copies a caller's address over them.
         */
        final byte[] mac = new byte[]{(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff};
        short unknown28 = 0;
        short err_code = 0;
        public byte[] data = null;

        ProtocolHeader(PackageType type, PackageOperator opcode) {
            this(type, opcode, null);
        }

        /**
         * Copies at most six bytes of mac. A shorter array overwrites only its own length and
         * leaves the rest 0xff; null keeps the all-0xff default.
         */
        ProtocolHeader(PackageType type, PackageOperator opcode, byte[] mac) {
            this.type = type;
            this.opcode = opcode;

            if ( null != mac ) {
                for ( int i = 0; i < this.mac.length && i < mac.length; ++i ) {
                    this.mac[i] = mac[i];
                }
            }
        }

        public static ProtocolHeader fromByteArray(byte[] buffer) {
            ByteBuffer buf = ByteBuffer.wrap(buffer);
            return fromByteBuffer(buf);
        }

        /**
         * Reads exactly 32 bytes, advancing buf past the header but not into the payload. The type
         * and opcode passed to the constructor are placeholders that the reads replace, and
         * unknown numbers become REQUEST or DISCOVER through fromValue.
         */
        public static ProtocolHeader fromByteBuffer(ByteBuffer buf) {
            ProtocolHeader ret = new ProtocolHeader(PackageType.RELEASE, PackageOperator.DISCOVER);

            ret.header_len = buf.getShort();
            ret.unknown2 = buf.getShort();
            ret.unknown4 = buf.getShort();
            ret.unknown6 = buf.get();
            ret.type = PackageType.fromValue(buf.get());
            ret.opcode = PackageOperator.fromValue(buf.getShort());
            ret.data_len = buf.getShort();
            ret.xid = buf.getInt();

            // get fills the preallocated six-byte arrays, so each call consumes exactly six bytes.
            buf.get(ret.sid);
            buf.get(ret.mac);

            ret.unknown28 = buf.getShort();
            ret.err_code = buf.getShort();

            return ret;
        }

        /**
         * Stores the array by reference and sets data_len from its length; null leaves both data
         * and data_len unchanged. Returns this so a caller can chain toByteArray.
         */
        ProtocolHeader appendData(byte[] buffer) {
            if ( null != buffer ) {
                data_len = (short) buffer.length;
                data = buffer;
            }

            return this;
        }

        byte[] toByteArray() {
            // Capacity is header_len plus payload length, so a default header with a 2-byte
            // payload gives a 34-byte array.
            ByteBuffer buf = ByteBuffer.allocate(header_len + (null == data ? 0 : data.length));
            buf.putShort(header_len)
                    .putShort(unknown2)
                    .putShort(unknown4)
                    .put(unknown6)
                    .put(type.value)
                    .putShort((short) opcode.getValue())
                    .putShort(data_len)
                    .putInt(xid)
                    .put(sid)
                    .put(mac)
                    .putShort(unknown28)
                    .putShort(err_code);

            if ( data != null ) {
                buf.put(data);
            }

            return buf.array();
        }
    }

    static public enum PackageType {
        REQUEST((byte) 0),
        RELEASE((byte) 1),
        CONFIGURATION((byte) 2);

        private final byte value;

        PackageType(byte value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Numbers outside 0 to 2 fall back to REQUEST instead of being rejected.
         */
        public static PackageType fromValue(byte value) {
            switch (value) {
                case 0:
                    return REQUEST;
                case 1:
                    return RELEASE;
                case 2:
                    return CONFIGURATION;
            }

            return REQUEST;
        }
    }

    static public enum PackageOperator {
        RESET((short) 1),
        DISCOVER((short) 2),
        INFORM((short) 3),
        SETUP((short) 4),;

        private final short value;

        PackageOperator(short value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Numbers outside 1 to 4 fall back to DISCOVER instead of being rejected.
         */
        public static PackageOperator fromValue(short value) {
            switch (value) {
                case 1:
                    return RESET;
                case 2:
                    return DISCOVER;
                case 3:
                    return INFORM;
                case 4:
                    return SETUP;
            }

            return DISCOVER;
        }
    }

    /**
     * A REQUEST/DISCOVER header with no payload and the all-0xff address, exactly 32 bytes long.
     */
    public static byte[] searchPackage() {
        return new ProtocolHeader(PackageType.REQUEST, PackageOperator.DISCOVER, null).toByteArray();
    }

    public static List<ProtocolHeader> parsePackage(byte[] buffer) {
        return parsePackage(ByteBuffer.wrap(buffer));
    }

    /**
     * Splits a buffer into header-plus-payload packets. A header whose data_len is zero or less is
     * consumed and dropped, because its bytes are not restored. When a payload is cut short, the
     * position is reset to that header's start and parsing stops. A tail of 32 bytes or fewer is
     * left unparsed.
     */
    public static List<ProtocolHeader> parsePackage(ByteBuffer buf) {
        List<ProtocolHeader> packages = new ArrayList<>();

        while ( buf.remaining() > HEADER_LEN ) {
            // Marks the header start so reset can rewind there if the payload turns out
            // incomplete.
            buf.mark();
            ProtocolHeader ph = ProtocolHeader.fromByteBuffer(buf);
            if ( ph.data_len <= 0 ) continue;
            if ( buf.remaining() < ph.data_len ) {
                buf.reset();
                break;
            } else {
                ph.data = new byte[ph.data_len];
                buf.get(ph.data);

                packages.add(ph);
            }
        }

        return packages;
    }
    /**
     * Decoded discovery reply: the header carries the device address, and the payload fills the
     * remaining fields.
     */
    public static class DiscoverPackage {
        ProtocolHeader header = new ProtocolHeader(PackageType.RELEASE, PackageOperator.DISCOVER);
        byte[] unknown32 = new byte[8];
        byte[] ip_addr = new byte[4];
        int up_time;
        short unknown40;
        short fimrware;
        byte[] model = new byte[32];
        byte[] name = new byte[32];

        //region getter/setter.
        public String getMac() {
            // Hex formatting of a byte prints its unsigned value, so 0xff bytes show as ff rather
            // than as a negative number.
            return String.format("%02x:%02x:%02x:%02x:%02x:%02x", this.header.mac[0], this.header.mac[1], this.header.mac[2]
                    , this.header.mac[3], this.header.mac[4], this.header.mac[5]);
        }

        public String getIP() {
            // Masking with 0xff turns signed bytes into 0 to 255; for example, byte -64 prints as
            // 192.
            return String.format("%d.%d.%d.%d", ((int) ip_addr[0]) & 0xff, ((int) ip_addr[1]) & 0xff, ((int) ip_addr[2]) & 0xff, ((int) ip_addr[3]) & 0xff);
        }
        //endregion
        public static DiscoverPackage fromProtocolHeader(ProtocolHeader header) {
            // Reads the payload in this order: 8 bytes, two shorts, 4 address bytes, an int, then
            // two 32-byte blocks, 84 bytes in all. The read order differs from the field
            // declaration order. A shorter payload makes get throw BufferUnderflowException.
            DiscoverPackage dpk = new DiscoverPackage();

            dpk.header = header;

            ByteBuffer buf = ByteBuffer.wrap(header.data);
            buf.get(dpk.unknown32);
            dpk.unknown40= buf.getShort();
            dpk.fimrware = buf.getShort();
            buf.get(dpk.ip_addr);
            dpk.up_time = buf.getInt();
            buf.get(dpk.model);
            buf.get(dpk.name);

            return dpk;
        }
    }

    /**
     * Two-byte codes carried as the whole payload of inform packets and at offset 2 of
     * configuration payloads; unknown codes decode as DHCP.
     */
    static public enum InformType {
        DHCP((short) 0x0500),
        IPADDR((short) 0x0400),
        RESET((short) 0x0700);

        private final short value;

        InformType(short value) {
            this.value = value;
        }

        public short getValue() {
            return this.value;
        }

        public static InformType fromValue(short value) {
            switch (value) {
                case 0x0500:
                    return DHCP;
                case 0x0400:
                    return IPADDR;
                case 0x0700:
                    return RESET;
            }

            return DHCP;
        }
    }

    public static class InformPackage {
        ProtocolHeader header;
        InformType type;

        /**
         * Builds a CONFIGURATION/INFORM header addressed to mac, with transaction 0x00030000.
         */
        public InformPackage(InformType it, byte[] mac) {
            header = new ProtocolHeader(PackageType.CONFIGURATION, PackageOperator.INFORM, mac);
            header.xid = 0x00030000;
            type = it;
        }

        /**
         * The payload is the code as two big-endian bytes; for example, DHCP gives 05 00, making
         * the whole packet 34 bytes.
         */
        public byte[] toByteArray() {
            ByteBuffer buf = ByteBuffer.allocate(2);
            buf.putShort(type.getValue());

            header.appendData(buf.array());
            return header.toByteArray();
        }
    }

    /**
     * Network-settings payload of 1032 bytes. The arrays are sized to the fixed offsets that
     * toByteArray writes and fromProtocolHeader reads, so resizing one shifts every later field.
     */
    public static class ConfigPackage {
        public InformType type;
        ProtocolHeader header;

        short unknown1 = 0;
        byte[] unknown2 = new byte[33];
        byte[] ip_addr = new byte[4];
        byte[] mask = new byte[4];
        byte[] gateway = new byte[4];
        byte[] unknown3 = new byte[861];
        byte dhcp = 0;
        byte[] unknown4 = new byte[121];

        /**
         * Used by fromProtocolHeader, which fills the fields from received bytes.
         */
        private ConfigPackage() {
        }

        public ConfigPackage(InformType it, byte[] mac, String ip, String mask, String gateway, boolean dhcp) {
            header = new ProtocolHeader(PackageType.CONFIGURATION, PackageOperator.SETUP, mac);
            header.xid = 0x00020000;
            type = it;

            // Addresses are filled only for a static setup; with dhcp true they stay all zero.
            if ( !dhcp ) {
                // set ip / mask / gateway.
                if ( ip != null ) {
                    String[] ipArr = ip.split("\\.");
                    // A string that does not split into exactly four parts leaves the array zero,
                    // and a non-numeric part makes parseShort throw NumberFormatException. Each
                    // part keeps its low 8 bits, so "192" is stored as byte -64 and "300" as 44.
                    if ( ipArr.length == 4 ) {
                        for ( int i = 0; i < 4; i++ ) {
                            this.ip_addr[i] = (byte)(Short.parseShort(ipArr[i]) & 0xff);
                        }
                    }
                }

                if ( mask != null ) {
                    String[] maskArr = mask.split("\\.");
                    if ( maskArr.length == 4 ) {
                        for ( int i = 0; i < 4; i++ ) {
                            this.mask[i] = (byte)(Short.parseShort(maskArr[i]) & 0xff);
                        }
                    }
                }

                if ( gateway != null ) {
                    String[] gateArr = gateway.split("\\.");
                    if ( gateArr.length == 4 ) {
                        for ( int i = 0; i < 4; i++ ) {
                            this.gateway[i] = (byte)(Short.parseShort(gateArr[i]) & 0xff);
                        }
                    }
                }
            }

            // DHCP is flagged in the top bit: true stores 0x80 (byte -128), false stores 0.
            this.dhcp = (byte)(dhcp ? 1 << 7 : 0);
        }

        public byte[] toByteArray() {
            // 2+2+33+4+4+4+861+1+121 = 1032 bytes; this sum must change whenever a field's size
            // does.
            ByteBuffer buf = ByteBuffer.allocate(2 + 2 + 33 + 4 + 4 + 4 + 861 + 1 + 121);

            buf.putShort(unknown1);
            buf.putShort(type.getValue());
            buf.put(unknown2);
            buf.put(ip_addr);
            buf.put(mask);
            buf.put(gateway);
            buf.put(unknown3);
            buf.put(dhcp);
            buf.put(unknown4);

            // The 1032-byte payload sets data_len, so the finished packet is 1064 bytes.
            header.appendData(buf.array());
            return header.toByteArray();
        }

        public static ConfigPackage fromProtocolHeader(ProtocolHeader header) {
            ConfigPackage cp = new ConfigPackage();
            cp.header = header;

            // Reads the same 1032-byte layout. A shorter payload throws BufferUnderflowException,
            // and an unknown code at offset 2 becomes DHCP.
            ByteBuffer buf = ByteBuffer.wrap(header.data);
            cp.unknown1 = buf.getShort();
            cp.type = InformType.fromValue(buf.getShort());

            buf.get(cp.unknown2);
            buf.get(cp.ip_addr);
            buf.get(cp.mask);
            buf.get(cp.gateway);
            buf.get(cp.unknown3);

            cp.dhcp = buf.get();
            buf.get(cp.unknown4);

            return cp;
        }

        //region getter/settter

        public boolean getDhcp() {
            // Any nonzero byte counts as enabled, not only the 0x80 flag the constructor writes.
            return dhcp != 0;
        }

        public String getIpString() {
            // Each byte is masked to 0 to 255 before formatting, as in the mask and gateway
            // getters below.
            return String.format("%d.%d.%d.%d", ((int)ip_addr[0]) & 0xff, ((int)ip_addr[1]) & 0xff, ((int)ip_addr[2]) & 0xff, ((int)ip_addr[3] & 0xff));
        }

        public String getMaskString() {
            return String.format("%d.%d.%d.%d", ((int)mask[0]) & 0xff, ((int)mask[1]) & 0xff, ((int)mask[2]) & 0xff, ((int)mask[3] & 0xff));
        }

        public String getGWString() {
            return String.format("%d.%d.%d.%d", ((int)gateway[0]) & 0xff, ((int)gateway[1]) & 0xff, ((int)gateway[2]) & 0xff, ((int)gateway[3] & 0xff));
        }

        //endregion
    }

}
