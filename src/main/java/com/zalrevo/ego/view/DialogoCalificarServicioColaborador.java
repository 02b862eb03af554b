/*
 * Builds a dialog that asks the user to rate a service with one to five stars and submits the
 * rating through UsuarioCtrl. The message constructor chains to the resource constructor, which
 * lays out the components and binds one EventCallbackClass listener to both buttons and all five
 * stars. It then stores the collaborator and service ids, clears any earlier rating and sets the
 * star icons. Each star tap goes through that listener to a handler that records the rating as a
 * string and lights stars up to the tapped one. Calificar sends the user from local storage, the
 * stored ids and the rating; Cancelar only disposes the dialog.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.CheckBox;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.FontImage;
import com.codename1.ui.Image;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoCalificarServicioColaborador extends Dialog {
    /**
     * One row of two columns, so Cancelar sits on the left and Calificar on the right, in the
     * order they are added.
     */
    protected Container gui_cntBotones = new Container(new GridLayout(1, 2));
    protected Button gui_btnCancelar = new Button();
    protected Button gui_btnAceptar = new Button();
    protected Container gui_cntTitulo = new Container(new GridLayout(1, 1));
    protected TextArea gui_Text_Area = new TextArea();
    protected TextArea gui_txtMensaje = new TextArea();
    protected Container gui_cntContenido = new Container(new FlowLayout());
    /**
     * One row of five equal cells, so the stars sit side by side in order 1 to 5.
     */
    protected Container gui_Container = new Container(new GridLayout(1, 5));
    protected CheckBox gui_chkCalificacion1 = new CheckBox();
    protected CheckBox gui_chkCalificacion2 = new CheckBox();
    protected CheckBox gui_chkCalificacion3 = new CheckBox();
    protected CheckBox gui_chkCalificacion4 = new CheckBox();
    protected CheckBox gui_chkCalificacion5 = new CheckBox();
    
    private static Component parentForm;
    /**
     * These are static, so every instance of the dialog shares them; the message constructor
     * overwrites the ids and resets the rating each time it runs, and onbtnAceptarActionEvent
     * reads whatever was stored last.
     */
    private static String idColaborador, idServicio, calificacion;
    
    public DialogoCalificarServicioColaborador(Component parentForm, String mensaje, String idColaborador, String idServicio) {
        // The chained constructor builds and wires every component before the statements below
        // run, so anything set here overrides the values given during setup.
        this(com.codename1.ui.util.Resources.getGlobalResources());
        DialogoCalificarServicioColaborador.parentForm = parentForm;
        DialogoCalificarServicioColaborador.idColaborador = idColaborador;
        DialogoCalificarServicioColaborador.idServicio = idServicio;
        // a new dialog starts without a rating from a previous one
        DialogoCalificarServicioColaborador.calificacion = null;
        // empty and filled star icons from the material icon font
        Image estrellaVacia = ResourcesUtil.createFontImage(FontImage.MATERIAL_STAR_BORDER, 3906719, 0, 5.0F);
        Image estrellaLlena = ResourcesUtil.createFontImage(FontImage.MATERIAL_STAR, 3906719, 0, 5.0F);
        // Replaces the placeholder greeting that initGuiBuilderComponents put in txtMensaje with
        // the caller's text.
        getTxtMensaje().setText(mensaje);
        // Star 1 shows the filled image in every state, so it looks chosen before any tap, which
        // matches the default rating of "1" that Calificar sends when no star was tapped.
        getChkCalificacion1().setIcon(estrellaLlena);
        getChkCalificacion1().setPressedIcon(estrellaLlena);
        getChkCalificacion1().setDisabledIcon(estrellaLlena);
        getChkCalificacion1().setToggle(true);
        // Stars 2 to 5 start with the empty image; as toggles they keep the selected state that
        // the rating handlers set on them.
        getChkCalificacion2().setIcon(estrellaVacia);
        getChkCalificacion2().setPressedIcon(estrellaLlena);
        getChkCalificacion2().setDisabledIcon(estrellaLlena);
        getChkCalificacion2().setToggle(true);
        getChkCalificacion3().setIcon(estrellaVacia);
        getChkCalificacion3().setPressedIcon(estrellaLlena);
        getChkCalificacion3().setDisabledIcon(estrellaLlena);
        getChkCalificacion3().setToggle(true);
        getChkCalificacion4().setIcon(estrellaVacia);
        getChkCalificacion4().setPressedIcon(estrellaLlena);
        getChkCalificacion4().setDisabledIcon(estrellaLlena);
        getChkCalificacion4().setToggle(true);
        getChkCalificacion5().setIcon(estrellaVacia);
        getChkCalificacion5().setPressedIcon(estrellaLlena);
        getChkCalificacion5().setDisabledIcon(estrellaLlena);
        getChkCalificacion5().setToggle(true);
    }
    
    public DialogoCalificarServicioColaborador(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }
    
    public void mostrar() {
        // Uses the same Utilities margins as DialogoCambiarContrasena, so both dialogs open with
        // the same insets.
        this.show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM, Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }
    
    public com.codename1.ui.TextArea getTxtMensaje() {
        return gui_txtMensaje;
    }

    public com.codename1.ui.CheckBox getChkCalificacion1() {
        return gui_chkCalificacion1;
    }

    public com.codename1.ui.CheckBox getChkCalificacion2() {
        return gui_chkCalificacion2;
    }
    
    public com.codename1.ui.CheckBox getChkCalificacion3() {
        return gui_chkCalificacion3;
    }

    public com.codename1.ui.CheckBox getChkCalificacion4() {
        return gui_chkCalificacion4;
    }
    
    public com.codename1.ui.CheckBox getChkCalificacion5() {
        return gui_chkCalificacion5;
    }

    public com.codename1.ui.Button getBtnCancelar() {
        return gui_btnCancelar;
    }

    public com.codename1.ui.Button getBtnAceptar() {
        return gui_btnAceptar;
    }
    
    public com.codename1.ui.Container getCntContenido() {
        return gui_cntContenido;
    }
    
    public void onbtnCancelarActionEvent(com.codename1.ui.events.ActionEvent ev) {
        // Nothing is sent; a rating picked before cancelling stays in the static field until the
        // next dialog is constructed.
        this.dispose();
    }

    public void onbtnAceptarActionEvent(com.codename1.ui.events.ActionEvent ev) {
        // The dialog is not disposed here; the call below receives this dialog along with the
        // user, the static ids and the rating.
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        // With no star tapped the rating is still null from the constructor, so "1" is sent.
        if(StringUtil.isNullOrEmpty(calificacion))
            calificacion = "1";
        UsuarioCtrl.calificarColaborador(this, usuario, idColaborador, calificacion, idServicio);
    }

    public void onchkCalificacion1ActionEvent(com.codename1.ui.events.ActionEvent ev) {
        // Each rating handler stores its number as a string, selects stars 1 through that number
        // and clears the rest. Selecting the tapped star explicitly means a second tap on a lit
        // star leaves it lit instead of letting the toggle switch it off.
        calificacion = "1";
        getChkCalificacion1().setSelected(true);
        getChkCalificacion2().setSelected(false);
        getChkCalificacion3().setSelected(false);
        getChkCalificacion4().setSelected(false);
        getChkCalificacion5().setSelected(false);

    }

    public void onchkCalificacion2ActionEvent(com.codename1.ui.events.ActionEvent ev) {
        calificacion = "2";
        getChkCalificacion1().setSelected(true);
        getChkCalificacion2().setSelected(true);
        getChkCalificacion3().setSelected(false);
        getChkCalificacion4().setSelected(false);
        getChkCalificacion5().setSelected(false);

    }

    public void onchkCalificacion3ActionEvent(com.codename1.ui.events.ActionEvent ev) {
        // Example: tapping star 5 and then star 3 leaves stars 1 to 3 selected, stars 4 and 5
        // cleared, and calificacion set to "3".
        calificacion = "3";
        getChkCalificacion1().setSelected(true);
        getChkCalificacion2().setSelected(true);
        getChkCalificacion3().setSelected(true);
        getChkCalificacion4().setSelected(false);
        getChkCalificacion5().setSelected(false);

    }

    public void onchkCalificacion4ActionEvent(com.codename1.ui.events.ActionEvent ev) {
        calificacion = "4";
        getChkCalificacion1().setSelected(true);
        getChkCalificacion2().setSelected(true);
        getChkCalificacion3().setSelected(true);
        getChkCalificacion4().setSelected(true);
        getChkCalificacion5().setSelected(false);

    }

    public void onchkCalificacion5ActionEvent(com.codename1.ui.events.ActionEvent ev) {
        calificacion = "5";
        getChkCalificacion1().setSelected(true);
        getChkCalificacion2().setSelected(true);
        getChkCalificacion3().setSelected(true);
        getChkCalificacion4().setSelected(true);
        getChkCalificacion5().setSelected(true);

    }

    /**
     * One instance serves every bound component: actionPerformed finds the source by reference
     * comparison and calls the matching handler, and a source that matches none of the seven
     * fields does nothing.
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
            // When the source sits inside a MultiButton or SpanButton that leads it, that outer
            // component takes its place, so the comparisons below are made against the outer
            // component.
            if(sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.MultiButton || sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            if(sourceComponent == gui_btnCancelar) {
                onbtnCancelarActionEvent(ev);
            }
            if(sourceComponent == gui_btnAceptar) {
                onbtnAceptarActionEvent(ev);
            }
            if(sourceComponent == gui_chkCalificacion1) {
                onchkCalificacion1ActionEvent(ev);
            }
            if(sourceComponent == gui_chkCalificacion2) {
                onchkCalificacion2ActionEvent(ev);
            }
            if(sourceComponent == gui_chkCalificacion3) {
                onchkCalificacion3ActionEvent(ev);
            }

            if(sourceComponent == gui_chkCalificacion4) {
                onchkCalificacion4ActionEvent(ev);
            }
            if(sourceComponent == gui_chkCalificacion5) {
                onchkCalificacion5ActionEvent(ev);
            }

        }
        public void dataChanged(int type, int index) {
        }

    }

    /**
     * This runs first in initGuiBuilderComponents, so all seven components share the listener
     * before they are laid out; a new star or button needs both a listener here and a branch in
     * actionPerformed.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnCancelar.addActionListener(callback);
        gui_btnAceptar.addActionListener(callback);
        gui_chkCalificacion1.addActionListener(callback);
        gui_chkCalificacion2.addActionListener(callback);

        gui_chkCalificacion3.addActionListener(callback);

        gui_chkCalificacion4.addActionListener(callback);
        gui_chkCalificacion5.addActionListener(callback);

    }

    /**
     * Puts the buttons at the bottom, the greeting and message at the top and the star row in the
     * centre of a BorderLayout, then styles and names each component.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
        guiBuilderBindComponentListeners();
        setLayout(new com.codename1.ui.layouts.BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("Calificar servicio");
        setName("DialogoCalificarServicioColaborador");
        addComponent(com.codename1.ui.layouts.BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntBotones.addComponent(gui_btnCancelar);
        gui_cntBotones.addComponent(gui_btnAceptar);
        gui_btnCancelar.setText("Cancelar");
        gui_btnCancelar.setUIID("Boton3");
        gui_btnCancelar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCancelar.setName("btnCancelar");
        gui_btnAceptar.setText("Calificar");
        gui_btnAceptar.setUIID("Boton3");
        gui_btnAceptar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnAceptar.setName("btnAceptar");
        addComponent(com.codename1.ui.layouts.BorderLayout.NORTH, gui_cntTitulo);
        gui_cntTitulo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntTitulo.setName("cntTitulo");
        gui_cntTitulo.addComponent(gui_Text_Area);
        gui_cntTitulo.addComponent(gui_txtMensaje);

        // Read-only, disabled text areas act as wrapping labels: gui_Text_Area keeps its fixed
        // greeting, while gui_txtMensaje's text is replaced by the message constructor.
        gui_Text_Area.setEditable(false);
        gui_Text_Area.setEnabled(false);
        gui_Text_Area.setScrollVisible(true);
        gui_Text_Area.setText("¡Fue un gusto atenderte!");
        gui_Text_Area.setUIID("LabelCentrado");
        gui_Text_Area.setInlineStylesTheme(resourceObjectInstance);
        gui_Text_Area.setName("Text_Area");
        gui_Text_Area.setMaxSize(300);
        gui_Text_Area.setColumns(20);
        gui_Text_Area.setRows(2);
        
        gui_txtMensaje.setEditable(false);
        gui_txtMensaje.setEnabled(false);
        gui_txtMensaje.setFocusable(false);
        gui_txtMensaje.setText("¡Fue un gusto atenderte!");
        gui_txtMensaje.setUIID("Label");
        gui_txtMensaje.setInlineStylesTheme(resourceObjectInstance);
        gui_txtMensaje.setName("txtMensaje");
        gui_txtMensaje.setMaxSize(300);
        gui_txtMensaje.setColumns(20);
        gui_txtMensaje.setRows(4);
        
        addComponent(com.codename1.ui.layouts.BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        ((com.codename1.ui.layouts.FlowLayout)gui_cntContenido.getLayout()).setAlign(4);
        ((com.codename1.ui.layouts.FlowLayout)gui_cntContenido.getLayout()).setValign(4);
        gui_cntContenido.addComponent(gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(gui_chkCalificacion1);
        gui_Container.addComponent(gui_chkCalificacion2);
        gui_Container.addComponent(gui_chkCalificacion3);
        gui_Container.addComponent(gui_chkCalificacion4);
        gui_Container.addComponent(gui_chkCalificacion5);
        gui_chkCalificacion1.setText(" ");
        gui_chkCalificacion1.setUIID("LabelCentrado");
        gui_chkCalificacion1.setInlineStylesTheme(resourceObjectInstance);
        gui_chkCalificacion1.setName("chkCalificacion1");
        gui_chkCalificacion2.setText(" ");
        gui_chkCalificacion2.setUIID("LabelCentrado");
        gui_chkCalificacion2.setInlineStylesTheme(resourceObjectInstance);
        gui_chkCalificacion2.setName("chkCalificacion2");
        gui_chkCalificacion3.setText(" ");
        gui_chkCalificacion3.setUIID("LabelCentrado");
        gui_chkCalificacion3.setInlineStylesTheme(resourceObjectInstance);
        gui_chkCalificacion3.setName("chkCalificacion3");
        gui_chkCalificacion4.setText(" ");
        gui_chkCalificacion4.setUIID("LabelCentrado");
        gui_chkCalificacion4.setInlineStylesTheme(resourceObjectInstance);
        gui_chkCalificacion4.setName("chkCalificacion4");
        gui_chkCalificacion5.setText(" ");
        gui_chkCalificacion5.setUIID("LabelCentrado");
        gui_chkCalificacion5.setInlineStylesTheme(resourceObjectInstance);
        gui_chkCalificacion5.setName("chkCalificacion5");
        // These repeat styling and names already set above for the containers and leave their
        // values unchanged.
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntTitulo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntTitulo.setName("cntTitulo");
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        ((com.codename1.ui.layouts.FlowLayout)gui_cntContenido.getLayout()).setAlign(4);
        ((com.codename1.ui.layouts.FlowLayout)gui_cntContenido.getLayout()).setValign(4);
        // </editor-fold>
    }
}
