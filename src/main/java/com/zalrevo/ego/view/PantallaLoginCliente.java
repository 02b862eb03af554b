/*
 * Builds the customer access screen, where two radio buttons at the top of the content area switch
 * a Tabs component between a login panel and a create-account panel. A header image sits above and
 * a terms-of-service footer sits below. The constructor lays out the fixed widgets and binds one
 * shared listener to the terms button and both radio buttons. The tabs are only filled and placed
 * in the content when mostrarPantalla runs, so it must run before the radio buttons can switch
 * anything. The tab bar is hidden and swiping is off, which leaves the radio buttons as the only
 * way between the two panels.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.RadioButton;
import com.codename1.ui.Tabs;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.io.IOException;

public class PantallaLoginCliente extends Form {

    public static final String FORM_ID = "PantallaLoginCliente";
    /**
     * Holds the login panel at index 0 and the create-account panel at index 1, in the order
     * mostrarPantalla adds them; the radio handlers depend on these indexes.
     */
    private Tabs accessTabs = new Tabs();
    protected Container gui_cntFooter = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label_8 = new Label();
    protected Button gui_btnTerminosServicio = new Button();
    protected Container gui_cntContent = new Container(new BorderLayout());
    protected Container gui_Container = new Container(new GridLayout(1, 2));
    protected RadioButton gui_rbtnLogin = new RadioButton();
    protected RadioButton gui_rbtnCrearCuenta = new RadioButton();
    protected Container gui_cntHeader = new Container(new FlowLayout());

    /**
     * Chains to the resource constructor first, so the widgets exist before setToggle is applied;
     * only this constructor makes the radio buttons draw as toggle buttons, while the resource
     * constructor leaves them as plain radios.
     */
    public PantallaLoginCliente() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        getRbtnLogin().setToggle(true);
        getRbtnCrearCuenta().setToggle(true);
    }

    public PantallaLoginCliente(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    /**
     * Hands the terms URL to the platform through Display.execute, which opens it outside the app.
     */
    public void onbtnTerminosServicioActionEvent(com.codename1.ui.events.ActionEvent ev) {
        Display.getInstance().execute("https://terminos.example/web/terminosYCondiciones");
    }

    public Tabs getTabsAccesoCliente() {
        return this.accessTabs;
    }

    public RadioButton getRbtnLogin() {
        return this.gui_rbtnLogin;
    }

    public RadioButton getRbtnCrearCuenta() {
        return this.gui_rbtnCrearCuenta;
    }

    public Container getCntHeader() {
        return this.gui_cntHeader;
    }

    public Container getCntContent() {
        return this.gui_cntContent;
    }

    /**
     * The isSelected guard skips the switch when the event leaves the button unselected; otherwise
     * the tabs slide to index 0, the login panel.
     */
    public void onrbtnLoginActionEvent(com.codename1.ui.events.ActionEvent ev) {

        if (this.getRbtnLogin().isSelected()) {
            this.getTabsAccesoCliente().setSelectedIndex(0, true);
        }

    }

    /**
     * Mirrors the login handler but targets index 1, the create-account panel, which
     * mostrarPantalla adds second.
     */
    public void onrbtnCrearCuentaActionEvent(com.codename1.ui.events.ActionEvent ev) {

        if (this.getRbtnCrearCuenta().isSelected()) {
            this.getTabsAccesoCliente().setSelectedIndex(1, true);
        }
    }

    public void mostrarPantalla(Form parentForm) {
        // A missing or unreadable header image throws IOException, which is swallowed so the
        // screen still opens without the header background.
        try {
            ResourcesUtil.setComponentBackgroundImage(this.getCntHeader(), Image.createImage("/accesos_encabezado.png"));
        } catch (IOException e) {
        }

        // With swiping off and the tab bar hidden below, the selected tab can only change through
        // the radio handlers, so the checked radio and the visible panel stay in step.
        this.getTabsAccesoCliente().setSwipeActivated(false);
        this.getTabsAccesoCliente().setTabPlacement(Component.TOP);
        // Tab order sets the indexes: Login becomes 0 and Crear Cuenta becomes 1.
        this.getTabsAccesoCliente().addTab("Login", new ContainerLoginCliente());
        this.getTabsAccesoCliente().addTab("Crear Cuenta", new ContainerCrearCuenta());
        this.getCntContent().addComponent(BorderLayout.CENTER, this.getTabsAccesoCliente());
        this.getTabsAccesoCliente().hideTabs();
        ResourcesUtil.setDefaultBackCommand(this, parentForm, "Atrás");
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, false, true);
        this.show();
    }

    /**
     * One listener is shared by all bound components; it works out which widget fired and forwards
     * the event to the matching on...ActionEvent handler.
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
            // When the firing component's parent has a MultiButton or SpanButton as lead parent,
            // that lead parent replaces it, so the identity checks below compare against the outer
            // button.
            Component sourceComponent = ev.getComponent();
            if (sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // Checks are by reference against the form's fields, and a source that matches none of
            // them is ignored.
            if (sourceComponent == gui_btnTerminosServicio) {
                onbtnTerminosServicioActionEvent(ev);
            }
            if (sourceComponent == gui_rbtnLogin) {
                onrbtnLoginActionEvent(ev);
            }
            if (sourceComponent == gui_rbtnCrearCuenta) {
                onrbtnCrearCuentaActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }
    }

    /**
     * A single callback instance serves all three components; field initializers have already
     * created them, so binding can run before they are configured.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnTerminosServicio.addActionListener(callback);
        gui_rbtnLogin.addActionListener(callback);
        gui_rbtnCrearCuenta.addActionListener(callback);
    }

    /**
     * Assembles the form in BorderLayout: header NORTH, content CENTER with the radio row at its
     * own NORTH, and footer SOUTH.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setScrollVisible(true);
        setScrollableY(false);
        setUIID("fondoAzulClaro");
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("   ");
        setName("PantallaLoginCliente");
        addComponent(BorderLayout.SOUTH, gui_cntFooter);
        gui_cntFooter.setUIID("ContainerBlanco");
        gui_cntFooter.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFooter.setName("cntFooter");
        gui_cntFooter.addComponent(gui_Label_8);
        gui_cntFooter.addComponent(gui_btnTerminosServicio);
        gui_Label_8.setText("Al crear una cuenta aceptas nuestros");
        gui_Label_8.setUIID("LabelTerminosGris");
        gui_Label_8.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_8.setName("Label_8");
        gui_btnTerminosServicio.setText("Términos de servicio");
        gui_btnTerminosServicio.setUIID("BotonHipervinculoGris");
        gui_btnTerminosServicio.setInlineStylesTheme(resourceObjectInstance);
        gui_btnTerminosServicio.setName("btnTerminosServicio");
        addComponent(BorderLayout.CENTER, gui_cntContent);
        gui_cntContent.setScrollableY(false);
        gui_cntContent.setUIID("ContainerBlanco");
        gui_cntContent.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContent.setName("cntContent");
        gui_cntContent.addComponent(BorderLayout.NORTH, gui_Container);
        gui_Container.setUIID("ContainerBlanco");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(gui_rbtnLogin);
        gui_Container.addComponent(gui_rbtnCrearCuenta);
        gui_rbtnLogin.setScrollVisible(true);
        // Login starts selected to match the Tabs default of index 0, so the first panel shown
        // agrees with the checked radio.
        gui_rbtnLogin.setSelected(true);
        gui_rbtnLogin.setText("LOGIN");
        gui_rbtnLogin.setUIID("TabImage");
        gui_rbtnLogin.setInlineStylesTheme(resourceObjectInstance);
        // Sharing the group Acceso makes the two radios exclusive: checking one clears the other.
        gui_rbtnLogin.setGroup("Acceso");
        gui_rbtnLogin.setName("rbtnLogin");
        gui_rbtnCrearCuenta.setScrollVisible(true);
        gui_rbtnCrearCuenta.setSelected(false);
        gui_rbtnCrearCuenta.setText("CREAR CUENTA");
        gui_rbtnCrearCuenta.setUIID("TabImage");
        gui_rbtnCrearCuenta.setInlineStylesTheme(resourceObjectInstance);
        gui_rbtnCrearCuenta.setGroup("Acceso");
        gui_rbtnCrearCuenta.setName("rbtnCrearCuenta");
        gui_Container.setUIID("ContainerBlanco");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        gui_cntFooter.setUIID("ContainerBlanco");
        gui_cntFooter.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFooter.setName("cntFooter");
        gui_cntContent.setScrollableY(false);
        gui_cntContent.setUIID("ContainerBlanco");
        gui_cntContent.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContent.setName("cntContent");
        gui_cntHeader.setUIID("Encabezado");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
    }
}
