/*
 * Builds a one-row bar of buttons that open the app's main screens. The form-id constructor lets
 * the Resources constructor add seven buttons with one shared listener, then sets resting, pressed
 * and disabled icons. It shows the full-cart icon when the stored cart has products and disables
 * the button for the screen named by the form id. Clicks reach the onbtn handlers through
 * EventCallbackClass. The offers, home and cart handlers first check for an incomplete profile and
 * send the user to the client profile screen instead.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.FontImage;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

/**
 * Barra de navegación con los accesos principales de la aplicación.
 */
public class ContainerBarraNavegacion extends Container {
    /**
     * Shared reference set by the no-argument and form-id constructors and by getInstance; the
     * Resources-only constructor leaves it untouched.
     */
    private static ContainerBarraNavegacion instance;
    /**
     * Name of the screen hosting the bar; it picks the button that starts disabled and blocks the
     * redirect to the profile screen when already there. Handlers call equals on it once a profile
     * is incomplete, so it must be non-null by then.
     */
    private String parentFormId;
    protected Button gui_btnCorreLaVoz = new Button();
    protected Button gui_btnOfertas = new Button();
    protected Button gui_btnHome = new Button();
    protected Button gui_btnCarrito = new Button();
    protected Button gui_btnPerfil = new Button();
    protected Button gui_btnLogin = new Button();
    /**
     * Search button; it has a font icon but no getter and no pressed or disabled image.
     */
    protected Button gui_btnBuscar = new Button();

	public ContainerBarraNavegacion() {
            instance = this;
        }

	/**
	 * Returns the shared object, or creates a bare bar with no buttons added when none exists yet.
	 */
	public static ContainerBarraNavegacion getInstance() {
            if (instance == null) {
                instance = new ContainerBarraNavegacion();
            }
            return instance; 
        }
    
    public String getParentFormId() {
        return parentFormId;
    }
 
    public void setParentFormId(String parentFormId) {
        this.parentFormId = parentFormId;
    }
    
	public Button getBtnCorreLaVoz() {
            return gui_btnCorreLaVoz;
	}
 
    public Button getBtnCarrito() {
        return gui_btnCarrito;
    }
        
    public Button getBtnHome() {
        return gui_btnHome;
    }
        
    public Button getBtnOfertas() {
        return gui_btnOfertas;
    }
        
    public Button getBtnPerfil() {
        return gui_btnPerfil;
    }
        
    public Button getBtnLogin() {
        return gui_btnLogin;
    }

