/*
 * Builds a form with a "spread the word" share button, four buttons that open social network
 * pages, and a version label. The constructor only lays out the components and wires the listener.
 * mostrarPantalla must be called afterwards to add the background, commands, navigation bar, share
 * button, icons and version text, and then show the form. Each click on a social button reaches
 * one shared EventCallbackClass instance. That instance matches the event source against the
 * button fields and calls the matching onbtn handler, which hands a fixed web address to the
 * platform through Display.execute.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.ShareButton;
import com.codename1.components.SpanButton;
import com.codename1.share.EmailShare;
import com.codename1.share.FacebookShare;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.io.IOException;

public class PantallaRedesSociales extends Form {

    /**
     * Identifies this form to ResourcesUtil.addCommands and addNavigationBar;
     * initGuiBuilderComponents passes the same literal to setName, so both must change together.
     */
    public static final String FORM_ID = "PantallaRedesSociales";

    /**
     * The gui_ fields are built by their initializers before any constructor body runs, so
     * initGuiBuilderComponents and the listener binding can use them right away.
     */
    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntHeader = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_Container = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label_2 = new Label();
    /**
     * Starts empty; mostrarPantalla adds the ShareButton here, between the "Corre la voz" and
     * "Redes Sociales" headings.
     */
    protected Container gui_cntBtnCompartir = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label_1 = new Label();
    /**
     * These four buttons get their icons only in mostrarPantalla, so until then they show text
     * alone.
     */
    protected Button gui_btnFacebook = new Button();
    protected Button gui_btnInstagram = new Button();
    protected Button gui_btnTwitter = new Button();
    protected Button gui_btnYoutube = new Button();
    protected Label gui_Label_3 = new Label();
    /**
     * initGuiBuilderComponents gives this label one text and mostrarPantalla overwrites it, so the
     * shown value is the one set in mostrarPantalla.
     */
    protected Label gui_lblVersion = new Label();

    /**
     * Uses the global resources for inline styles. Neither constructor shows anything; display
     * happens only in mostrarPantalla.
     */
    public PantallaRedesSociales() {
        this(Resources.getGlobalResources());
    }

    public PantallaRedesSociales(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public Container getCntNavegacion() {
        return this.gui_cntNavegacion;
    }

    public Container getCntBtnCompartir() {
        return this.gui_cntBtnCompartir;
    }

    public Button getBtnFacebook() {
        return this.gui_btnFacebook;
    }

    public Button getBtnInstagram() {
        return this.gui_btnInstagram;
    }

    public Button getBtnYoutube() {
        return this.gui_btnYoutube;
    }

    public Button getBtnTwitter() {
        return this.gui_btnTwitter;
    }

    public Label getLblVersion() {
        return this.gui_lblVersion;
    }

    /**
     * Call once after construction. Every decoration step runs before show(), so the form appears
     * fully set up. parentForm goes only to ResourcesUtil.addCommands.
     */
    public void mostrarPantalla(Form parentForm) {
        Resources res = ResourcesUtil.fetchResourceFile();
        ShareButton shareButton = new ShareButton();
        
        // If /Perfil.png cannot be read, the IOException is caught and ignored, and the form keeps
        // its current background while the rest of the setup goes on.
        try {
        ResourcesUtil.setComponentBackgroundImage(this, Image.createImage("/Perfil.png"));
        } catch(IOException e) { 
            
        }
        
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, false);
        ResourcesUtil.addNavigationBar(getCntNavegacion(), FORM_ID);
        
        // Boton para compartir en redes sociales
        shareButton.setUIID("LabelIzquierdaRedesSociales");
        shareButton.setText("Invita a tus amigos");
        // The gap of 8 and the UIID "LabelIzquierdaRedesSociales" match the four social buttons,
        // so this button lines up with them in the same column.
        shareButton.setGap(8);
        shareButton.setIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_SHARE, 0, 0, 3.0F));
        
        // The shared text is fixed. The two services added here are the options the ShareButton
        // offers when pressed.
        shareButton.setTextToShare("Descarga Lumara, la App de belleza que se adapta al ritmo de vida de cada persona. Te permite reservar citas a domicilio en lugar de tu preferencia. http://bit.ly/DescargaLumara");
        shareButton.addShareService(new FacebookShare());
        shareButton.addShareService(new EmailShare());
        
        // A new ShareButton is created and added on every call, so calling mostrarPantalla twice
        // leaves two share buttons in the container.
        getCntBtnCompartir().addComponent(shareButton);
        
        // Twitter and Facebook use separate pressed images. Instagram and YouTube reuse the normal
        // image for the pressed and disabled states, so those two look the same when pressed.
        getBtnTwitter().setIcon(res.getImage("twitter flat_80.png"));
        getBtnTwitter().setPressedIcon(res.getImage("twitter flat_80_pressed.png"));
        getBtnTwitter().setDisabledIcon(res.getImage("twitter flat_80_pressed.png"));
        getBtnFacebook().setIcon(res.getImage("facebook flat_80.png 1"));
        getBtnFacebook().setPressedIcon(res.getImage("facebook flat_80_pressed.fw.png 1"));
        getBtnFacebook().setDisabledIcon(res.getImage("facebook flat_80_pressed.fw.png 1"));
        getBtnInstagram().setIcon(res.getImage("instagram80.png"));
        getBtnInstagram().setPressedIcon(res.getImage("instagram80.png"));
        getBtnInstagram().setDisabledIcon(res.getImage("instagram80.png"));
        getBtnYoutube().setIcon(res.getImage("Youtube80.png"));
        getBtnYoutube().setPressedIcon(res.getImage("Youtube80.png"));
        getBtnYoutube().setDisabledIcon(res.getImage("Youtube80.png"));
        
        // Replaces the text "1.0" set in initGuiBuilderComponents.
        getLblVersion().setText("1.17");
        
        show();
    }

    /**
     * These four handlers run only through EventCallbackClass. Display.execute passes the address
     * to the platform to open, and the event argument is not read.
     */
    public void onbtnFacebookActionEvent(ActionEvent ev) {
        Display.getInstance().execute("https://www.facebook.com/lumara.app/");
    }

    public void onbtnInstagramActionEvent(ActionEvent ev) {
        Display.getInstance().execute("http://instagram.com/lumaraapp");
    }

    public void onbtnTwitterActionEvent(ActionEvent ev) {
        Display.getInstance().execute("https://twitter.com/LumaraApp");
    }

    public void onbtnYoutubeActionEvent(ActionEvent ev) {
        Display.getInstance().execute("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
    }

    /**
     * A single callback instance serves all four buttons. It tells them apart by comparing the
     * event source with each field.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnFacebook.addActionListener(callback);
        gui_btnInstagram.addActionListener(callback);
        gui_btnTwitter.addActionListener(callback);
        gui_btnYoutube.addActionListener(callback);
    }

    /**
     * Listeners are attached first; this order works because the fields already exist from their
     * initializers. Then the BorderLayout regions are filled and each component is styled.
     */
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("");
        setName("PantallaRedesSociales");
        // In the BorderLayout, navigation sits south and the header north, while content takes the
        // center. Making the center scrollable lets a long list scroll while the top and bottom
        // regions stay in place.
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(gui_Container);
        gui_Container.setUIID("FieldGroup");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        // The add order sets the top-to-bottom order in the Y-axis box: heading, share area,
        // heading, four social buttons, heading, version.
        gui_Container.addComponent(gui_Label_2);
        gui_Container.addComponent(gui_cntBtnCompartir);
        gui_Container.addComponent(gui_Label_1);
        gui_Container.addComponent(gui_btnFacebook);
        gui_Container.addComponent(gui_btnInstagram);
        gui_Container.addComponent(gui_btnTwitter);
        gui_Container.addComponent(gui_btnYoutube);
        gui_Container.addComponent(gui_Label_3);
        gui_Container.addComponent(gui_lblVersion);
        gui_Label_2.setText("Corre la voz");
        gui_Label_2.setUIID("LabelVerdeIzquierda");
        gui_Label_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_2.setName("Label_2");
        gui_cntBtnCompartir.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBtnCompartir.setName("cntBtnCompartir");
        gui_Label_1.setText("Redes Sociales");
        gui_Label_1.setUIID("LabelVerdeIzquierda");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        gui_btnFacebook.setText("Dános Me Gusta en Facebook");
        gui_btnFacebook.setUIID("LabelIzquierdaRedesSociales");
        gui_btnFacebook.setInlineStylesTheme(resourceObjectInstance);
        gui_btnFacebook.setName("btnFacebook");
        gui_btnFacebook.setGap(8);
        gui_btnInstagram.setText("Síguenos en Instagram");
        gui_btnInstagram.setUIID("LabelIzquierdaRedesSociales");
        gui_btnInstagram.setInlineStylesTheme(resourceObjectInstance);
        gui_btnInstagram.setName("btnInstagram");
        gui_btnInstagram.setGap(8);
        gui_btnTwitter.setText("Síguenos en Twitter");
        gui_btnTwitter.setUIID("LabelIzquierdaRedesSociales");
        gui_btnTwitter.setInlineStylesTheme(resourceObjectInstance);
        gui_btnTwitter.setName("btnTwitter");
        gui_btnTwitter.setGap(8);
        gui_btnYoutube.setText("Suscríbete a nuestro canal de Youtube");
        gui_btnYoutube.setUIID("LabelIzquierdaRedesSociales");
        gui_btnYoutube.setInlineStylesTheme(resourceObjectInstance);
        gui_btnYoutube.setName("btnYoutube");
        gui_btnYoutube.setGap(8);
        gui_Label_3.setText("Versión");
        gui_Label_3.setUIID("LabelVerdeIzquierda");
        gui_Label_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_3.setName("Label_3");
        gui_lblVersion.setText("1.0");
        gui_lblVersion.setUIID("LabelIzquierdaRedesSociales");
        gui_lblVersion.setInlineStylesTheme(resourceObjectInstance);
        gui_lblVersion.setName("lblVersion");
        gui_Container.setUIID("FieldGroup");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setScrollableY(false);
        gui_cntHeader.setUIID("EncabezadoSobreNosotros");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }

    /**
     * Routes clicks from this form's buttons to the onbtn handlers. The dataChanged method has no
     * body, and this form only registers the class as an action listener.
     */
    class EventCallbackClass implements ActionListener, DataChangedListener {

        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            // When the clicked component sits inside a MultiButton or SpanButton that acts as
            // lead, the lead component becomes the source. A click on an inner part then counts as
            // a click on the composite.
            if (sourceComponent.getParent().getLeadParent() != null
                    && (sourceComponent.getParent().getLeadParent() instanceof MultiButton
                    || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // The checks compare object identity, and the four fields are distinct objects, so one
            // event calls at most one handler. A source matching none of them is ignored.
            if (sourceComponent == gui_btnFacebook) {
                onbtnFacebookActionEvent(ev);
            }
            if (sourceComponent == gui_btnInstagram) {
                onbtnInstagramActionEvent(ev);
            }
            if (sourceComponent == gui_btnTwitter) {
                onbtnTwitterActionEvent(ev);
            }
            if (sourceComponent == gui_btnYoutube) {
                onbtnYoutubeActionEvent(ev);
            }
        }

        @Override
        public void dataChanged(int type, int index) {
        }
    }

}
