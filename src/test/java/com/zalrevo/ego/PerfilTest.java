package com.zalrevo.ego;

import com.codename1.io.Preferences;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.view.DialogoCambiarContrasena;
import com.zalrevo.ego.view.DialogoConfirmacion;
import com.zalrevo.ego.view.DialogoSeleccionCiudad;
import com.zalrevo.ego.view.PantallaAgendamientosEmpresa;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaLoginCliente;
import com.zalrevo.ego.view.PantallaModificarPerfilCliente;
import com.zalrevo.ego.view.PantallaModificarPerfilEmpresa;
import com.zalrevo.ego.view.PantallaSeleccionTipoUsuario;
import com.zalrevo.ego.view.PantallaTutorialCliente;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Profile, password and log out.
 */
public class PerfilTest extends PruebaApp {

    /**
     * Linear search over the service's user rows. Returns the first row whose id equals the given
     * one, or null when none does.
     */
    private static Map<String, Object> enServicio(String id) {
        for (Map<String, Object> u : servicio.usuarios) {
            if (id.equals(u.get("id"))) {
                return u;
            }
        }
        return null;
    }

    @Test
    public void editarPerfilDelClienteConCiudad() {
        Usuario cliente = clienteConSesion();
        iniciarApp();
        pulsar(esperarPantalla(PantallaCategoriasCliente.class), "btnPerfil");
        PantallaModificarPerfilCliente perfil = esperarPantalla(PantallaModificarPerfilCliente.class);
        // Typing starts only after the form has been filled from the stored client.
        esperar("los datos del cliente", () -> "Ana Pérez".equals(perfil.getTxtNombreCompleto().getText()));

        escribir(perfil, "txtDireccion", "");
        pulsar(perfil, "btnActualizarInfo");
        // The refusal dialog must be closed before the next edits.
        cerrarDialogo("Por favor ingrese su dirección.");

        escribir(perfil, "txtNombreCompleto", "Ana María Pérez");
        escribir(perfil, "txtDireccion", "Calle 50 # 10-20");
        pulsar(perfil, "btnCiudad");
        DialogoSeleccionCiudad ciudades = esperarDialogo(DialogoSeleccionCiudad.class);
        // The city chosen must be saved as city id 2, both in the service row and in the user
        // stored locally.
        pulsar(boton(ciudades, "Bogotá"));
        pulsar(perfil, "btnActualizarInfo");
        cerrarDialogo("Su perfil ha sido modificado exitosamente.");

        Map<String, Object> guardado = enServicio(cliente.getId());
        assertEquals("Ana María Pérez", guardado.get("nombre_completo"));
        assertEquals("Calle 50 # 10-20", guardado.get("direccion"));
        assertEquals("2", guardado.get("id_ciudad"));
        assertEquals("2", UsuarioCtrl.obtenerUsuarioDeLocalStorage().getCiudad().getId());
    }

    @Test
    public void cambiarContrasenaExigeUnaDiferenteYLaNuevaSirveTalComoSeEscribio() {
        clienteConSesion();
        // a device with a push token: every start updates the account with the stored user
        System.setProperty("ego.push.deviceToken", "token-perfil");
        try {
            iniciarApp();
            esperarPantalla(PantallaCategoriasCliente.class);
            menuLateral("Cambiar Contraseña");
            DialogoCambiarContrasena dialogo = esperarDialogo(DialogoCambiarContrasena.class);
            // The current password must be refused both exactly and with surrounding spaces, and
            // each refusal dialog is closed before the next try.
            for (String actual : new String[]{"secreta", " secreta "}) {
                escribir(dialogo, "txtContrasena", actual);
                pulsar(dialogo.getBtnAceptar());
                cerrarDialogo("Por favor ingrese una contraseña diferente a la actual.");
            }
            escribir(dialogo, "txtContrasena", "Tulipan2027");
            pulsar(dialogo.getBtnAceptar());
            cerrarDialogo("Su contraseña ha sido cambiada exitosamente.");

            // The second start, with the push token set, updates the account from the stored user.
            // The login that follows checks that the new password still works after that update.
            iniciarApp();
            esperarPantalla(PantallaCategoriasCliente.class);
            menuLateral("Cerrar Sesión");
            pulsar(esperarDialogo(DialogoConfirmacion.class).getBtnOk());
            pulsar(esperarPantalla(PantallaSeleccionTipoUsuario.class), "btnCliente");
            PantallaLoginCliente login = esperarPantalla(PantallaLoginCliente.class);
            escribir(login, "txtUsuario", "ana@correo.example");
            escribir(login, "txtContrasena", "Tulipan2027");
            pulsar(login, "btnLogin");
            esperarPantalla(PantallaTutorialCliente.class);
        } finally {
            System.clearProperty("ego.push.deviceToken");
        }
    }

    @Test
    public void cerrarSesionBorraLosDatosDelUsuario() {
        clienteConSesion();
        // The preference is set so its removal on log out can be checked.
        Preferences.set("fullName", "Ana Pérez");
        iniciarApp();
        esperarPantalla(PantallaCategoriasCliente.class);
        menuLateral("Cerrar Sesión");
        pulsar(esperarDialogo(DialogoConfirmacion.class).getBtnOk());
        esperarPantalla(PantallaSeleccionTipoUsuario.class);
        assertNull(UsuarioCtrl.obtenerUsuarioDeLocalStorage());
        assertNull(Preferences.get("fullName", null));
    }

    @Test
    public void editarPerfilDeLaEspecialista() {
        especialistaConSesion();
        iniciarApp();
        pulsar(esperarPantalla(PantallaAgendamientosEmpresa.class), "btnPerfil");
        PantallaModificarPerfilEmpresa perfil = esperarPantalla(PantallaModificarPerfilEmpresa.class);
        // Editing starts only once the stored phone is shown.
        esperar("los datos de la especialista", () -> "3105550101".equals(perfil.getTxtNumeroCelular().getText()));
        escribir(perfil, "txtNumeroCelular", "3119998877");
        pulsar(perfil, "btnActualizarInfo");
        cerrarDialogo("Su perfil ha sido modificado exitosamente.");
        // The new phone must be saved on the service's user row with id 1.
        assertEquals("3119998877", enServicio("1").get("celular"));
    }
}
