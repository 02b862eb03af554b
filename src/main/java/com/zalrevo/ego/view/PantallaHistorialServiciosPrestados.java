/*
 * Shows the signed-in user's history of services they have provided, as one read-only row per
 * service. mostrarPantalla sets up the toolbar and navigation and shows the form. It then calls
 * the provided-services web service for the user, and listarHistorialServiciosPrestados rebuilds
 * the list from the products read from local storage. No row gets an action listener, so tapping a
 * row does nothing.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.l10n.L10NManager;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.util.List;

public class PantallaHistorialServiciosPrestados extends Form {
    public static final String FORM_ID = "PantallaHistorialServiciosPrestados";
    
    /**
     * Set by each constructor; getInstance builds a new screen only when none has been constructed
     * yet.
     */
    private static PantallaHistorialServiciosPrestados instance;

    protected Container gui_cntNavegacion = new Container(new BoxLayout(2));
    protected Container gui_cntHeader = new Container(new FlowLayout());
    protected Container gui_Container = new Container(new BorderLayout());
    protected Container gui_cntContenido = new Container(new BoxLayout(2));

    public PantallaHistorialServiciosPrestados() {
        this(Resources.getGlobalResources());
        instance = this;
    }

    public PantallaHistorialServiciosPrestados(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
        instance = this;
    }
    
    public static PantallaHistorialServiciosPrestados getInstance() {
		if (instance == null) {
			instance = new PantallaHistorialServiciosPrestados();
		}
		return instance;
	}

    public Container getCntNavegacion() {
        return gui_cntNavegacion;
    }

    public Container getCntContenido() {
        return gui_cntContenido;
    }

    /**
     * No wait dialog is shown around the web-service call; the list is built only after that call
     * returns.
     */
    public void mostrarPantalla(Form parentForm){
    	Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
    	
    	ResourcesUtil.addCommands(this, FORM_ID, parentForm, true,	false);
		getToolbar().setUIID("ToolbarAzulClaro");
    	ResourcesUtil.addNavigationBar(getCntNavegacion(), FORM_ID);
    	
    	show();
    	
    	UsuarioCtrl.llamarWsObtenerHistorialServiciosPrestados(usuario);
    	
    	listarHistorialServiciosPrestados();
    }
    
    /**
     * Each call clears the content area and refills it from local storage, so calling it twice
     * does not duplicate rows; null or empty data yields a single message label.
     */
    public void listarHistorialServiciosPrestados(){
  		List<ProductoCarrito> listaProductos = UsuarioCtrl.obtenerHistorialServiciosPrestadosDeLocalStorage();
	
		getCntContenido().removeAll();
		repaint();
		
		if(ListUtil.listIsNullOrEmpty(listaProductos)){
	    	getCntContenido().addComponent(new Label("No se han prestado servicios aún."));
	    	revalidate();
	    } else{
	        for(final ProductoCarrito producto : listaProductos) {
	        	MultiButton btnServicios = new MultiButton();
	        	
	        	// Price and name both come from the subcategory when the product has one,
	        	// otherwise from the offer; a product whose subcategory costs 50 shows 50 even if
	        	// an offer is also set.
	        	Double valor;
	        	if( producto.getSubcategoria() == null) {
	        		valor = producto.getOferta().getValorTotal();
	        	} else {
	        		valor = producto.getSubcategoria().getValorTotal();
	        	}
	        	
	        	String nombre;
	        	if(producto.getSubcategoria() == null) {
	        		nombre = producto.getOferta().getNombre();
	        	} else {
	        		nombre = producto.getSubcategoria().getNombre();
	        	}
	        	
	        	btnServicios.setUIID("FieldGroup");

	        	btnServicios.setUIIDLine1("BotonHora");
	        	btnServicios.setUIIDLine2("LabelGrisNegrita");
	        	btnServicios.setUIIDLine3("LabelGrisNegrita");
	        	btnServicios.setUIIDLine4("BotonHoraOscuro");
	        	
	        	btnServicios.setTextLine1(nombre);
	        	btnServicios.setTextLine2(new SimpleDateFormat("yyy-MM-dd h:mm aa").format(producto.getFecha()));
	        	btnServicios.setTextLine3(L10NManager.getInstance().formatCurrency(valor));
	        	btnServicios.setTextLine4("Finalizado: " + new SimpleDateFormat("yyy-MM-dd h:mm aa").format(producto.getFechaFinalizacion()));
	        	
	        	getCntContenido().addComponent(btnServicios);
	        	revalidate();
	        }
	    }
    }

    /**
     * Places the navigation container at SOUTH, the header at NORTH, and a CENTER container whose
     * centre is the vertically scrollable content list; this screen has no filter strip and binds
     * no listeners.
     */
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("PantallaHistorialServiciosPrestados");
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        addComponent(BorderLayout.CENTER, gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
    }
}
