/*
 * Walks the client's side menu in one test: the about screen, the social networks screen with its
 * share button, and the contact dialog's call option. It then goes home and uses the navigation
 * bar's share entry, which must open the social networks screen again. The share sheet is
 * recognised as the current Dialog with a Share text, and the call is observed by capturing
 * System.out.
 */
package com.zalrevo.ego;

import com.codename1.components.ShareButton;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.zalrevo.ego.view.DialogoSeleccionSmsLlamada;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaRedesSociales;
import com.zalrevo.ego.view.PantallaSobreNosotros;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertTrue;

/**
 * Side menu: about us, social networks (share), contact (call or SMS); the navigation bar's share
 * entry.
 */
public class MenuTest extends PruebaApp {

    @Test
    public void menuLateralYBarraDeNavegacion() {
        clienteConSesion();
        iniciarApp();
        esperarPantalla(PantallaCategoriasCliente.class);
        menuLateral("Conócenos");
        esperarPantalla(PantallaSobreNosotros.class);

        menuLateral("Redes Sociales");
        PantallaRedesSociales redes = esperarPantalla(PantallaRedesSociales.class);
        assertTrue(buscar(redes, "btnFacebook") != null && buscar(redes, "btnInstagram") != null);
        // The share button is read from the container's first child through enEdtYEsperar, and the
        // cast fails if that child is anything else.
        ShareButton compartir = enEdtYEsperar(() -> (ShareButton) redes.getCntBtnCompartir().getComponentAt(0));
        pulsar(compartir);
        esperar("las opciones para compartir", () -> Display.getInstance().getCurrent() instanceof Dialog
                && textos(Display.getInstance().getCurrent()).contains("Share"));
        // The share dialog is disposed through enEdt so the next menu entry can open.
        enEdt(() -> ((Dialog) Display.getInstance().getCurrent()).dispose());

        menuLateral("Contáctanos");
        DialogoSeleccionSmsLlamada contacto = esperarDialogo(DialogoSeleccionSmsLlamada.class);
        // the Simulator's phone dials by writing the number to the console
        ByteArrayOutputStream consola = new ByteArrayOutputStream();
        // The original stream is kept and restored in finally, so later output goes to the console
        // even if the wait times out.
        PrintStream salida = System.out;
        // Autoflush makes each println reach the buffer at once, so the wait can see the dial
        // message.
        System.setOut(new PrintStream(consola, true));
        try {
            pulsar(contacto.getBtnLlamar());
            // The number is the one the Simulator prints when the call button dials.
            esperar("la llamada al celular de contacto", () -> consola.toString().contains("dialing to 3001234567"));
        } finally {
            System.setOut(salida);
        }
        // Cancelling the contact dialog leaves the social networks screen current, which the next
        // line waits for.
        pulsar(contacto.getBtnCancelar());

        pulsar(esperarPantalla(PantallaRedesSociales.class), "btnHome");
        pulsar(esperarPantalla(PantallaCategoriasCliente.class), "btnCorreLaVoz");
        esperarPantalla(PantallaRedesSociales.class);
    }
}
