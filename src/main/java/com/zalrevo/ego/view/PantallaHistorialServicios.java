/*
 * Shows the signed-in user's purchase history as one tappable row per cart, with a two-option
 * filter between all carts and carts that still have scheduled services. mostrarPantalla sets up
 * the toolbar, the navigation bar and the radio buttons, shows the form, and runs the history
 * web-service call behind a wait dialog. It then calls listarHistorialServicios, which rebuilds
 * the rows from the carts read from local storage. Both radio buttons route through
 * EventCallbackClass back into listarHistorialServicios, so switching the filter re-reads storage
 * without calling the web service again. Tapping a row opens PantallaProductosCarrito with the
 * shared static instance as its parent form.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.io.Log;
import com.codename1.l10n.L10NManager;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.RadioButton;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.EstadosProductoEnum;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.util.List;

public class PantallaHistorialServicios extends Form {
    public static final String FORM_ID = "PantallaHistorialServicios";
    
    /**
     * Every constructor overwrites this, so it holds the most recently constructed screen;
     * getInstance only builds a new one when none has been constructed yet.
     */
    private static PantallaHistorialServicios instance;

    protected Container gui_cntNavegacion = new Container(new BoxLayout(2));
    protected Container gui_cntHeader = new Container(new FlowLayout());
    protected Container gui_Container = new Container(new BorderLayout());
    protected Container gui_cntContenido = new Container(new BoxLayout(2));
    protected Container gui_Container_1 = new Container(new FlowLayout());
    protected Container gui_Container_2 = new Container(new GridLayout(1, 2));
    protected RadioButton gui_rbtnAgendados = new RadioButton();
    protected RadioButton gui_rbtnTodos = new RadioButton();

    public PantallaHistorialServicios() {
        this(Resources.getGlobalResources());
        instance = this;
    }

    public PantallaHistorialServicios(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
        instance = this;
    }
    
    /**
     * Used by the row click handler to get the parent form; it returns the last constructed
     * screen, which need not be one that mostrarPantalla has shown.
     */
    public static PantallaHistorialServicios getInstance() {
		if (instance == null) {
			instance = new PantallaHistorialServicios();
		}
		return instance;
	}

    public Container getCntNavegacion() {
        return gui_cntNavegacion;
    }

    public Container getCntContenido() {
        return gui_cntContenido;
    }
    
    public RadioButton getRbtnAgendados() {
  		return gui_rbtnAgendados;
  	}

  	public RadioButton getRbtnTodos() {
  		return gui_rbtnTodos;
  	}

    public void mostrarPantalla(Form parentForm){
    	// The user is read before anything is shown and is passed to the history web-service call
    	// below.
    	Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
    	
    	ResourcesUtil.addCommands(this, FORM_ID, parentForm, true,	false);
		getToolbar().setUIID("ToolbarAzulClaro");
    	ResourcesUtil.addNavigationBar(getCntNavegacion(), FORM_ID);
    	
    	getRbtnTodos().setToggle(true);
		getRbtnTodos().setGroup("HistorialServicios");

		getRbtnAgendados().setToggle(true);
		getRbtnAgendados().setGroup("HistorialServicios");

		getRbtnTodos().setSelected(true);
		
    	// The form is shown first; the wait dialog below then overlays it while the history call
    	// runs.
    	show();
    	
    	// The false argument makes the dialog non-modal, so showStretched returns and the
    	// web-service call runs next; the dialog is disposed when that call returns, before the
    	// rows are rebuilt.
    	Dialog dialogoEspera = ResourcesUtil.createWaitDialog(null);
		dialogoEspera.showStretched(BorderLayout.CENTER, false);
		
    	UsuarioCtrl.llamarWsObtenerHistorialCarritos(usuario);
    	
    	dialogoEspera.dispose();
    	
    	listarHistorialServicios();
    }
    
    /**
     * Each call clears the content area, then adds either an empty-history label or one
     * MultiButton per cart that passes the filter. The filter is read from
     * getRbtnAgendados().isSelected() at call time, which is why both radio handlers only need to
     * call this method.
     */
    public void listarHistorialServicios(){
    	Image imgCarrito = ResourcesUtil.fetchResourceFile().getImage("carrito2.png");
  		List<CarritoCompras> listaCarritos = UsuarioCtrl.obtenerHistorialCarritoComprasDeLocalStorage();
	
		// Clearing first keeps repeated calls, such as filter switches, from stacking duplicate
		// rows.
		getCntContenido().removeAll();
		repaint();
		
		// A null or empty history shows only this message, and the Agendados filter is not
		// checked, so the message appears with either button selected.
		if(ListUtil.listIsNullOrEmpty(listaCarritos)){
	    	getCntContenido().addComponent(new Label("No se han realizado compras aún."));
	    	revalidate();
	    } else{
	        for(final CarritoCompras carrito : listaCarritos) {
	        	Log.p("listaCarritos.size(): " + listaCarritos.size());
	        	
	        	MultiButton btnServicios = new MultiButton();
	        	
	        	// Row subtitle: it stays null when the cart has products but none of them is
	        	// AGENDADO or FINALIZADO.
	        	String serviciosAgendados = null;
	        	int serviciosPendientes = 0;
	        	int serviciosFinalizados = 0;
	        	// A cart with no products gets a fixed text and zero counts, so it is hidden while
	        	// Agendados is selected.
	        	if(ListUtil.listIsNullOrEmpty(carrito.getListaProductos())){
	        		serviciosAgendados = "No hay servicios agendados";
	        	} else{
	        		for(ProductoCarrito producto : carrito.getListaProductos()){
	        			// Products whose state id maps to no enum value are ignored; only AGENDADO
	        			// and FINALIZADO are counted, and every other state falls to default.
	        			EstadosProductoEnum estadosProductoEnum = EstadosProductoEnum.getEComponentById(producto.getEstadoProducto().getId());
	        			if (estadosProductoEnum != null){
	        				switch (estadosProductoEnum) {
							case AGENDADO:
								serviciosPendientes++;
								continue;
							case FINALIZADO:
								serviciosFinalizados++;
								continue;
							default:
								 continue;
	        				}
	        			}
	        		}
	        	}
	        	
	        	Log.p("serviciosPendientes " + serviciosPendientes);
	        	Log.p("serviciosFinalizados " + serviciosFinalizados);
	        	
	        	// Pending products take precedence: states AGENDADO, AGENDADO, FINALIZADO give
	        	// counts 2 and 1 and the text "2 servicio(s) agendado(s)", while three FINALIZADO
	        	// products alone give "3 servicio(s) finalizado(s)".
	        	if(serviciosPendientes > 0) {
	        		serviciosAgendados = serviciosPendientes + " servicio(s) agendado(s)";
	        	} else if(serviciosPendientes == 0 && serviciosFinalizados > 0){
	        		serviciosAgendados = serviciosFinalizados + " servicio(s) finalizado(s)";
	        	}
	        	
	        	// Agendados filter: a cart with no AGENDADO product is dropped after counting and
	        	// before styling, so it never reaches the content container.
	        	if(getRbtnAgendados().isSelected() && serviciosPendientes == 0){
	        		continue;
	        	}
	        	
	        	btnServicios.setUIID("FieldGroup");

	        	btnServicios.setUIIDLine1("LabelGrisNegrita");
	        	btnServicios.setUIIDLine2("LabelGrisNegrita");
	        	btnServicios.setUIIDLine3("LabelGrisNegrita");
	        	btnServicios.setUIIDLine4("BotonHora");
	        	
	        	btnServicios.setTextLine1(new SimpleDateFormat("yyy-MM-dd h:mm aa").format(carrito.getFechaCompra()));
	        	btnServicios.setTextLine2(serviciosAgendados);
	        	btnServicios.setTextLine3(L10NManager.getInstance().formatCurrency(carrito.getValorCarrito() == null? 0.0 : carrito.getValorCarrito().doubleValue()));
	        	btnServicios.setTextLine4("Ver más");
	        	btnServicios.setIcon(imgCarrito);
	        	
	        	// carrito is final, so each lambda captures its own row's cart; the detail screen
	        	// gets getInstance() as its parent rather than this.
	        	btnServicios.addActionListener(evt ->{
	        		PantallaProductosCarrito pantallaProductos = new PantallaProductosCarrito();
	        		pantallaProductos.mostrarPantalla(PantallaHistorialServicios.getInstance(), carrito);
		        });
	        	
	        	getCntContenido().addComponent(btnServicios);
	        	revalidate();
	        }
	    }
    }
    
    /**
     * Both handlers do the same thing, because the filter state lives in the radio selection and
     * re-listing reads it.
     */
    public void onrbtnAgendadosActionEvent(ActionEvent ev) {
		listarHistorialServicios();
	}

	public void onrbtnTodosActionEvent(ActionEvent ev) {
		listarHistorialServicios();
	}

    /**
     * One shared callback is registered on both radio buttons, and it dispatches by source
     * component.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
	gui_rbtnAgendados.addActionListener(callback);
	gui_rbtnTodos.addActionListener(callback);
    }

    /**
     * Builds the fixed layout: the navigation container at SOUTH, the header at NORTH, and a
     * CENTER container with the radio strip at its top and the content list in its centre.
     * Listeners are bound first, and Agendados is explicitly left unselected.
     */
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("PantallaHistorialServicios");
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        addComponent(BorderLayout.CENTER, gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_Container.addComponent(BorderLayout.NORTH, gui_Container_1);
        gui_Container_1.setUIID("fondoAzulClaro");
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        ((FlowLayout)gui_Container_1.getLayout()).setAlign(4);
        ((FlowLayout)gui_Container_1.getLayout()).setValign(4);
        gui_Container_1.addComponent(gui_Container_2);
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        gui_Container_2.addComponent(gui_rbtnAgendados);
        gui_Container_2.addComponent(gui_rbtnTodos);
        gui_rbtnAgendados.setFocusable(true);
        gui_rbtnAgendados.setSelected(false);
        gui_rbtnAgendados.setText("Agendados");
        gui_rbtnAgendados.setUIID("RadioButtonLeft");
        gui_rbtnAgendados.setInlineStylesTheme(resourceObjectInstance);
        gui_rbtnAgendados.setName("rbtnAgendados");
        gui_rbtnAgendados.setGap(0);
        gui_rbtnTodos.setText("Todos");
        gui_rbtnTodos.setUIID("RadioButtonRight");
        gui_rbtnTodos.setInlineStylesTheme(resourceObjectInstance);
        gui_rbtnTodos.setName("rbtnTodos");
        gui_rbtnTodos.setGap(0);
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        // Vertical scrolling is set on the content list, not on the radio strip above it.
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_Container_1.setUIID("fondoAzulClaro");
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        ((FlowLayout)gui_Container_1.getLayout()).setAlign(4);
        ((FlowLayout)gui_Container_1.getLayout()).setValign(4);
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
    }

    class EventCallbackClass implements ActionListener, DataChangedListener {
        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        /**
         * When the source's parent has a MultiButton or SpanButton lead parent, that lead
         * component replaces the source before the identity checks; otherwise the source is
         * compared as it is.
         */
        public void actionPerformed(ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            if(sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }
            
            if(sourceComponent == gui_rbtnAgendados) {
                onrbtnAgendadosActionEvent(ev);
            }
            if(sourceComponent == gui_rbtnTodos) {
                onrbtnTodosActionEvent(ev);
            }
        }
        
        /**
         * Required by DataChangedListener; does nothing.
         */
        public void dataChanged(int type, int index) {
        }
    }
}
