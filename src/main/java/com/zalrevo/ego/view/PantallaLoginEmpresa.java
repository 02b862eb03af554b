/*
 * Builds the company-side login screen. Email and password fields, a login button and a
 * forgot-password link sit in a vertically scrolling centre, under a header image and above a
 * terms-of-service footer. One shared listener routes taps from the login, forgot-password and
 * terms buttons to their handlers. The login handler checks that both fields have text and shows
 * an information dialog for the first empty one. Otherwise it builds a Usuario with the employee
 * profile and hands it to UsuarioCtrl.login. mostrarPantalla finishes the setup the constructor
 * leaves out, namely the header background and field icons, and then shows the form.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.TextField;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.controller.RedesSocialesCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Perfil;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

import java.io.IOException;

public class PantallaLoginEmpresa extends Form {

    public static final String FORM_ID = "PantallaLoginEmpresa";
    protected Container gui_cntFooter = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label = new Label();
    protected Button gui_btnTerminosServicio = new Button();
    protected Container gui_cntContent = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntCampos = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected TextField gui_txtUsuario = new TextField();
    protected TextField gui_txtContrasena = new TextField();
    protected Button gui_btnLogin = new Button();
    protected Button gui_btnRecordarContrasena = new Button();
    protected Container gui_cntHeader = new Container(new FlowLayout());

    /**
     * Uses the app's global resources for the inline styles.
     */
    public PantallaLoginEmpresa() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
    }

    public PantallaLoginEmpresa(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public void onbtnLoginFacebookActionEvent(com.codename1.ui.events.ActionEvent ev) {
        new RedesSocialesCtrl().loginToFacebook(true);
    }
    
    public TextField getTxtUsuario(){
        return this.gui_txtUsuario;
    }
    
    public TextField getTxtContrasena(){
        return gui_txtContrasena;
    }
        
    public Container getCntHeader(){
        return this.gui_cntHeader;
    }

    /**
     * Validation stops at the first problem: an empty email is reported before the password is
     * looked at, so each tap shows at most one dialog.
     */
    public void onbtnLoginActionEvent(com.codename1.ui.events.ActionEvent ev) {
        String correoElectronico = getTxtUsuario().getText();
        String contrasena = getTxtContrasena().getText();
        
        // The emptiness checks run on the text as typed; trimming and lowercasing happen only
        // afterwards, when the Usuario is built.
        if (StringUtil.isNullOrEmpty(correoElectronico)) {
            new DialogoInformacion().mostrarMensaje("Información","Por favor ingrese su correo electrónico.","OK");
        } else {
            
            if (StringUtil.isNullOrEmpty(contrasena)) {
                new DialogoInformacion().mostrarMensaje("Información","Por favor ingrese su contraseña.","OK");
            } else {
                                
                Usuario usuario = new Usuario();
                usuario.setCorreoElectronico(correoElectronico.toLowerCase().trim());
                // The password is trimmed but keeps its case, so "Clave1 " is sent as "Clave1".
                usuario.setClave(contrasena.trim());
                // Tags the request with the EMPLEADO profile, built from the enum's id and name.
                usuario.setPerfil(new Perfil(PerfilEnum.EMPLEADO.getId(), PerfilEnum.EMPLEADO.getNombre()));
                // No social media id is set, because this path uses plain email and password.
                usuario.setSocialMediaId(null);
                // Control passes to UsuarioCtrl.login through a static call, and this handler does
                // nothing further afterwards.
                UsuarioCtrl.login(usuario);
            }
        }
    }

    public void onbtnRecordarContrasenaActionEvent(com.codename1.ui.events.ActionEvent ev) {
        // The dialog receives this form as its parent before it is shown.
        DialogoRecordarContrasena dialogoRecordarCOntrasena = new DialogoRecordarContrasena(this);
        dialogoRecordarCOntrasena.mostrar();
    }

    public void onbtnTerminosServicioActionEvent(com.codename1.ui.events.ActionEvent ev) {
        Display.getInstance().execute("https://terminos.example/web/terminosYCondiciones");
    }
    
    public void mostrarPantalla(Form parentForm) {

        // A missing or unreadable header image throws IOException, which is swallowed so the form
        // still shows without the header background.
        try {
            ResourcesUtil.setComponentBackgroundImage(this.getCntHeader(), Image.createImage("/accesos_encabezado.png"));
        } catch (IOException e) {
        }
        
        // Hint icons are set here rather than in the constructor, so they only appear on instances
        // shown through this method; each one is a material icon built by
        // ResourcesUtil.createFontImage.
        this.getTxtContrasena().setHintIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_VPN_KEY, 0, 0, 3f));
        this.getTxtUsuario().setHintIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_EMAIL, 0, 0, 3f));
        ResourcesUtil.setDefaultBackCommand(this, parentForm, "Atrás");
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, false, true);
        this.show();
    }

    /**
     * One listener is shared by the three bound buttons; it identifies the source and calls the
     * matching on...ActionEvent handler.
     */
    class EventCallbackClass implements com.codename1.ui.events.ActionListener, com.codename1.ui.events.DataChangedListener {

        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        @Override
        public void actionPerformed(com.codename1.ui.events.ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            // When the source's parent has a MultiButton or SpanButton as lead parent, that lead
            // parent replaces it before the identity checks.
            if (sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // Comparisons are by reference against the fields, and a source that matches none of
            // them is ignored.
            if (sourceComponent == gui_btnTerminosServicio) {
                onbtnTerminosServicioActionEvent(ev);
            }
            if (sourceComponent == gui_btnLogin) {
                onbtnLoginActionEvent(ev);
            }
            if (sourceComponent == gui_btnRecordarContrasena) {
                onbtnRecordarContrasenaActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }
    }

    /**
     * A single callback serves all three buttons; field initializers have already created them, so
     * binding can precede their configuration.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnTerminosServicio.addActionListener(callback);
        gui_btnLogin.addActionListener(callback);
        gui_btnRecordarContrasena.addActionListener(callback);
    }

    /**
     * Header goes NORTH, content CENTER and footer SOUTH; the content holds cntCampos, which
     * stacks the two fields, the login button and the forgot-password button on the Y axis.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setUIID("fondoAzulClaro");
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("   ");
        setName("PantallaLoginEmpresa");
        addComponent(BorderLayout.SOUTH, gui_cntFooter);
        gui_cntFooter.setUIID("ContainerBlanco");
        gui_cntFooter.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFooter.setName("cntFooter");
        gui_cntFooter.addComponent(gui_Label);
        gui_cntFooter.addComponent(gui_btnTerminosServicio);
        gui_Label.setText("Al hacer uso de la app aceptas los");
        gui_Label.setUIID("LabelTerminosGris");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_btnTerminosServicio.setText("Términos de servicio");
        gui_btnTerminosServicio.setUIID("BotonHipervinculoGris");
        gui_btnTerminosServicio.setInlineStylesTheme(resourceObjectInstance);
        gui_btnTerminosServicio.setName("btnTerminosServicio");
        addComponent(BorderLayout.CENTER, gui_cntContent);
        // Only the content scrolls, so the fields and buttons can move while the header and footer
        // stay in their BorderLayout regions.
        gui_cntContent.setScrollableY(true);
        gui_cntContent.setUIID("ContainerBlanco");
        gui_cntContent.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContent.setName("cntContent");
        gui_cntContent.addComponent(gui_cntCampos);
        gui_cntCampos.setScrollableY(false);
        gui_cntCampos.setInlineStylesTheme(resourceObjectInstance);
        gui_cntCampos.setName("cntCampos");
        gui_cntCampos.addComponent(gui_txtUsuario);
        gui_cntCampos.addComponent(gui_txtContrasena);
        gui_cntCampos.addComponent(gui_btnLogin);
        gui_cntCampos.addComponent(gui_btnRecordarContrasena);
        gui_txtUsuario.setHint("Ingresa tu correo electrónico");
        gui_txtUsuario.setUIID("Textfield");
        gui_txtUsuario.setInlineStylesTheme(resourceObjectInstance);
        gui_txtUsuario.setName("txtUsuario");
        // EMAILADDR asks the platform for email-style input on this field.
        gui_txtUsuario.setConstraint(TextArea.EMAILADDR);
        gui_txtContrasena.setHint("Ingresa tu contraseña");
        gui_txtContrasena.setUIID("Textfield");
        gui_txtContrasena.setInlineStylesTheme(resourceObjectInstance);
        gui_txtContrasena.setName("txtContrasena");
        // PASSWORD masks the typed characters.
        gui_txtContrasena.setConstraint(TextArea.PASSWORD);
        gui_btnLogin.setText("LOGIN");
        gui_btnLogin.setUIID("Boton3");
        gui_btnLogin.setInlineStylesTheme(resourceObjectInstance);
        gui_btnLogin.setName("btnLogin");
        gui_btnRecordarContrasena.setText("¿Has olvidado tu contraseña?");
        gui_btnRecordarContrasena.setUIID("LabelGrisNegrita");
        gui_btnRecordarContrasena.setInlineStylesTheme(resourceObjectInstance);
        gui_btnRecordarContrasena.setName("btnRecordarContrasena");
        gui_cntCampos.setScrollableY(false);
        gui_cntCampos.setInlineStylesTheme(resourceObjectInstance);
        gui_cntCampos.setName("cntCampos");
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        gui_cntFooter.setUIID("ContainerBlanco");
        gui_cntFooter.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFooter.setName("cntFooter");
        gui_cntContent.setScrollableY(true);
        gui_cntContent.setUIID("ContainerBlanco");
        gui_cntContent.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContent.setName("cntContent");
        gui_cntHeader.setUIID("Encabezado");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
    }
}
