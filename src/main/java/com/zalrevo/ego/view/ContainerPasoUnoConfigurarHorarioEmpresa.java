/*
 * Builds the first step of a schedule editor as a Codename One container and writes the user's
 * choices straight into one HorarioColaborador. The GUI builder layout holds a prompt, a services
 * button, an offers button, and two rows that each pair a label with a time picker. A
 * multi-selection calendar is created alongside; this class does not place it, and other code
 * reaches it through getCalendarioFecha. The picker and calendar listeners combine the calendar's
 * day with the pickers' minutes of the day into start and end date-times, and they copy the
 * selected days. The two buttons open zero-margin dialogs where picking a subcategory or an offer
 * stores it and clears the other, and onbtnGuardarActionEvent hands the finished schedule to
 * UsuarioCtrl.
 */
package com.zalrevo.ego.view;

import com.codename1.components.InteractionDialog;
import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Button;
import com.codename1.ui.Calendar;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.URLImage;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.spinner.Picker;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.HorarioColaborador;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.NumberUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.util.Date;
import java.util.List;

public class ContainerPasoUnoConfigurarHorarioEmpresa extends Container {

    /**
     * Equals the name given to this container in initGuiBuilderComponents.
     */
    public static final String FORM_ID = "ContainerPasoUnoConfigurarHorarioEmpresa";

    /**
     * Last container built by the no-argument or schedule constructor; the Resources-only
     * constructor leaves it untouched, and getInstance fills it lazily.
     */
    private static ContainerPasoUnoConfigurarHorarioEmpresa instance;
    
    /**
     * Component tree built by initGuiBuilderComponents: cntContenido sits in the centre of this
     * container and holds Container_1, a vertical stack of the service selection box and the two
     * time rows.
     */
    protected Container gui_cntContenido = new Container(new BorderLayout());
    protected Container gui_Container_1 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntSeleccionServicio = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    
    protected Label gui_Label_2 = new Label();
    /**
     * Two rows and one column: the services button sits above the offers button.
     */
    protected Container gui_Container_3 = new Container(new GridLayout(2, 1));
    protected Button gui_btnServicios = new Button();
    protected Button gui_btnOfertas = new Button();
    /**
     * One row and two columns: Label_1 fills the first cell during GUI setup, and the start
     * picker, added later by the schedule constructor, takes the second.
     */
    protected Container gui_cntSpinnerHora = new Container(new GridLayout(1, 2));
    protected Label gui_Label_1 = new Label();
    /**
     * Same 1x2 arrangement for Label_3 and the end picker.
     */
    protected Container gui_cntSpinnerHoraFinal = new Container(new GridLayout(1, 2));
    protected Label gui_Label_3 = new Label();
    /**
     * Schedule being edited; every listener reaches it through getHorarioColab and changes it in
     * place, so the caller's object carries the result.
     */
    private HorarioColaborador horarioColab;
            
    /**
     * Time pickers whose getTime is minutes since midnight; each picker listener reads both fields
     * when it fires, so both must be assigned before the user touches either.
     */
    private Picker spnrHora;
    private Picker spnrHoraFinal;
    
    /**
     * Day source for both date-times; its own listener keeps the schedule's hours while moving
     * them to the picked day.
     */
    private Calendar calendarioFecha;

    /**
     * Builds only the GUI builder layout: pickers, calendar and schedule stay null, and this is
     * what getInstance returns when no other instance exists.
     */
    public ContainerPasoUnoConfigurarHorarioEmpresa() {
        this(Resources.getGlobalResources());
        instance = this;
    }
    
