package backend.routes;

import backend.BackendStub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The bill page's prepaid recharge (business "nothing"): the Alipay order goes out AES-encrypted
 * with the app's placeholder key; its status (business "recharge") is always unpaid here.
 */
public class PayWebRoutes implements BackendStub.Routes {
    @Override
    public void register(BackendStub server) {
        server.route("pay/getAlipayRechargeInfo/nothing", (r, db) -> {
            JsonObject order = new JsonObject();
            order.addProperty("payInfoId", "recharge_" + r.param("accountId"));
            order.addProperty("body", "app_id=stand-in&total_amount=" + r.param("amount"));
            return encrypt(order.toString());
        });
        server.route("pay/getPayStatus/recharge", (r, db) -> {
            JsonObject status = new JsonObject();
            status.addProperty("success", "0");
            return status;
        });
    }

    private static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("AES_IV_16_BYTES_".getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
