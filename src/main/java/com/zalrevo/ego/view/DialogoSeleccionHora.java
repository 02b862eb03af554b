/*
 * Shows a 12-hour time picker and, on OK, merges the chosen time with the date selected in the
 * scheduling calendar. The result is stored on the cart item singleton and shown as text on that
 * calendar's hour label. Only the constructor that takes a parent creates the picker and places it
 * in the centre container. Both other constructors leave it null, so OK would fail when the parent
 * is a Tabs. OK and Cancel always close the dialog. The merge happens only when the parent is a
 * Tabs.
 */
package com.zalrevo.ego.view;

import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.Tabs;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.spinner.Picker;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.utilities.Utilities;

import java.util.Calendar;
import java.util.Date;

public class DialogoSeleccionHora extends Dialog {
	/**
	 * Its type alone decides whether OK writes the time. Only a Tabs parent triggers the calendar
	 * and cart update.
	 */
	Component parentForm;
	private Picker pickerSeleccionHora;
	
	public DialogoSeleccionHora(){
		this(com.codename1.ui.util.Resources.getGlobalResources());
	}
	
	/**
	 * Chains first so gui_cntSeleccionHora exists before the picker is added to it.
	 * setShowMeridiem makes the picker offer AM and PM choices.
	 */
	public DialogoSeleccionHora(com.codename1.ui.Component parentForm){
		this(com.codename1.ui.util.Resources.getGlobalResources());
		this.parentForm = parentForm;
		
		pickerSeleccionHora = new Picker();
		pickerSeleccionHora.setType(Display.PICKER_TYPE_TIME);
		pickerSeleccionHora.setShowMeridiem(true);
		getCntSeleccionHora().addComponent(BorderLayout.CENTER, getPickerSeleccionHora());
	}
	
	public Picker getPickerSeleccionHora() {
		return pickerSeleccionHora;
	}
	
	public DialogoSeleccionHora(com.codename1.ui.util.Resources resourceObjectInstance){
		super();
        initGuiBuilderComponents(resourceObjectInstance);
    }
	
	protected com.codename1.ui.Container gui_cntBotones = new com.codename1.ui.Container(new com.codename1.ui.layouts.BorderLayout());
	protected com.codename1.ui.Container gui_Container = new com.codename1.ui.Container(new com.codename1.ui.layouts.GridLayout(1, 2));
	protected com.codename1.ui.Button gui_btnCancelar = new com.codename1.ui.Button();
	protected com.codename1.ui.Button gui_btnOk = new com.codename1.ui.Button();
	protected com.codename1.ui.Container gui_cntSeleccionHora = new com.codename1.ui.Container(new com.codename1.ui.layouts.BorderLayout());
	
	public Container getCntSeleccionHora() {
		return gui_cntSeleccionHora;
	}

	public void mostrar() {
		show(Utilities.STANDARD_DIALOG_SIZE_TOP, 
				Utilities.STANDARD_DIALOG_SIZE_BOTTOM, 
				Utilities.STANDARD_DIALOG_SIZE_LEFT, 
				Utilities.STANDARD_DIALOG_SIZE_RIGHT);
	}
	
	public void onbtnCancelarActionEvent(com.codename1.ui.events.ActionEvent ev){
		dispose();
	}
	
