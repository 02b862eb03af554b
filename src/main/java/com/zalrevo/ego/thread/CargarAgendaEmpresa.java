/*
 * Background job that loads the stored user's schedules, future appointments and services through
 * three UsuarioCtrl web-service calls. The constructor registers the new instance in the shared
 * ThreadCache under a fixed id, after calling finish on any instance already there. run calls
 * execute and then finish, and finish drops the cache entry only while it still points to this
 * instance. If execute throws, the exception is logged and finish is skipped, so the entry stays
 * until the next constructor replaces it.
 */
package com.zalrevo.ego.thread;

import com.codename1.io.Log;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.zalrevo.ego.common.ThreadTypeEnum;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.view.PantallaAgendaEmpresa;

public class CargarAgendaEmpresa extends Thread{

    /**
     * Static and taken from the enum, so every instance uses the same key and the cache holds at
     * most one of these loaders at a time.
     */
    private static String id = ThreadTypeEnum.CARGAR_INFORMACION_AGENDA_EMPRESA_THREAD.getValue();

    /**
     * CargarAgendaEmpresa constructor.
     */
    public CargarAgendaEmpresa(){
        super("CargarAgendaEmpresa-"+id);

        ThreadCache<CargarAgendaEmpresa> cache = ThreadCache.getInstance();

        CargarAgendaEmpresa thread = cache.getThread(id);

        if (thread != null) {
            // This does not stop the older thread; it only logs and removes that thread's cache
            // entry, so the older thread may still be running its calls.
            thread.finish();
        }

        cache.addThread(id, this);

        Log.p("CargarAgendaEmpresa created. Id: " + id);
    }

    @Override
    public void run(){
        try {
            execute();
            finish();

        }catch (Exception e){
            Log.p("CargarAgendaEmpresa run Exception: " + e.getMessage() + " Id: " + id);
        }
    }

    public void execute(){

        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        // The calls run one after another on this thread, all with the user read from local
        // storage just before.
        UsuarioCtrl.llamarWsObtenerHorariosColaborador(usuario);
        UsuarioCtrl.llamarWsObtenerFuturosAgendamientosColaborador(usuario);
        UsuarioCtrl.llamarWsObtenerServiciosPorColaborador(usuario);

        Form currentForm = Display.getInstance().getCurrent();
        if(currentForm instanceof PantallaAgendaEmpresa){

        }

    }

    public synchronized void finish(){

        Log.p("CargarAgendaEmpresa finished. Id: " + id);

        // A newer instance may have taken the id since; its entry stays.
        if (ThreadCache.getInstance().getThread(id) == this) {
            ThreadCache.getInstance().removeThread(id);
        }
    }
}
