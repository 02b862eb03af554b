/*
 * Builds the second step of a schedule setup screen. It shows a multi-select calendar above two
 * radio buttons that switch between a day's stored availability slots and that day's stored
 * bookings. The constructor that takes a HorarioColaborador builds the lists and the calendar on
 * top of the generated layout. Each calendar action copies the stored start and end hours onto the
 * chosen day in that HorarioColaborador, then refills both lists for that day from local storage.
 * The instance and both list containers are static and shared by every object of this class, so
 * the list methods fill whichever containers the latest such constructor created.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Calendar;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Label;
import com.codename1.ui.RadioButton;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.AgendamientoColaborador;
import com.zalrevo.ego.entities.HorarioColaborador;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ListUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContainerPasoDosConfigurarHorarioEmpresa extends Container  {
    public static final String FORM_ID = "ContainerPasoDosConfigurarHorarioEmpresa";

    /**
     * Holds the object most recently built by either of the first two constructors, and
     * getInstance returns it; each later construction through them replaces it.
     */
    private static ContainerPasoDosConfigurarHorarioEmpresa instance;
    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_Container_1 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntFecha = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntCalendario = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_Container_7 = new Container(new BorderLayout());
    protected Container gui_Container = new Container(new BorderLayout());
    protected Tabs gui_tabsHorario = new Tabs();
    /**
     * A one-row, two-column grid that places the two radio buttons side by side.
     */
    protected Container gui_Container_2 = new Container(new GridLayout(1, 2));
    protected RadioButton gui_rbtnDisponibilidad = new RadioButton();
    protected RadioButton gui_rbtnAgendamientos = new RadioButton();
    /**
     * The same one-by-two grid, holding the two legend entries built in the generated code.
     */
    protected Container gui_Container_4 = new Container(new GridLayout(1, 2));
    protected Container gui_Container_6 = new Container(new BorderLayout());
    protected Label gui_Label = new Label();
    protected Label gui_Label_1 = new Label();
    protected Container gui_Container_5 = new Container(new BorderLayout());
    protected Label gui_Label_2 = new Label();
    protected Label gui_Label_3 = new Label();
    
    //Propiedades
    private static Container cntDisponibilidad;
    /**
     * Both list containers are created only in the HorarioColaborador constructor and are cleared
     * and refilled by the two list methods; being static, a new construction replaces the
     * containers those methods write to.
     */
    private static Container cntAgendamientos;
    /**
     * The schedule being edited; the calendar listener overwrites its start, end and date fields
     * on every action.
     */
    private HorarioColaborador horarioColab;
    /**
     * Created only by the HorarioColaborador constructor; with the other constructors
     * getCalendarioFecha returns null unless setCalendarioFecha is called.
     */
    private Calendar calendarioFecha;
    
    /**
     * Delegating to the resources constructor builds the generated layout first, then this object
     * becomes the shared instance; lists, tabs and calendar are not created on this path.
     */
    public ContainerPasoDosConfigurarHorarioEmpresa() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        this.instance = this;
    }
    
    /**
     * horarioColab must be non-null, because its colaborador is set below and the calendar
     * listener reads and writes its dates.
     */
    public ContainerPasoDosConfigurarHorarioEmpresa(HorarioColaborador horarioColab) {
       this(com.codename1.ui.util.Resources.getGlobalResources());
       this.instance = this; 
       this.horarioColab = horarioColab;
       Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
       
       // Each list container scrolls vertically on its own, since it is a tab body whose length
       // depends on how many entries the day has.
       cntDisponibilidad = new Container(BoxLayout.y());
       cntDisponibilidad.setScrollableY(true);
       cntAgendamientos = new Container(BoxLayout.y());
       cntAgendamientos.setScrollableY(true);
       
       // Tab headers are hidden, so the radio buttons are the only visible switch. Adding the tabs
       // in this order puts availability at index 0 and bookings at index 1, which the radio
       // handlers rely on.
       this.getTabsHorario().hideTabs();
       this.getTabsHorario().addTab("Disponibilidad" , cntDisponibilidad);
       this.getTabsHorario().addTab("Agendamientos" ,cntAgendamientos);

       // With swiping off, the shown tab changes only through the radio handlers, so it stays in
       // step with the selected radio button.
       this.getTabsHorario().setSwipeActivated(false);
       
       //Initial
       getRbtnDisponibilidad().setSelected(true);
       // Toggle mode draws both radio buttons as toggle buttons, matching their tab-like TabImage
       // style.
       getRbtnAgendamientos().setToggle(true);
       getRbtnDisponibilidad().setToggle(true);
       
       horarioColab.setColaborador(usuario);
       // The calendar starts at the current time, and because multiple selection is on, the
       // listener normally takes its date from the selected-days list.
       calendarioFecha = new Calendar(new Date().getTime());
       calendarioFecha.setMultipleSelectionEnabled(true);
       // Moves the stored start/end hours onto the selected day and refreshes both lists
       calendarioFecha.addActionListener(evt -> {
           Date fecha = null;
           java.util.Calendar cal1 = java.util.Calendar.getInstance();
           java.util.Calendar cal2 = java.util.Calendar.getInstance();
           java.util.Calendar calTemp = java.util.Calendar.getInstance();
           java.util.Calendar calTemp2 = java.util.Calendar.getInstance();
           java.util.Calendar calTemp3 = java.util.Calendar.getInstance();
           // A null or empty selection counts as zero days, which sends the listener to
           // getSelectedDay instead of indexing into the list.
           int selectedDaysSize = ListUtil.listIsNullOrEmpty(this.getCalendarioFecha().getSelectedDays()) ? 0 : this.getCalendarioFecha().getSelectedDays().size();
           if(selectedDaysSize > 0 && this.getCalendarioFecha().isMultipleSelectionEnabled()){
               // The last entry of the selected-days list is treated as the day being edited, and
               // its time is copied into a new Date.
               fecha = new Date(((Date) ((List) this.getCalendarioFecha().getSelectedDays()).get(selectedDaysSize-1)).getTime());
           }else{
               // This is the fallback when the list is empty or multiple selection is off;
               // getSelectedDay gives milliseconds.
               fecha = new Date(this.getCalendarioFecha().getSelectedDay());
           }
           calTemp2.setTime(fecha);
           // With no stored start, the start becomes the chosen day with that day's own time
           // value.
           if(this.getHorarioColab().getFechaInicio() == null){
               cal1.setTime(calTemp2.getTime());
           }else{
               calTemp.setTime(this.getHorarioColab().getFechaInicio());
               // Year, month and day all come from the one chosen date, so they form a valid day
               // whatever the order of these set calls. Hour and minute come from the stored
               // start. For example, a stored start of 09:30 gives a start on the chosen day at
               // hour 9, minute 30, second 0.
               cal1.set(java.util.Calendar.DAY_OF_MONTH, calTemp2.get(java.util.Calendar.DAY_OF_MONTH));
               cal1.set(java.util.Calendar.YEAR, calTemp2.get(java.util.Calendar.YEAR));
               cal1.set(java.util.Calendar.MONTH, calTemp2.get(java.util.Calendar.MONTH));
               cal1.set(java.util.Calendar.HOUR_OF_DAY, calTemp.get(java.util.Calendar.HOUR_OF_DAY));
               cal1.set(java.util.Calendar.MINUTE, calTemp.get(java.util.Calendar.MINUTE));
               cal1.set(java.util.Calendar.SECOND, 0);
           }
           this.getHorarioColab().setFechaInicio(cal1.getTime());
           // The end is rebuilt by the same rule as the start, taking hour and minute from the
           // stored end.
           if(this.getHorarioColab().getFechaFin() == null){
               cal2.setTime(calTemp2.getTime());
           }else{
               calTemp3.setTime(this.getHorarioColab().getFechaFin());
               cal2.set(java.util.Calendar.DAY_OF_MONTH, calTemp2.get(java.util.Calendar.DAY_OF_MONTH));
               cal2.set(java.util.Calendar.YEAR, calTemp2.get(java.util.Calendar.YEAR));
               cal2.set(java.util.Calendar.MONTH, calTemp2.get(java.util.Calendar.MONTH));
               cal2.set(java.util.Calendar.HOUR_OF_DAY, calTemp3.get(java.util.Calendar.HOUR_OF_DAY));
               cal2.set(java.util.Calendar.MINUTE, calTemp3.get(java.util.Calendar.MINUTE));
               cal2.set(java.util.Calendar.SECOND, 0);
           }
           this.getHorarioColab().setFechaFin(cal2.getTime());
           // In multi-select mode the whole selected list is stored and the single date field is
           // left as it was; otherwise only the single date is stored.
           if(this.getCalendarioFecha().isMultipleSelectionEnabled()){
               this.getHorarioColab().setListaFechas(this.getCalendarioFecha().getSelectedDays());
           }else{
               this.getHorarioColab().setFecha(fecha);
           }
           // Both lists are rebuilt for the same day used above, so what is shown matches the
           // start and end just written.
           listarAgendamientosDelDia(fecha);
           listarHorariosDelDia(fecha);
       });
       // The calendar is added to the generated calendar container inside the vertically
       // scrollable top section.
       this.getCntCalendario().addComponent(calendarioFecha);
       // The lists are filled for the current day before any calendar action fires.
       listarAgendamientosDelDia(new Date());
       listarHorariosDelDia(new Date());
    }
    
    /**
     * Builds only the generated layout and binds the radio listeners; the other two constructors
     * run this first.
     */
    public ContainerPasoDosConfigurarHorarioEmpresa(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    

    public RadioButton getRbtnAgendamientos() {
        return gui_rbtnAgendamientos;
    }

    public RadioButton getRbtnDisponibilidad() {
        return gui_rbtnDisponibilidad;
    }

    public Container getCntContenido() {
        return gui_cntContenido;
    }
    
    public Container getCntCalendario(){
        return gui_cntCalendario;
    }

    public Tabs getTabsHorario() {
        return gui_tabsHorario;
    }

    public Calendar getCalendarioFecha() {
        return calendarioFecha;
    }

    public void setCalendarioFecha(Calendar calendarioFecha) {
        this.calendarioFecha = calendarioFecha;
    }

    public HorarioColaborador getHorarioColab() {
        return horarioColab;
    }

    public void setHorarioColab(HorarioColaborador horarioColab) {
        this.horarioColab = horarioColab;
    }
    
    /**
     * Creates the object lazily through the no-argument constructor, which builds no lists or
     * calendar. Callers that need those must first construct with a HorarioColaborador, which also
     * becomes the instance.
     */
    public static ContainerPasoDosConfigurarHorarioEmpresa getInstance(){
        if(instance == null){
            instance = new ContainerPasoDosConfigurarHorarioEmpresa();
        }
        return instance;
    }
    
    /**
     * Clears the availability container, then adds one ContainerHorarioColaborador per distinct
     * start-and-end pair among stored schedules whose start falls on the given day. It needs the
     * static container created by the HorarioColaborador constructor.
     */
    public void listarHorariosDelDia(Date fecha){
       List<HorarioColaborador> listaHorarios = UsuarioCtrl.obtenerListaHorariosColaboradorDeLocalStorage();
       SimpleDateFormat sdfFecha = new SimpleDateFormat("HH:mm");
       HashMap<String, HorarioColaborador> horarioHash = new HashMap<>();
       
       cntDisponibilidad.removeAll();
       
       if(!ListUtil.listIsNullOrEmpty(listaHorarios)){
           for (HorarioColaborador horario : listaHorarios) {
                java.util.Calendar cal = java.util.Calendar.getInstance();
                java.util.Calendar cal2 = java.util.Calendar.getInstance();
                java.util.Calendar cal3 = java.util.Calendar.getInstance();
                cal.setTime(fecha);
                cal2.setTime(horario.getFechaInicio());
                cal3.setTime(horario.getFechaFin());
                // A stored schedule matches on year, month and day of month.
                if(cal.get(java.util.Calendar.YEAR) == cal2.get(java.util.Calendar.YEAR) && cal.get(java.util.Calendar.MONTH) == cal2.get(java.util.Calendar.MONTH) && cal.get(java.util.Calendar.DATE) == cal2.get(java.util.Calendar.DATE)){
                    // The key is the start and end formatted as HH:mm and joined by a space. Two
                    // stored schedules from 08:00 to 12:00 on the same day both map to "08:00
                    // 12:00", so only the later one in the list is kept.
                    horarioHash.put(sdfFecha.format(horario.getFechaInicio())+" "+sdfFecha.format(horario.getFechaFin()), horario);
                }
           }
       }
       // HashMap iteration has no defined order, so the availability rows are not sorted by time.
       if(!horarioHash.isEmpty()){
           for (Map.Entry<String, HorarioColaborador> entry : horarioHash.entrySet()) {
                HorarioColaborador horario = entry.getValue();
                ContainerHorarioColaborador cntHorario = new ContainerHorarioColaborador(horario);
                cntDisponibilidad.addComponent(cntHorario);
           }
       }
    }
    
    /**
     * Clears the bookings container, then adds a ContainerAgendamientoCalendario for each stored
     * booking whose date falls on the given day. It also needs the static container created by the
     * HorarioColaborador constructor.
     */
    public void listarAgendamientosDelDia(Date fecha){
        List<AgendamientoColaborador> listaHorario = UsuarioCtrl.obtenerAgendamientosColaboradorDeLocalStorage();
       
        cntAgendamientos.removeAll();
        
        if(!ListUtil.listIsNullOrEmpty(listaHorario)){
            for (AgendamientoColaborador horario : listaHorario) {
                java.util.Calendar cal = java.util.Calendar.getInstance();
                java.util.Calendar cal2 = java.util.Calendar.getInstance();
                cal.setTime(fecha);
                cal2.setTime(horario.getFecha());
                // This uses the same year, month and day-of-month match as the schedules. Bookings
                // are not deduplicated, and they keep the order of the stored list.
                if(cal.get(java.util.Calendar.YEAR) == cal2.get(java.util.Calendar.YEAR) && cal.get(java.util.Calendar.MONTH) == cal2.get(java.util.Calendar.MONTH) && cal.get(java.util.Calendar.DATE) == cal2.get(java.util.Calendar.DATE)){
                    ContainerAgendamientoCalendario cntAgendamiento = new ContainerAgendamientoCalendario(horario);
                    cntAgendamientos.addComponent(cntAgendamiento);
                }
            }
        }
    }
    
    /**
     * Shows the availability tab, added first at index 0; the true argument asks the Tabs to slide
     * to it.
     */
    public void onrbtnDisponibilidadActionEvent(ActionEvent ev) {
        this.getTabsHorario().setSelectedIndex(0,true);
    }

    /**
     * Shows the bookings tab at index 1 with the same slide.
     */
    public void onrbtnAgendamientosActionEvent(ActionEvent ev) {
        this.getTabsHorario().setSelectedIndex(1,true);
    }

    /**
     * One listener object serves both radio buttons and dispatches by the identity of the source
     * component; its data-change callback does nothing.
     */
    class EventCallbackClass implements ActionListener, DataChangedListener {
        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            // When the source sits inside a MultiButton or SpanButton that leads it, the lead
            // button replaces it as the source, so the identity checks below compare against the
            // outer component.
            if (sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton )) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // Only these two exact fields match; action events from any other source are ignored.
            if(sourceComponent == gui_rbtnDisponibilidad) {
                onrbtnDisponibilidadActionEvent(ev);
            }
            if(sourceComponent == gui_rbtnAgendamientos) {
                onrbtnAgendamientosActionEvent(ev);
            }
        }
        @Override
        public void dataChanged(int type, int index) {
        }
    }

    /**
     * This runs at the start of initGuiBuilderComponents. The callback only compares component
     * identity, so it can be attached before the buttons are styled or placed.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_rbtnDisponibilidad.addActionListener(callback);
        gui_rbtnAgendamientos.addActionListener(callback);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("ContainerPasoDosConfigurarHorarioEmpresa");
        addComponent(BorderLayout.NORTH, gui_cntContenido);
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(gui_Container_1);
        gui_Container_1.setScrollableX(false);
        gui_Container_1.setScrollableY(false);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_Container_1.addComponent(gui_cntFecha);
        gui_cntFecha.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFecha.setName("cntFecha");
        gui_cntFecha.addComponent(gui_cntCalendario);
        // fondoAzulClaro is a theme style name from the resources, giving the calendar area its
        // background.
        gui_cntCalendario.setUIID("fondoAzulClaro");
        gui_cntCalendario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntCalendario.setName("cntCalendario");
        gui_cntFecha.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFecha.setName("cntFecha");
        gui_cntContenido.addComponent(gui_Container_7);
        gui_Container_7.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_7.setName("Container_7");
        gui_Container_7.addComponent(BorderLayout.CENTER, gui_Container);
        gui_Container.setScrollableY(false);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(BorderLayout.CENTER, gui_tabsHorario);
        // The radio row sits north of the tabs, so the buttons stay above whichever tab body is
        // shown.
        gui_Container.addComponent(BorderLayout.NORTH, gui_Container_2);
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        gui_Container_2.addComponent(gui_rbtnDisponibilidad);
        gui_Container_2.addComponent(gui_rbtnAgendamientos);
        gui_rbtnDisponibilidad.setSelected(true);
        gui_rbtnDisponibilidad.setText("DISPONIBILIDAD");
        gui_rbtnDisponibilidad.setUIID("TabImage");
        gui_rbtnDisponibilidad.setInlineStylesTheme(resourceObjectInstance);
        // Sharing the group name makes the two buttons mutually exclusive: selecting one clears
        // the other, and the handlers then switch the tab.
        gui_rbtnDisponibilidad.setGroup("Agenda");
        gui_rbtnDisponibilidad.setName("rbtnDisponibilidad");
        gui_rbtnAgendamientos.setText("AGENDAMIENTOS");
        gui_rbtnAgendamientos.setUIID("TabImage");
        gui_rbtnAgendamientos.setInlineStylesTheme(resourceObjectInstance);
        gui_rbtnAgendamientos.setGroup("Agenda");
        gui_rbtnAgendamientos.setName("rbtnAgendamientos");
        gui_tabsHorario.setInlineStylesTheme(resourceObjectInstance);
        gui_tabsHorario.setName("tabsHorario");
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        // The legend row sits above the tab block; each cell pairs a blank swatch label, styled by
        // its UIID, with a caption.
        gui_Container_7.addComponent(BorderLayout.NORTH, gui_Container_4);
        gui_Container_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_4.setName("Container_4");
        gui_Container_4.addComponent(gui_Container_6);
        gui_Container_6.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_6.setName("Container_6");
        gui_Container_6.addComponent(BorderLayout.WEST, gui_Label);
        gui_Container_6.addComponent(BorderLayout.CENTER, gui_Label_1);
        // The blank text gives the swatch label some width, so its BotonHora style has an area to
        // show in.
        gui_Label.setText("     ");
        gui_Label.setUIID("BotonHora");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_Label_1.setText("Efectivo");
        gui_Label_1.setUIID("Label");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        gui_Container_4.addComponent(gui_Container_5);
        gui_Container_5.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_5.setName("Container_5");
        gui_Container_5.addComponent(BorderLayout.WEST, gui_Label_2);
        gui_Container_5.addComponent(BorderLayout.CENTER, gui_Label_3);
        gui_Label_2.setText("     ");
        gui_Label_2.setUIID("BotonHoraGris");
        gui_Label_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_2.setName("Label_2");
        gui_Label_3.setText("En línea");
        gui_Label_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_3.setName("Label_3");
        gui_Container_6.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_6.setName("Container_6");
        gui_Container_5.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_5.setName("Container_5");
        // From here the calls reapply scroll flags, names and themes with the values already set
        // above, so they change nothing.
        gui_Container.setScrollableY(false);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_4.setName("Container_4");
        gui_Container_1.setScrollableX(false);
        gui_Container_1.setScrollableY(false);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_Container_7.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_7.setName("Container_7");
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }// </editor-fold>
}