	public void onbtnOkActionEvent(com.codename1.ui.events.ActionEvent ev){
		// The calendar container is reached through its getInstance() singleton, not through
		// parentForm.
		if(parentForm instanceof Tabs) {
			ContainerAgendamientoServicioCalendario containerCalendario = ContainerAgendamientoServicioCalendario.getInstance();
			Calendar cal = Calendar.getInstance();
			// cal3 starts at the current moment. Its year, month, day, hour, minute and second are
			// then overwritten, while the milliseconds are left as they were at creation.
			Calendar cal3 = Calendar.getInstance();
			Date fechaCalendario = containerCalendario.getCalendarFechasServicio().getDate();
			// the picker returns minutes since midnight
			int tiempo = getPickerSeleccionHora().getTime();
			// For example, a time of 870 gives hora 14 and minuto 30. Combined with the calendar's
			// date, this is stored as 14:30:00 and shown as "2:30 PM".
			int hora = tiempo / 60;
			int minuto = tiempo % 60;
			
		    // Only the date fields are taken from the calendar's date. Its time of day is replaced
		    // by the picker's value.
		    cal.setTime(fechaCalendario);
		    cal3.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		    cal3.set(Calendar.MONTH, cal.get(Calendar.MONTH));
		    cal3.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
		    cal3.set(Calendar.HOUR_OF_DAY, hora);
		    cal3.set(Calendar.MINUTE, minuto);
		    cal3.set(Calendar.SECOND, 0);
		    
		    ProductoCarrito.getInstance().setFecha(cal3.getTime());
			
			containerCalendario.getLblHora().setText(new SimpleDateFormat("h:mm a").format(cal3.getTime()));
		}
		// Runs for any parent, so a non-Tabs parent just closes the dialog with no change.
		dispose();
	}
	
//-- DON'T EDIT BELOW THIS LINE!!!
	
    
    ///////////////////////////////////////////////////////////////////
    // Class code for GUI Builder compatability
    ///////////////////////////////////////////////////////////////////
    
    private void guiBuilderBindComponentListeners(){
    	// One shared listener serves both buttons. Binding happens before layout, so the buttons
    	// respond as soon as they are shown.
    	EventCallbackClass callback = new EventCallbackClass();
        gui_btnCancelar.addActionListener(callback);
        	gui_btnOk.addActionListener(callback);
    }
    
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new com.codename1.ui.layouts.BorderLayout());
            setInlineStylesTheme(resourceObjectInstance);
            setInlineStylesTheme(resourceObjectInstance);
			
            setTitle("DialogoSeleccionHora");
            setName("DialogoSeleccionHora");
            addComponent(com.codename1.ui.layouts.BorderLayout.SOUTH, gui_cntBotones);
                gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
                gui_cntBotones.setName("cntBotones");
                gui_cntBotones.addComponent(com.codename1.ui.layouts.BorderLayout.CENTER, gui_Container);
                    gui_Container.setInlineStylesTheme(resourceObjectInstance);
                    gui_Container.setName("Container");
                    gui_Container.addComponent(gui_btnCancelar);
                    gui_Container.addComponent(gui_btnOk);
                        gui_btnCancelar.setText("Cancelar");
                        gui_btnCancelar.setUIID("Boton3");
                        gui_btnCancelar.setInlineStylesTheme(resourceObjectInstance);
                        gui_btnCancelar.setName("btnCancelar");
                        gui_btnOk.setText("OK");
                        gui_btnOk.setUIID("Boton3");
                        gui_btnOk.setInlineStylesTheme(resourceObjectInstance);
                        gui_btnOk.setName("btnOk");
                    gui_Container.setInlineStylesTheme(resourceObjectInstance);
                    gui_Container.setName("Container");
            addComponent(com.codename1.ui.layouts.BorderLayout.CENTER, gui_cntSeleccionHora);
                        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
                        gui_cntBotones.setName("cntBotones");
            gui_cntSeleccionHora.setInlineStylesTheme(resourceObjectInstance);
            gui_cntSeleccionHora.setName("cntSeleccionHora");
            
    }
//-- DON'T EDIT ABOVE THIS LINE!!!
	
	class EventCallbackClass implements com.codename1.ui.events.ActionListener, com.codename1.ui.events.DataChangedListener {
			private com.codename1.ui.Component cmp;

			public EventCallbackClass(com.codename1.ui.Component cmp){
				this.cmp = cmp;
			}
			
			public EventCallbackClass(){}
			
			/**
			 * A source nested in a MultiButton or SpanButton lead parent is mapped to that lead
			 * parent. It is then matched against Cancel and OK, and at most one of them can match.
			 */
			public void actionPerformed(com.codename1.ui.events.ActionEvent ev) {
				com.codename1.ui.Component sourceComponent = ev.getComponent();
				
				if(sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.MultiButton || sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.SpanButton)){
					sourceComponent = sourceComponent.getParent().getLeadParent();
				}
				
				
				if(sourceComponent == gui_btnCancelar){
					onbtnCancelarActionEvent(ev);
				}
				if(sourceComponent == gui_btnOk){
					onbtnOkActionEvent(ev);
				}
			}
			public void dataChanged(int type, int index) {
			}
	}


}
