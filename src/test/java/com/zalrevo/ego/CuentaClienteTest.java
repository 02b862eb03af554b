/*
 * Covers the client account screens reached from type selection: account creation, login with a
 * wrong and then a right password, guest entry, and the password reminder. abrirLoginCliente
 * starts the app and taps through to the login screen. crearClienteEnServicio registers a client
 * directly through the servicio data, so the login and reminder tests have an existing account.
 * Results are checked through the user kept in local storage and the texts of the dialogs that are
 * closed.
 */
package com.zalrevo.ego;

import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.view.ContainerCrearCuenta;
import com.zalrevo.ego.view.DialogoRecordarContrasena;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaLoginCliente;
import com.zalrevo.ego.view.PantallaModificarPerfilCliente;
import com.zalrevo.ego.view.PantallaSeleccionTipoUsuario;
import com.zalrevo.ego.view.PantallaTutorialCliente;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Client account jobs: create an account, log in, enter as guest, remember the password, tutorial.
 */
public class CuentaClienteTest extends PruebaApp {

    private PantallaLoginCliente abrirLoginCliente() {
        iniciarApp();
        PantallaSeleccionTipoUsuario seleccion = esperarPantalla(PantallaSeleccionTipoUsuario.class);
        pulsar(seleccion, "btnCliente");
        return esperarPantalla(PantallaLoginCliente.class);
    }

    /**
     * Calls the crearCuentaCliente operation with the fields the account form uses, passing
     * idPerfil as "2".
     */
    static void crearClienteEnServicio(String correo, String contrasena) {
        Map<String, String> p = new HashMap<>();
        p.put("nombreCompleto", "Ana Pérez");
        p.put("correoElectronico", correo);
        p.put("contrasena", contrasena);
        p.put("numeroCelular", "3200000000");
        p.put("idPerfil", "2");
        servicio.atender("crearCuentaCliente", p);
    }

    @Test
    public void crearCuentaGuardaLaCuentaYAbreElTutorial() {
        abrirLoginCliente();
        ContainerCrearCuenta cuenta = ContainerCrearCuenta.getInstance();
        // With every field empty, the first check reported is the missing full name.
        pulsar(cuenta, "btnCrearCuenta");
        cerrarDialogo("Por favor ingrese su nombre completo.");

        escribir(cuenta, "txtNombreCompleto", "Ana Pérez");
        escribir(cuenta, "txtNumeroCelular", "3200000000");
        // The email is entered in mixed case so the assertion below can check that it is stored in
        // lower case.
        escribir(cuenta, "txtCorreoElectronico", "Ana@Correo.example");
        escribir(cuenta, "txtContrasena", "secreta");
        pulsar(cuenta, "btnCrearCuenta");
        PantallaTutorialCliente tutorial = esperarPantalla(PantallaTutorialCliente.class);

        Usuario guardado = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        assertEquals("ana@correo.example", guardado.getCorreoElectronico());
        // The stored user's id matches the last user added to servicio, which is the account just
        // created.
        assertEquals(guardado.getId(), servicio.usuarios.get(servicio.usuarios.size() - 1).get("id"));
        // the new account has no address yet: the tutorial leads to the profile
        pulsar(tutorial.getBtnIniciar());
        esperarPantalla(PantallaModificarPerfilCliente.class);
    }

    @Test
    public void loginConContrasenaErradaMuestraElMensajeDelServicioYLaCorrectaEntra() {
        crearClienteEnServicio("ana@correo.example", "secreta");
        PantallaLoginCliente login = abrirLoginCliente();
        // the screen paints its own background over what the previous screen left
        assertEquals(255, login.getUnselectedStyle().getBgTransparency() & 0xff);
        escribir(login, "txtUsuario", "ana@correo.example");
        escribir(login, "txtContrasena", "otra");
        pulsar(login, "btnLogin");
        // A rejected login shows the service's message and stores no user.
        cerrarDialogo("El usuario o la contraseña son incorrectos.");
        assertNull(UsuarioCtrl.obtenerUsuarioDeLocalStorage());

        // The username stays filled, and only the password is replaced.
        escribir(login, "txtContrasena", "secreta");
        pulsar(login, "btnLogin");
        esperarPantalla(PantallaTutorialCliente.class);
        assertEquals("Ana Pérez", UsuarioCtrl.obtenerUsuarioDeLocalStorage().getNombreCompleto());
    }

    @Test
    public void invitadoPasaPorElTutorialALasCategorias() {
        PantallaLoginCliente login = abrirLoginCliente();
        // Guest entry needs no account: it goes through the tutorial and then to the categories
        // loaded from the service.
        pulsar(login, "btnLoginInvitado");
        PantallaTutorialCliente tutorial = esperarPantalla(PantallaTutorialCliente.class);
        pulsar(tutorial.getBtnIniciar());
        PantallaCategoriasCliente categorias = esperarPantalla(PantallaCategoriasCliente.class);
        esperar("las categorías del servicio", () -> textos(categorias).contains("Uñas"));
    }

    @Test
    public void recordarContrasenaAvisaParaUnCorreoConocidoYRechazaUnoDesconocido() {
        crearClienteEnServicio("ana@correo.example", "secreta");
        PantallaLoginCliente login = abrirLoginCliente();
        pulsar(login, "btnRecordarContrasena");
        esperar("el diálogo", () -> com.codename1.ui.Display.getInstance().getCurrent() instanceof DialogoRecordarContrasena);
        DialogoRecordarContrasena dialogo = (DialogoRecordarContrasena) com.codename1.ui.Display.getInstance().getCurrent();
        // The email goes into the dialog's txtContrasena field, and an unknown address is
        // rejected.
        escribir(dialogo, "txtContrasena", "nadie@correo.example");
        pulsar(dialogo.getBtnAceptar());
        cerrarDialogo("El correo electrónico no se encuentra registrado.");

        pulsar(login, "btnRecordarContrasena");
        esperar("el diálogo", () -> com.codename1.ui.Display.getInstance().getCurrent() instanceof DialogoRecordarContrasena);
        dialogo = (DialogoRecordarContrasena) com.codename1.ui.Display.getInstance().getCurrent();
        // Upper case and a trailing space must still match the registered address, so the reminder
        // is sent.
        escribir(dialogo, "txtContrasena", "ANA@correo.example ");
        pulsar(dialogo.getBtnAceptar());
        cerrarDialogo("Hemos enviado su contraseña");
    }
}