    /**
     * Lays out the GUI first through the Resources constructor, then creates the pickers and
     * calendar and seeds the schedule with now as start and end and the locally stored user as
     * collaborator.
     */
    public ContainerPasoUnoConfigurarHorarioEmpresa(HorarioColaborador horarioColab) {
        this(Resources.getGlobalResources()); 
        
        instance = this;
        this.horarioColab = horarioColab;
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();              
                
        spnrHora = new Picker();
        spnrHora.setUIID("LabelGrisCentrada");
        spnrHora.setType(Display.PICKER_TYPE_TIME);
        spnrHora.setShowMeridiem(true);
        // Start picker: rebuilds both date-times from the calendar's date so start and end land on
        // the same day. Example: start 570 and end 1080 minutes on a chosen 15th give 9:30 to
        // 18:00 on the 15th.
        spnrHora.addActionListener(evt -> {
            
            java.util.Calendar cal = java.util.Calendar.getInstance();
            java.util.Calendar calFinal = java.util.Calendar.getInstance();
            java.util.Calendar calInicio = java.util.Calendar.getInstance(); 
            
            // The day for both date-times comes from getDate; the selected-days list is stored
            // separately below.
            Date fechaCalendario = getCalendarioFecha().getDate();           
            int tiempo = spnrHora.getTime();  
            int tiempo2 = spnrHoraFinal.getTime();       
            
            // Minutes since midnight are split into hour and minute: 570 gives 9 and 30.
            int hora = tiempo / 60;
            int minuto = tiempo % 60;
            
            int hora2 = tiempo2 / 60;
            int minuto2 = tiempo2 % 60;
            
            cal.setTime(fechaCalendario);
            
            // Year, month and day come from the calendar, hour and minute from the picker; seconds
            // are zeroed, but milliseconds keep whatever getInstance gave.
            calInicio.set(java.util.Calendar.YEAR, cal.get(java.util.Calendar.YEAR));
            calInicio.set(java.util.Calendar.MONTH, cal.get(java.util.Calendar.MONTH));
            calInicio.set(java.util.Calendar.DATE, cal.get(java.util.Calendar.DATE));
            calInicio.set(java.util.Calendar.HOUR_OF_DAY, hora);
            calInicio.set(java.util.Calendar.MINUTE, minuto);
            calInicio.set(java.util.Calendar.SECOND, 0);
            
            calFinal.set(java.util.Calendar.YEAR, cal.get(java.util.Calendar.YEAR));
            calFinal.set(java.util.Calendar.MONTH, cal.get(java.util.Calendar.MONTH));
            calFinal.set(java.util.Calendar.DATE, cal.get(java.util.Calendar.DATE));
            calFinal.set(java.util.Calendar.HOUR_OF_DAY, hora2);
            calFinal.set(java.util.Calendar.MINUTE, minuto2);
            calFinal.set(java.util.Calendar.SECOND, 0);
            
            //Se guarda en el horario
            getHorarioColab().setFechaInicio(calInicio.getTime());
            getHorarioColab().setFechaFin(calFinal.getTime());
            
            // Shows the start as 12-hour text; for example, 570 minutes becomes 9:30 AM.
            spnrHora.setText(new SimpleDateFormat("h:mm aa").format(calInicio.getTime()));
            
            // The constructor enables multiple selection, so the list branch runs unless the
            // calendar is switched to single selection later.
            if (calendarioFecha.isMultipleSelectionEnabled()) {
                getHorarioColab().setListaFechas(calendarioFecha.getSelectedDays());
            } else {
                getHorarioColab().setFecha(new Date(calendarioFecha.getSelectedDay()));
            }
        }); 
                
        spnrHoraFinal = new Picker();
        spnrHoraFinal.setUIID("LabelGrisCentrada");
        spnrHoraFinal.setShowMeridiem(true);
        spnrHoraFinal.setType(Display.PICKER_TYPE_TIME);        
        // End picker mirrors the start picker with the local names swapped: here tiempo is the end
        // and tiempo2 the start, so calInicio uses hora2 and calFinal uses hora.
        spnrHoraFinal.addActionListener(evt -> {
            java.util.Calendar cal = java.util.Calendar.getInstance();
            java.util.Calendar calInicio = java.util.Calendar.getInstance();
            java.util.Calendar calFinal = java.util.Calendar.getInstance();  
            
            Date fechaCalendario = getCalendarioFecha().getDate();           
            int tiempo = spnrHoraFinal.getTime();
            int tiempo2 = spnrHora.getTime();
            
            int hora = tiempo / 60;
            int minuto = tiempo % 60;
            
            int hora2 = tiempo2 / 60;
            int minuto2 = tiempo2 % 60;
            
            cal.setTime(fechaCalendario);           
            
            calInicio.set(java.util.Calendar.YEAR, cal.get(java.util.Calendar.YEAR));
            calInicio.set(java.util.Calendar.MONTH, cal.get(java.util.Calendar.MONTH));
            calInicio.set(java.util.Calendar.DATE, cal.get(java.util.Calendar.DATE));
            calInicio.set(java.util.Calendar.HOUR_OF_DAY, hora2);
            calInicio.set(java.util.Calendar.MINUTE, minuto2);
            calInicio.set(java.util.Calendar.SECOND, 0);
            
            calFinal.set(java.util.Calendar.YEAR, cal.get(java.util.Calendar.YEAR));
            calFinal.set(java.util.Calendar.MONTH, cal.get(java.util.Calendar.MONTH));
            calFinal.set(java.util.Calendar.DATE, cal.get(java.util.Calendar.DATE));
            calFinal.set(java.util.Calendar.HOUR_OF_DAY, hora);
            calFinal.set(java.util.Calendar.MINUTE, minuto);
            calFinal.set(java.util.Calendar.SECOND, 0); 
            
            //Se guarda en el horario
            getHorarioColab().setFechaInicio(calInicio.getTime());
            getHorarioColab().setFechaFin(calFinal.getTime());
            
            // Shows the end as 12-hour text; for example, 1080 minutes becomes 6:00 PM.
            spnrHoraFinal.setText(new SimpleDateFormat("h:mm aa").format(calFinal.getTime()));
            if (calendarioFecha.isMultipleSelectionEnabled()) {
                getHorarioColab().setListaFechas(calendarioFecha.getSelectedDays());
            } else {
                getHorarioColab().setFecha(new Date(calendarioFecha.getSelectedDay()));
            }
        });
        
        // Seeding start and end with the current time gives the calendar listener an hour and
        // minute to carry over if a day is picked before either picker.
        horarioColab.setFechaInicio(new Date());
        horarioColab.setFechaFin(new Date());  
        horarioColab.setColaborador(usuario);
        
        // Opens on today, with several days selectable at once.
        calendarioFecha = new Calendar(new Date().getTime());
        calendarioFecha.setMultipleSelectionEnabled(true);     
        // Day change: moves the stored start and end onto the newly selected day while keeping
        // their hour and minute. Example: a start of 9:30 on the 3rd and a tap on the 10th give
        // 9:30 on the 10th.
        calendarioFecha.addActionListener(evt -> {
            
            java.util.Calendar cal1 = java.util.Calendar.getInstance();
            java.util.Calendar cal2 = java.util.Calendar.getInstance();
            java.util.Calendar calTemp = java.util.Calendar.getInstance();
            java.util.Calendar calTemp2 = java.util.Calendar.getInstance();
            java.util.Calendar calTemp3 = java.util.Calendar.getInstance();
            
            calTemp2.setTime(new Date(calendarioFecha.getSelectedDay()));
            
            // A null start takes the selected day's timestamp whole, including its time of day.
            if(getHorarioColab().getFechaInicio() == null) {
                cal1.setTime(calTemp2.getTime());
            } else {
                calTemp.setTime(getHorarioColab().getFechaInicio());
                // cal1 starts as now, so seconds and milliseconds come from the moment of the tap,
                // not from the stored start.
                cal1.set(java.util.Calendar.DATE, calTemp2.get(java.util.Calendar.DATE));
                cal1.set(java.util.Calendar.YEAR, calTemp2.get(java.util.Calendar.YEAR));
                cal1.set(java.util.Calendar.MONTH, calTemp2.get(java.util.Calendar.MONTH));               
                cal1.set(java.util.Calendar.HOUR_OF_DAY, calTemp.get(java.util.Calendar.HOUR_OF_DAY));
                cal1.set(java.util.Calendar.MINUTE, calTemp.get(java.util.Calendar.MINUTE));
            }
            
            getHorarioColab().setFechaInicio(cal1.getTime());
            
            // The end gets the same treatment from its own stored value.
            if(getHorarioColab().getFechaFin() == null) {
                cal2.setTime(calTemp2.getTime());
            }else {    
                calTemp3.setTime(getHorarioColab().getFechaFin());
                cal2.set(java.util.Calendar.DATE, calTemp2.get(java.util.Calendar.DATE));
                cal2.set(java.util.Calendar.YEAR, calTemp2.get(java.util.Calendar.YEAR));
                cal2.set(java.util.Calendar.MONTH, calTemp2.get(java.util.Calendar.MONTH));               
                cal2.set(java.util.Calendar.HOUR_OF_DAY, calTemp3.get(java.util.Calendar.HOUR_OF_DAY));
                cal2.set(java.util.Calendar.MINUTE, calTemp3.get(java.util.Calendar.MINUTE));            
            }
            
            getHorarioColab().setFechaFin(cal2.getTime());

            if (calendarioFecha.isMultipleSelectionEnabled()) {
                getHorarioColab().setListaFechas(calendarioFecha.getSelectedDays());
            } else {
                getHorarioColab().setFecha(new Date(calendarioFecha.getSelectedDay()));
            }   

        });
        
        // Added after the labels that GUI setup put first, so each picker lands in the second
        // column of its 1x2 grid.
        getCntSpinnerHora().addComponent(spnrHora);
        getCntSpinnerHoraFinal().addComponent(spnrHoraFinal);        

    }
    
