/*
 * Tests social login from the client login screen. The ego.facebook.usuario system property picks
 * the account id the login returns. The first test logs in twice with the same id, clearing
 * Storage in between, and checks that the second login adds no account and reuses the first one's
 * id. The second test uses an id whose login is refused and checks that no user is stored.
 */
package com.zalrevo.ego;

import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.view.PantallaLoginCliente;
import com.zalrevo.ego.view.PantallaSeleccionTipoUsuario;
import com.zalrevo.ego.view.PantallaTutorialCliente;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Log in with Facebook from the client login screen (the native login stand-in registered by the
 * start code, as a device build does).
 */
public class FacebookTest extends PruebaApp {

    private void loginConFacebook(String cuenta) {
        // Set before iniciarApp, so the login started by this run returns this account id.
        System.setProperty("ego.facebook.usuario", cuenta);
        iniciarApp();
        pulsar(esperarPantalla(PantallaSeleccionTipoUsuario.class), "btnCliente");
        pulsar(esperarPantalla(PantallaLoginCliente.class), "btnLoginFacebook");
    }

    @Test
    public void primeraVezCreaLaCuentaYLuegoEntraConLaMisma() {
        loginConFacebook("10001");
        esperarPantalla(PantallaTutorialCliente.class);
        assertEquals("Laura Gómez", Preferences.get("fullName", null));
        assertEquals("10001", UsuarioCtrl.obtenerUsuarioDeLocalStorage().getSocialMediaId());
        // Count taken after the first login. The last row must be the account just created for
        // this id.
        int cuentas = servicio.usuarios.size();
        assertEquals("10001", servicio.usuarios.get(cuentas - 1).get("social_media_id"));

        // Clearing local storage removes the stored user, so the second run goes through the login
        // again instead of resuming the session.
        Storage.getInstance().clearStorage();
        loginConFacebook("10001");
        esperarPantalla(PantallaTutorialCliente.class);
        // Same count and same id prove the second login matched the existing account.
        assertEquals(cuentas, servicio.usuarios.size());
        assertEquals(servicio.usuarios.get(cuentas - 1).get("id"), UsuarioCtrl.obtenerUsuarioDeLocalStorage().getId());
    }

    @Test
    public void unaCuentaDeFacebookRechazadaMuestraElMensaje() {
        loginConFacebook("99999");
        cerrarDialogo("No fue posible iniciar sesión con Facebook.");
        // After the refusal, no user is left in local storage.
        assertNull(UsuarioCtrl.obtenerUsuarioDeLocalStorage());
    }
}
