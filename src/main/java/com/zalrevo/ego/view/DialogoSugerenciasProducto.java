/*
 * A dialog that shows a message above a swipeable Tabs carousel of product components, with a row
 * of dot indicators below marking the current tab. Callers add each product through
 * agregarProducto. This appends a tab with no title and a dot, using the selected image only for
 * index 0. The no-argument constructor builds the layout, then installs a selection listener that
 * resets every dot and highlights the one at the new tab index. Dots must therefore be added in
 * the same order as the tabs. mostrar sets the title and message, then shows the dialog.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoSugerenciasProducto extends Dialog {

    /**
     * Source of the dot images. It is initialized at declaration, so it is available before the
     * constructor body and the selection listener use it.
     */
    Resources res = ResourcesUtil.fetchResourceFile();

    /**
     * Builds the layout only; it installs neither the selection listener nor the dialog UIID.
     */
    public DialogoSugerenciasProducto(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public DialogoSugerenciasProducto() {
        this(Resources.getGlobalResources());

        // The dot container is indexed by the new tab index. Example: with three tabs, swiping
        // from tab 0 to tab 2 sets all three dots to unselected, then dot 2 to selected. A tab
        // without a dot at the same position makes getComponentAt fail.
        getTabsProductos().addSelectionListener((int oldSelected, int newSelected) -> {
            for (int i = 0; i < getIndicadorTabs().getComponentCount(); i++) {
                ((Label) getIndicadorTabs().getComponentAt(i)).setIcon(res.getImage("Dot_unselected50.png"));
            }
            ((Label) getIndicadorTabs().getComponentAt(newSelected)).setIcon(res.getImage("Dot_selected50.png"));
        });

        setDialogUIID("CuadroNotificaciones");
    }

    /**
     * The title and message are set before show, so they appear on the first display.
     */
    public void mostrar(String titulo, String mensaje) {
        setTitle(titulo);
        getTxtMensaje().setText(mensaje);
        show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM,
                Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }

    /**
     * tabIndex only chooses the dot image; the tab is always appended at the end. Example: calls
     * with 0, 1 and 2 give one selected dot followed by two unselected ones. Two calls with 0 give
     * two selected dots until the first swipe resets them.
     */
    public void agregarProducto(Component btnProducto, int tabIndex) {
        getTabsProductos().addTab("", btnProducto);

        if (tabIndex == 0) {
            getIndicadorTabs().addComponent(new Label(res.getImage("Dot_selected50.png")));
        } else {
            getIndicadorTabs().addComponent(new Label(res.getImage("Dot_unselected50.png")));
        }
    }

    /**
     * The outer container centers the inner FlowLayout that holds the dots.
     */
    protected Container gui_cntIndicadores = new Container(new com.codename1.ui.layouts.FlowLayout());
    protected Container gui_cntIndicadorTabs = new Container(new com.codename1.ui.layouts.FlowLayout());
    protected Container gui_cntContenido = new Container(new com.codename1.ui.layouts.BorderLayout());
    protected Tabs gui_tabsProducto = new Tabs();
    protected TextArea gui_txtMensaje = new TextArea();
    protected Container gui_cntHeader = new Container(new com.codename1.ui.layouts.BorderLayout());
    protected Button gui_btnCerrar = new Button();

    public TextArea getTxtMensaje() {
        return gui_txtMensaje;
    }

    public Button getBtnCerrar() {
        return gui_btnCerrar;
    }

    public Tabs getTabsProductos() {
        return gui_tabsProducto;
    }

    public Container getIndicadorTabs() {
        return gui_cntIndicadorTabs;
    }

    /**
     * Closes the dialog when the close button is pressed.
     */
    public void onbtnCerrarActionEvent(com.codename1.ui.events.ActionEvent ev) {
        dispose();
    }

    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnCerrar.addActionListener(callback);
    }

    /**
     * Layout: the close button sits in a header at NORTH; the content (message at NORTH, tabs at
     * CENTER) sits at CENTER; the dot indicators sit at SOUTH.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new com.codename1.ui.layouts.BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("DialogoSugerenciasProducto");
        addComponent(BorderLayout.SOUTH, gui_cntIndicadores);
        gui_cntIndicadores.setInlineStylesTheme(resourceObjectInstance);
        gui_cntIndicadores.setName("cntIndicadores");
        ((com.codename1.ui.layouts.FlowLayout) gui_cntIndicadores.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((com.codename1.ui.layouts.FlowLayout) gui_cntIndicadores.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_cntIndicadores.addComponent(gui_cntIndicadorTabs);
        gui_cntIndicadorTabs.setInlineStylesTheme(resourceObjectInstance);
        gui_cntIndicadorTabs.setName("cntIndicadorTabs");
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(BorderLayout.CENTER, gui_tabsProducto);
        gui_cntContenido.addComponent(BorderLayout.NORTH, gui_txtMensaje);
        gui_tabsProducto.setInlineStylesTheme(resourceObjectInstance);
        gui_tabsProducto.setName("tabsProducto");
        // The area is read-only and disabled, so it acts as a label. Its initial text is replaced
        // by mostrar. It is sized to 2 rows and 8 columns and accepts at most 500 characters.
        gui_txtMensaje.setEditable(false);
        gui_txtMensaje.setEnabled(false);
        gui_txtMensaje.setText("TextArea");
        gui_txtMensaje.setUIID("LabelCentrado");
        gui_txtMensaje.setInlineStylesTheme(resourceObjectInstance);
        gui_txtMensaje.setName("txtMensaje");
        gui_txtMensaje.setMaxSize(500);
        gui_txtMensaje.setColumns(8);
        gui_txtMensaje.setRows(2);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_cntHeader.addComponent(BorderLayout.EAST, gui_btnCerrar);
        // A single-space text leaves the material icon as the button's visible content.
        gui_btnCerrar.setText(" ");
        gui_btnCerrar.setUIID("LabelCentrado");
        gui_btnCerrar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCerrar.setName("btnCerrar");
        com.codename1.ui.FontImage.setMaterialIcon(gui_btnCerrar, /*android-material-icon-*/"\ue5cd".charAt(0));
        gui_cntIndicadores.setInlineStylesTheme(resourceObjectInstance);
        gui_cntIndicadores.setName("cntIndicadores");
        ((com.codename1.ui.layouts.FlowLayout) gui_cntIndicadores.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((com.codename1.ui.layouts.FlowLayout) gui_cntIndicadores.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
    }

    class EventCallbackClass implements com.codename1.ui.events.ActionListener, com.codename1.ui.events.DataChangedListener {

        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        /**
         * The source is mapped to its lead container the same way as in the other dialog; only the
         * close button is dispatched.
         */
        public void actionPerformed(com.codename1.ui.events.ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            if ((sourceComponent.getParent().getLeadParent() != null) && ((sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.MultiButton) || (sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.SpanButton))) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }
            if (sourceComponent == gui_btnCerrar) {
                onbtnCerrarActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }
    }
}
