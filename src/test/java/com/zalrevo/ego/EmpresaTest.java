/*
 * Covers a specialist working through an order a client placed. It seeds an order starting at
 * midnight today and logs in as the specialist after one rejected password. It then opens the
 * appointment's details and returns, and finishes the service through a confirmation whose OK is
 * enabled only after cash received is ticked. It checks the service state and the
 * provided-services history. Next it stores the client in local storage and restarts, so the same
 * run opens as the client. As the client it filters the purchase history, opens the purchase and
 * rates the specialist, and the test checks the single rating row the service received.
 */
package com.zalrevo.ego;

import com.codename1.ui.CheckBox;
import com.codename1.ui.Display;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.view.ContainerAgendamientoCalendario;
import com.zalrevo.ego.view.DialogoCalificarServicioColaborador;
import com.zalrevo.ego.view.DialogoConfirmacionFinalizarServicio;
import com.zalrevo.ego.view.PantallaAgendamientosEmpresa;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaDatosDeServicio;
import com.zalrevo.ego.view.PantallaHistorialServicios;
import com.zalrevo.ego.view.PantallaHistorialServiciosPrestados;
import com.zalrevo.ego.view.PantallaLoginEmpresa;
import com.zalrevo.ego.view.PantallaProductosCarrito;
import com.zalrevo.ego.view.PantallaSeleccionTipoUsuario;
import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The specialist's jobs on an order a client placed: log in, see the appointments and the service's
 * data, finish it, see it among the services provided; then the client rates it from the history.
 */
public class EmpresaTest extends PruebaApp {

    /**
     * An order of the client with a manicure by the seeded specialist that started at the
     * beginning of today (so it can be finished now).
     */
    private static void pedidoDeHoy(Usuario cliente) {
        // Hour, minute and second are set to zero but milliseconds are not, so the start falls
        // within the first second of today.
        Calendar inicio = Calendar.getInstance();
        inicio.set(Calendar.HOUR_OF_DAY, 0);
        inicio.set(Calendar.MINUTE, 0);
        inicio.set(Calendar.SECOND, 0);
        pedido(cliente, inicio.getTime());
    }

    /**
     * A wrong password comes first so the rejection dialog is checked. That dialog is closed
     * before the right password is typed, and the appointments screen is returned.
     */
    private PantallaAgendamientosEmpresa entrarComoEspecialista() {
        iniciarApp();
        pulsar(esperarPantalla(PantallaSeleccionTipoUsuario.class), "btnEmpresa");
        PantallaLoginEmpresa login = esperarPantalla(PantallaLoginEmpresa.class);
        login.getTxtUsuario().setText("carolina@ego.example");
        login.getTxtContrasena().setText("otra");
        pulsar(login, "btnLogin");
        cerrarDialogo("El usuario o la contraseña son incorrectos.");
        login.getTxtContrasena().setText("especialista1");
        pulsar(login, "btnLogin");
        return esperarPantalla(PantallaAgendamientosEmpresa.class);
    }

