/*
 * Sign-up form panel that lays out four labelled text fields in a vertically scrolling column
 * above a single button, and on a press of that button validates the fields and passes a new
 * Usuario to UsuarioCtrl.crearCuenta. The no-argument constructor delegates to the resource
 * constructor, which builds the component tree through initGuiBuilderComponents. It then records
 * itself as the shared instance that getInstance returns, and adds a hint icon to each field.
 * Button presses reach onbtnCrearCuentaActionEvent through the inner EventCallbackClass listener.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Label;
import com.codename1.ui.TextField;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Perfil;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

public class ContainerCrearCuenta extends Container {
    public static final String FORM_ID = "ContainerCrearCuenta";
    /**
     * Shared panel returned by getInstance; every no-argument construction overwrites it, so
     * getInstance returns the most recently built one.
     */
    private static ContainerCrearCuenta instance;
    protected Container gui_cntContenido = new Container(new BorderLayout());
    protected Container gui_cntFormulario = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label = new Label();
    protected TextField gui_txtNombreCompleto = new TextField();
    protected Label gui_Label3 = new Label();
    protected TextField gui_txtNumeroCelular = new TextField();
    protected Label gui_Label2 = new Label();
    protected TextField gui_txtCorreoElectronico = new TextField();
    protected Label gui_Label_4 = new Label();
    protected TextField gui_txtContrasena = new TextField();
    protected Container gui_cntBotones = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Button gui_btnCrearCuenta = new Button();
    /**
     * Replaced with a fresh object on each successful submit, so it holds only the last account
     * sent to the controller.
     */
    private Usuario usuario;

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario nuevoUsuario) {
        this.usuario = nuevoUsuario;
    }

    public ContainerCrearCuenta() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        instance = this;
        // Each field gets its own material icon glyph as a hint icon. The resource-only
        // constructor skips this step and does not set the shared instance.
        getTxtContrasena().setHintIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_VPN_KEY, 0, 0, 3.0F));
        getTxtCorreoElectronico().setHintIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_EMAIL, 0, 0, 3.0F));
        getTxtNombreCompleto().setHintIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_PERSON, 0, 0, 3.0F));
        getTxtNumeroCelular().setHintIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_SMARTPHONE, 0, 0, 3.0F));
    }

    public ContainerCrearCuenta(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    /**
     * Lazy creation: the first call builds the panel through the no-argument constructor, and
     * later calls reuse it.
     */
    public static ContainerCrearCuenta getInstance() {
        if (instance == null) {
            instance = new ContainerCrearCuenta();
        }
        return instance;
    }

    public TextField getTxtCorreoElectronico() {
        return gui_txtCorreoElectronico;
    }

    public TextField getTxtContrasena() {
        return gui_txtContrasena;
    }

    public TextField getTxtNombreCompleto() {
        return gui_txtNombreCompleto;
    }

    public TextField getTxtNumeroCelular() {
        return gui_txtNumeroCelular;
    }

    /**
     * Fields are checked in the order name, email, password, phone, which is not the order they
     * appear on screen. Only the first empty one is reported in an information dialog, and nothing
     * is sent until all four pass.
     */
    public void onbtnCrearCuentaActionEvent(com.codename1.ui.events.ActionEvent ev) {
        String nombre, correoElectronico, contrasena, celular;
        nombre = getTxtNombreCompleto().getText();
        correoElectronico = getTxtCorreoElectronico().getText();
        contrasena = getTxtContrasena().getText();
        celular = getTxtNumeroCelular().getText();

        if (StringUtil.isNullOrEmpty(nombre)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su nombre completo.", "OK");
        } else if (StringUtil.isNullOrEmpty(correoElectronico)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su correo electrónico.", "OK");
        } else if (StringUtil.isNullOrEmpty(contrasena)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su contraseña.", "OK");
        } else if (StringUtil.isNullOrEmpty(celular)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su número celular.", "OK");
        } else {
            setUsuario(new Usuario());
            getUsuario().setNombreCompleto(nombre.trim());
            getUsuario().setCorreoElectronico(correoElectronico.toLowerCase().trim());
            getUsuario().setClave(contrasena.trim());
            getUsuario().setNumeroCelular(celular.trim());
            // Records the running platform's name from Display so the account carries the device
            // OS.
            getUsuario().setDeviceOs(Display.getInstance().getPlatformName());
            // New accounts from this form are always given the CLIENTE profile, built from that
            // enum constant's id and name.
            getUsuario().setPerfil(new Perfil(PerfilEnum.CLIENTE.getId(), PerfilEnum.CLIENTE.getNombre()));

            UsuarioCtrl.crearCuenta(getUsuario());
        }
    }

    /**
     * A single callback object serves the button, and its actionPerformed works out which
     * component fired.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnCrearCuenta.addActionListener(callback);
    }

    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        // Listeners are bound before the layout is built; this works because the button field is
        // already created at field initialisation.
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(BorderLayout.CENTER, gui_cntFormulario);
        // Lets the form scroll vertically while the button container stays pinned at the SOUTH of
        // cntContenido.
        gui_cntFormulario.setScrollableY(true);
        gui_cntFormulario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFormulario.setName("cntFormulario");
        gui_cntFormulario.addComponent(gui_Label);
        gui_cntFormulario.addComponent(gui_txtNombreCompleto);
        gui_cntFormulario.addComponent(gui_Label3);
        gui_cntFormulario.addComponent(gui_txtNumeroCelular);
        gui_cntFormulario.addComponent(gui_Label2);
        gui_cntFormulario.addComponent(gui_txtCorreoElectronico);
        gui_cntFormulario.addComponent(gui_Label_4);
        gui_cntFormulario.addComponent(gui_txtContrasena);
        gui_Label.setText("NOMBRE COMPLETO");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_txtNombreCompleto.setHint("Ingresa tu nombre completo");
        gui_txtNombreCompleto.setUIID("Textfield");
        gui_txtNombreCompleto.setInlineStylesTheme(resourceObjectInstance);
        gui_txtNombreCompleto.setName("txtNombreCompleto");
        gui_Label3.setText("CELULAR");
        gui_Label3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label3.setName("Label3");
        gui_txtNumeroCelular.setHint("Ingresa tu número celular");
        gui_txtNumeroCelular.setUIID("Textfield");
        gui_txtNumeroCelular.setInlineStylesTheme(resourceObjectInstance);
        gui_txtNumeroCelular.setName("txtNumeroCelular");
        // The phone constraint brings up a numeric-style keyboard on devices.
        gui_txtNumeroCelular.setConstraint(TextField.PHONENUMBER);
        gui_Label2.setText("CORREO ELECTR\u00D3NICO");
        gui_Label2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label2.setName("Label2");
        gui_txtCorreoElectronico.setHint("Ingresa tu correo electrónico");
        gui_txtCorreoElectronico.setUIID("Textfield");
        gui_txtCorreoElectronico.setInlineStylesTheme(resourceObjectInstance);
        gui_txtCorreoElectronico.setName("txtCorreoElectronico");
        // Combines email input with NON_PREDICTIVE so autocorrect does not alter the address.
        gui_txtCorreoElectronico.setConstraint(TextField.EMAILADDR | TextField.NON_PREDICTIVE);
        gui_Label_4.setText("CONTRASE\u00D1A");
        gui_Label_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_4.setName("Label_4");
        gui_txtContrasena.setHint("Ingresa tu contraseña");
        gui_txtContrasena.setUIID("Textfield");
        gui_txtContrasena.setInlineStylesTheme(resourceObjectInstance);
        gui_txtContrasena.setName("txtContrasena");
        // Masks the typed characters.
        gui_txtContrasena.setConstraint(TextField.PASSWORD);
        gui_cntContenido.addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntBotones.addComponent(gui_btnCrearCuenta);
        gui_btnCrearCuenta.setText("CREAR CUENTA");

        // Style names such as "Boton3" and "Textfield" are looked up in the theme resources, so
        // renaming them here breaks styling.
        gui_btnCrearCuenta.setUIID("Boton3");
        gui_btnCrearCuenta.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCrearCuenta.setName("btnCrearCuenta");
        gui_cntFormulario.setScrollableY(true);
        gui_cntFormulario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFormulario.setName("cntFormulario");
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }

    /**
     * Routes action events to the matching handler. The data-change callback is left empty.
     */
    class EventCallbackClass implements com.codename1.ui.events.ActionListener, com.codename1.ui.events.DataChangedListener {
        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        public void actionPerformed(com.codename1.ui.events.ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            // When the event source sits inside a MultiButton or SpanButton that leads its parent,
            // the composite button is used instead, so it can be matched against button fields.
            if (sourceComponent.getParent().getLeadParent() != null && ((sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.MultiButton) || (sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.SpanButton))) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }
            // Only the create-account button is handled; events from any other source are ignored.
            if (sourceComponent == gui_btnCrearCuenta) {
                onbtnCrearCuentaActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }
    }
}
