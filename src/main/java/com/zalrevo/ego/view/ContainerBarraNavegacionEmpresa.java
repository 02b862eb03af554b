/*
 * Builds the company-side bottom navigation bar, a single row of five icon buttons. Each button
 * opens a screen by calling that screen's mostrarPantalla on the current form. The constructor
 * that takes a screen id first runs the resource constructor, which lays out the buttons and binds
 * one shared listener. It then sets the icons and disables the button of the screen the bar sits
 * on. Clicks reach EventCallbackClass, which finds the source button by identity and calls the
 * matching on...ActionEvent method. Every button except profile first checks the stored user's
 * profile; if the profile is incomplete, it shows a warning and sends the user to the profile
 * editing screen instead.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

public class ContainerBarraNavegacionEmpresa extends Container {
    
    /**
     * Only the no-arg constructor assigns this field; the other constructors never store
     * themselves here.
     */
    private static ContainerBarraNavegacionEmpresa instance;

    /**
     * Only registers itself as the shared instance; it builds no buttons and sets no layout.
     */
    public ContainerBarraNavegacionEmpresa() {
        instance = this;
    }

    /**
     * Returns the last instance built by the no-arg constructor, or creates one lazily on the
     * first call.
     */
    public static ContainerBarraNavegacionEmpresa getInstance() {
        if (instance == null) {
            instance = new ContainerBarraNavegacionEmpresa();
        }
        return instance;
    }

    /**
     * Id of the screen hosting the bar. The click handlers compare it with the profile screen id
     * when the profile is incomplete, so it must be non-null by then.
     */
    private String parentFormId;

    public String getParentFormId() {
        return parentFormId;
    }

    public void setParentFormId(String parentFormId) {
        this.parentFormId = parentFormId;
    }

    /**
     * These are created when the fields are initialised, so they already exist when
     * initGuiBuilderComponents adds them and binds the listener.
     */
    protected Button gui_btnCorreLaVoz = new Button();
    protected Button gui_btnHistorial = new Button();
    protected Button gui_btnHome = new Button();
    protected Button gui_btnAgenda = new Button();
    protected Button gui_btnPerfil = new Button();

    public Button getBtnHome() {
        return gui_btnHome;
    }

    public Button getBtnPerfil() {
        return gui_btnPerfil;
    }

    public Button getBtnAgenda() {
        return gui_btnAgenda;
    }

    public Button getBtnHistorial() {
        return gui_btnHistorial;
    }

    public Button getBtnCorreLaVoz() {
        return gui_btnCorreLaVoz;
    }

    /**
     * parentFormId must not be null, because a switch on a null String throws
     * NullPointerException. Delegating to the resource constructor first means the buttons are
     * already in the layout and listening before their icons are set.
     */
    public ContainerBarraNavegacionEmpresa(String parentFormId) {
        this(Resources.getGlobalResources());
        Resources res = ResourcesUtil.fetchResourceFile();
        setParentFormId(parentFormId);

        // The pressed and disabled states share one image, so the disabled button of the current
        // screen looks held down.
        getBtnCorreLaVoz().setIcon(res.getImage("pasalavoz.png"));
        getBtnCorreLaVoz().setPressedIcon(res.getImage("pasalavoz_presionado.png"));
        getBtnCorreLaVoz().setDisabledIcon(res.getImage("pasalavoz_presionado.png"));

        getBtnHistorial().setIcon(res.getImage("historial1.png"));
        getBtnHistorial().setPressedIcon(res.getImage("historial2.png"));
        getBtnHistorial().setDisabledIcon(res.getImage("historial2.png"));

        getBtnHome().setIcon(res.getImage("06home_descanso.png"));
        getBtnHome().setPressedIcon(res.getImage("06home_presionado.png"));
        getBtnHome().setDisabledIcon(res.getImage("06home_presionado.png"));

        getBtnAgenda().setIcon(res.getImage("agenda.png"));
        getBtnAgenda().setPressedIcon(res.getImage("agenda2.png"));
        getBtnAgenda().setDisabledIcon(res.getImage("agenda2.png"));

        getBtnPerfil().setIcon(res.getImage("06perfil_descanso.png"));
        getBtnPerfil().setPressedIcon(res.getImage("06perfil_presionado.png"));
        getBtnPerfil().setDisabledIcon(res.getImage("06perfil_presionado.png"));

        // The button of the current screen is shown disabled
        switch (parentFormId) {
            case "PantallaRedesSociales":
                getBtnCorreLaVoz().setEnabled(false);
                break;
            case "PantallaHistorialServiciosPrestados":
                getBtnHistorial().setEnabled(false);
                break;
            case "PantallaModificarPerfilEmpresa":
                getBtnPerfil().setEnabled(false);
                break;
            case "PantallaAgendamientosEmpresa":
                // Home is disabled on PantallaAgendamientosEmpresa because that is the screen
                // onbtnHomeActionEvent opens.
                getBtnHome().setEnabled(false);
                break;
            case "PantallaAgendaEmpresa":
                getBtnAgenda().setEnabled(false);
                break;
            // Any other id leaves all five buttons enabled.
            default:
                break;
        }
    }    

    public ContainerBarraNavegacionEmpresa(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    /**
     * Opens the social networks screen when the profile is complete. Otherwise it shows a notice
     * and redirects to profile editing.
     */
    public void onbtnCorreLaVozActionEvent(ActionEvent ev) {
        if (comprobarPerfilIncompleto()) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor completa tu perfíl primero.", "Completar perfíl");
            // Skips the redirect when the bar already sits on the profile screen, so that screen
            // is not opened again over itself.
            if (!parentFormId.equals("PantallaModificarPerfilEmpresa")) {                
                new PantallaModificarPerfilEmpresa(UsuarioCtrl.obtenerUsuarioDeLocalStorage()).mostrarPantalla(getComponentForm());
            } 
        } else {
            PantallaRedesSociales pantallaRedesSociales = new PantallaRedesSociales();
            pantallaRedesSociales.mostrarPantalla(getComponentForm());
        }
    }

    /**
     * Uses the same profile guard as onbtnCorreLaVozActionEvent, then opens the company scheduling
     * list.
     */
    public void onbtnHomeActionEvent(ActionEvent ev) {
        if (comprobarPerfilIncompleto()) {            
            new DialogoInformacion().mostrarMensaje("Información", "Por favor completa tu perfíl primero.", "Completar perfíl");
            if (!parentFormId.equals("PantallaModificarPerfilEmpresa")) {                
                new PantallaModificarPerfilEmpresa(UsuarioCtrl.obtenerUsuarioDeLocalStorage()).mostrarPantalla(getComponentForm());
            }
        } else {
            PantallaAgendamientosEmpresa pantallaAgendamientosEmpresa = new PantallaAgendamientosEmpresa();
            pantallaAgendamientosEmpresa.mostrarPantalla(getComponentForm());
        }
    }

    /**
     * Uses the same profile guard, then opens the company agenda.
     */
    public void onbtnAgendaActionEvent(ActionEvent ev) {
        if (comprobarPerfilIncompleto()) {            
            new DialogoInformacion().mostrarMensaje("Información", "Por favor completa tu perfíl primero.", "Completar perfíl");
            if (!parentFormId.equals("PantallaModificarPerfilEmpresa")) {                
                new PantallaModificarPerfilEmpresa(UsuarioCtrl.obtenerUsuarioDeLocalStorage()).mostrarPantalla(getComponentForm());
            }
        } else {
            PantallaAgendaEmpresa pantallaAgendaEmpresa = new PantallaAgendaEmpresa();
            pantallaAgendaEmpresa.mostrarPantalla(getComponentForm());
        }
    }

    /**
     * Runs no completeness check, so the profile screen stays reachable while the profile is
     * incomplete.
     */
    public void onbtnPerfilActionEvent(ActionEvent ev) {
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        PantallaModificarPerfilEmpresa pantallaModificarPerfilEmpresa = new PantallaModificarPerfilEmpresa(usuario);
        pantallaModificarPerfilEmpresa.mostrarPantalla(getComponentForm());
    }

    /**
     * Uses the same profile guard, then opens the history of services provided.
     */
    public void onbtnHistorialActionEvent(ActionEvent ev) {
        if (comprobarPerfilIncompleto()) {            
            new DialogoInformacion().mostrarMensaje("Información", "Por favor completa tu perfíl primero.", "Completar perfíl");
            if (!parentFormId.equals("PantallaModificarPerfilEmpresa")) {                
                new PantallaModificarPerfilEmpresa(UsuarioCtrl.obtenerUsuarioDeLocalStorage()).mostrarPantalla(getComponentForm());
            }
        } else {
            PantallaHistorialServiciosPrestados pantallaHistorialServiciosPrestados = new PantallaHistorialServiciosPrestados();
            pantallaHistorialServiciosPrestados.mostrarPantalla(getComponentForm());
        }
    }

    /**
     * Returns true when the name, address, directions or mobile number is null or empty, or when
     * no city is set. For example, a user named "Ana" with an empty address yields true at the
     * second test, and the later tests are not evaluated. The stored user must be non-null,
     * because it is dereferenced directly.
     */
    public boolean comprobarPerfilIncompleto() {
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        return StringUtil.isNullOrEmpty(usuario.getNombreCompleto()) || StringUtil.isNullOrEmpty(usuario.getDireccion())
                || StringUtil.isNullOrEmpty(usuario.getIndicaciones()) || StringUtil.isNullOrEmpty(usuario.getNumeroCelular())
                || usuario.getCiudad() == null;
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void guiBuilderBindComponentListeners() {
        // One listener instance serves all five buttons; actionPerformed tells them apart by the
        // event source.
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnCorreLaVoz.addActionListener(callback);
        gui_btnHistorial.addActionListener(callback);
        gui_btnHome.addActionListener(callback);
        gui_btnAgenda.addActionListener(callback);
        gui_btnPerfil.addActionListener(callback);
    }
    // </editor-fold>                        

    class EventCallbackClass implements ActionListener, DataChangedListener {
        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            // When the click comes from inside a MultiButton or SpanButton, the lead parent
            // becomes the source so the identity checks below can still match.
            Component sourceComponent = ev.getComponent();

            if (sourceComponent.getParent().getLeadParent() != null
                    && (sourceComponent.getParent().getLeadParent() instanceof MultiButton
                    || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // The source is compared by identity with the five button fields; a source that
            // matches none of them triggers nothing.
            if (sourceComponent == gui_btnCorreLaVoz) {
                onbtnCorreLaVozActionEvent(ev);
            }
            if (sourceComponent == gui_btnHistorial) {
                onbtnHistorialActionEvent(ev);
            }
            if (sourceComponent == gui_btnHome) {
                onbtnHomeActionEvent(ev);
            }
            if (sourceComponent == gui_btnAgenda) {
                onbtnAgendaActionEvent(ev);
            }
            if (sourceComponent == gui_btnPerfil) {
                onbtnPerfilActionEvent(ev);
            }

        }

        /**
         * Required by DataChangedListener; this implementation does nothing.
         */
        @Override
        public void dataChanged(int type, int index) {

        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        // One row of five equal cells. The addComponent order below sets the left-to-right order:
        // spread the word, history, home, agenda, profile.
        setLayout(new GridLayout(1, 5));
        setInlineStylesTheme(resourceObjectInstance);
        setUIID("NavigationBar");
        setInlineStylesTheme(resourceObjectInstance);
        setName("ContainerBarraNavegacionEmpresa");
        addComponent(gui_btnCorreLaVoz);
        addComponent(gui_btnHistorial);
        addComponent(gui_btnHome);
        addComponent(gui_btnAgenda);
        addComponent(gui_btnPerfil);
        // All five buttons share the BotonBarraNavegacion style and get distinct component names.
        gui_btnCorreLaVoz.setUIID("BotonBarraNavegacion");
        gui_btnCorreLaVoz.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCorreLaVoz.setName("btnCorreLaVoz");
        gui_btnHistorial.setUIID("BotonBarraNavegacion");
        gui_btnHistorial.setInlineStylesTheme(resourceObjectInstance);
        gui_btnHistorial.setName("btnHistorial");
        gui_btnHome.setUIID("BotonBarraNavegacion");
        gui_btnHome.setInlineStylesTheme(resourceObjectInstance);
        gui_btnHome.setName("btnHome");
        gui_btnAgenda.setUIID("BotonBarraNavegacion");
        gui_btnAgenda.setInlineStylesTheme(resourceObjectInstance);
        gui_btnAgenda.setName("btnAgenda");
        gui_btnPerfil.setUIID("BotonBarraNavegacion");
        gui_btnPerfil.setInlineStylesTheme(resourceObjectInstance);
        gui_btnPerfil.setName("btnPerfil");
    }// </editor-fold>        
}
