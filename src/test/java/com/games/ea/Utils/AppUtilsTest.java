package com.games.ea.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void stringIsNotEmptyIsTrueForContent() {
        assertTrue(AppUtils.stringIsNotEmpty("a"));
        assertFalse(AppUtils.stringIsNotEmpty(""));
        assertFalse(AppUtils.stringIsNotEmpty(null));
    }

    @Test
    public void limitDoubleCutsDecimals() {
        // 10.0 cut to 4 places gives 10: trailing zeros and the point are dropped.
        assertEquals("10", AppUtils.limitDouble("10.0", 4));
        // 1.234567 gives 1.2345, so extra digits are cut, not rounded (rounding would give
        // 1.2346).
        assertEquals("1.2345", AppUtils.limitDouble("1.234567", 4));
        // 0.999 gives 0.99, where rounding to 2 places would give 1.00.
        assertEquals("0.99", AppUtils.limitDouble("0.999", 2));
    }

    @Test
    public void listsRoundTripThroughCommas() {
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), AppUtils.StringToList("a.jpg,b.jpg"));
        // An empty string gives an empty list, not a list holding one empty string as String.split
        // would.
        assertEquals(Collections.emptyList(), AppUtils.StringToList(""));
        assertEquals("a.jpg,b.jpg", AppUtils.listToString(Arrays.asList("a.jpg", "b.jpg")));
    }

    @Test
    public void idCardNeedsDateAndCheckCharacter() {
        // An 18-character number with a valid date and check character, where the check character
        // may be X.
        assertTrue(AppUtils.isRealIDCard("11010519491231002X"));
        assertTrue(AppUtils.isRealIDCard("440524198001010013"));
        // Differs from the first case only in its last character, so the check character alone
        // decides.
        assertFalse(AppUtils.isRealIDCard("110105194912310021")); // check character
        assertFalse(AppUtils.isRealIDCard("110105194902300012")); // 30 February
        assertFalse(AppUtils.isRealIDCard("1101051949123100")); // length
    }

    @Test
    public void missingKeyReadsNull() {
        // A key never saved reads as null, not as an empty string.
        assertNull(MySharedPreferences.getValueByKey(RuntimeEnvironment.getApplication(), "never"));
    }

    /** What the app encrypts, the stand-in's key and IV decrypt (several blocks, UTF-8). */
    @Test
    public void aesRoundTripsWithStandIn() throws Exception {
        // 27 bytes in UTF-8, so more than one 16-byte AES block, with multi-byte characters to
        // check the encoding.
        String text = "sms13100000001 资金密码";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(StandInServer.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(StandInServer.AES_IV.getBytes(StandardCharsets.UTF_8)));
        // encrypt must return Base64 text. It is decoded before decryption, and the plain bytes
        // are read back as UTF-8.
        assertEquals(text, new String(cipher.doFinal(Base64.getDecoder().decode(AESCBCUtil.encrypt(text))), StandardCharsets.UTF_8));
    }
}
