/*
 * Stand-in for Facebook's sign-in and Graph API, which cannot be reached here. The Facebook accounts
 * are the "facebook" entries of the data file. POST oauth/access_token (usuario=<Facebook id>) issues
 * a token for a known account and refuses an unknown one; GET me?access_token=<token> answers that
 * account's id, name, e-mail and picture URL.
 */
package servicioweb;

import com.codename1.io.JSONParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class InicioSesionFacebook implements HttpHandler {

    private final ServicioWebEgo servicio;
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();

    public InicioSesionFacebook(ServicioWebEgo servicio) {
        this.servicio = servicio;
    }

    @Override
    public synchronized void handle(HttpExchange intercambio) throws IOException {
        String ruta = intercambio.getRequestURI().getPath();
        if (ruta.endsWith("/oauth/access_token")) {
            Map<String, String> p = ServicioWebEgo.leerFormulario(
                    new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, Object> cuenta = ServicioWebEgo.buscar(servicio.lista("facebook"), "id", p.get("usuario"));
            if (cuenta == null) {
                ServicioWebEgo.responder(intercambio, 401, "Cuenta de Facebook desconocida".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            // Facebook's own endpoint returns the token inside a JSON object that also carries its
            // type and lifetime; this stub sends the bare token as plain text, and the token never
            // expires.
            String token = UUID.randomUUID().toString();
            tokens.put(token, cuenta);
            ServicioWebEgo.responder(intercambio, 200, token.getBytes(StandardCharsets.UTF_8), "text/plain");
        } else if (ruta.endsWith("/me")) {
            String consulta = intercambio.getRequestURI().getRawQuery();
            Map<String, Object> cuenta = tokens.get(ServicioWebEgo.leerFormulario(consulta == null ? "" : consulta).get("access_token"));
            if (cuenta == null) {
                ServicioWebEgo.responder(intercambio, 401, new byte[0], "application/json");
                return;
            }
            // Facebook's /me gives only id and name unless fields are asked for, but this stub
            // returns every field of the account plus a picture.
            Map<String, Object> me = new LinkedHashMap<>(cuenta);
            String urlFoto = "http://" + intercambio.getRequestHeaders().getFirst("Host") + "/imagenes/facebook/" + cuenta.get("id") + ".png";
            servicio.imagenes.put("/imagenes/facebook/" + cuenta.get("id") + ".png", servicio.imagenes.values().iterator().next());
            me.put("picture", Map.of("data", Map.of("url", urlFoto)));
            ServicioWebEgo.responder(intercambio, 200, JSONParser.mapToJson(me).getBytes(StandardCharsets.UTF_8), "application/json");
        } else {
            ServicioWebEgo.responder(intercambio, 404, new byte[0], "text/plain");
        }
    }
}