    @Test
    public void especialistaVeSuCitaLaFinalizaYElClienteLaCalifica() {
        Usuario cliente = clienteEnServicio();
        pedidoDeHoy(cliente);
        PantallaAgendamientosEmpresa agendamientos = entrarComoEspecialista();
        // The logged-in user stored locally must carry profile id 3.
        assertEquals("3", UsuarioCtrl.obtenerUsuarioDeLocalStorage().getPerfil().getId());

        // Exactly one appointment is expected, so getComponentAt(0) below is that order's row.
        esperar("la cita de hoy", () -> agendamientos.getCntAgendamientos().getComponentCount() == 1);
        ContainerAgendamientoCalendario cita = (ContainerAgendamientoCalendario) agendamientos.getCntAgendamientos().getComponentAt(0);
        assertTrue(textos(cita).contains("Manicure"));

        // The description button's lead component is the tappable Button, hence the cast before
        // tapping it.
        pulsar((com.codename1.ui.Button) cita.getBtnDescripcion().getLeadComponent());
        PantallaDatosDeServicio datos = esperarPantalla(PantallaDatosDeServicio.class);
        esperar("el cliente del servicio", () -> textos(datos).contains("Ana Pérez"));
        pulsar(datos, "btnHome");
        // After returning from the details, the row is fetched again from the screen now showing,
        // not reused from before.
        PantallaAgendamientosEmpresa otraVez = esperarPantalla(PantallaAgendamientosEmpresa.class);
        esperar("la cita de hoy", () -> otraVez.getCntAgendamientos().getComponentCount() == 1);
        cita = (ContainerAgendamientoCalendario) otraVez.getCntAgendamientos().getComponentAt(0);

        pulsar(cita.getBtnCambiarEstado());
        DialogoConfirmacionFinalizarServicio confirmar = esperarDialogo(DialogoConfirmacionFinalizarServicio.class);
        // OK stays disabled until the cash-received box is ticked. The wait below covers the
        // enabling, which may not be immediate.
        assertEquals(false, confirmar.getBtnOk().isEnabled());
        CheckBox efectivoRecibido = confirmar.getchkConfirmarReciboEfectivo();
        pulsar(efectivoRecibido);
        esperar("OK habilitado", () -> confirmar.getBtnOk().isEnabled());
        pulsar(confirmar.getBtnOk());
        cerrarDialogo("El estado del servicio ha sido actualizado.");
        // The order's first item in the service must now hold service state 4.
        assertEquals("4", servicio.items.get(0).get("id_estado_servicio"));

        pulsar(otraVez, "btnHistorial");
        PantallaHistorialServiciosPrestados prestados = esperarPantalla(PantallaHistorialServiciosPrestados.class);
        // visible requires the first row to be actually on screen, not just present in the
        // container.
        esperar("el servicio prestado a la vista", () -> textos(prestados).contains("Manicure")
                && visible(prestados.getCntContenido().getComponentAt(0)));

        // the client rates the finished service from the purchase history
        UsuarioCtrl.guardarUsuarioEnLocalStorage(cliente);
        // Restarting with the client stored opens the client's categories screen instead of the
        // specialist's.
        iniciarApp();
        esperarPantalla(PantallaCategoriasCliente.class);
        menuLateral("Servicios Adquiridos");
        PantallaHistorialServicios historial = esperarPantalla(PantallaHistorialServicios.class);
        esperar("la compra finalizada a la vista", () -> textos(historial).contains("1 servicio(s) finalizado(s)")
                && visible(historial.getCntContenido().getComponentAt(0)));
        // The scheduled filter hides the finished purchase, so no Ver más button remains. The all
        // filter brings it back.
        pulsar(historial.getRbtnAgendados());
        esperar("sin compras pendientes", () -> !textos(historial).contains("Ver más"));
        pulsar(historial.getRbtnTodos());
        esperar("la compra", () -> boton(historial, "Ver más") != null);
        // The button is looked up again at tap time, after the wait has confirmed it exists.
        pulsar(boton(historial, "Ver más"));
        PantallaProductosCarrito productos = esperarPantalla(PantallaProductosCarrito.class);
        assertTrue(textos(productos).contains("Finalizado"));
        pulsar(boton(productos, "Manicure"));
        DialogoCalificarServicioColaborador calificar = esperarDialogo(DialogoCalificarServicioColaborador.class);
        pulsar(calificar.getChkCalificacion4());
        pulsar(calificar.getBtnAceptar());
        cerrarDialogo("Gracias por calificar el servicio.");
        // Exactly one rating must reach the service, with value 4 for collaborator 1.
        assertEquals(1, servicio.calificaciones.size());
        assertEquals("4", servicio.calificaciones.get(0).get("calificacion"));
        assertEquals("1", servicio.calificaciones.get(0).get("id_colaborador"));
    }
}
