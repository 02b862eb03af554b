/*
 * Shows the details of one service fetched from a web service: client, service name, date, city,
 * address, directions, payment type and total, each under a caption label. mostrarPantalla sets
 * the background, commands and navigation bar and shows the form. It then calls WebServiceBll
 * synchronously behind a wait dialog and fills the value labels from the returned Servicio, or
 * shows an information dialog when the call fails or returns no data. Only the String constructor
 * supplies the id to look up, initGuiBuilderComponents builds the fixed component tree, and the
 * getters expose the labels that mostrarPantalla fills.
 */
package com.zalrevo.ego.view;

import com.codename1.components.SpanLabel;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.entities.Servicio;
import com.zalrevo.ego.rules.WebServiceBll;
import com.zalrevo.ego.transport.TpWsResult;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

import java.io.IOException;

public class PantallaDatosDeServicio extends Form {
    public static final String FORM_ID = "PantallaDatosDeServicio";
    
    /**
     * Id passed to the web service lookup; only the String constructor sets it, so forms from the
     * other constructors or from getInstance pass null.
     */
    private String idServicio;
    
    /**
     * Shared form; each call to the String or no-argument constructor replaces it, so getInstance
     * returns the most recent of those, or creates one without an id when none is stored.
     */
    private static PantallaDatosDeServicio instance;
    
    public PantallaDatosDeServicio(String idServicio) {
        this(Resources.getGlobalResources());
        this.instance = this;
        this.idServicio = idServicio;
    }
    
    public PantallaDatosDeServicio() {
        this(Resources.getGlobalResources());
        this.instance = this;
    }
    
    /**
     * Field initializers run before this body, so every gui_ component exists when the tree is
     * assembled; the other two constructors reach this one through this(...).
     */
    public PantallaDatosDeServicio(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }
    
    /**
     * Creates a form with no service id when none is stored and never sets one, so mostrarPantalla
     * on such a form calls the web service with a null id.
     */
    public static PantallaDatosDeServicio getInstance() {
        if(instance == null) {
            instance = new PantallaDatosDeServicio();
        }
        
        return instance;
    }
    
    public void mostrarPantalla(Form parentForm) {
        TpWsResult wsResult = new TpWsResult();
        
        try {
            // If the image cannot be read, the IOException is swallowed, the form keeps its theme
            // background and the rest of the method still runs.
            ResourcesUtil.setComponentBackgroundImage(this, Image.createImage("/Perfil.png"));
        }
        catch(IOException ioe) {
            
        }
        
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, true);
        
        ResourcesUtil.addNavigationBar(this.getCntNavegacion(), FORM_ID);
        
        // The form is shown before the wait dialog, so the dialog appears over this form rather
        // than over the previous one.
        this.show();
        
        Dialog waitDialog = ResourcesUtil.createWaitDialog(null);
        
        // With modal set to false, this call returns at once, so the web service call below runs
        // while the dialog is on screen.
        waitDialog.showStretched(BorderLayout.CENTER, false);
        
        // ejecuto el metodo para obtener el servicio especificado.
        WebServiceBll.llamarWsObtenerServicioPorId(wsResult, this.idServicio);
        
        // wsResult is filled in place by the call above; the dialog is closed before either
        // outcome is handled, so it is gone before any information dialog appears.
        waitDialog.dispose();
        
