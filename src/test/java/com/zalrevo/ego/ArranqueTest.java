package com.zalrevo.ego;

import com.zalrevo.ego.view.PantallaSeleccionTipoUsuario;
import org.junit.Test;

public class ArranqueTest extends PruebaApp {

    @Test
    public void sinUsuarioGuardadoMuestraLaSeleccionDeTipoDeUsuario() {
        iniciarApp();
        esperarPantalla(PantallaSeleccionTipoUsuario.class);
    }
}
