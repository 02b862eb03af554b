/*
 * Lists a company collaborator's booked appointments for one day, chosen on a calendar. The
 * no-argument constructor lays out the form and adds a calendar whose selection re-lists that day.
 * It then calls a web service for the user's future appointments behind a wait dialog and lists
 * today's. listarAgendamientosDelDia reads the appointment list from local storage on each call
 * and rebuilds the list container from the entries on the given date. getInstance keeps one lazily
 * built form, and mostrarPantalla only refreshes the toolbar and navigation bar before showing it,
 * so the list keeps whatever day was last chosen.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Calendar;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.AgendamientoColaborador;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.util.Date;
import java.util.List;

public class PantallaAgendamientosEmpresa extends Form {

    public static final String FORM_ID = "PantallaAgendamientosEmpresa";
    /**
     * Set by the no-argument constructor and read by getInstance; the Resources constructor does
     * not touch it.
     */
    private static PantallaAgendamientosEmpresa instance;
    /**
     * Created only by the no-argument constructor; a form built through the Resources constructor
     * has neither the calendar nor the listing.
     */
    private Calendar calendarioFecha;
    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntHeader = new Container(new FlowLayout());
    protected Container gui_cntContenido = new Container(new BorderLayout());
    protected Container gui_cntFecha = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntCalendario = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_Container = new Container(new BorderLayout());
    protected Container gui_cntAgendamientos = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_Container_1 = new Container(new GridLayout(1, 2));
    protected Container gui_Container_3 = new Container(new BorderLayout());
    protected Label gui_Label = new Label();
    protected Label gui_Label_1 = new Label();
    protected Container gui_Container_2 = new Container(new BorderLayout());
    protected Label gui_Label_2 = new Label();
    protected Label gui_Label_3 = new Label();

    public PantallaAgendamientosEmpresa() {
        this(Resources.getGlobalResources());
        instance = this;
        // The stored user is read once and is used only for the web-service call below.
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        // Starts at the current moment, so the calendar opens on today's date.
        calendarioFecha = new Calendar(new Date().getTime());
        calendarioFecha.addActionListener(evt -> {
            java.util.Calendar cal = java.util.Calendar.getInstance();
            // getSelectedDay gives a time in milliseconds. It goes through java.util.Calendar and
            // back to a Date holding the same instant, which listarAgendamientosDelDia then
            // compares by day.
            cal.setTime(new Date(calendarioFecha.getSelectedDay()));
            listarAgendamientosDelDia(cal.getTime());

        });
        // The calendar goes into cntCalendario, which init placed at the top of the content area.
        getCntCalendario().addComponent(calendarioFecha);
        // The wait dialog is shown non-modally, so the constructor goes on to the call below while
        // the dialog is on screen. The call is made on this same thread, and the dialog is
        // disposed only after it returns.
        Dialog waitDialog = ResourcesUtil.createWaitDialog(null);
        waitDialog.showStretched(BorderLayout.CENTER, false);
        UsuarioCtrl.llamarWsObtenerFuturosAgendamientosColaborador(usuario);
        waitDialog.dispose();
        // Today's appointments are shown first; any other day comes from the calendar listener.
        listarAgendamientosDelDia(new Date());
    }

    /**
     * Rebuilds the list from scratch on each call: the container is cleared first, so repeated
     * calls never stack entries. An entry matches when year, month and day of month agree in the
     * default time zone, whatever the time of day. For example, a fecha of 10 March 14:30 and an
     * appointment on 10 March 09:00 match, while 10 March of the next year does not. Matches keep
     * the order of the stored list, and a null or empty list leaves the container empty.
     */
    public void listarAgendamientosDelDia(Date fecha) {
        List<AgendamientoColaborador> listaHorario = UsuarioCtrl.obtenerAgendamientosColaboradorDeLocalStorage();
        getCntAgendamientos().removeAll();
        if (!ListUtil.listIsNullOrEmpty(listaHorario)) {
            for (AgendamientoColaborador horario : listaHorario) {
                java.util.Calendar cal = java.util.Calendar.getInstance();
                java.util.Calendar cal2 = java.util.Calendar.getInstance();
                cal.setTime(fecha);
                // Each stored appointment needs a date here, since Calendar.setTime cannot take
                // null.
                cal2.setTime(horario.getFecha());
                if (cal.get(java.util.Calendar.YEAR) == cal2.get(java.util.Calendar.YEAR)
                        && cal.get(java.util.Calendar.MONTH) == cal2.get(java.util.Calendar.MONTH)
                        && cal.get(java.util.Calendar.DAY_OF_MONTH) == cal2.get(java.util.Calendar.DAY_OF_MONTH)) {
                    ContainerAgendamientoCalendario cntAgendamiento = new ContainerAgendamientoCalendario(horario);
                    getCntAgendamientos().addComponent(cntAgendamiento);
                }

            }
        }
    }

    /**
     * Builds only the generated layout: it makes no calendar, makes no web-service call and leaves
     * instance unchanged.
     */
    public PantallaAgendamientosEmpresa(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public Container getCntNavegacion() {
        return gui_cntNavegacion;
    }

    public Container getCntContenido() {
        return gui_cntContenido;
    }

    public Container getCntAgendamientos() {
        return gui_cntAgendamientos;
    }

    public Container getCntCalendario() {
        return gui_cntCalendario;
    }

    /**
     * Lazy single instance: the first call pays for the web-service call in the constructor, and
     * later calls reuse the form and its current list.
     */
    public static PantallaAgendamientosEmpresa getInstance() {
        if (instance == null) {
            instance = new PantallaAgendamientosEmpresa();
        }
        return instance;
    }

    /**
     * The navigation bar replaces any bar of an earlier call on the same form.
     */
    public void mostrarPantalla(Form parentForm) {
        // The toolbar and navigation bar are refreshed, but the calendar and list are not
        // reloaded, so they show what the constructor or the last calendar selection produced.
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, false);
        getToolbar().setUIID("ToolbarAzulClaro");
        getCntNavegacion().removeAll();
        getCntNavegacion().addComponent(new ContainerBarraNavegacionEmpresa(FORM_ID));
        show();
    }

    public void onButtonActionEvent(ActionEvent ev) {
        // The listener opens a PantallaDatosDeServicio built from a fixed string argument, with
        // this form as its parent.
        ActionListener listener = (ActionEvent evt) -> {
            PantallaDatosDeServicio pantallaServicio = new PantallaDatosDeServicio("277");
            pantallaServicio.mostrarPantalla(this);
        };
        ResourcesUtil.crearCuadroNotificaciones("información del servicio colaborador push  Mira la "
                + "información del servicio aquí.", 8000L, listener).show();
    }

    ///////////////////////////////////////////////////////////////////////////
    //-- DON'T EDIT BELOW THIS LINE!!!
    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("PantallaAgendamientosEmpresa");
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        // The calendar area sits in content NORTH, above the legend and the list.
        gui_cntContenido.addComponent(BorderLayout.NORTH, gui_cntFecha);
        gui_cntFecha.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFecha.setName("cntFecha");
        gui_cntFecha.addComponent(gui_cntCalendario);
        gui_cntCalendario.setUIID("fondoAzulClaro");
        gui_cntCalendario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntCalendario.setName("cntCalendario");
        gui_cntContenido.addComponent(BorderLayout.CENTER, gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(BorderLayout.CENTER, gui_cntAgendamientos);
        // Legend row: a one-row, two-column grid where each cell is a blank label styled as a
        // marker beside its text.
        gui_Container.addComponent(BorderLayout.NORTH, gui_Container_1);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_Container_1.addComponent(gui_Container_3);
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container_3.addComponent(BorderLayout.WEST, gui_Label);
        gui_Container_3.addComponent(BorderLayout.CENTER, gui_Label_1);
        gui_Label.setText("      ");
        gui_Label.setUIID("BotonHora");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_Label_1.setText("Efectivo");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        gui_Container_1.addComponent(gui_Container_2);
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        gui_Container_2.addComponent(BorderLayout.WEST, gui_Label_2);
        gui_Container_2.addComponent(BorderLayout.CENTER, gui_Label_3);
        gui_Label_2.setText("     ");
        gui_Label_2.setUIID("BotonHoraGris");
        gui_Label_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_2.setName("Label_2");
        gui_Label_3.setText("En línea");
        gui_Label_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_3.setName("Label_3");
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        // Only the appointment list scrolls, and only vertically; the content container is set not
        // to scroll, so the calendar and legend stay in place.
        gui_cntAgendamientos.setScrollableX(false);
        gui_cntAgendamientos.setScrollableY(true);
        gui_cntAgendamientos.setInlineStylesTheme(resourceObjectInstance);
        gui_cntAgendamientos.setName("cntAgendamientos");
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_cntFecha.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFecha.setName("cntFecha");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }
    // </editor-fold>//GEN-END:|5|1|postInitVars

}