        // Two failure cases show the same message: getResultado returning false, handled in the
        // else branch, and a successful call whose processed data is null.
        if(wsResult.getResultado()) {
            // The cast assumes the lookup stores a Servicio as its processed data; any other type
            // would throw ClassCastException here.
            Servicio servicio = (Servicio) wsResult.getDatosProcesados();
            
            if(servicio == null) {
                DialogoInformacion dialogoInf = new DialogoInformacion();
                dialogoInf.mostrarMensaje("Información", "No se ha logrado obtener la información del servicio.", "OK");
            }
            // si el servicio existe...
            else {
                // Prefers the offer name and falls back to the subcategory name when the offer
                // name is null or empty; for example, an offer name of "" with subcategory "X"
                // shows "X".
                String nombreServicio = StringUtil.isNullOrEmpty(servicio.getNombreOferta()) ? servicio.getNombreSubcategoria() : servicio.getNombreOferta();
            
                // se llenan todos los campos de la pantalla con la informacion recibida del servicio por parte del web service
                this.getLblCiudad().setText("Ibagué");
                // The city line just above is fixed text, but this label and the ones after it
                // copy fields of the service as they are.
                this.getLblFecha().setText(servicio.getFechaServicio());
                this.getLblCliente().setText(servicio.getNombreCliente());
                this.getLblServicio().setText(nombreServicio);
                this.getLblTipoPago().setText(servicio.getTipoPago());
                // Plain string concatenation with no number formatting: a total of 25000 shows as
                // "$25000".
                this.getLblValor().setText("$" + servicio.getValorTotal());
                this.getLblDireccion().setText(servicio.getDireccion());
                this.getLblIndicaciones().setText(servicio.getIndicaciones());
            }
        }
        // si ocurrio un error obteniendo la informacion del servicio...
        else {
            // On both failure paths the value labels keep the single-space text set in
            // initGuiBuilderComponents.
            DialogoInformacion dialogoInf = new DialogoInformacion();
            dialogoInf.mostrarMensaje("Información", "No se ha logrado obtener la información del servicio.", "OK");
        }
    }

    
    ///////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////FORM ELEMENTS/////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    public Container getCntNavegacion() {
        return gui_cntNavegacion;
    }
    
    public Container getCntHeader() {
        return gui_cntHeader;
    }
    
    /**
     * Each getter returns the same component instance that initGuiBuilderComponents placed in the
     * tree, so setting text through it changes what is on screen.
     */
    public Label getLblCiudad() {
        return gui_lblCiudad;
    }
    
    public Label getLblCliente() {
        return gui_lblCliente;
    }
    
    public SpanLabel getLblDireccion() {
        return gui_lblDireccion;
    }
    
    public SpanLabel getLblIndicaciones() {
        return gui_lblIndicaciones;
    }
    
    public Label getLblFecha() {
        return gui_lblFecha;
    }
            
    public Label getLblServicio() {
        return gui_lblServicio;
    }
    
    public Label getLblTipoPago() {
        return gui_lblTipoPago;
    }
    
    public Label getLblValor() {
        return gui_lblValor;
    }
    
    
    //<editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        // The header goes NORTH, navigation SOUTH and gui_Container CENTER; inside CENTER,
        // gui_Container and cntContenido are BorderLayouts that do not scroll, so vertical
        // scrolling happens only in cntFormulario.
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("");
        setName("PantallaDatosDeServicio");
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        // Header tree: cntHeader holds Container_1, which holds cntFotoPerfil, which holds the
        // layered Container_51, which holds Container_3 with a two-space label on its west side.
        gui_cntHeader.setUIID("EncabezadoInformacionServicio");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_cntHeader.addComponent(gui_Container_1);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        
        ((FlowLayout)gui_Container_1.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        // The FlowLayout casts above and below work because Container_1 and cntFotoPerfil are
        // created with FlowLayout in their field declarations; giving either of them another
        // layout there would make these casts throw ClassCastException.
        gui_Container_1.addComponent(gui_cntFotoPerfil);
        gui_cntFotoPerfil.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFotoPerfil.setName("cntFotoPerfil");
        ((FlowLayout)gui_cntFotoPerfil.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((FlowLayout)gui_cntFotoPerfil.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_cntFotoPerfil.addComponent(gui_Container_51);
        gui_Container_51.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_51.setName("Container_51");
        gui_Container_51.addComponent(gui_Container_3);
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container_3.addComponent(BorderLayout.WEST, gui_Label_2);
        gui_Label_2.setText("  ");
        gui_Label_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_2.setName("Label_2");
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container_51.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_51.setName("Container_51");
        gui_cntFotoPerfil.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFotoPerfil.setName("cntFotoPerfil");
        ((FlowLayout)gui_cntFotoPerfil.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((FlowLayout)gui_cntFotoPerfil.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        ((FlowLayout)gui_Container_1.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        addComponent(BorderLayout.CENTER, gui_Container);
        gui_Container.setScrollableY(false);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(BorderLayout.CENTER, gui_cntFormulario);
        gui_cntFormulario.setScrollableY(true);
        gui_cntFormulario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFormulario.setName("cntFormulario");
        // Captions and values alternate, caption first, and this order is the order on screen:
        // client, service, date, city, address, directions, payment type, value.
        gui_cntFormulario.addComponent(gui_Label);
        gui_cntFormulario.addComponent(gui_lblCliente);
        gui_cntFormulario.addComponent(gui_Label2);
        gui_cntFormulario.addComponent(gui_lblServicio);
        gui_cntFormulario.addComponent(gui_Label_1);
        gui_cntFormulario.addComponent(gui_lblFecha);
        gui_cntFormulario.addComponent(gui_Label_3);
        gui_cntFormulario.addComponent(gui_lblCiudad);
        gui_cntFormulario.addComponent(gui_Label4);
        gui_cntFormulario.addComponent(gui_lblDireccion);
        gui_cntFormulario.addComponent(gui_Label_4);
        gui_cntFormulario.addComponent(gui_lblIndicaciones);
        gui_cntFormulario.addComponent(gui_Label5);
        gui_cntFormulario.addComponent(gui_lblTipoPago);
        gui_cntFormulario.addComponent(gui_Label3);
        gui_cntFormulario.addComponent(gui_lblValor);
        // Captions use the LabelEncabezadoPerfil style, and the value labels use Textfield.
        gui_Label.setText("CLIENTE");
        gui_Label.setUIID("LabelEncabezadoPerfil");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        // Each value label starts with a single space until mostrarPantalla replaces it.
        gui_lblCliente.setText(" ");
        gui_lblCliente.setUIID("Textfield");
        gui_lblCliente.setInlineStylesTheme(resourceObjectInstance);
        gui_lblCliente.setName("lblCliente");
        gui_Label2.setText("SERVICIO");
        gui_Label2.setUIID("LabelEncabezadoPerfil");
        gui_Label2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label2.setName("Label2");
        gui_lblServicio.setText(" ");
        gui_lblServicio.setUIID("Textfield");
        gui_lblServicio.setInlineStylesTheme(resourceObjectInstance);
        gui_lblServicio.setName("lblServicio");
        gui_Label_1.setText("FECHA");
        gui_Label_1.setUIID("LabelEncabezadoPerfil");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        gui_lblFecha.setText(" ");
        gui_lblFecha.setUIID("Textfield");
        gui_lblFecha.setInlineStylesTheme(resourceObjectInstance);
        gui_lblFecha.setName("lblFecha");
        gui_Label_3.setText("CIUDAD");
        gui_Label_3.setUIID("LabelEncabezadoPerfil");
        gui_Label_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_3.setName("Label_3");
        gui_lblCiudad.setText(" ");
        gui_lblCiudad.setUIID("Textfield");
        gui_lblCiudad.setInlineStylesTheme(resourceObjectInstance);
        gui_lblCiudad.setName("lblCiudad");
        gui_Label4.setText("DIRECCIÓN");
        gui_Label4.setUIID("LabelEncabezadoPerfil");
        gui_Label4.setInlineStylesTheme(resourceObjectInstance);
        gui_Label4.setName("Label4");
        // The address SpanLabel gets no UIID or text style here, so it keeps the default SpanLabel
        // look while its neighbours use Textfield.
        gui_lblDireccion.setText(" ");
        gui_lblDireccion.setInlineStylesTheme(resourceObjectInstance);
        gui_lblDireccion.setName("lblDireccion");
        gui_Label_4.setText("INDICACIONES DE DIRECCIÓN");
        gui_Label_4.setUIID("LabelEncabezadoPerfil");
        gui_Label_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_4.setName("Label_4");
        gui_lblIndicaciones.setText(" ");
        gui_lblIndicaciones.setInlineStylesTheme(resourceObjectInstance);
        gui_lblIndicaciones.setName("lblIndicaciones");
        // Sets the style of this SpanLabel's inner text to Textfield, matching the plain value
        // labels.
        gui_lblIndicaciones.setPropertyValue("textUiid", "Textfield");
        gui_Label5.setText("TIPO DE PAGO");
        gui_Label5.setUIID("LabelEncabezadoPerfil");
        gui_Label5.setInlineStylesTheme(resourceObjectInstance);
        gui_Label5.setName("Label5");
        gui_lblTipoPago.setText(" ");
        gui_lblTipoPago.setUIID("Textfield");
        gui_lblTipoPago.setInlineStylesTheme(resourceObjectInstance);
        gui_lblTipoPago.setName("lblTipoPago");
        gui_Label3.setText("VALOR");
        gui_Label3.setUIID("LabelEncabezadoPerfil");
        gui_Label3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label3.setName("Label3");
        gui_lblValor.setText(" ");
        gui_lblValor.setUIID("Textfield");
        gui_lblValor.setInlineStylesTheme(resourceObjectInstance);
        gui_lblValor.setName("lblValor");
        // These lines set the same scrolling, theme and names already applied above, so the
        // resulting state is unchanged.
        gui_cntFormulario.setScrollableY(true);
        gui_cntFormulario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFormulario.setName("cntFormulario");
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setUIID("EncabezadoInformacionServicio");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_Container.setScrollableY(false);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
    }// </editor-fold>

    /**
     * The layouts chosen here decide which placements and casts in initGuiBuilderComponents are
     * valid, for example BorderLayout for each container that receives children at BorderLayout
     * positions.
     */
    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntHeader = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_Container_1 = new Container(new FlowLayout());
    protected Container gui_cntFotoPerfil = new Container(new FlowLayout());
    /**
     * LayeredLayout stacks its children on top of each other; here it holds only Container_3.
     */
    protected Container gui_Container_51 = new Container(new LayeredLayout());
    protected Container gui_Container_3 = new Container(new BorderLayout());
    protected Label gui_Label_2 = new Label();
    protected Container gui_Container = new Container(new BorderLayout());
    protected Container gui_cntContenido = new Container(new BorderLayout());
    protected Container gui_cntFormulario = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label = new Label();
    protected Label gui_lblCliente = new Label();
    protected Label gui_Label2 = new Label();
    protected Label gui_lblServicio = new Label();
    protected Label gui_Label_1 = new Label();
    protected Label gui_lblFecha = new Label();
    protected Label gui_Label_3 = new Label();
    protected Label gui_lblCiudad = new Label();
    protected Label gui_Label4 = new Label();
    /**
     * Address and directions are SpanLabels, so long text wraps over several lines instead of
     * staying on one line like a Label.
     */
    protected SpanLabel gui_lblDireccion = new SpanLabel();
    protected Label gui_Label_4 = new Label();
    protected SpanLabel gui_lblIndicaciones = new SpanLabel();
    protected Label gui_Label5 = new Label();
    protected Label gui_lblTipoPago = new Label();
    protected Label gui_Label3 = new Label();
    protected Label gui_lblValor = new Label();
   
}
