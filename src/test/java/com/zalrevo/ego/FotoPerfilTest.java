/*
 * Uploads a profile photo through the gallery. The test writes a 1200 by 900 PNG to a temp file,
 * opens the client profile, chooses the gallery, and fills in the desktop file dialog, which it
 * finds by polling AWT windows. It checks that the stored photo URL points under the test server's
 * photo path for the client's id, and that the uploaded image's longer side is 500. It then points
 * ego.ws.url at a loopback port with nothing listening and repeats the upload. The error dialog
 * must appear and the stored URL must stay unchanged.
 */
package com.zalrevo.ego;

import com.codename1.ui.Image;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.view.DialogoSeleccionFuenteImagen;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaModificarPerfilCliente;
import org.junit.Test;

import javax.imageio.ImageIO;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A photo chosen from the gallery is resized, uploaded and shown round on the profile.
 */
public class FotoPerfilTest extends PruebaApp {

    /**
     * Chooses the file in the desktop host's gallery (a file dialog), as a user does.
     */
    private static void elegirEnGaleria(File archivo) throws Exception {
        // Polls every 100 ms for up to 20 seconds for a showing FileDialog. If several are
        // showing, the last one seen wins.
        AtomicReference<FileDialog> dialogo = new AtomicReference<>();
        long limite = System.currentTimeMillis() + 20000;
        while (dialogo.get() == null && System.currentTimeMillis() < limite) {
            for (Window w : Window.getWindows()) {
                if (w instanceof FileDialog && w.isShowing()) {
                    dialogo.set((FileDialog) w);
                }
            }
            Thread.sleep(100);
        }
        // If no dialog appeared in time, galeria is null and the next call throws, failing the
        // test.
        FileDialog galeria = dialogo.get();
        galeria.setDirectory(archivo.getParent());
        galeria.setFile(archivo.getName());
        // Hiding the modal dialog ends its wait with the directory and file already set, as if the
        // user had confirmed the choice.
        galeria.setVisible(false);
    }

    @Test
    public void fotoDeLaGaleriaSeSubeYSeMuestraRedonda() throws Exception {
        Usuario cliente = clienteConSesion();
        File foto = File.createTempFile("foto", ".png");
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", foto);
        iniciarApp();
        pulsar(esperarPantalla(PantallaCategoriasCliente.class), "btnPerfil");
        PantallaModificarPerfilCliente perfil = esperarPantalla(PantallaModificarPerfilCliente.class);
        // The current icon is kept so a change can be detected by reference in the wait below.
        Image antes = perfil.getBtnFotoPerfil().getIcon();
        pulsar(perfil, "btnEditarImagen");
        pulsar(esperarDialogo(DialogoSeleccionFuenteImagen.class).getBtnGaleria());
        elegirEnGaleria(foto);

        esperar("la foto subida", () -> UsuarioCtrl.obtenerUsuarioDeLocalStorage().getUrlFoto() != null
                && perfil.getBtnFotoPerfil().getIcon() != antes);
        String url = UsuarioCtrl.obtenerUsuarioDeLocalStorage().getUrlFoto();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + servicio.getPuerto() + "/imagenes/fotos/" + cliente.getId()));
        BufferedImage subida = ImageIO.read(new java.net.URL(url));
        // The 1200 by 900 source must come back scaled so its longer side is exactly 500.
        assertEquals(500, Math.max(subida.getWidth(), subida.getHeight()));

        // the server is down when the next one is uploaded: its message is shown and the photo stays
        try (java.net.ServerSocket libre = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("ego.ws.url", "http://127.0.0.1:" + libre.getLocalPort() + "/administrador/");
        }
        pulsar(perfil, "btnEditarImagen");
        pulsar(esperarDialogo(DialogoSeleccionFuenteImagen.class).getBtnGaleria());
        elegirEnGaleria(foto);
        cerrarDialogo("Ha ocurrido un error al subir la imagen. Por favor inténtelo de nuevo más tarde.");
        // The failed upload must leave the earlier URL stored.
        assertEquals(url, UsuarioCtrl.obtenerUsuarioDeLocalStorage().getUrlFoto());
    }
}
