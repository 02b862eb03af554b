/*
 * Shows the customer offers screen, with a header at the top, a vertically scrolling list of offer
 * containers in the centre and a navigation bar at the bottom. One instance is kept in a static
 * field, filled by the no-argument constructor or lazily by getInstance. mostrarPantalla attaches
 * commands, the toolbar style and the navigation bar, fills the list from local storage only when
 * no basic-tables loading thread is registered, and then shows the form.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.zalrevo.ego.common.ThreadTypeEnum;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.thread.ThreadCache;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.util.List;

public class PantallaOfertasCliente extends Form {

    public static final String FORM_ID = "PantallaOfertasCliente";
    /**
     * Set by the no-argument constructor, so each instance built that way replaces the one
     * getInstance returns; the resource constructor leaves it untouched.
     */
    private static PantallaOfertasCliente instance;
    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntHeader = new Container(new FlowLayout());
    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));

    public PantallaOfertasCliente() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        instance = this;
    }

    public PantallaOfertasCliente(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public Container getCntNavegacion() {
        return this.gui_cntNavegacion;
    }
    
    public Container getCntContenido() {
        return this.gui_cntContenido;
    }
    
    /**
     * Creates the instance on the first call and returns that same one afterwards, unless a later
     * no-argument construction overwrites it.
     */
    public static PantallaOfertasCliente getInstance() {
        if (instance == null) {
            instance = new PantallaOfertasCliente();
        }
        return instance;
    }
    
    public void mostrarPantalla(Form parentForm) {
        
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, false);
        this.getToolbar().setUIID("ToolbarAzulClaro");
        ResourcesUtil.addNavigationBar(this.getCntNavegacion(), FORM_ID);
        // When a thread is registered under the basic-tables loading key, the list is not filled
        // here and keeps its current content; otherwise it is rebuilt before show.
        if (ThreadCache.getInstance().getThread(ThreadTypeEnum.CARGAR_INFORMACION_TABLAS_BASICAS_THREAD.getValue()) == null) {
            mostrarOfertasEnPantalla();
        }
        this.show();
    }
    
    /**
     * Clears the content before adding, so repeated calls never duplicate entries. A null or empty
     * list leaves the area blank and skips the layout.
     */
    public void mostrarOfertasEnPantalla() {
        
        List<Ofertas> listaOfertas = BasicosCtrl.obtenerOfertasDeLocalStorage();
        this.getCntContenido().removeAll();
   
        if (!ListUtil.listIsNullOrEmpty(listaOfertas)) {

            for(Ofertas oferta : listaOfertas){
                // Adds one ContainerCategoriaCliente per offer in list order, so three offers give
                // three stacked entries, and passes this form to each.
                ContainerCategoriaCliente cntCategoria = new ContainerCategoriaCliente(null,oferta, this, true);
                this.getCntContenido().addComponent(cntCategoria);
            }
            
            this.getCntContenido().revalidate();
        }
    }

    /**
     * Navigation goes SOUTH, header NORTH and content CENTER, and only the content scrolls.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {

        this.setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("PantallaOfertasCliente");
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
}
