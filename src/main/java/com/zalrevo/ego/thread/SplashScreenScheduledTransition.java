/*
 * Only one pending transition exists at a time. The constructor finishes any previous instance
 * under the shared id, which cancels its timer before this instance is stored in ThreadCache. When
 * the delay ends, the timer task calls execute. execute builds and shows the user-type selection
 * screen, then calls finish. Unlike the loader threads, finish here removes the cache entry
 * without checking which instance owns it.
 */
package com.zalrevo.ego.thread;

import com.codename1.io.Log;
import com.zalrevo.ego.common.ThreadTypeEnum;
import com.zalrevo.ego.view.PantallaSeleccionTipoUsuario;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Schedules one screen change after a delay. run only arms a java.util.Timer and returns, so the
 * change itself happens on the Timer's thread; finish cancels the Timer and ends its thread.
 */
public class SplashScreenScheduledTransition extends Thread{

    private static String id = ThreadTypeEnum.SPLASH_SCREEN_SCHEDULED_TRANSITION_THREAD.getValue();

    /**
     * Delay in milliseconds, passed straight to Timer.schedule.
     */
    private long time;

    private String formId;

    private SplashScreenScheduledTransitionTask tarea;

    private Timer timer;

    public SplashScreenScheduledTransition(long time, String formId){
        super("SplashScreenScheduledTransition-"+id);
        this.time = time;

        this.formId = formId;

        ThreadCache<SplashScreenScheduledTransition> cache = ThreadCache.getInstance();
        SplashScreenScheduledTransition thread = cache.getThread(id);
        if(thread != null){
            thread.finish();
        }

        cache.addThread(id, this);

        Log.p("SplashScreenScheduledTransition created.");
    }

    @Override
    public void run(){
        try {
            tarea = new SplashScreenScheduledTransitionTask();

            timer = new Timer();
            // The task runs once after the delay, on the Timer's own background thread. That
            // thread stays alive until the timer is cancelled in finish.
            timer.schedule(tarea, time);

        }catch (Exception e){
            Log.p("SplashScreenScheduledTransition run Exception: " + e.getMessage());
        }
    }

    /**
     * Runs on the Timer thread rather than the EDT.
     */
    public void execute(){
        Log.p("SplashScreenScheduledTransition execute.");

        PantallaSeleccionTipoUsuario seleccionUsuario;

        // Any formId, including "SplashScreen", ends with a new PantallaSeleccionTipoUsuario shown
        // with a null argument.
        switch (formId){
            case "SplashScreen":
                seleccionUsuario = new PantallaSeleccionTipoUsuario();
                seleccionUsuario.mostrarPantalla(null);
                break;
            default:
                seleccionUsuario = new PantallaSeleccionTipoUsuario();
                seleccionUsuario.mostrarPantalla(null);
        }
        // Called from inside the timer task, so the timer is cancelled after its only task has
        // already run.
        finish();
    }

    public synchronized void finish(){
        // By the time execute calls this, run has usually already returned. The interrupt then
        // affects no running code of this thread.
        interrupt();
        // Nothing is armed yet when run has not started.
        if (tarea != null) {
            tarea.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

        ThreadCache.getInstance().removeThread(id);

        Log.p("SplashScreenScheduledTransition finished.");
    }

    private class SplashScreenScheduledTransitionTask extends TimerTask {

        @Override
        public void run() {
            execute();
        }
    };
}
