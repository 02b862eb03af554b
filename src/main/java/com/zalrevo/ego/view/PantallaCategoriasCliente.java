/*
 * Builds a form that shows the categories held in local storage as cards, with a navigation bar at
 * the bottom, an empty header at the top and a vertically scrolling content area in the center.
 * Callers get the shared form through getInstance and open it with mostrarPantalla. That method
 * sets up commands, the toolbar style and the navigation bar, and builds the cards only when
 * ThreadCache returns no thread for the basic-tables loading key. The public
 * mostrarCategoriasEnPantallas can rebuild the cards from the current local data at any time.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.ThreadTypeEnum;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.thread.ThreadCache;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.util.List;

public class PantallaCategoriasCliente extends Form {
    public static final String FORM_ID = "PantallaCategoriasCliente";
    
    /**
     * Shared form returned by getInstance; each call to the no-argument constructor replaces it,
     * while the Resources constructor leaves it unchanged.
     */
    private static PantallaCategoriasCliente instance;
    
    public PantallaCategoriasCliente() {
        this(Resources.getGlobalResources());
        this.instance = this;
    }

    public Container getCntNavegacion() {
        return gui_cntNavegacion;
    }
    
    public Container getCntContenido() {
        return gui_cntContenido;
    }
    
    /**
     * The gui_ fields are declared below, but their initializers run before this body, so
     * initGuiBuilderComponents always finds them non-null; the no-argument constructor reaches
     * them through this call too.
     */
    public PantallaCategoriasCliente(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }
    
    public static PantallaCategoriasCliente getInstance() {
        if(instance == null) {
            instance = new PantallaCategoriasCliente();
        }
        
        return instance;
    }
    
    public void mostrarPantalla(Form parentForm) {
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, false);
        this.getToolbar().setUIID("ToolbarAzulClaro");
        ResourcesUtil.addNavigationBar(this.getCntNavegacion(), FORM_ID);
        // Cards are built here only when ThreadCache returns null for this key; otherwise the form
        // is shown without building them in this call.
        if(ThreadCache.getInstance().getThread(ThreadTypeEnum.CARGAR_INFORMACION_TABLAS_BASICAS_THREAD.getValue()) == null) {
            this.mostrarCategoriasEnPantallas();
        }
        this.show();
    }
    
    /**
     * Muestra las categorias cargadas del almacenamiento local en el cntContenido de la pagina actual
     * 
     */
    public void mostrarCategoriasEnPantallas() {
        List<Categoria> listaCategorias = BasicosCtrl.obtenerCategoriasDeLocalStorage();   
        
        // Clears the cards from any earlier call, so a rebuild never duplicates them; with a null
        // or empty list the area stays empty.
        getCntContenido().removeAll();
        
        if(!ListUtil.listIsNullOrEmpty(listaCategorias)) {
            for(Categoria categoria : listaCategorias) {
                ContainerCategoriaCliente cntCategoria = new ContainerCategoriaCliente(categoria, null, this, true);
                // la categoria con id 6, en caso de existir, siempre queda de primera en la lista.
                if("6".equals(categoria.getId())) {
                    // Example: ids 1, 6, 3 arrive in that order; 1 goes in first, 6 is then
                    // inserted at index 0 and 3 is appended, giving 6, 1, 3. If two categories had
                    // id 6, the later one would end up ahead of the earlier one.
                    getCntContenido().addComponent(0, cntCategoria);    
                }
                else {
                    getCntContenido().addComponent(cntCategoria);
                }
            }
            
            // The cards are laid out only when some were added.
            getCntContenido().revalidate();
        }
    }

    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        // Navigation goes SOUTH, the header NORTH and the content CENTER, and only the content
        // container is set to scroll vertically.
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("PantallaCategoriasCliente");
        setName("PantallaCategoriasCliente");
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }

    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntHeader = new Container(new FlowLayout());
    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));

}
