/*
 * Background refresh of the categories, offers and subcategories tables through BasicosCtrl,
 * followed by a redraw of the client screen that is currently showing. Registration follows the
 * same ThreadCache pattern as the other loaders: the constructor finishes any instance under the
 * same id and then stores itself. run calls execute and then finish, and finish removes the entry
 * only if this instance still owns it. An exception anywhere in execute is logged and skips both
 * the redraw and finish.
 */
package com.zalrevo.ego.thread;

import com.codename1.io.Log;
import com.codename1.io.Util;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.zalrevo.ego.common.ThreadTypeEnum;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaOfertasCliente;
import com.zalrevo.ego.view.PantallaSubcategoriaCliente;

public class CargarInformacionTablasBasicas extends Thread{

    /**
     * Shared by all instances, so a new loader always takes the place of the previous one in the
     * cache.
     */
    private static String id = ThreadTypeEnum.CARGAR_INFORMACION_TABLAS_BASICAS_THREAD.getValue();

    /**
     * CargarInformacionTablasBasicas constructor.
     */
    public CargarInformacionTablasBasicas(){
        super("CargarInformacionTablasBasicas-"+id);

        ThreadCache<CargarInformacionTablasBasicas> cache = ThreadCache.getInstance();

        CargarInformacionTablasBasicas thread = cache.getThread(id);

        if (thread != null) {
            // finish only logs and clears the cache entry; the older thread keeps running if it
            // has not ended.
            thread.finish();
        }

        cache.addThread(id, this);

        Log.p("CargarInformacionTablasBasicas created. Id: " + id);
    }

    @Override
    public void run(){
        try {
            execute();
            finish();

        }catch (Exception e){
            Log.p("CargarInformacionTablasBasicas run Exception: " + e.getMessage() + " Id: " + id);
        }
    }

    public void execute(){
        BasicosCtrl.llamarWsObtenerCategorias();
        BasicosCtrl.llamarWsObtenerOfertas();
        BasicosCtrl.llamarWsObtenerSubcategorias();

        // Checked only after all three calls have returned and, on the EDT, once a running
        // transition has ended, so the screen being shown is the current one. Only that screen is
        // refreshed.
        Form[] formActual = new Form[1];
        // Each round waits 50 ms and then asks the EDT. For example, a transition lasting 300 ms
        // takes about six or seven rounds. Polling continues for as long as no form is current.
        do {
            Util.sleep(50);
            // The lambda writes into a one-element array because it cannot assign a local
            // variable. callSeriallyAndWait blocks this thread until the EDT has run it.
            Display.getInstance().callSeriallyAndWait(() -> formActual[0] = Display.getInstance().isInTransition()
                    ? null : Display.getInstance().getCurrent());
        } while (formActual[0] == null);
        Form currentForm = formActual[0];
        // Only one screen is refreshed. If any other form is showing, the data has been loaded but
        // nothing is redrawn.
        if(currentForm instanceof PantallaOfertasCliente){
            PantallaOfertasCliente.getInstance().mostrarOfertasEnPantalla();
        }else if(currentForm instanceof PantallaCategoriasCliente){
            PantallaCategoriasCliente.getInstance().mostrarCategoriasEnPantallas();
        } else if (currentForm instanceof PantallaSubcategoriaCliente){
            PantallaSubcategoriaCliente.getInstance().mostrarSubcategoriasEnPantalla();
        }

    }

    public synchronized void finish(){

        Log.p("CargarInformacionTablasBasicas finished. Id: " + id);

        // A newer instance may have taken the id since; its entry stays.
        if (ThreadCache.getInstance().getThread(id) == this) {
            ThreadCache.getInstance().removeThread(id);
        }
    }
}
