/*
 * Builds a client login panel with email and password fields, a login button, a password reminder
 * link, a Facebook login button and a guest entry button. The one-argument constructor runs
 * initGuiBuilderComponents, which attaches one shared EventCallbackClass listener to the four
 * buttons and then nests the widgets inside a scrollable box. The no-argument constructor
 * delegates to it with the global resources and then loads separate images and font icons for the
 * hint icons and the Facebook button. Button presses reach EventCallbackClass, which matches the
 * event source against the button fields and calls the on...ActionEvent handler for that button.
 * Those handlers pass the work to UsuarioCtrl, RedesSocialesCtrl or dialog and screen classes.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Image;
import com.codename1.ui.TextField;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.controller.RedesSocialesCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Perfil;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

public class ContainerLoginCliente extends com.codename1.ui.Container { 
    /**
     * Holds the same text that initGuiBuilderComponents passes to setName for this container.
     */
    public static final String FORM_ID = "ContainerLoginCliente";
    
    /**
     * The field initializers and the widget layout run inside the delegated constructor, so the
     * getters below already return built components when this body runs.
     */
    public ContainerLoginCliente() {
        this(Resources.getGlobalResources());
        // The images come from the file that ResourcesUtil.fetchResourceFile returns, not from the
        // global resources passed to the other constructor.
        Resources res = ResourcesUtil.fetchResourceFile();
        Image imgFaceUnselected = res.getImage("04face.png");
        Image imgFaceSelected = res.getImage("04face_pressed.png");
        
        getTxtContrasena().setHintIcon(
                ResourcesUtil.createFontImage(
                        FontImage.MATERIAL_VPN_KEY, 
                        0, 
                        0, 
                        3.0F));
        getTxtUsuario().setHintIcon(
                ResourcesUtil.createFontImage(
                        FontImage.MATERIAL_EMAIL, 
                        0, 
                        0, 
                        3.0F));
        
        // The pressed image serves for both the pressed and the disabled state, and the plain
        // image is shown otherwise. A container built with the one-argument constructor gets none
        // of these icons.
        getBtnFacebook().setIcon(imgFaceUnselected);
        getBtnFacebook().setDisabledIcon(imgFaceSelected);
        getBtnFacebook().setPressedIcon(imgFaceSelected);
    }
    
    /**
     * Builds only the widget tree and listeners from the given resources. Hint icons and Facebook
     * images are set only by the no-argument constructor.
     */
    public ContainerLoginCliente(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }
    
    /**
     * Outer vertical box. It is placed in the BorderLayout center and is the only part that
     * scrolls.
     */
    protected com.codename1.ui.Container gui_cntContent = new com.codename1.ui.Container(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
    /**
     * Inner vertical box that holds every field, button and centered row, in the order they are
     * added.
     */
    protected com.codename1.ui.Container gui_cntCampos = new com.codename1.ui.Container(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
    protected com.codename1.ui.TextField gui_txtUsuario = new com.codename1.ui.TextField();
    protected com.codename1.ui.TextField gui_txtContrasena = new com.codename1.ui.TextField();
    protected com.codename1.ui.Button gui_btnLogin = new com.codename1.ui.Button();
    protected com.codename1.ui.Button gui_btnRecordarContrasena = new com.codename1.ui.Button();
    protected com.codename1.ui.Container gui_ContainerLabel_1 = new com.codename1.ui.Container(new com.codename1.ui.layouts.FlowLayout());
    protected com.codename1.ui.Label gui_Label_1 = new com.codename1.ui.Label();
    protected com.codename1.ui.Container gui_Container_7 = new com.codename1.ui.Container(new com.codename1.ui.layouts.FlowLayout());
    protected com.codename1.ui.Button gui_btnLoginFacebook = new com.codename1.ui.Button();
    protected com.codename1.ui.Container gui_Container = new com.codename1.ui.Container(new com.codename1.ui.layouts.FlowLayout());
    protected com.codename1.ui.Button gui_btnLoginInvitado = new com.codename1.ui.Button();
    /**
     * Creates one callback and attaches it to all four buttons, so every press goes through the
     * same source check in actionPerformed.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnLogin.addActionListener(callback);
        gui_btnRecordarContrasena.addActionListener(callback);
        gui_btnLoginFacebook.addActionListener(callback);
        gui_btnLoginInvitado.addActionListener(callback);
    }
    
    /**
     * Sends each button event to its handler by comparing the event source with the button fields.
     */
    class EventCallbackClass implements com.codename1.ui.events.ActionListener, com.codename1.ui.events.DataChangedListener {
        private com.codename1.ui.Component cmp;
        public EventCallbackClass(com.codename1.ui.Component cmp) {
            this.cmp = cmp;
        }
        
        public EventCallbackClass() {
        }
        
        public void actionPerformed(com.codename1.ui.events.ActionEvent ev) {
            com.codename1.ui.Component sourceComponent = ev.getComponent();
            // If the source's parent has a lead component that is a MultiButton or SpanButton, the
            // event is treated as coming from that composite. A plain Button added directly to a
            // container keeps itself as the source.
            if(sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.MultiButton || sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }
            // The checks are separate ifs rather than else-ifs. Each field is a distinct object,
            // so one event runs at most one handler.
            if(sourceComponent == gui_btnLogin) {
                onbtnLoginActionEvent(ev);
            }
            if(sourceComponent == gui_btnRecordarContrasena) {
                onbtnRecordarContrasenaActionEvent(ev);
            }
            if(sourceComponent == gui_btnLoginFacebook) {
                onbtnLoginFacebookActionEvent(ev);
            }
            if(sourceComponent == gui_btnLoginInvitado) {
                onbtnLoginInvitadoActionEvent(ev);
            }
        }
        
        public void dataChanged(int type, int index) {
        }
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        // Listeners can be bound before any layout work because field initializers have already
        // created all the buttons.
        guiBuilderBindComponentListeners();
        setLayout(new com.codename1.ui.layouts.BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("ContainerLoginCliente");
        // Adding to CENTER makes the outer box take all the space BorderLayout has left.
        addComponent(BorderLayout.CENTER, gui_cntContent);
        gui_cntContent.setScrollableY(true);
        gui_cntContent.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContent.setName("cntContent");
        gui_cntContent.addComponent(gui_cntCampos);
        // The inner box stays non-scrolling so that only the outer box handles vertical scrolling.
        gui_cntCampos.setScrollableY(false);
        gui_cntCampos.setInlineStylesTheme(resourceObjectInstance);
        gui_cntCampos.setName("cntCampos");
        gui_cntCampos.addComponent(gui_txtUsuario);
        gui_cntCampos.addComponent(gui_txtContrasena);
        gui_cntCampos.addComponent(gui_btnLogin);
        gui_cntCampos.addComponent(gui_btnRecordarContrasena);
        gui_cntCampos.addComponent(gui_ContainerLabel_1);
        gui_ContainerLabel_1.setInlineStylesTheme(resourceObjectInstance);
        gui_ContainerLabel_1.setName("ContainerLabel_1");
        ((com.codename1.ui.layouts.FlowLayout)gui_ContainerLabel_1.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((com.codename1.ui.layouts.FlowLayout)gui_ContainerLabel_1.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_ContainerLabel_1.addComponent(gui_Label_1);
        gui_Label_1.setText("INICIA SESIÓN CON");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        gui_cntCampos.addComponent(gui_Container_7);
        gui_Container_7.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_7.setName("Container_7");
        ((com.codename1.ui.layouts.FlowLayout)gui_Container_7.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((com.codename1.ui.layouts.FlowLayout)gui_Container_7.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_Container_7.addComponent(gui_btnLoginFacebook);
        // The visible label is only spaces, so the button's look comes from its BotonFacebook
        // style and the icons set by the no-argument constructor.
        gui_btnLoginFacebook.setText("   ");
        gui_btnLoginFacebook.setUIID("BotonFacebook");
        gui_btnLoginFacebook.setInlineStylesTheme(resourceObjectInstance);
        gui_btnLoginFacebook.setName("btnLoginFacebook");
        gui_cntCampos.addComponent(gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        ((com.codename1.ui.layouts.FlowLayout)gui_Container.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((com.codename1.ui.layouts.FlowLayout)gui_Container.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_Container.addComponent(gui_btnLoginInvitado);
        gui_btnLoginInvitado.setText("No iniciar sesión aún");
        gui_btnLoginInvitado.setUIID("BotonIniciarComoInvitado");
        gui_btnLoginInvitado.setInlineStylesTheme(resourceObjectInstance);
        gui_btnLoginInvitado.setName("btnLoginInvitado");
        gui_txtUsuario.setHint("Ingresa tu correo electrónico");
        gui_txtUsuario.setUIID("Textfield");
        gui_txtUsuario.setInlineStylesTheme(resourceObjectInstance);
        gui_txtUsuario.setName("txtUsuario");
        gui_txtUsuario.setConstraint(524289);
        gui_txtContrasena.setHint("Ingresa tu contraseña");
        gui_txtContrasena.setUIID("Textfield");
        gui_txtContrasena.setInlineStylesTheme(resourceObjectInstance);
        gui_txtContrasena.setName("txtContrasena");
        // The PASSWORD constraint makes the field mask the characters typed.
        gui_txtContrasena.setConstraint(com.codename1.ui.TextArea.PASSWORD);
        gui_btnLogin.setText("LOGIN");
        gui_btnLogin.setUIID("Boton3");
        gui_btnLogin.setInlineStylesTheme(resourceObjectInstance);
        gui_btnLogin.setName("btnLogin");
        gui_btnRecordarContrasena.setText("¿Has olvidado tu contraseña?");
        gui_btnRecordarContrasena.setUIID("LabelGrisNegrita");
        gui_btnRecordarContrasena.setInlineStylesTheme(resourceObjectInstance);
        gui_btnRecordarContrasena.setName("btnRecordarContrasena");
        gui_ContainerLabel_1.setInlineStylesTheme(resourceObjectInstance);
        gui_ContainerLabel_1.setName("ContainerLabel_1");
        ((com.codename1.ui.layouts.FlowLayout)gui_ContainerLabel_1.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((com.codename1.ui.layouts.FlowLayout)gui_ContainerLabel_1.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_Container_7.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_7.setName("Container_7");
        ((com.codename1.ui.layouts.FlowLayout)gui_Container_7.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((com.codename1.ui.layouts.FlowLayout)gui_Container_7.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        ((com.codename1.ui.layouts.FlowLayout)gui_Container.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((com.codename1.ui.layouts.FlowLayout)gui_Container.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_cntCampos.setScrollableY(false);
        gui_cntCampos.setInlineStylesTheme(resourceObjectInstance);
        gui_cntCampos.setName("cntCampos");
        gui_cntContent.setScrollableY(true);
        gui_cntContent.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContent.setName("cntContent");
    }// </editor-fold>

    /**
     * Checks the email first and then the password, and shows a dialog for only the first empty
     * one. Only when both are present does it build a Usuario and call UsuarioCtrl.login.
     */
    public void onbtnLoginActionEvent(com.codename1.ui.events.ActionEvent ev) {
        String correoElectronico = getTxtUsuario().getText();
        String contrasena = getTxtContrasena().getText();
        
        // The empty checks run on the raw field text, before any trimming.
        if(StringUtil.isNullOrEmpty(correoElectronico)) {
            new DialogoInformacion().mostrarMensaje(
                    "Información", 
                    "Por favor ingrese su correo electrónico.", 
                    "OK");
        } else if(StringUtil.isNullOrEmpty(contrasena)) {
            new DialogoInformacion().mostrarMensaje(
                    "Información", 
                    "Por favor ingrese su contraseña.", 
                    "OK");
        } else {
            Usuario usuario = new Usuario();
            usuario.setCorreoElectronico(correoElectronico.toLowerCase().trim());
            // The password is trimmed but keeps its case, so " Clave1 " becomes "Clave1".
            usuario.setClave(contrasena.trim());
            // Every login from this panel uses the CLIENTE profile, built from that enum entry's
            // id and name.
            usuario.setPerfil(new Perfil(
                PerfilEnum.CLIENTE.getId(), 
                    PerfilEnum.CLIENTE.getNombre()));
            UsuarioCtrl.login(usuario);
        }
    }

    public void onbtnRecordarContrasenaActionEvent(com.codename1.ui.events.ActionEvent ev) {
        // The dialog gets this container as its argument before it is shown.
        DialogoRecordarContrasena dialogoRecordarContrasena = new DialogoRecordarContrasena(this);
        dialogoRecordarContrasena.mostrar();
    }

    public void onbtnCrearCuentaActionEvent(com.codename1.ui.events.ActionEvent ev) {
        
    }

    public void onbtnTerminosServicioActionEvent(com.codename1.ui.events.ActionEvent ev) {
        Display.getInstance().execute("https://beauty-app.example/web/terminosYCondiciones");
    }

    public void onbtnLoginFacebookActionEvent(com.codename1.ui.events.ActionEvent ev) {
        // Facebook login is handed over entirely to a new RedesSocialesCtrl each time the button
        // is pressed.
        new RedesSocialesCtrl().loginToFacebook(true);
    }

    /**
     * Used by the no-argument constructor to set the hint icon and by the login handler to read
     * the email.
     */
    public TextField getTxtUsuario() {
        return gui_txtUsuario;
    }

    /**
     * Used by the no-argument constructor to set the hint icon and by the login handler to read
     * the password.
     */
    public TextField getTxtContrasena() {
        return gui_txtContrasena;
    }
    
    /**
     * Gives the no-argument constructor access to the Facebook button so it can set its images.
     */
    public Button getBtnFacebook() {
        return gui_btnLoginFacebook;
    }

    /**
     * The stored user is removed first, so the tutorial screen opens with no saved login. The
     * screen is then shown with a null argument.
     */
    public void onbtnLoginInvitadoActionEvent(com.codename1.ui.events.ActionEvent ev) {
        UsuarioCtrl.borrarUsuarioDeLocalStorage();
        new PantallaTutorialCliente().mostrarPantalla(null);
    }

}
