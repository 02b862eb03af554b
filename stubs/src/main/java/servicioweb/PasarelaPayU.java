/*
 * Stand-in for the PayU payment gateway (WebCheckout), a billing service that cannot be had here. It
 * checks the request signature (MD5 of "apiKey~merchantId~referenceCode~amount~currency", with the
 * API key of system property "ego.payu.apiKey") and answers unpaid: pending (7) for a well-signed
 * request, declined (6) otherwise. It never approves. The answer carries the response-page fields
 * form-encoded.
 */
package servicioweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class PasarelaPayU implements HttpHandler {

    private final String apiKey;

    public PasarelaPayU(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public void handle(HttpExchange intercambio) throws IOException {
        Map<String, String> p = ServicioWebEgo.leerFormulario(
                new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String firma = md5(apiKey + "~" + p.get("merchantId") + "~" + p.get("referenceCode") + "~"
                + p.get("amount") + "~" + p.get("currency"));
        boolean firmaValida = firma.equalsIgnoreCase(String.valueOf(p.get("signature")));
        String respuesta = "merchantId=" + codificar(p.get("merchantId"))
                + "&referenceCode=" + codificar(p.get("referenceCode"))
                + "&TX_VALUE=" + codificar(p.get("amount"))
                + "&currency=" + codificar(p.get("currency"))
                + "&transactionState=" + (firmaValida ? "7" : "6")
                + "&lapTransactionState=" + (firmaValida ? "PENDING" : "DECLINED")
                + "&message=" + codificar(firmaValida ? "PENDING" : "Firma inválida");
        ServicioWebEgo.responder(intercambio, 200, respuesta.getBytes(StandardCharsets.UTF_8),
                "application/x-www-form-urlencoded");
    }

    private static String codificar(String valor) {
        return URLEncoder.encode(valor == null ? "" : valor, StandardCharsets.UTF_8);
    }

    static String md5(String texto) {
        try {
            byte[] resumen = MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, resumen));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
