/*
 * Covers paying for the cart. All three tests share confirmarCompra, which seeds the specialist's
 * availability for tomorrow at 10 and books a manicure through AgendarServicioTest's helpers. It
 * then adds the booking to the cart, opens the cart, and goes through the purchase confirmation:
 * the chosen payment button, the e-mail prompt when asked, the address and the observations.
 * pedidoGuardado waits until the service holds exactly one saved cart and returns it. The cash
 * test checks the saved fields and an emptied cart. The online tests check a pending order with an
 * EGO- reference, or, with another API key, a rejected order and a kept cart.
 */
package com.zalrevo.ego;

import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.view.DialogoConfirmacionEmail;
import com.zalrevo.ego.view.DialogoAgregarObservaciones;
import com.zalrevo.ego.view.DialogoConfirmacionDireccion;
import com.zalrevo.ego.view.PantallaAgendarServicio;
import com.zalrevo.ego.view.PantallaCarritoCliente;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaConfirmacionCompraCliente;
import com.zalrevo.ego.view.PantallaPagoPayU;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Paying the cart in cash and online (the gateway stand-in never approves).
 */
public class PagoTest extends PruebaApp {

    /**
     * A manicure with the specialist in the cart, then the purchase confirmation up to the
     * observations, in cash or online.
     */
    private void confirmarCompra(String boton) {
        // A null correo keeps the client's stored e-mail, so no e-mail prompt is expected.
        confirmarCompra(boton, null);
    }

    /**
     * With a correo, the client has none stored and gives that one when asked.
     */
    private void confirmarCompra(String boton, String correo) {
        Usuario cliente = clienteConSesion();
        if (correo != null) {
            // The e-mail is cleared and the user stored again before the app starts, so the app
            // reads a user without e-mail and asks for one.
            cliente.setCorreoElectronico(null);
            UsuarioCtrl.guardarUsuarioEnLocalStorage(cliente);
        }
        // Availability is seeded before start so choosing hour 10 tomorrow finds the specialist
        // free.
        disponibilidadDeLaEspecialista(manana(10));
        iniciarApp();
        PantallaAgendarServicio agenda = AgendarServicioTest.abrirAgendaDeManicure();
        AgendarServicioTest.elegirDiaHoraYEspecialista(10);
        pulsar(agenda, "btnAgregarAlCarrito");
        cerrarDialogo("Se ha agregado su servicio al carrito de compras");
        pulsar(esperarPantalla(PantallaCategoriasCliente.class), "btnCarrito");
        // Opening the cart shows a suggestions dialog that must be closed before Comprar can be
        // tapped.
        cerrarDialogo("También te podrían interesar:");
        pulsar(esperarPantalla(PantallaCarritoCliente.class), "btnComprar");
        pulsar(esperarPantalla(PantallaConfirmacionCompraCliente.class), boton);
        // The e-mail dialog comes before the address dialog only when the stored e-mail was
        // cleared.
        if (correo != null) {
            DialogoConfirmacionEmail email = esperarDialogo(DialogoConfirmacionEmail.class);
            escribir(email, "txtEmail", correo);
            pulsar(email.getBtnOk());
        }

        DialogoConfirmacionDireccion direccion = esperarDialogo(DialogoConfirmacionDireccion.class);
        escribir(direccion, "txtDireccion", "Calle 1 # 2-3");
        pulsar(direccion, "btnOk");
        DialogoAgregarObservaciones observaciones = esperarDialogo(DialogoAgregarObservaciones.class);
        escribir(observaciones, "txtObservaciones", "Timbre dañado");
        pulsar(observaciones, "btnOk");
    }

    private static Map<String, Object> pedidoGuardado() {
        // The save can land after the confirmation dialog, so this waits for it. Exactly one cart
        // is required, and that single cart is returned.
        esperar("el pedido en el servicio", () -> servicio.carritos.size() == 1);
        return servicio.carritos.get(0);
    }

    @Test
    public void pagoEnEfectivoGuardaElPedidoYVaciaElCarrito() {
        confirmarCompra("btnComprarEnEfectivo");
        cerrarDialogo("Su pedido ha sido guardado exitosamente.");
        esperarPantalla(PantallaCategoriasCliente.class);

        Map<String, Object> pedido = pedidoGuardado();
        assertEquals("Calle 1 # 2-3", pedido.get("direccion"));
        // indications left empty for the new address, and no payment reference in cash: blanks
        assertEquals("", pedido.get("indicacion_direccion"));
        assertEquals("", pedido.get("codigo_referencia"));
        assertEquals("Timbre dañado", pedido.get("observaciones"));
        // Cash saves payment type 2, and the saved item carries collaborator 1 and service state
        // 1.
        assertEquals("2", pedido.get("id_tipo_pago"));
        assertEquals(1, servicio.items.size());
        assertEquals("1", servicio.items.get(0).get("id_colaborador"));
        assertEquals("1", servicio.items.get(0).get("id_estado_servicio"));
        // An emptied cart is accepted either as a null product list or as an empty one.
        assertTrue(UsuarioCtrl.obtenerCarritoComprasDeLocalStorage().getListaProductos() == null
                || UsuarioCtrl.obtenerCarritoComprasDeLocalStorage().getListaProductos().isEmpty());
    }

    @Test
    public void pagoEnLineaQuedaPendienteConSuReferencia() {
        // a client with no e-mail gives one for the payment's confirmation
        confirmarCompra("btnComprarEnLinea", "ana.pago@correo.example");
        // The e-mail typed in the prompt must now be on the stored user.
        assertEquals("ana.pago@correo.example", UsuarioCtrl.obtenerUsuarioDeLocalStorage().getCorreoElectronico());
        pulsar(esperarPantalla(PantallaPagoPayU.class).getBtnPagar());
        cerrarDialogo("Su pedido ha sido registrado pero aún no se ha procesado su pago.");
        esperarPantalla(PantallaCategoriasCliente.class);

        Map<String, Object> pedido = pedidoGuardado();
        // Online saves payment type 1 with payment state 2. Its reference starts with EGO-, unlike
        // the blank reference of a cash order.
        assertEquals("1", pedido.get("id_tipo_pago"));
        assertEquals("2", pedido.get("id_estado_pago"));
        assertTrue(((String) pedido.get("codigo_referencia")).startsWith("EGO-"));
        assertTrue(UsuarioCtrl.obtenerCarritoComprasDeLocalStorage().getListaProductos() == null
                || UsuarioCtrl.obtenerCarritoComprasDeLocalStorage().getListaProductos().isEmpty());
    }

    @Test
    public void pagoEnLineaConFirmaInvalidaEsRechazadoYElCarritoSeConserva() {
        // With this key, the payment ends with state 3 and the rejection message, while the cart
        // keeps its single product.
        System.setProperty("ego.payu.apiKey", "otra-clave");
        confirmarCompra("btnComprarEnLinea");
        pulsar(esperarPantalla(PantallaPagoPayU.class).getBtnPagar());
        cerrarDialogo("Su pedido ha sido rechazado");
        esperarPantalla(PantallaCategoriasCliente.class);

        assertEquals("3", pedidoGuardado().get("id_estado_pago"));
        assertEquals(1, UsuarioCtrl.obtenerCarritoComprasDeLocalStorage().getListaProductos().size());
    }
}