    /**
     * parentFormId must be non-null, since the String switch below throws on null.
     */
    public ContainerBarraNavegacion(String parentFormId) {
        // Creates and lays out the seven buttons before their icons are assigned below.
        this(Resources.getGlobalResources());
        Resources res = ResourcesUtil.fetchResourceFile();
        instance = this;
        setParentFormId(parentFormId);
        
        // Each button's disabled icon is its pressed image, so the button disabled for the current
        // screen appears held down.
        getBtnCorreLaVoz().setIcon(res.getImage("pasalavoz.png"));
        getBtnCorreLaVoz().setPressedIcon(res.getImage("pasalavoz_presionado.png"));
        getBtnCorreLaVoz().setDisabledIcon(res.getImage("pasalavoz_presionado.png"));
        
        getBtnCarrito().setIcon(res.getImage("06carrito_descanso.png"));
        getBtnCarrito().setPressedIcon(res.getImage("06carrito_presionado.png"));
        getBtnCarrito().setDisabledIcon(res.getImage("06carrito_presionado.png"));
        
        getBtnHome().setIcon(res.getImage("06home_descanso.png"));
        getBtnHome().setPressedIcon(res.getImage("06home_presionado.png"));
        getBtnHome().setDisabledIcon(res.getImage("06home_presionado.png"));
        
        getBtnOfertas().setIcon(res.getImage("06ofertas_descanso.png"));
        getBtnOfertas().setPressedIcon(res.getImage("06ofertas_presionado.png"));
        getBtnOfertas().setDisabledIcon(res.getImage("06ofertas_presionado.png"));
        
        getBtnPerfil().setIcon(res.getImage("06perfil_descanso.png"));
        getBtnPerfil().setPressedIcon(res.getImage("06perfil_presionado.png"));
        getBtnPerfil().setDisabledIcon(res.getImage("06perfil_presionado.png"));
        
        getBtnLogin().setIcon(res.getImage("login1.png"));
        getBtnLogin().setPressedIcon(res.getImage("login2.png"));
        getBtnLogin().setDisabledIcon(res.getImage("login2.png"));

        gui_btnBuscar.setIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_SEARCH, 0, 0, 5.0F));
        
        // The cart is read from local storage when the bar is built, so the icon matches the cart
        // stored at that moment.
        CarritoCompras carrito = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
        // An empty or null product list restores the resting cart images set above; any product
        // switches all three images to the full-cart set, e.g. one stored product shows
        // 06carritoLleno_descanso.png.
        if (ListUtil.listIsNullOrEmpty(carrito.getListaProductos())) {
            getBtnCarrito().setIcon(res.getImage("06carrito_descanso.png"));
            getBtnCarrito().setPressedIcon(res.getImage("06carrito_presionado.png"));
            getBtnCarrito().setDisabledIcon(res.getImage("06carrito_presionado.png"));
        } else {
            getBtnCarrito().setIcon(res.getImage("06carritoLleno_descanso.png"));
            getBtnCarrito().setPressedIcon(res.getImage("06carritoLleno_presionado.png"));
            getBtnCarrito().setDisabledIcon(res.getImage("06carritoLleno_presionado.png"));
        }
        
        // Deshabilitar el botón de la pantalla actual
        switch(parentFormId) {
            // Only the current screen's button is disabled; both profile edit screens disable the
            // profile button, and any other id leaves every button enabled.
            case "PantallaRedesSociales":
                getBtnCorreLaVoz().setEnabled(false);
                break;
            case "PantallaModificarPerfilCliente":
                getBtnPerfil().setEnabled(false);
                break;
            case "PantallaModificarPerfilEmpresa":
                getBtnPerfil().setEnabled(false);
                break;
            case "PantallaCategoriasCliente":
                getBtnHome().setEnabled(false);
                break;
            case "PantallaCarritoCliente":
                getBtnCarrito().setEnabled(false);
                break;
            case "PantallaOfertasCliente":
                getBtnOfertas().setEnabled(false);
                break;
            default:
                break;
        }
        
    }

    /**
     * Adds the buttons and their listener but sets no icons and no form id, and does not register
     * as the shared instance.
     */
    public ContainerBarraNavegacion(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public void onbtnCorreLaVozActionEvent(ActionEvent ev) {
        PantallaRedesSociales pantallaRedesSociales = new PantallaRedesSociales();
        // getComponentForm hands the Form that currently holds this bar to the new screen.
        pantallaRedesSociales.mostrarPantalla(getComponentForm());
    }

    public void onbtnBuscarActionEvent(ActionEvent ev) {
        // Buscar
        PantallaBusquedaServiciosCliente pantallaBusqueda = new PantallaBusquedaServiciosCliente();
        pantallaBusqueda.mostrarPantalla(getComponentForm());
    }

    public void onbtnOfertasActionEvent(ActionEvent ev) {
        // Comprobar si hay perfil incompleto antes de navegar
        if (UsuarioCtrl.comprobarPerfilIncompleto()) {
            new DialogoInformacion().mostrarMensaje("Información", 
                "Por favor completa tu perfíl primero.", 
                "Completar perfíl");
            // Skipping the navigation when already on the client profile screen keeps a second
            // copy of that screen from opening.
            if (!parentFormId.equals("PantallaModificarPerfilCliente")) {
                new PantallaModificarPerfilCliente(
                        UsuarioCtrl.obtenerUsuarioDeLocalStorage())
                        .mostrarPantalla(getComponentForm());
            }
        } else {
            PantallaOfertasCliente pantallaOfertas = new PantallaOfertasCliente();
            pantallaOfertas.mostrarPantalla(getComponentForm());
        }
    }

    public void onbtnHomeActionEvent(ActionEvent ev) {
        // Comprobar si hay perfil incompleto antes de navegar
        if (UsuarioCtrl.comprobarPerfilIncompleto()) {
            new DialogoInformacion().mostrarMensaje("Información", 
                "Por favor completa tu perfíl primero.", 
                "Completar perfíl");
            if (!parentFormId.equals("PantallaModificarPerfilCliente")) {
                new PantallaModificarPerfilCliente(
                        UsuarioCtrl.obtenerUsuarioDeLocalStorage())
                        .mostrarPantalla(getComponentForm());
            }
        } else {
            PantallaCategoriasCliente pantallaCategoriasCliente = new PantallaCategoriasCliente();
            pantallaCategoriasCliente.mostrarPantalla(getComponentForm());
        }
    }

    public void onbtnCarritoActionEvent(ActionEvent ev) {
        // Comprobar si hay perfil incompleto antes de navegar
        if (UsuarioCtrl.comprobarPerfilIncompleto()) {
            new DialogoInformacion().mostrarMensaje("Información", 
                "Por favor completa tu perfíl primero.", 
                "Completar perfíl");
            if (!parentFormId.equals("PantallaModificarPerfilCliente")) {
                new PantallaModificarPerfilCliente(
                        UsuarioCtrl.obtenerUsuarioDeLocalStorage())
                        .mostrarPantalla(getComponentForm());
            }
        } else {
            PantallaCarritoCliente pantallaCarritoCliente = new PantallaCarritoCliente();
            pantallaCarritoCliente.mostrarPantalla(getComponentForm());
        }
    }

    public void onbtnPerfilActionEvent(ActionEvent ev) {
        // Needs a stored user with a profile; the profile id maps to PerfilEnum, and a null result
        // or a case not handled below leaves the user on the current screen.
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        
        // Elegir la pantalla a mostrar para modificar el perfil dependiendo del perfil del usuario
        PerfilEnum perfilEnum = PerfilEnum.getEComponentById(usuario.getPerfil().getId());
        if (perfilEnum != null) {
            // Ir a la pantalla específica de diferente perfil
            switch (perfilEnum) {
                // Clients open the client edit screen and employees the company edit screen, each
                // given the same stored user.
                case CLIENTE:       
                    PantallaModificarPerfilCliente pantallaModificarCliente = 
                        new PantallaModificarPerfilCliente(usuario);
                    pantallaModificarCliente.mostrarPantalla(getComponentForm());
                    break;
                case EMPLEADO:
                    PantallaModificarPerfilEmpresa pantallaModificarPerfilEmpresa = 
                        new PantallaModificarPerfilEmpresa(usuario);
                    pantallaModificarPerfilEmpresa.mostrarPantalla(getComponentForm());
                    break;
                default:
                    break;
            }
        }
    }

    public void onbtnLoginActionEvent(ActionEvent ev) {
        // Ir a la pantalla de inicio de sesión
        PantallaLoginCliente pantallaLoginCliente = new PantallaLoginCliente();
        pantallaLoginCliente.mostrarPantalla(getComponentForm());
    }

    //-- DON'T EDIT BELOW THIS LINE!!!
    private void guiBuilderBindComponentListeners() {
        // A single callback serves all seven buttons. It tells them apart by identity in
        // actionPerformed.
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnCorreLaVoz.addActionListener(callback);
        gui_btnOfertas.addActionListener(callback);
        gui_btnHome.addActionListener(callback);
        gui_btnCarrito.addActionListener(callback);
        gui_btnPerfil.addActionListener(callback);
        gui_btnLogin.addActionListener(callback);
        gui_btnBuscar.addActionListener(callback);
    }

    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        // The bar is laid out as one row, and buttons are added left to right in the order below.
        // addNavigationBar removes the profile or the login button, so six columns hold the rest.
        setLayout(new GridLayout(1, 6));
        setInlineStylesTheme(resourceObjectInstance); 
                setUIID("NavigationBar");
                        setInlineStylesTheme(resourceObjectInstance); 
        		setName("ContainerBarraNavegacion");
        		addComponent(gui_btnCorreLaVoz);
        		addComponent(gui_btnOfertas);
        		addComponent(gui_btnHome);
        		addComponent(gui_btnCarrito);
        		addComponent(gui_btnPerfil);
        		addComponent(gui_btnLogin);
        		addComponent(gui_btnBuscar);
        		gui_btnCorreLaVoz.setUIID("BotonBarraNavegacion");
        		gui_btnCorreLaVoz.setInlineStylesTheme(resourceObjectInstance); 
                		gui_btnCorreLaVoz.setName("btnCorreLaVoz");
                		gui_btnOfertas.setUIID("BotonBarraNavegacion");
                		gui_btnOfertas.setInlineStylesTheme(resourceObjectInstance); 
                		gui_btnOfertas.setName("btnOfertas");
                		gui_btnHome.setUIID("BotonBarraNavegacion");
                		gui_btnHome.setInlineStylesTheme(resourceObjectInstance); 
                		gui_btnHome.setName("btnHome");
                		// The cart button uses the LabelCentrado UIID instead of
                		// BotonBarraNavegacion, so its style differs from the other buttons.
                		gui_btnCarrito.setUIID("LabelCentrado");
                		gui_btnCarrito.setInlineStylesTheme(resourceObjectInstance); 
                		gui_btnCarrito.setName("btnCarrito");
                		gui_btnPerfil.setUIID("BotonBarraNavegacion");
                		gui_btnPerfil.setInlineStylesTheme(resourceObjectInstance); 
                		gui_btnPerfil.setName("btnPerfil");
                		gui_btnLogin.setUIID("BotonBarraNavegacion");
                		gui_btnLogin.setInlineStylesTheme(resourceObjectInstance); 
                		gui_btnLogin.setName("btnLogin");
                		// Unlike the other six buttons, search gets no inline theme.
                		gui_btnBuscar.setUIID("BotonBarraNavegacion");
                		gui_btnBuscar.setName("btnBuscar");
    }

    /**
     * Maps an action event to the handler of the bar button that fired it.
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
            // If the pressed component is the lead of a MultiButton or SpanButton, the composite
            // replaces it as the source, so the identity checks below compare whole widgets.
            if(sourceComponent.getParent().getLeadParent() != null) {
                if(sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton) {
                    sourceComponent = sourceComponent.getParent().getLeadParent();
                }
            }

            // These are separate if checks, but each field is a distinct object, so at most one
            // handler runs per event.
            if(sourceComponent == gui_btnCorreLaVoz) {
                onbtnCorreLaVozActionEvent(ev);
            }
            if(sourceComponent == gui_btnOfertas) {
                onbtnOfertasActionEvent(ev);
            }
            if(sourceComponent == gui_btnHome) {
                onbtnHomeActionEvent(ev);
            }
            if(sourceComponent == gui_btnCarrito) {
                onbtnCarritoActionEvent(ev);
            }
            if(sourceComponent == gui_btnPerfil) {
                onbtnPerfilActionEvent(ev);
            }
            if(sourceComponent == gui_btnLogin) {
                onbtnLoginActionEvent(ev);
            }
            if(sourceComponent == gui_btnBuscar) {
                onbtnBuscarActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }

    }

}
