/*
 * A modal dialog that lets the user either place a voice call or open the SMS composer. The two
 * convenience constructors first chain to the Resources constructor, which builds the layout and
 * binds one shared listener to the three buttons. They then read the contact numbers from system
 * parameters in local storage and replace the button icons. When a Usuario is set, both actions
 * target that user's mobile number; otherwise they use the numbers read from the parameters. The
 * inner callback routes each action event to the matching on...ActionEvent handler by comparing
 * its source component.
 */
package com.zalrevo.ego.view;

import com.codename1.io.Log;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Label;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.entities.ParametroSistema;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.Utilities;

import java.io.IOException;
import java.util.HashMap;

public class DialogoSeleccionSmsLlamada extends Dialog {

    /**
     * When non-null, this takes precedence over celularContacto and smsContacto in both the call
     * handler and the SMS handler.
     */
    private Usuario usuario;
    Component parentForm;
    /**
     * Number dialed when no user is set. It is an empty string when the parameter map is empty or
     * lacks "celular_contacto_ego_belleza".
     */
    private String celularContacto;

    /**
     * SMS recipient used when no user is set. It is empty when "sms_contacto_ego_belleza" is
     * absent from the parameters.
     */
    private String smsContacto;

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getCelularContacto() {
        return celularContacto;
    }

    public void setCelularContacto(String celularContacto) {
        this.celularContacto = celularContacto;
    }

    public String getSmsContacto() {
        return smsContacto;
    }

    public void setSmsContacto(String smsContacto) {
        this.smsContacto = smsContacto;
    }