    /**
     * Builds the GUI builder tree and nothing else; it does not set the static instance.
     */
    public ContainerPasoUnoConfigurarHorarioEmpresa(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public Container getCntContenido() {
        return this.gui_cntContenido;
    }

    public Container getCntSpinnerHora() {
        return this.gui_cntSpinnerHora;
    }

    public Container getCntSpinnerHoraFinal() {
        return this.gui_cntSpinnerHoraFinal;
    }

    public Container getCntSeleccionServicio() {
        return this.gui_cntSeleccionServicio;
    }

    public Button getBtnOfertas() {
        return this.gui_btnOfertas;
    }

    public Button getBtnServicios() {
        return this.gui_btnServicios;
    }

    /**
     * The picker listeners read this field at event time, so a calendar passed to
     * setCalendarioFecha becomes their date source.
     */
    public Calendar getCalendarioFecha() {
        return calendarioFecha;
    }

    /**
     * The replacement gets no listener from this class; only the calendar built in the constructor
     * carries the day-change listener.
     */
    public void setCalendarioFecha(Calendar calendarioFecha) {
        this.calendarioFecha = calendarioFecha;
    }

    public Picker getSpnrHora() {
        return spnrHora;
    }

    /**
     * The listeners read the spnrHora field, so a replacement becomes the start time they read,
     * while the original picker stays in cntSpinnerHora with its listener.
     */
    public void setSpnrHora(Picker spnrHora) {
        this.spnrHora = spnrHora;
    }

    public Picker getSpnrHoraFinal() {
        return spnrHoraFinal;
    }

    /**
     * Same effect as setSpnrHora, for the end time.
     */
    public void setSpnrHoraFinal(Picker spnrHoraFinal) {
        this.spnrHoraFinal = spnrHoraFinal;
    }

    public HorarioColaborador getHorarioColab() {
        return horarioColab;
    }

    /**
     * Later events write into the new object; the constructor's seeding of start, end and
     * collaborator is not applied to it.
     */
    public void setHorarioColab(HorarioColaborador horarioColab) {
        this.horarioColab = horarioColab;
    }
    
    
    
    /**
     * Single dispatcher for the GUI builder buttons: it maps the event source to the matching
     * handler, and it redirects events from a lead component inside a MultiButton or SpanButton to
     * that outer button.
     */
    class EventCallbackClass implements ActionListener, DataChangedListener {

        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        public void actionPerformed(ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            // When the source's parent has such a lead parent, the comparisons below use the outer
            // button instead of the inner component.
            if (sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            if (sourceComponent == gui_btnServicios) {
                onbtnServiciosActionEvent(ev);
            }
            if (sourceComponent == gui_btnOfertas) {
                onbtnOfertasActionEvent(ev);
            }
        }

        /**
         * Required by DataChangedListener; no list data is bound here, so it does nothing.
         */
        public void dataChanged(int type, int index) {
        }
    }

    /**
     * Lazy accessor: returns the last constructed container, or else builds a layout-only one with
     * no pickers, calendar or schedule.
     */
    public static ContainerPasoUnoConfigurarHorarioEmpresa getInstance() {
        if (instance == null) {
            instance = new ContainerPasoUnoConfigurarHorarioEmpresa();
        }
        return instance;
    }
    
    /**
     * Opens a dialog with a three-column grid holding every subcategory of each locally stored
     * category; each button's icon loads from the subcategory's photo URL, and the placeholder
     * image shows until then.
     */
    public void onbtnServiciosActionEvent(ActionEvent ev) {
        final int columns = 3;
        InteractionDialog dialog = new InteractionDialog(new BorderLayout());
        Container cntComponents = new Container(new GridLayout(columns));
        Button btnCancelar = new Button("Cancelar");
        List<Categoria> listaCategorias = BasicosCtrl.obtenerCategoriasDeLocalStorage();

        Resources res = ResourcesUtil.fetchResourceFile();
        Image placeholderSub = res.getImage("SubcategoriasPlaceholder.png");

        cntComponents.setScrollableY(true);
        btnCancelar.setUIID("Boton3");

        // With no categories, the grid stays empty and only Cancelar can be used.
        if (!ListUtil.listIsNullOrEmpty(listaCategorias)) {
            for (Categoria categoria : listaCategorias) {
                for (Subcategoria subcategoria : categoria.getSubcategorias()) {
                    Button btnSubcategoria = new Button(subcategoria.getNombre());
                    btnSubcategoria.setUIID("BotonSubcategoria");

                    // The same photo URL is passed for both string parameters, and RESIZE_SCALE
                    // fits the fetched image to the placeholder's width and height.
                    URLImage imgSub = ImageCtrl.loadImageToStorage(res, placeholderSub, subcategoria.getUrlFoto(), subcategoria.getUrlFoto(), placeholderSub.getWidth(), placeholderSub.getHeight(), URLImage.RESIZE_SCALE);
                    btnSubcategoria.setTextPosition(Label.BOTTOM);
                    btnSubcategoria.setIcon(imgSub);
                    btnSubcategoria.setPressedIcon(imgSub);
                    btnSubcategoria.setDisabledIcon(imgSub);                    

                    btnSubcategoria.addActionListener(evt -> {
                        // The texts are set on this container. Picking a subcategory clears any
                        // chosen offer, and the offers button text is reset.
                        ContainerPasoUnoConfigurarHorarioEmpresa.this.getBtnServicios().setText(subcategoria.getNombre());
                        ContainerPasoUnoConfigurarHorarioEmpresa.this.getBtnOfertas().setText("Ver ofertas");
                        getHorarioColab().setSubcategoria(subcategoria);
                        getHorarioColab().setOferta(null);
                        dialog.dispose();
                    });
                    cntComponents.addComponent(btnSubcategoria);
                }
                // The row count is recomputed after each category from the total number of buttons
                // added so far, so only the last pass sets the final grid: 10 buttons give 4 rows.
                int rows = NumberUtil.roundUpToInt(cntComponents.getComponentCount() / (float) columns);
                // The grid always has at least three rows: 5 buttons give 2 rows, which is raised
                // to 3.
                if (rows < columns) {
                    rows = columns;
                }
                cntComponents.setLayout(new GridLayout(rows, columns));
            }
        }
        // Cancel closes the dialog and leaves the subcategory and offer as they were.
        btnCancelar.addActionListener(evt -> {
            dialog.dispose();
        });

        dialog.addComponent(BorderLayout.CENTER, cntComponents);
        dialog.addComponent(BorderLayout.SOUTH, btnCancelar);
        // Zero top, bottom, left and right margins make the dialog cover the screen.
        dialog.show(0, 0, 0, 0);
    }                          

    /**
     * Lists the locally stored offers in a vertically scrolling dialog, each wrapped in a
     * ContainerCategoriaCliente. Picking one stores it as the schedule's offer, clears the
     * subcategory and resets the services button text, the reverse of the services dialog.
     */
    public void onbtnOfertasActionEvent(ActionEvent ev) {
        InteractionDialog dialog = new InteractionDialog(new BorderLayout());
        Container cntComponents = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        Button btnCancelar = new Button("Cancelar");        
        List<Ofertas> listaOfertas = BasicosCtrl.obtenerOfertasDeLocalStorage();
        ResourcesUtil.fetchResourceFile();
        
        cntComponents.setScrollableY(true);
        btnCancelar.setUIID("Boton3");     
        
        // With no offers, the dialog holds only the Cancelar button.
        if(!ListUtil.listIsNullOrEmpty(listaOfertas)) {
            for(Ofertas oferta : listaOfertas) {
                // The selection listener hangs on the wrapper's getBtnCategoria button.
                ContainerCategoriaCliente cntCategoria = new ContainerCategoriaCliente(null, oferta, this, false);
                cntCategoria.getBtnCategoria().addActionListener(evt -> {
                    ContainerPasoUnoConfigurarHorarioEmpresa.this.getBtnOfertas().setText(oferta.getNombre());
                    ContainerPasoUnoConfigurarHorarioEmpresa.this.getBtnServicios().setText("Ver servicios");
                    getHorarioColab().setOferta(oferta);
                    getHorarioColab().setSubcategoria(null);
                    dialog.dispose();
                });
                cntComponents.addComponent(cntCategoria);
            }
        }
        
        btnCancelar.addActionListener(evt -> {
            dialog.dispose();
        });
        
        dialog.addComponent(BorderLayout.CENTER, cntComponents);
        dialog.addComponent(BorderLayout.SOUTH, btnCancelar);
        dialog.show(0, 0, 0, 0);
    }                          

    /**
     * Saves whatever the listeners have built: start, end, selected days, collaborator, and either
     * a subcategory or an offer.
     */
    public void onbtnGuardarActionEvent(ActionEvent ev) {
        UsuarioCtrl.guardarHorarioColaborador(getHorarioColab());
    }
  
    private void guiBuilderBindComponentListeners() {
        // One callback instance serves both buttons and tells them apart by the event source.
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnServicios.addActionListener(callback);
        gui_btnOfertas.addActionListener(callback);
    }
    
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        // Binding can come first because the buttons are created by field initializers before this
        // method runs.
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);

        setInlineStylesTheme(resourceObjectInstance);
        setName("ContainerPasoUnoConfigurarHorarioEmpresa");
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(BorderLayout.CENTER, gui_Container_1);
        gui_Container_1.setScrollableX(false);
        gui_Container_1.setScrollableY(false);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_Container_1.addComponent(gui_cntSeleccionServicio);
        gui_cntSeleccionServicio.setInlineStylesTheme(resourceObjectInstance);
        gui_cntSeleccionServicio.setName("cntSeleccionServicio");
        gui_cntSeleccionServicio.addComponent(gui_Label_2);
        gui_cntSeleccionServicio.addComponent(gui_Container_3);
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container_3.addComponent(gui_btnServicios);
        gui_Container_3.addComponent(gui_btnOfertas);
        gui_btnServicios.setText("Ver servicios");
        gui_btnServicios.setUIID("LabelIzquierda");
        gui_btnServicios.setInlineStylesTheme(resourceObjectInstance);
        gui_btnServicios.setName("btnServicios");
        gui_btnServicios.setTextPosition(Component.LEFT);
        // Material right-arrow icon, with the text to its left.
        FontImage.setMaterialIcon(gui_btnServicios, FontImage.MATERIAL_KEYBOARD_ARROW_RIGHT);
        gui_btnOfertas.setText("Ver ofertas");
        gui_btnOfertas.setUIID("LabelIzquierda");
        gui_btnOfertas.setInlineStylesTheme(resourceObjectInstance);
        gui_btnOfertas.setName("btnOfertas");
        gui_btnOfertas.setTextPosition(Component.LEFT);
        FontImage.setMaterialIcon(gui_btnOfertas, FontImage.MATERIAL_KEYBOARD_ARROW_RIGHT);
        gui_Label_2.setText("Selecciona un servicio");
        gui_Label_2.setUIID("LabelVerdeIzquierda");
        gui_Label_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_2.setName("Label_2");
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        // The time rows follow the service box inside Container_1, start above end.
        gui_Container_1.addComponent(gui_cntSpinnerHora);
        gui_cntSpinnerHora.setInlineStylesTheme(resourceObjectInstance);
        gui_cntSpinnerHora.setName("cntSpinnerHora");
        gui_cntSpinnerHora.addComponent(gui_Label_1);
        gui_Label_1.setText("Hora Inicial");
        gui_Label_1.setUIID("LabelVerdeIzquierda");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        gui_Container_1.addComponent(gui_cntSpinnerHoraFinal);
        gui_cntSpinnerHoraFinal.setInlineStylesTheme(resourceObjectInstance);
        gui_cntSpinnerHoraFinal.setName("cntSpinnerHoraFinal");
        gui_cntSpinnerHoraFinal.addComponent(gui_Label_3);
        gui_Label_3.setText("Hora Final");
        gui_Label_3.setUIID("LabelVerdeIzquierda");
        gui_Label_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_3.setName("Label_3");
        gui_cntSeleccionServicio.setInlineStylesTheme(resourceObjectInstance);
        gui_cntSeleccionServicio.setName("cntSeleccionServicio");
        gui_cntSpinnerHora.setInlineStylesTheme(resourceObjectInstance);
        gui_cntSpinnerHora.setName("cntSpinnerHora");
        gui_cntSpinnerHoraFinal.setInlineStylesTheme(resourceObjectInstance);
        gui_cntSpinnerHoraFinal.setName("cntSpinnerHoraFinal");
        gui_Container_1.setScrollableX(false);
        gui_Container_1.setScrollableY(false);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");

    }
}
