package kr.tj.modcom.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TypeUtilTest {

    @Test
    public void readsIntsLittleEndianAtAnOffset() {
        byte[] b = {0x7f, (byte) 0xb8, 0x0b, 0x00, 0x00, 0x01, 0x02};
        assertEquals(3000, TypeUtil.byteArrayToInt(b, 1));
        assertEquals(0x0201, TypeUtil.byteArrayToInt(new byte[]{0x01, 0x02, 0x00, 0x00}, 0));
    }

    @Test
    public void writesIntsInTheOrderTheyAreRead() {
        assertEquals(3000, TypeUtil.byteArrayToInt(TypeUtil.intToByteArray(3000), 0));
    }

    @Test
    public void fixedLengthStringsAreCutAndZeroFilled() {
        byte[] b = TypeUtil.cutStringByte("TJ", 4);
        assertEquals(4, b.length);
        assertEquals("TJ", TypeUtil.byteToString(b, 0, 4));
        assertEquals("ABC", TypeUtil.byteToString(TypeUtil.cutStringByte("ABCDE", 3), 0, 3));
    }
}