    /**
     * Delegating to the Resources constructor first ensures the buttons exist and are laid out
     * before their icons are replaced below. The ternaries yield "" rather than null for a missing
     * key. A present key whose value is not a String fails at the cast.
     */
    public DialogoSeleccionSmsLlamada(Component parentForm, Usuario usuario) {
        this(Resources.getGlobalResources());
        HashMap<String, ParametroSistema> parametros = BasicosCtrl.obtenerParametrosSistemaDeLocalStorage();
        this.parentForm = parentForm;

        this.celularContacto = (!parametros.isEmpty()) && parametros.containsKey("celular_contacto_ego_belleza")
                ? (String) parametros.get("celular_contacto_ego_belleza").getValor() : "";

        this.smsContacto = (!parametros.isEmpty()) && parametros.containsKey("sms_contacto_ego_belleza")
                ? (String) parametros.get("sms_contacto_ego_belleza").getValor() : "";

        // The same image is used for the normal, pressed and disabled states, so the icon does not
        // change on touch. It replaces the material icon set during initGuiBuilderComponents. The
        // gap of 50 separates the icon from the text.
        getBtnLlamar().setIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_PHONE, 0, 0, 7));
        getBtnLlamar().setPressedIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_PHONE, 0, 0, 7));
        getBtnLlamar().setDisabledIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_PHONE, 0, 0, 7));
        getBtnLlamar().setGap(50);

        getBtnEnviarSms().setIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_SMS, 0, 0, 7));
        getBtnEnviarSms().setPressedIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_SMS, 0, 0, 7));
        getBtnEnviarSms().setDisabledIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_SMS, 0, 0, 7));
        getBtnEnviarSms().setGap(50);

        // Setting the user makes both handlers use getUsuario().getNumeroCelular() instead of the
        // stored contact numbers.
        setUsuario(usuario);
    }

    /**
     * Performs the same setup as the other constructor but leaves usuario null, so both actions
     * use the numbers read from the parameters.
     */
    public DialogoSeleccionSmsLlamada(Component parentForm) {
        this(Resources.getGlobalResources());
        HashMap<String, ParametroSistema> parametros = BasicosCtrl.obtenerParametrosSistemaDeLocalStorage();
        this.parentForm = parentForm;
        this.celularContacto = !parametros.isEmpty() && (parametros.containsKey("celular_contacto_ego_belleza"))
                ? (String) parametros.get("celular_contacto_ego_belleza").getValor() : "";

        this.smsContacto = !parametros.isEmpty() && (parametros.containsKey("sms_contacto_ego_belleza"))
                ? (String) parametros.get("sms_contacto_ego_belleza").getValor() : "";

        getBtnLlamar().setIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_PHONE, 0, 0, 7));
        getBtnLlamar().setPressedIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_PHONE, 0, 0, 7));
        getBtnLlamar().setDisabledIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_PHONE, 0, 0, 7));
        getBtnLlamar().setGap(50);

        getBtnEnviarSms().setIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_SMS, 0, 0, 7));
        getBtnEnviarSms().setPressedIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_SMS, 0, 0, 7));
        getBtnEnviarSms().setDisabledIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_SMS, 0, 0, 7));
        getBtnEnviarSms().setGap(50);
    }

    /**
     * Builds the component tree only. celularContacto and smsContacto stay null here until their
     * setters are called.
     */
    public DialogoSeleccionSmsLlamada(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    /**
     * The four Utilities constants are passed as top, bottom, left and right margins, in that
     * order.
     */
    public void mostrar() {
        show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM,
                Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }

    /**
     * These initializers run before any constructor body, so the components exist when
     * initGuiBuilderComponents adds and styles them.
     */
    protected Container gui_cntBotones = new Container(new com.codename1.ui.layouts.BorderLayout());
    protected Label gui_Label = new Label();
    protected Label gui_Label_1 = new Label();
    protected Button gui_btnCancelar = new Button();
    /**
     * A grid of two rows and one column stacks the call button above the SMS button.
     */
    protected Container gui_cntContenido = new Container(new com.codename1.ui.layouts.GridLayout(2, 1));
    protected Button gui_btnLlamar = new Button();
    protected Button gui_btnEnviarSms = new Button();

    public Button getBtnCancelar() {
        return gui_btnCancelar;
    }

    public Button getBtnLlamar() {
        return gui_btnLlamar;
    }

    public Button getBtnEnviarSms() {
        return gui_btnEnviarSms;
    }

    public Container getCntContenido() {
        return gui_cntContenido;
    }

    public void onbtnCancelarActionEvent(com.codename1.ui.events.ActionEvent ev) {
        dispose();
    }

    /**
     * The third argument true asks the platform to open its interactive composer with an empty
     * body. An IOException is only logged; the dialog stays open and the user sees no message.
     */
    public void onbtnEnviarSmsActionEvent(com.codename1.ui.events.ActionEvent ev) {
        try {
            if (getUsuario() != null) {
                Display.getInstance().sendSMS(getUsuario().getNumeroCelular(), "", true);
            } else {
                Display.getInstance().sendSMS(getSmsContacto(), "", true);
            }
        } catch (IOException ex) {
            Log.p(ex.getMessage());
        }
    }

    /**
     * On devices that cannot dial, an informational dialog is shown instead. The dialog itself is
     * not disposed after dialing.
     */
    public void onbtnLlamarActionEvent(com.codename1.ui.events.ActionEvent ev) {
        if (Display.getInstance().canDial()) {
            if (getUsuario() != null) {
                Display.getInstance().dial(getUsuario().getNumeroCelular());
            } else {
                Display.getInstance().dial(getCelularContacto());
            }
        } else {
            new DialogoInformacion().mostrarMensaje("Información",
                    "Lo sentimos, este dispositivo no puede realizar llamadas telefónicas.", "OK");
        }
    }

    /**
     * One callback instance serves all three buttons and tells them apart by event source, so any
     * new button needs both a listener here and a branch in actionPerformed.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnCancelar.addActionListener(callback);
        gui_btnLlamar.addActionListener(callback);
        gui_btnEnviarSms.addActionListener(callback);
    }

    /**
     * The resulting tree places the cancel row at SOUTH and the call/SMS grid at CENTER of a
     * BorderLayout.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new com.codename1.ui.layouts.BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("DialogoSeleccionSmsLlamada");
        addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        // The two labels of six spaces pad the cancel button on the west and east, so it does not
        // span the full width.
        gui_cntBotones.addComponent(BorderLayout.WEST, gui_Label);
        gui_cntBotones.addComponent(BorderLayout.EAST, gui_Label_1);
        gui_cntBotones.addComponent(BorderLayout.CENTER, gui_btnCancelar);
        gui_Label.setText("      ");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_Label_1.setText("      ");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        gui_btnCancelar.setText("Cancelar");
        gui_btnCancelar.setUIID("Boton3");
        gui_btnCancelar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCancelar.setName("btnCancelar");
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(gui_btnLlamar);
        gui_cntContenido.addComponent(gui_btnEnviarSms);
        gui_btnLlamar.setText("Haz una llamada de voz");
        gui_btnLlamar.setUIID("LabelCentrado");
        gui_btnLlamar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnLlamar.setName("btnLlamar");
        // This icon is overwritten by the convenience constructors through setIcon and its pressed
        // and disabled variants.
        com.codename1.ui.FontImage.setMaterialIcon(gui_btnLlamar, /*android-material-icon-*/"\ue0b0".charAt(0));
        gui_btnEnviarSms.setText("Enviar un mensaje de texto");
        gui_btnEnviarSms.setUIID("LabelCentrado");
        gui_btnEnviarSms.setInlineStylesTheme(resourceObjectInstance);
        gui_btnEnviarSms.setName("btnEnviarSms");
        com.codename1.ui.FontImage.setMaterialIcon(gui_btnEnviarSms, /*android-material-icon-*/"\ue625".charAt(0));
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }

    class EventCallbackClass implements com.codename1.ui.events.ActionListener, com.codename1.ui.events.DataChangedListener {

        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        /**
         * When the source sits inside a MultiButton or SpanButton that leads it, the source is
         * swapped for that container so it can match a field. The chain assumes the source has a
         * parent.
         */
        public void actionPerformed(com.codename1.ui.events.ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            if ((sourceComponent.getParent().getLeadParent() != null) && ((sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.MultiButton) || (sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.SpanButton))) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }
            // These are independent ifs rather than else-if; at most one matches because the
            // source is a single reference.
            if (sourceComponent == gui_btnCancelar) {
                onbtnCancelarActionEvent(ev);
            }
            if (sourceComponent == gui_btnLlamar) {
                onbtnLlamarActionEvent(ev);
            }
            if (sourceComponent == gui_btnEnviarSms) {
                onbtnEnviarSmsActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }
    }
}
