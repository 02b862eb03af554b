/*
 * Shows and edits a business user's profile as a Codename One form. The layout built in
 * initGuiBuilderComponents wires four buttons to one callback. mostrarPantalla refreshes the user
 * from a web service and fills the widgets. The update handler checks the edited widgets and hands
 * the user to UsuarioCtrl. The Usuario held in usuario is the shared state: it is loaded before
 * display, replaced by the server copy when one arrives, read to fill the widgets, and written
 * back from them on update, so a form must be built through the Usuario or no-argument constructor
 * before mostrarPantalla is called.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.spinner.Picker;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Ciudad;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.rules.BasicosBll;
import com.zalrevo.ego.rules.WebServiceBll;
import com.zalrevo.ego.transport.TpWsResult;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class PantallaModificarPerfilEmpresa extends Form {

    /**
     * Handed as the screen id to ResourcesUtil.addCommands and ResourcesUtil.addNavigationBar in
     * mostrarPantalla.
     */
    public static final String FORM_ID = "PantallaModificarPerfilEmpresa";
    // ------------------------------------------------------------------------------------
    // Atributos
    // ------------------------------------------------------------------------------------
    private static PantallaModificarPerfilEmpresa instance;
    /**
     * Each form's own picker, created by the Usuario constructor, which the no-argument one calls.
     */
    private Picker pickerFechaNacimiento;
    /**
     * The profile being edited. mostrarPantalla may swap it for the copy returned by the web
     * service, and the update handler changes its fields in place before passing it on.
     */
    private Usuario usuario;

    /**
     * @return the usuario
     */
    public Usuario getUsuario() {
        return usuario;
    }

    /**
     * @param nuevoUsuario the usuario to set
     */
    public void setUsuario(Usuario nuevoUsuario) {
        this.usuario = nuevoUsuario;
    }

    // ------------------------------------------------------------------------------------
    // Constructores
    // ------------------------------------------------------------------------------------
    public PantallaModificarPerfilEmpresa(Usuario usuario) {
        // Builds the whole designer layout first, so the container returned by getCntCumpleanos
        // already sits in the form when the picker is added below.
        this(Resources.getGlobalResources());
        instance = this;

        setUsuario(usuario);

        // A date-type picker styled with the same "Textfield" UIID as the text inputs, so the
        // birthday row looks like the other fields.
        pickerFechaNacimiento = new Picker();
        pickerFechaNacimiento.setType(Display.PICKER_TYPE_DATE);
        pickerFechaNacimiento.setUIID("Textfield");

        this.getCntCumpleanos().addComponent(pickerFechaNacimiento);
    }

    public PantallaModificarPerfilEmpresa() {
        // Starts from the user saved in local storage, which mostrarPantalla later tries to
        // refresh from the server.
        this(UsuarioCtrl.obtenerUsuarioDeLocalStorage());
    }

    public PantallaModificarPerfilEmpresa(Resources resourceObjectInstance) {
        // Only lays out the components and binds listeners; usuario and the date picker stay null,
        // and both mostrarPantalla and the update handler read them.
        initGuiBuilderComponents(resourceObjectInstance);
    }

    /**
     * Lazily creates a form through the no-argument constructor.
     */
    public static PantallaModificarPerfilEmpresa getInstance() {

        // Builds a form only when none exists yet; otherwise it returns whichever form the Usuario
        // constructor last stored, even one made for a different user.
        if (instance == null) {
            instance = new PantallaModificarPerfilEmpresa();
        }

        return instance;
    }

    // ------------------------------------------------------------------------------------
    // Métodos
    // ------------------------------------------------------------------------------------
    public void mostrarPantalla(Form parentForm) {
        Resources res = ResourcesUtil.fetchResourceFile();
        TpWsResult wsResult = new TpWsResult();

        // The cities are read once here and used only by the city fallback further down.
        List<Ciudad> listaCiudades = BasicosBll.obtenerCiudadesDeLocalStorage();

        try {
            // If loading /Perfil.png throws an IOException, the form goes on without this
            // background.
            ResourcesUtil.setComponentBackgroundImage(this, Image.createImage("/Perfil.png"));
        } catch (IOException e) {

        }

        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, false);

        // The same image is used for the normal, pressed and disabled states, so the edit icon
        // looks the same in every state.
        this.getBtnEditarImagen().setIcon(res.getImage("06editar.png"));
        this.getBtnEditarImagen().setPressedIcon(res.getImage("06editar.png"));
        this.getBtnEditarImagen().setDisabledIcon(res.getImage("06editar.png"));

        // The round placeholder stays as the photo unless usuario has a photo URL, which the block
        // further down checks.
        this.getBtnFotoPerfil().setIcon(res.getImage("perfilRedondo.png"));
        this.getBtnFotoPerfil().setPressedIcon(res.getImage("perfilRedondo_presionado.png"));
        this.getBtnFotoPerfil().setDisabledIcon(res.getImage("perfilRedondo_presionado.png"));

        ResourcesUtil.addNavigationBar(this.getCntNavegacion(), FORM_ID);

        // With the second argument false the dialog is not modal, so showStretched returns at once
        // and the server call runs while the dialog is on screen. It is disposed straight after
        // that call returns.
        Dialog waitDialog = ResourcesUtil.createWaitDialog(null);
        waitDialog.showStretched(BorderLayout.CENTER, false);

        // Fills wsResult for the current usuario, and the code reads it as soon as the call
        // returns. On a failed result or null data the user loaded from local storage is kept.
        WebServiceBll.llamarWsBuscarUsuario(wsResult, getUsuario());

        waitDialog.dispose();

        if (wsResult.getResultado()) {
            Usuario usuarioTemp = (Usuario) wsResult.getDatosProcesados();

            if (usuarioTemp != null) {
                // Both the form and local storage take the fresh copy, so a later no-argument
                // construction starts from it.
                setUsuario(usuarioTemp);
                UsuarioCtrl.guardarUsuarioEnLocalStorage(usuarioTemp);
            }
        }

        // A missing city is filled in only when the choice is clear. With no stored cities a fixed
        // default Ciudad is used, and with exactly one stored city that city is taken. With two or
        // more, the city stays null, the button keeps its prompt text and the user must pick a
        // city.
        if (getUsuario().getCiudad() == null) {
            if (ListUtil.listIsNullOrEmpty(listaCiudades)) {
                getUsuario().setCiudad(new Ciudad("1", "Ibagué"));
            } else if (listaCiudades.size() == 1) {
                getUsuario().setCiudad(listaCiudades.get(0));
            }
        }

        getTxtNombreCompleto().setText(getUsuario().getNombreCompleto());
        getTxtCorreoElectronico().setText(getUsuario().getCorreoElectronico());
        getTxtNumeroCelular().setText(getUsuario().getNumeroCelular());
        // The prompt text written here is the same literal the update handler compares against to
        // decide that no city was picked, so the two must match.
        getBtnCiudad().setText(getUsuario().getCiudad() == null ? "Selecciona tu ciudad" : getUsuario().getCiudad().getNombre());
        getTxtDireccion().setText(getUsuario().getDireccion());
        getTxtIndicacionDireccion().setText(getUsuario().getIndicaciones());
        // A user with no stored birthday sees today's date, so the picker holds a date whenever
        // the update handler reads it after this method has run.
        pickerFechaNacimiento.setDate(getUsuario().getFechaCumpleanos() == null ? new Date() : getUsuario().getFechaCumpleanos());

        /* Establece la foto del usuario como icono del boton btnFotoPerfil */
        if (!StringUtil.isNullOrEmpty(getUsuario().getUrlFoto())) {
            // The photo is sized to a fifth of the screen in each direction; a 1080x1920 display
            // asks for a 216x384 image. The placeholder image goes to ImageCtrl together with the
            // URL, which appears twice in the call.
            int displayHeight = Display.getInstance().getDisplayHeight();
            int displayWidth = Display.getInstance().getDisplayWidth();
            Image placeholderImg = res.getImage("perfilRedondo.png");
            Image profilePicture = ImageCtrl.loadImageWithCircleMask(res, placeholderImg, getUsuario().getUrlFoto(), getUsuario().getUrlFoto(), displayWidth / 5, displayHeight / 5);
            // The loaded image replaces the placeholder for all three button states, so pressing
            // the photo doesn't swap it back to a stock image.
            this.getBtnFotoPerfil().setIcon(profilePicture);
            this.getBtnFotoPerfil().setPressedIcon(profilePicture);
            this.getBtnFotoPerfil().setDisabledIcon(profilePicture);
        }

        show();
    }

    // ------------------------------------------------------------------------------------
    // Getters y Setters
    // ------------------------------------------------------------------------------------
    public Container getCntNavegacion() {
        return gui_cntNavegacion;
    }

    public Container getCntFotoPerfil() {
        return gui_cntFotoPerfil;
    }

    public Container getCntHeader() {
        return gui_cntHeader;
    }

    public Container getCntCumpleanos() {
        return gui_cntCumpleanos;
    }

    public TextField getTxtCorreoElectronico() {
        return gui_txtCorreoElectronico;
    }

    public TextField getTxtDireccion() {
        return gui_txtDireccion;
    }

    /**
     * Returns the field spelled gui_txtIndicacionDirecion; the getter name and the field name
     * differ by one letter.
     */
    public TextField getTxtIndicacionDireccion() {
        return gui_txtIndicacionDirecion;
    }

    public TextField getTxtNombreCompleto() {
        return gui_txtNombreCompleto;
    }

    public TextField getTxtNumeroCelular() {
        return gui_txtNumeroCelular;
    }

    public Button getBtnCiudad() {
        return gui_btnCiudad;
    }

    /**
     * Returns the photo button, whose field carries the _URLImage suffix that the click handler
     * and the callback dispatch also use.
     */
    public Button getBtnFotoPerfil() {
        return gui_btnFotoPerfil_URLImage;
    }

    public Button getBtnEditarImagen() {
        return gui_btnEditarImagen;
    }

    // ------------------------------------------------------------------------------------
    // Event Listeners
    // ------------------------------------------------------------------------------------
    public void onbtnCrearCuentaActionEvent(ActionEvent ev) {
        String nombre = getTxtNombreCompleto().getText();
        String correoElectronico = getTxtCorreoElectronico().getText();
        String celular = getTxtNumeroCelular().getText();
        String ciudad = getBtnCiudad().getText();
        String direccion = getTxtDireccion().getText();
        String indicaciones = getTxtIndicacionDireccion().getText();
        Date fechaNacimiento = pickerFechaNacimiento.getDate();

        if (StringUtil.isNullOrEmpty(nombre)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su nombre completo.", "OK");
        } else if (StringUtil.isNullOrEmpty(correoElectronico)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su correo electrónico.", "OK");
        } else if (StringUtil.isNullOrEmpty(celular)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su número celular.", "OK");
        } else if (fechaNacimiento == null) {
            Dialog.show("Error", "Por favor ingrese su fecha de cumpleaños.", "OK", null);
        } else if (StringUtil.isNullOrEmpty(ciudad) || "Selecciona tu ciudad".equals(ciudad)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor seleccione su ciudad.", "OK");
        } else if (StringUtil.isNullOrEmpty(direccion)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese dirección.", "OK");
        } else if (StringUtil.isNullOrEmpty(indicaciones)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese alguna indicación de su dirección.", "OK");
        } else {
            getUsuario().setNombreCompleto(nombre.trim());
            getUsuario().setCorreoElectronico(correoElectronico);
            getUsuario().setNumeroCelular(celular);
            getUsuario().setDireccion(direccion);
            getUsuario().setIndicaciones(indicaciones);
            getUsuario().setFechaCumpleanos(fechaNacimiento);

            UsuarioCtrl.crearCuenta(getUsuario());
        }
    }

    /**
     * Opens DialogoSeleccionCiudad with this form as its owner. Before saving, the update handler
     * needs both a button text other than the prompt and a non-null Ciudad on usuario.
     */
    public void onbtnCiudadActionEvent(ActionEvent ev) {
        DialogoSeleccionCiudad dlgSeleccion = new DialogoSeleccionCiudad(this);
        dlgSeleccion.mostrar();
    }

    public void onbtnActualizarInfoActionEvent(ActionEvent ev) {
        String nombre = getTxtNombreCompleto().getText();
        String correoElectronico = getTxtCorreoElectronico().getText();
        String celular = getTxtNumeroCelular().getText();
        String ciudad = getBtnCiudad().getText();
        String direccion = getTxtDireccion().getText();
        String indicacionesDireccion = getTxtIndicacionDireccion().getText();
        Date fechaNacimiento = pickerFechaNacimiento.getDate();

        // The checks run in a fixed order and report only the first problem: name, email, phone,
        // birthday, address, address hint, then city. A form missing both the phone and the
        // address shows only the phone message.
        if (StringUtil.isNullOrEmpty(nombre)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su nombre completo.", "OK");
        } else if (StringUtil.isNullOrEmpty(correoElectronico)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su correo electrónico.", "OK");
        } else if (StringUtil.isNullOrEmpty(celular)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su número celular.", "OK");
        } else if (fechaNacimiento == null) {
            Dialog.show("Error", "Por favor ingrese su fecha de cumpleaños.", "OK", null);
        } else if (StringUtil.isNullOrEmpty(direccion)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su dirección.", "OK");
        } else if (StringUtil.isNullOrEmpty(indicacionesDireccion)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese una indicación de su dirección.", "OK");
        } else if (!StringUtil.isNullOrEmpty(ciudad) && !"Selecciona tu ciudad".equals(ciudad)
                && getUsuario().getCiudad() != null) {
            // Reached only when every earlier check passed and both city conditions hold. If the
            // button text is the prompt or usuario holds no Ciudad, control falls to the last
            // branch, which asks for a city.
            getUsuario().setNombreCompleto(nombre.trim());
            getUsuario().setCorreoElectronico(correoElectronico.toLowerCase().trim());
            getUsuario().setNumeroCelular(celular.trim());
            // The current platform name is written on every successful update, so the stored OS
            // follows the device last used to edit the profile.
            getUsuario().setDeviceOs(Display.getInstance().getPlatformName());
            getUsuario().setDireccion(direccion);
            getUsuario().setIndicaciones(indicacionesDireccion);
            getUsuario().setFechaCumpleanos(fechaNacimiento);

            // Passes the changed usuario with the flag true. The city is not copied from the
            // button text here, because usuario already holds the Ciudad object that the check
            // above required.
            UsuarioCtrl.modificarCuenta(getUsuario(), true);
        } else {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor selecciona tu ciudad.", "OK");
        }
    }

    /**
     * Tapping the photo opens the image source chooser, which gets this form and the current user.
     */
    public void onbtnFotoPerfil_URLImageActionEvent(ActionEvent ev) {
        DialogoSeleccionFuenteImagen dialogoSeleccionImagen = new DialogoSeleccionFuenteImagen(this, getUsuario());
        dialogoSeleccionImagen.mostrar();
    }

    /**
     * Same action as tapping the photo, so the small overlay icon and the picture itself behave
     * alike.
     */
    public void onbtnEditarImagenActionEvent(ActionEvent ev) {
        DialogoSeleccionFuenteImagen dialogoSeleccionImagen = new DialogoSeleccionFuenteImagen(this, getUsuario());
        dialogoSeleccionImagen.mostrar();
    }

    public void onbtnAgendaActionEvent(ActionEvent ev) {
        PantallaAgendaEmpresa pantallaAgendaEmpresa = new PantallaAgendaEmpresa();
        pantallaAgendaEmpresa.mostrarPantalla(getInstance());

    }

    /**
     * Instance field initializers run before any constructor body, so all of these widgets exist
     * by the time initGuiBuilderComponents arranges them and binds their listeners.
     */
    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntHeader = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_Container_1 = new Container(new BorderLayout());
    protected Container gui_cntFotoPerfil = new Container(new FlowLayout());
    protected Container gui_Container_51 = new Container(new LayeredLayout());
    protected Container gui_Container_3 = new Container(new BorderLayout());
    /**
     * The profile photo button; mostrarPantalla sets its icons, and clicks reach
     * onbtnFotoPerfil_URLImageActionEvent through the shared callback.
     */
    protected Button gui_btnFotoPerfil_URLImage = new Button();
    protected Container gui_Container_4 = new Container(new BorderLayout());
    protected Container gui_Container_2 = new Container(new FlowLayout());
    protected Button gui_btnEditarImagen = new Button();
    protected Container gui_Container = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntContenido = new Container(new BorderLayout());
    protected Container gui_cntFormulario = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label = new Label();
    protected TextField gui_txtNombreCompleto = new TextField();
    protected Label gui_Label2 = new Label();
    protected TextField gui_txtCorreoElectronico = new TextField();
    protected Label gui_Label3 = new Label();
    protected TextField gui_txtNumeroCelular = new TextField();
    protected Label gui_Label_4 = new Label();
    /**
     * Empty when the layout is built; the Usuario constructor adds the date picker to it
     * afterwards.
     */
    protected Container gui_cntCumpleanos = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label_3 = new Label();
    protected Button gui_btnCiudad = new Button();
    protected Label gui_Label4 = new Label();
    protected TextField gui_txtDireccion = new TextField();
    protected Label gui_Label5 = new Label();
    protected TextField gui_txtIndicacionDirecion = new TextField();
    protected Container gui_cntBotones = new Container(new BorderLayout());
    protected Label gui_Label_1 = new Label();
    protected Button gui_btnActualizarInfo = new Button();
    protected Label gui_Label_2 = new Label();
    protected Container gui_cntFooter = new Container(new BoxLayout(BoxLayout.Y_AXIS));

    /**
     * One callback object is shared by the four buttons, and actionPerformed tells them apart by
     * identity. A new button therefore needs both an addActionListener call here and a matching
     * branch there.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnFotoPerfil_URLImage.addActionListener(callback);
        gui_btnEditarImagen.addActionListener(callback);
        gui_btnCiudad.addActionListener(callback);
        gui_btnActualizarInfo.addActionListener(callback);
    }

    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        // The form is a BorderLayout: the navigation bar in SOUTH, the profile header in NORTH,
        // and in CENTER a vertically scrolling column holding the fields, the update button and
        // the footer.
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("");
        setName("PantallaModificarPerfilEmpresa");
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        gui_cntHeader.setUIID("EncabezadoPerfil");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_cntHeader.addComponent(gui_Container_1);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_Container_1.addComponent(BorderLayout.NORTH, gui_cntFotoPerfil);
        gui_cntFotoPerfil.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFotoPerfil.setName("cntFotoPerfil");
        ((FlowLayout) gui_cntFotoPerfil.getLayout()).setAlign(Component.CENTER);
        // Container_51 uses LayeredLayout, so Container_3 (photo in its centre) and Container_4
        // (edit icon at its SOUTH, right-aligned) are stacked on one another. The edit icon is
        // therefore drawn over the lower right of the photo.
        gui_cntFotoPerfil.addComponent(gui_Container_51);
        gui_Container_51.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_51.setName("Container_51");
        gui_Container_51.addComponent(gui_Container_3);
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container_3.addComponent(BorderLayout.CENTER, gui_btnFotoPerfil_URLImage);
        gui_btnFotoPerfil_URLImage.setScrollVisible(true);
        gui_btnFotoPerfil_URLImage.setUIID("LabelCentrado");
        gui_btnFotoPerfil_URLImage.setInlineStylesTheme(resourceObjectInstance);
        gui_btnFotoPerfil_URLImage.setName("btnFotoPerfil_URLImage");
        // Any text on the photo button appears below its icon.
        gui_btnFotoPerfil_URLImage.setTextPosition(Component.BOTTOM);
        gui_Container_51.addComponent(gui_Container_4);
        gui_Container_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_4.setName("Container_4");
        gui_Container_4.addComponent(BorderLayout.SOUTH, gui_Container_2);
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        ((FlowLayout) gui_Container_2.getLayout()).setAlign(Component.RIGHT);
        ((FlowLayout) gui_Container_2.getLayout()).setValign(Component.RIGHT);
        // The edit button takes the plain "Label" UIID, so only its icon shows and no button frame
        // is drawn around it.
        gui_Container_2.addComponent(gui_btnEditarImagen);
        gui_btnEditarImagen.setUIID("Label");
        gui_btnEditarImagen.setInlineStylesTheme(resourceObjectInstance);
        gui_btnEditarImagen.setName("btnEditarImagen");
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        ((FlowLayout) gui_Container_2.getLayout()).setAlign(Component.RIGHT);
        ((FlowLayout) gui_Container_2.getLayout()).setValign(Component.RIGHT);
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_4.setName("Container_4");
        gui_Container_51.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_51.setName("Container_51");
        gui_cntFotoPerfil.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFotoPerfil.setName("cntFotoPerfil");
        ((FlowLayout) gui_cntFotoPerfil.getLayout()).setAlign(Component.CENTER);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        addComponent(BorderLayout.CENTER, gui_Container);
        // Only this outer column scrolls. The inner containers turn vertical scrolling off, so the
        // fields and the button scroll as one block between the fixed header and the navigation
        // bar.
        gui_Container.setScrollableY(true);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(gui_cntContenido);
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(BorderLayout.CENTER, gui_cntFormulario);
        gui_cntFormulario.setScrollableY(false);
        gui_cntFormulario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFormulario.setName("cntFormulario");
        // Labels and inputs alternate in this order, one per row of the Y-axis box, each heading
        // directly above its input.
        gui_cntFormulario.addComponent(gui_Label);
        gui_cntFormulario.addComponent(gui_txtNombreCompleto);
        gui_cntFormulario.addComponent(gui_Label2);
        gui_cntFormulario.addComponent(gui_txtCorreoElectronico);
        gui_cntFormulario.addComponent(gui_Label3);
        gui_cntFormulario.addComponent(gui_txtNumeroCelular);
        gui_cntFormulario.addComponent(gui_Label_4);
        gui_cntFormulario.addComponent(gui_cntCumpleanos);
        gui_cntFormulario.addComponent(gui_Label_3);
        gui_cntFormulario.addComponent(gui_btnCiudad);
        gui_cntFormulario.addComponent(gui_Label4);
        gui_cntFormulario.addComponent(gui_txtDireccion);
        gui_cntFormulario.addComponent(gui_Label5);
        gui_cntFormulario.addComponent(gui_txtIndicacionDirecion);
        gui_Label.setText("NOMBRE COMPLETO");
        gui_Label.setUIID("LabelEncabezadoPerfil");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_txtNombreCompleto.setHint("Ingresa tu nombre completo");
        gui_txtNombreCompleto.setUIID("Textfield");
        gui_txtNombreCompleto.setInlineStylesTheme(resourceObjectInstance);
        gui_txtNombreCompleto.setName("txtNombreCompleto");
        gui_txtNombreCompleto.setHintIcon(FontImage.createMaterial(FontImage.MATERIAL_PERSON, gui_txtNombreCompleto.getUnselectedStyle()));
        gui_Label2.setText("CORREO ELECTRÓNICO");
        gui_Label2.setUIID("LabelEncabezadoPerfil");
        gui_Label2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label2.setName("Label2");
        gui_txtCorreoElectronico.setHint("Ingresa tu correo electrónico");
        gui_txtCorreoElectronico.setUIID("Textfield");
        gui_txtCorreoElectronico.setInlineStylesTheme(resourceObjectInstance);
        gui_txtCorreoElectronico.setName("txtCorreoElectronico");
        gui_txtCorreoElectronico.setHintIcon(FontImage.createMaterial(FontImage.MATERIAL_EMAIL, gui_txtCorreoElectronico.getUnselectedStyle()));
        // Asks the platform for an email keyboard and turns off predictive text for the address.
        gui_txtCorreoElectronico.setConstraint(TextArea.EMAILADDR | TextArea.NON_PREDICTIVE);
        gui_Label3.setText("CELULAR");
        gui_Label3.setUIID("LabelEncabezadoPerfil");
        gui_Label3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label3.setName("Label3");
        gui_txtNumeroCelular.setHint("Ingresa tu número celular");
        gui_txtNumeroCelular.setUIID("Textfield");
        gui_txtNumeroCelular.setInlineStylesTheme(resourceObjectInstance);
        gui_txtNumeroCelular.setName("txtNumeroCelular");
        gui_txtNumeroCelular.setHintIcon(FontImage.createMaterial(FontImage.MATERIAL_PHONE_ANDROID, gui_txtNumeroCelular.getUnselectedStyle()));
        // Asks for a phone-number keyboard on the celular field.
        gui_txtNumeroCelular.setConstraint(TextArea.PHONENUMBER);
        gui_Label_4.setText("CUMPLEAÑOS");
        gui_Label_4.setUIID("LabelEncabezadoPerfil");
        gui_Label_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_4.setName("Label_4");
        gui_cntCumpleanos.setInlineStylesTheme(resourceObjectInstance);
        gui_cntCumpleanos.setName("cntCumpleanos");
        gui_Label_3.setText("CIUDAD");
        gui_Label_3.setUIID("LabelEncabezadoPerfil");
        gui_Label_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_3.setName("Label_3");
        // This starting text is the prompt that mostrarPantalla writes back when there is no city
        // and that the update handler rejects as "no city picked".
        gui_btnCiudad.setText("Selecciona tu ciudad");
        gui_btnCiudad.setUIID("Textfield");
        gui_btnCiudad.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCiudad.setName("btnCiudad");
        FontImage.setMaterialIcon(gui_btnCiudad, FontImage.MATERIAL_LOCATION_CITY);
        gui_Label4.setText("DIRECCIÓN");
        gui_Label4.setUIID("LabelEncabezadoPerfil");
        gui_Label4.setInlineStylesTheme(resourceObjectInstance);
        gui_Label4.setName("Label4");
        gui_txtDireccion.setHint("Ingresa tu dirección");
        gui_txtDireccion.setUIID("Textfield");
        gui_txtDireccion.setInlineStylesTheme(resourceObjectInstance);
        gui_txtDireccion.setName("txtDireccion");
        gui_txtDireccion.setHintIcon(FontImage.createMaterial(FontImage.MATERIAL_LOCATION_CITY, gui_txtDireccion.getUnselectedStyle()));
        gui_Label5.setText("INDICACIÓN DE DIRECCIÓN");
        gui_Label5.setUIID("LabelEncabezadoPerfil");
        gui_Label5.setInlineStylesTheme(resourceObjectInstance);
        gui_Label5.setName("Label5");
        gui_txtIndicacionDirecion.setHint("Ej: Frente a la alcaldía");
        gui_txtIndicacionDirecion.setUIID("Textfield");
        gui_txtIndicacionDirecion.setInlineStylesTheme(resourceObjectInstance);
        gui_txtIndicacionDirecion.setName("txtIndicacionDirecion");
        gui_txtIndicacionDirecion.setHintIcon(FontImage.createMaterial(FontImage.MATERIAL_LOCATION_CITY, gui_txtIndicacionDirecion.getUnselectedStyle()));
        gui_cntContenido.addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        // Blank labels in WEST and EAST pad the update button on both sides, since BorderLayout's
        // CENTER takes the remaining width.
        gui_cntBotones.addComponent(BorderLayout.WEST, gui_Label_1);
        gui_cntBotones.addComponent(BorderLayout.CENTER, gui_btnActualizarInfo);
        gui_cntBotones.addComponent(BorderLayout.EAST, gui_Label_2);
        gui_Label_1.setText("      ");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        gui_btnActualizarInfo.setText("Actualizar información");
        gui_btnActualizarInfo.setUIID("Boton3");
        gui_btnActualizarInfo.setInlineStylesTheme(resourceObjectInstance);
        gui_btnActualizarInfo.setName("btnActualizarInfo");
        gui_Label_2.setText("      ");
        gui_Label_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_2.setName("Label_2");
        gui_cntFormulario.setScrollableY(false);
        gui_cntFormulario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFormulario.setName("cntFormulario");
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_Container.addComponent(gui_cntFooter);
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntFooter.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFooter.setName("cntFooter");
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setUIID("EncabezadoPerfil");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_Container.setScrollableY(true);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
    }

    /**
     * Routes the click events of the buttons bound in guiBuilderBindComponentListeners to this
     * form's handler methods.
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
            // A component inside a MultiButton or SpanButton reports itself as the source.
            // Switching to the lead parent lets such a compound button match the field that holds
            // it in the checks below.
            if (sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // These are separate ifs, but the four fields are distinct objects, so at most one
            // handler runs for each event.
            if (sourceComponent == gui_btnFotoPerfil_URLImage) {
                onbtnFotoPerfil_URLImageActionEvent(ev);
            }
            if (sourceComponent == gui_btnEditarImagen) {
                onbtnEditarImagenActionEvent(ev);
            }
            if (sourceComponent == gui_btnCiudad) {
                onbtnCiudadActionEvent(ev);
            }
            if (sourceComponent == gui_btnActualizarInfo) {
                onbtnActualizarInfoActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }
    }

}
