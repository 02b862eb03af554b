/*
 * Checks through the desktop host that the device token from the push installation reaches the
 * account on the service, both when the app starts with a stored session and when a new account is
 * created, and that pending push data is shown in a dialog only once.
 */
package com.zalrevo.ego;

import com.codename1.ui.Display;
import com.parse4cn1.ParsePush;
import com.zalrevo.ego.view.ContainerCrearCuenta;
import com.zalrevo.ego.view.DialogoInformacion;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaLoginCliente;
import com.zalrevo.ego.view.PantallaSeleccionTipoUsuario;
import com.zalrevo.ego.view.PantallaTutorialCliente;
import org.junit.After;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The push service's device token is saved on the account; pending push data is shown once.
 */
public class PushTest extends PruebaApp {

    /**
     * The token is a JVM-wide property that ParseInstallation reads, so it is cleared here to keep
     * it out of the next test.
     */
    @After
    public void sinToken() {
        System.clearProperty("ego.push.deviceToken");
    }

    /**
     * The newest account is the one each step just created, because the service appends new
     * accounts to the end of its list.
     */
    private static Map<String, Object> ultimoUsuario() {
        return servicio.usuarios.get(servicio.usuarios.size() - 1);
    }

    @Test
    public void elTokenSeGuardaAlIniciarYAlCrearLaCuenta() {
        System.setProperty("ego.push.deviceToken", "token-inicio");
        clienteConSesion();
        iniciarApp();
        esperarPantalla(PantallaCategoriasCliente.class);
        esperar("el token en la cuenta", () -> "token-inicio".equals(ultimoUsuario().get("id_dispositivo")));

        System.setProperty("ego.push.deviceToken", "token-cuenta");
        // Only the device is emptied, so the app starts without a session and asks for the user
        // type, while the first account stays on the service.
        com.codename1.io.Storage.getInstance().clearStorage();
        iniciarApp();
        pulsar(esperarPantalla(PantallaSeleccionTipoUsuario.class), "btnCliente");
        esperarPantalla(PantallaLoginCliente.class);
        ContainerCrearCuenta cuenta = ContainerCrearCuenta.getInstance();
        escribir(cuenta, "txtNombreCompleto", "Luis Díaz");
        escribir(cuenta, "txtNumeroCelular", "3001112233");
        escribir(cuenta, "txtCorreoElectronico", "luis@correo.example");
        escribir(cuenta, "txtContrasena", "clave");
        pulsar(cuenta, "btnCrearCuenta");
        esperarPantalla(PantallaTutorialCliente.class);
        assertEquals("token-cuenta", ultimoUsuario().get("id_dispositivo"));
    }

    @Test
    public void losDatosDePushPendientesSeMuestranUnaVez() {
        clienteConSesion();
        iniciarApp();
        esperarPantalla(PantallaCategoriasCliente.class);
        ParsePush.handleUnprocessedPushReceived("Tu servicio de mañana está confirmado");
        enEdt(Ego::checkForPushMessages);
        cerrarDialogo("Tu servicio de mañana está confirmado");
        esperar("los datos de push procesados", () -> !ParsePush.isUnprocessedPushDataAvailable()
                && !(Display.getInstance().getCurrent() instanceof DialogoInformacion));
        // The wait above saw the pending data emptied, so this second check must open no
        // information dialog; waiting on the EDT first lets the queued check run.
        enEdt(Ego::checkForPushMessages);
        enEdtYEsperar(() -> null);
        assertFalse(Display.getInstance().getCurrent() instanceof DialogoInformacion);
    }
}
