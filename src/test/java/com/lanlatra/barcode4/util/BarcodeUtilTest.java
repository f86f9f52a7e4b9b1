package com.lanlatra.barcode4.util;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.oned.UPCEReader;

import org.junit.Test;

/**
 * The content the old editor's barcode view (widget/BaseBarcodeView) encodes for EAN and UPC:
 * digits only, the code's length, a correct check digit, so the encoder accepts it.
 */
public class BarcodeUtilTest {

    @Test
    public void ean13GetsItsCheckDigit() throws Exception {
        assertEquals("5901234123457", BarcodeUtil.getEAN13Content("590123412345"));
        // a wrong check digit is replaced, extra digits are cut
        assertEquals("5901234123457", BarcodeUtil.getEAN13Content("5901234123450999"));
        accepted("5901234123457", BarcodeFormat.EAN_13);
    }

    @Test
    public void shortOrNonDigitTextIsFilledWithZeros() throws Exception {
        assertEquals("1200000000003", BarcodeUtil.getEAN13Content("12"));
        assertEquals("1020000000007", BarcodeUtil.getEAN13Content("1A2"));
        assertEquals("0000000000000", BarcodeUtil.getEAN13Content(""));
        accepted(BarcodeUtil.getEAN13Content("abc"), BarcodeFormat.EAN_13);
    }

    @Test
    public void ean8HasSevenDataDigits() throws Exception {
        assertEquals("96385074", BarcodeUtil.getEAN8Content("9638507"));
        assertEquals("12345670", BarcodeUtil.getEAN8Content("12345678"));
        accepted("96385074", BarcodeFormat.EAN_8);
    }

    @Test
    public void upcAHasElevenDataDigits() throws Exception {
        assertEquals("036000291452", BarcodeUtil.getUPCAContent("03600029145"));
        accepted("036000291452", BarcodeFormat.UPC_A);
    }

    @Test
    public void upcEUsesNumberSystem0AndTheCheckDigitOfItsUpcAForm() throws Exception {
        for (String data : new String[]{"123456", "654320", "123453", "123404", "000001", "42"}) {
            String content = BarcodeUtil.getUPCEContent(data);
            assertEquals(8, content.length());
            String upcA = UPCEReader.convertUPCEtoUPCA(content);
            assertEquals(upcA.charAt(11), content.charAt(7));
            accepted(content, BarcodeFormat.UPC_E);
        }
        assertEquals("01234565", BarcodeUtil.getUPCEContent("123456"));
    }

    private static void accepted(String content, BarcodeFormat format) throws Exception {
        // the writers throw on a wrong length, a non-digit or a wrong check digit
        new MultiFormatWriter().encode(content, format, 200, 80);
    }
}
