/*
 * Shows a static "about us" screen with a header, a scrollable column holding a logo and three
 * read-only paragraphs, and a navigation area at the bottom. The constructor builds and styles the
 * layout. mostrarPantalla then sets the toolbar style, header background, logo icon, commands and
 * navigation bar before showing the form. The form has no action listeners.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.io.IOException;

public class PantallaSobreNosotros extends Form {

    /**
     * Passed to ResourcesUtil.addCommands and addNavigationBar, and repeated as a literal in
     * setName.
     */
    public static final String FORM_ID = "PantallaSobreNosotros";

    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntHeader = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    /**
     * This label has no text; its only content is the logo icon that mostrarPantalla sets.
     */
    protected Label gui_lblImagen = new Label();
    protected TextArea gui_txtParrafo1 = new TextArea();
    protected TextArea gui_txtParrafo2 = new TextArea();
    protected TextArea gui_txtParrafo3 = new TextArea();

    public PantallaSobreNosotros() {
        this(Resources.getGlobalResources());
    }

    public PantallaSobreNosotros(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public Container getCntNavegacion() {
        return this.gui_cntNavegacion;
    }

    public Container getCntHeader() {
        return this.gui_cntHeader;
    }

    public Label getLblImagen() {
        return this.gui_lblImagen;
    }
    
    /**
     * Must run after construction. It styles the toolbar, which getToolbar() returns, and
     * decorates the header before show(), so the form appears complete.
     */
    public void mostrarPantalla(Form parentForm) {
        Resources res = ResourcesUtil.fetchResourceFile();
        getToolbar().setUIID("ToolbarAzulClaro");
        try {
            // The image goes on the header container rather than the whole form. If it fails to
            // load, the IOException is ignored and the header keeps the styling from
            // "EncabezadoSobreNosotros".
            ResourcesUtil.setComponentBackgroundImage(getCntHeader(), Image.createImage("/sala.jpg"));
        } catch(IOException e) { 
            
        }
        
        getLblImagen().setIcon(res.getImage("logo 2.jpg"));
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, false);
        ResourcesUtil.addNavigationBar(getCntNavegacion(), FORM_ID);
        show();
    }
    
    /**
     * No listener binding happens here because the form has no buttons, only layout and styling.
     */
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("");
        setName("PantallaSobreNosotros");
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        // The add order sets the vertical order in the content column: logo, then paragraphs one,
        // two and three.
        gui_cntContenido.addComponent(gui_lblImagen);
        gui_cntContenido.addComponent(gui_txtParrafo1);
        gui_cntContenido.addComponent(gui_txtParrafo2);
        gui_cntContenido.addComponent(gui_txtParrafo3);
        gui_lblImagen.setUIID("LabelCentrado");
        gui_lblImagen.setInlineStylesTheme(resourceObjectInstance);
        gui_lblImagen.setName("lblImagen");
        // Turning off both editing and enabled state makes the TextArea a read-only display of
        // multi-line text.
        gui_txtParrafo1.setEditable(false);
        gui_txtParrafo1.setEnabled(false);
        gui_txtParrafo1.setText("SOMOS UNA PLATAFORMA DE SOLUCIONES DE BELLEZA, QUE SE ADAPTA AL RITMO DE VIDA DE CADA PERSONA, CON UN NOVEDOSO SISTEMA DE RESERVAS, PRÁCTICO EFECTIVO Y RÁPIDO. ");
        gui_txtParrafo1.setUIID("LabelAcercaDe");
        gui_txtParrafo1.setInlineStylesTheme(resourceObjectInstance);
        gui_txtParrafo1.setName("txtParrafo1");
        // setMaxSize limits the text to 2120 characters. Columns 45 and rows 5 give the preferred
        // size, while the third paragraph asks for 2 rows because its text is shorter.
        gui_txtParrafo1.setMaxSize(2120);
        gui_txtParrafo1.setColumns(45);
        gui_txtParrafo1.setRows(5);
        gui_txtParrafo2.setEditable(false);
        gui_txtParrafo2.setEnabled(false);
        // Paragraphs two and three are also made non-focusable; paragraph one has no setFocusable
        // call.
        gui_txtParrafo2.setFocusable(false);
        gui_txtParrafo2.setText("ESTA APP,  TE PERMITE RESERVAR SERVICIOS DE BELLEZA A DOMICILIO  CON GRANDES PROFESIONALES, LLEVÁNDOLOS A LA PUERTA DE SU CASA, HOTEL, OFICINA O LUGAR DE PREFERENCIA. ");
        gui_txtParrafo2.setUIID("LabelAcercaDe");
        gui_txtParrafo2.setInlineStylesTheme(resourceObjectInstance);
        gui_txtParrafo2.setName("txtParrafo2");
        gui_txtParrafo2.setMaxSize(2120);
        gui_txtParrafo2.setColumns(45);
        gui_txtParrafo2.setRows(5);
        gui_txtParrafo3.setEditable(false);
        gui_txtParrafo3.setEnabled(false);
        gui_txtParrafo3.setFocusable(false);
        gui_txtParrafo3.setText("OFRECIENDO UN SERVICIO CÁLIDO, RESPETUOSO, PROFESIONAL, E IMPECABLE. ");
        gui_txtParrafo3.setUIID("LabelAcercaDe");
        gui_txtParrafo3.setInlineStylesTheme(resourceObjectInstance);
        gui_txtParrafo3.setName("txtParrafo3");
        gui_txtParrafo3.setMaxSize(2120);
        gui_txtParrafo3.setColumns(45);
        gui_txtParrafo3.setRows(2);
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        // The header uses the same UIID as the header in PantallaRedesSociales, so both screens
        // share its styling.
        gui_cntHeader.setUIID("EncabezadoSobreNosotros");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }

}
