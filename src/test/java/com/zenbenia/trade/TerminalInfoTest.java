package com.zenbenia.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.trade.connect.ConnectInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * A trade login on each trade API collects the terminal information with that API's collector
 * (EsDataCollect, the CTP collector over ClientEncode, Lanlalix's kcy library, the supervision
 * library's UserApi with location granted) and then logs in at the stand-in. The collectors'
 * public keys are settings; the test holds the private key and reads what was collected. The
 * natives of kcy and the supervision library hold no keys here and say so (-1). Shares the
 * stand-in's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class TerminalInfoTest {

    @After
    public void dropKeys() {
        System.clearProperty("estar.rsa.publicKey");
        System.clearProperty("clientencode.rsaPublicKey");
    }

    @Test
    public void loginOnEachTradeApiCollectsItsTerminalInformation() throws Exception {
        TradeJobApp.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        System.setProperty("estar.rsa.publicKey", publicKey);
        System.setProperty("clientencode.rsaPublicKey", publicKey);
        assertTrue(TradeJobApp.await(() -> !EsDataApi.getCloudTradeCompanyData("DIPPER", "DipperT").isEmpty(), 15000));

        String estar = decrypt(keys, login("LOCAL", "LT", "EstarTradeApi", "ti-estar").detail);
        assertTrue(estar, estar.startsWith("5@"));
        String ctp = decrypt(keys, login("LOCAL", "LT", "CtpTradeApi", "ti-ctp").detail);
        assertTrue(ctp, ctp.endsWith("@" + Build.MODEL + "@" + Build.VERSION.RELEASE));
        assertEquals(-1, login("LOCAL", "LT", "LanlalixTradeApi", "ti-kcy").seqNo);
        assertEquals(-1, login("DIPPER", "DipperT", "DipperTradeApi", "ti-dipper").seqNo);
    }

    /** Logs the user in through the API and gives the terminal information its login carried. */
    private static ConnectInfo login(String companyNo, String addrTypeNo, String tradeApi, String userNo) throws Exception {
        TradeLogin login = new TradeLogin();
        login.setCompanyNo(companyNo);
        login.setAddrTypeNo(addrTypeNo);
        login.setTradeApi(tradeApi);
        login.setUserNo(userNo);
        assertEquals(0, EsDataApi.tradeLogin(login, "secret"));
        assertNotNull(tradeApi + " not logged in",
                TradeJobApp.await(e -> e.getAction() == 98 && userNo.equals(e.getUserNo()), 15000));
        return SessionRegistry.Holder.INSTANCE.sessions.get(companyNo + "_" + addrTypeNo + "_" + userNo).connectInfo;
    }

    /** The collected text: each 256-byte RSA block decrypted, the zero padding dropped. */
    private static String decrypt(KeyPair keys, String detail) throws Exception {
        byte[] encrypted = Base64.getDecoder().decode(detail);
        assertTrue("nothing collected", encrypted.length > 0);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int offset = 0; offset < encrypted.length; offset += 256) {
            plain.write(cipher.doFinal(encrypted, offset, 256));
        }
        return new String(plain.toByteArray(), StandardCharsets.UTF_8).replace("\0", "");
    }
}
