/*
 * Builds shared Codename One UI pieces for the app's screens: toolbar titles, back commands,
 * side-menu commands, the bottom navigation bar, toast statuses, wait dialogs and Material font
 * icons. addCommands is the main entry point. It picks a title from the form id, optionally
 * attaches a back command from crearComandoAtras, then fills the side menu with a header image, a
 * greeting and a command set. That set depends on whether UsuarioCtrl returns no stored user, a
 * CLIENTE or an EMPLEADO. Most command factories wrap a screen or dialog launch in an anonymous
 * Command and give it a createFontImage icon of size 5. The class keeps no fields; it reads the
 * stored user and the PantallaSubcategoriaCliente and ProductoCarrito singletons at call time, so
 * these must already hold data when the matching form ids are used.
 */
package com.zalrevo.ego.utilities;

import com.codename1.components.ToastBar;
import com.codename1.io.Log;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.Toolbar;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.plaf.Style;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.view.ContainerBarraNavegacion;
import com.zalrevo.ego.view.ContainerBarraNavegacionEmpresa;
import com.zalrevo.ego.view.DialogoCambiarContrasena;
import com.zalrevo.ego.view.DialogoConfirmacion;
import com.zalrevo.ego.view.DialogoSeleccionSmsLlamada;
import com.zalrevo.ego.view.PantallaHistorialServicios;
import com.zalrevo.ego.view.PantallaRedesSociales;
import com.zalrevo.ego.view.PantallaSobreNosotros;
import com.zalrevo.ego.view.PantallaSubcategoriaCliente;
import com.zalrevo.ego.view.PantallaTutorialCliente;
import com.zalrevo.ego.view.SplashScreen;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * General utilities for resources, labels, etc.
 *
 */
public class ResourcesUtil {

    /**
     * Uses the scaled background type, so the image is stretched to the component's size rather
     * than tiled or drawn at its natural size.
     */
    public static void setComponentBackgroundImage(Component cmp, Image img) {
        cmp.getStyle().setBgImage(img);
        cmp.getStyle().setBackgroundType(Style.BACKGROUND_IMAGE_SCALED);
    }

    /**
     * Overload for callers that need another Style background constant; it sets the same image but
     * leaves the layout mode to the caller.
     */
    public static void setComponentBackgroundImage(Component cmp, Image img, byte backgroundType) {
        cmp.getStyle().setBgImage(img);
        cmp.getStyle().setBackgroundType(backgroundType);
    }

    /**
     * Returns the globally registered Resources; createWaitDialog reads its progress icon from
     * here, so resources must be registered before that dialog is built.
     */
    public static Resources fetchResourceFile() {
		return Resources.getGlobalResources();
    }

    /**
     * Agrega a la forma el comando para regresar a la clase anterios
     *
     * @param form
     */
    public static void setDefaultBackCommand(Form form, final Component parentForm, String text) {
        // No back command is set when there is no parent, or when the parent is the splash,
        // tutorial or about screen, so those screens are never navigated back to. The action casts
        // parentForm to Form, so a non-Form component here would fail with ClassCastException when
        // the command fires.
        if (parentForm != null
                && !(parentForm instanceof SplashScreen)
                && !(parentForm instanceof PantallaTutorialCliente)
                && !(parentForm instanceof PantallaSobreNosotros)) {
            Command backCommand = new Command(text) {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    ((Form) parentForm).showBack();
                }
            };
            form.setBackCommand(backCommand);
        }
    }

    /**
     * Unlike setDefaultBackCommand there is no null test: a null parentForm passes all three
     * instanceof checks, so addCommands tests for null before calling. Returns null for the
     * excluded parent screens, and callers must handle that.
     */
    public static Command crearComandoAtras(final Component parentForm, String text) {
        Command backCommand = null;
        if (
                ! (parentForm instanceof SplashScreen)
                && ! (parentForm instanceof PantallaTutorialCliente)
                && ! (parentForm instanceof PantallaSobreNosotros)) {
            backCommand = new Command(text) {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    ((Form) parentForm).showBack();
                }
            };
            // Gives the toolbar button for this command the ComandoAtras UIID, so its styling
            // differs from the side-menu commands.
            backCommand.putClientProperty("uiid", "ComandoAtras");
            // Create fontImage using MaterialIcons Font
            FontImage img = createFontImage(FontImage.MATERIAL_KEYBOARD_ARROW_LEFT, -1, 0, 5);
            backCommand.setIcon(img);
        }

        return backCommand;
    }

    /**
     * Crea un comando que permite cerrar la sesion
     *
     * @param parentForm
     * @param text
     * @return
     */
    public static Command crearComandoCerrarSesion(final Form parentForm, String text) {
        Command command = new Command(text) {
            @Override
            public void actionPerformed(ActionEvent evt) {

                // Logout runs only after the user confirms with OK; the cancel button just
                // disposes the confirmation dialog and leaves the session intact.
                DialogoConfirmacion dialogoConf = new DialogoConfirmacion();
                dialogoConf.getBtnOk().addActionListener((event) -> {
                    UsuarioCtrl.logout(parentForm);
                });
                dialogoConf.getBtnCancelar().addActionListener((event) -> {
                    dialogoConf.dispose();
                });
                dialogoConf.mostrarMensaje("Cerrar Sesión", "¿Está seguro que desea cerrar sesión?", "OK", "CANCELAR");
            }
        };
        FontImage img = createFontImage(FontImage.MATERIAL_EXIT_TO_APP, 0, 0, 5);
        command.setIcon(img);

        return command;
    }

    /**
     * Crea una barra informativa como mensaje
     *
     * @return
     */
    public static ToastBar.Status crearCuadroNotificaciones(String mensaje, long delay, ActionListener listener) {
        // The status is created but not shown; the caller must call show() on it, and the timer
        // below hides it later.
        ToastBar.Status status = ToastBar.getInstance().createStatus();
        status.setMessage(mensaje);

        // A null listener leaves the status without a tap action.
        if (listener != null) {
            status.setListener(listener);
        }
        // A java.util.Timer runs on its own thread: after delay milliseconds it cancels itself,
        // ending that thread, and hides the ToastBar through callSerially so the UI change happens
        // on the EDT. For example, a delay of 3000 hides it about three seconds after this call.
        // It hides the whole ToastBar, not only this status. A negative delay makes schedule throw
        // IllegalArgumentException.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Display.getInstance().callSerially(() -> ToastBar.getInstance().setVisible(false));
            }
        }, delay);

        return status;
    }

    /**
     * Crea el comando que permite redireccionar a la pantalla acerca de nosotros
     *
     * @return
     */
    public static Command crearComandoSobreNosotros(final Form parentForm, String text) {
        Command command = new Command(text) {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Each tap builds a new screen instance and passes parentForm so that screen knows
                // where to return.
                PantallaSobreNosotros pantallaSobreNosotros = new PantallaSobreNosotros();
                pantallaSobreNosotros.mostrarPantalla(parentForm);
            }
        };
        FontImage img = createFontImage(FontImage.MATERIAL_INFO_OUTLINE, 0, 0, 5);
        command.setIcon(img);

        return command;
    }

    /**
     * Crea el comando que permite redireccionar a la pantalla de redes sociales
     *
     * @param parentForm
     * @param text
     * @return
     */
    public static Command crearComandoRedesSociales(final Form parentForm, String text) {
        Command command = new Command(text) {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // As with the about screen, a fresh instance is created on every tap, with
                // parentForm as the return target.
                PantallaRedesSociales pantallaRedesSociales = new PantallaRedesSociales();
                pantallaRedesSociales.mostrarPantalla(parentForm);
            }
        };
        FontImage img = createFontImage(FontImage.MATERIAL_SHARE, 0, 0, 5);
        command.setIcon(img);

        return command;
    }

    /**
     * Muestra el dialogo necesario para que el usuario pueda enviar mensaje de
     * texto o hacer una llamada al numero de contacto
     *
     * @param parentForm
     * @param text
     */
    public static void mostrarDialogoSmsLlamada(final Form parentForm, String text) {
        TextArea lblInfo = new TextArea();
        // The dialog content is switched to a three-row grid, and the text is inserted at index 0
        // so it sits above any children already in the content container.
        DialogoSeleccionSmsLlamada dialogoContacto = new DialogoSeleccionSmsLlamada(parentForm);
        dialogoContacto.getCntContenido().setLayout(new GridLayout(3, 1));

        lblInfo.setEditable(false);
        lblInfo.setActAsLabel(true);
        lblInfo.setUIID("LabelIzquierda");
        // Null, blank or the literal "null" (any case) all count as empty under
        // StringUtil.isNullOrEmpty and produce the default contact message.
        lblInfo.setText(StringUtil.isNullOrEmpty(text) ? "Contáctanos y resolveremos cualquier duda que puedas tener." : text);
        dialogoContacto.getCntContenido().addComponent(0, lblInfo);

        dialogoContacto.mostrar();
    }

    public static Command crearComandoContactanos(final Form parentForm, String text) {
        Command command = new Command(text) {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Passes null so the dialog always shows its default message when opened from the
                // side menu.
                mostrarDialogoSmsLlamada(parentForm, null);
            }
        };
        FontImage img = createFontImage(FontImage.MATERIAL_PERM_PHONE_MSG, 0, 0, 5);
        command.setIcon(img);

        return command;
    }

    /**
     * Crea el comando necesario para redirigir al usuario a la pantalla de
     * historial de compras
     *
     * @param parentForm
     * @param text
     * @return
     */
    public static Command crearComandoHistorial(final Form parentForm, String text) {
        Command command = new Command(text) {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // A new history screen is built per tap and shown with parentForm as its return
                // target.
                PantallaHistorialServicios pantallaHistorial = new PantallaHistorialServicios();
                pantallaHistorial.mostrarPantalla(parentForm);
            }
        };
        FontImage img = createFontImage(FontImage.MATERIAL_HISTORY, 0, 0, 5);
        command.setIcon(img);

        return command;
    }

    /**
     * Crea el comando necesario para mostrar un dialogo que permite cambiar la
     * contraseña del usuario
     *
     * @param text
     * @return
     */
    public static Command crearComandoCambiarContrasena(final Form parentForm, String text) {
        Command command = new Command(text) {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The dialog is given parentForm as its owner and shown immediately; nothing else
                // is kept.
                DialogoCambiarContrasena dialogoCambiarContrasena = new DialogoCambiarContrasena(parentForm);
                dialogoCambiarContrasena.mostrar();
            }
        };
        FontImage img = createFontImage(FontImage.MATERIAL_SECURITY, 0, 0, 5);
        command.setIcon(img);

        return command;
    }

    /**
     * Metodo usado para agregar comandos a una pantalla
     *
     * @param f
     * @param formId
     * @param parentForm
     * @param addSideBarCommands
     * @param addBackCommand
     */
    public static void addCommands(Form f, String formId, Form parentForm, boolean addSideBarCommands, boolean addBackCommand) {
        Log.p("Adding commands to form " + f.getName() + " " + f);
        Toolbar toolbar = f.getToolbar();

        // The default is a single space, so login, tutorial and any unmapped form id get a
        // blank-looking title label. formId must not be null, since a switch on a null String
        // throws NullPointerException.
        String formTitle = " ";
        switch (formId) {
            case "PantallaLoginCliente":
                break;
            case "PantallaLoginEmpresa":
                break;
            case "PantallaSobreNosotros":
                formTitle = "Conócenos";
                break;
            case "PantallaCategoriasCliente":
                formTitle = "Categorías";
                break;

            case "PantallaCarritoCliente":
                formTitle = "Carrito de compras";
                break;
            case "PantallaConfirmacionCompraCliente":
                formTitle = "Confirmación de compra";
                break;

            case "PantallaHistorialServicios":
                formTitle = "Historial de compras";
                break;
            case "PantallaHistorialServiciosPrestados":
                formTitle = "Servicios Prestados";
                break;
            case "PantallaProductosCarrito":
                formTitle = "Servicios adquiridos";
                break;
            case "PantallaOfertasCliente":
                formTitle = "Ofertas";
                break;
            case "PantallaPagoPayU":
                formTitle = "Realiza tu pago";
                break;
            case "PantallaRedesSociales":
                formTitle = "Redes sociales";
                break;
            case "PantallaAgendaEmpresa":
                formTitle = "Configura tu disponibilidad";
                break;
            case "PantallaModificarPerfilCliente":
                // The stored user is dereferenced directly, so this form id assumes a logged-in
                // user; an empty name keeps the blank title.
                Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
                if (!StringUtil.isNullOrEmpty(usuario.getNombreCompleto())) {
                    formTitle = usuario.getNombreCompleto();
                }
                break;
            case "PantallaBusquedaServiciosCliente":
                formTitle = "Buscar";
                break;
            case "PantallaModificarPerfilEmpresa":
                Usuario colaborador = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
                if (!StringUtil.isNullOrEmpty(colaborador.getNombreCompleto())) {
                    formTitle = colaborador.getNombreCompleto();
                }
                break;
            case "PantallaAgendamientosEmpresa":
                formTitle = "Agendamientos";
                break;
            case "PantallaDatosDeServicio":
                formTitle = "Información del servicio";
                break;
            case "PantallaSubcategoriaCliente":
                // The title comes from the category held by the subcategory screen singleton; if
                // no category is set, the title stays blank.
                Categoria categoria = PantallaSubcategoriaCliente.getInstance().getCategoria();
                if (categoria != null) {
                    formTitle = categoria.getNombre();
                }
                break;
            case "PantallaTutorialCliente":
                break;
            case "PantallaAgendarServicio":
                // The subcategory wins when present, otherwise the offer's name is used. For
                // example, a cart item with subcategory set shows that subcategory's name, while
                // one with a null subcategory reads getOferta(), which must then be non-null.
                if (ProductoCarrito.getInstance().getSubcategoria() == null) {
                    formTitle = ProductoCarrito.getInstance().getOferta().getNombre();
                } else {
                    formTitle = ProductoCarrito.getInstance().getSubcategoria().getNombre();
                }
                break;
        }

        // A Label replaces any title component the toolbar already had, and it is centred.
        toolbar.setTitleComponent(new Label(formTitle));
        toolbar.setTitleCentered(true);

        Command backCommand;
        // The same command becomes the form's back command and a right-bar button, so the device
        // back action and the visible arrow behave alike. A null result from crearComandoAtras,
        // for excluded parent screens, adds neither.
        if (parentForm != null && addBackCommand) {
            backCommand = crearComandoAtras(parentForm, "Atrás");
            if (backCommand != null) {
                f.setBackCommand(backCommand);
                toolbar.addCommandToRightBar(backCommand);
            }
        }

        if (addSideBarCommands) {
            // The add order sets the vertical order in the side menu: header image first, then the
            // greeting, then the commands.
            toolbar.addComponentToSideMenu(createUserSideMenuComponent());
            toolbar.addComponentToSideMenu(createSidebarNameComponent());

            Command[] commands = null;
            Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();

            // Three menus exist: no user gets 3 commands, a CLIENTE gets 6 including history and
            // logout, and an EMPLEADO gets 5 without history. The loop below iterates commands
            // directly, so every stored user is expected to have one of these two profiles.
            if (usuario == null) {
                // Menu Usuario Genérico
                commands = new Command[]{
                    crearComandoSobreNosotros(parentForm, "Conócenos"),
                    crearComandoContactanos(parentForm, "Contáctanos"),
                    crearComandoRedesSociales(parentForm, "Redes Sociales")
                };
            } else if (PerfilEnum.CLIENTE.getId().equals(usuario.getPerfil().getId())) {
                // Menu para  Cliente
                commands = new Command[]{
                    crearComandoHistorial(parentForm, "Servicios Adquiridos"),
                    crearComandoCambiarContrasena(parentForm, "Cambiar Contraseña"),
                    crearComandoSobreNosotros(parentForm, "Conócenos"),
                    crearComandoContactanos(parentForm, "Contáctanos"),
                    crearComandoRedesSociales(parentForm, "Redes Sociales"),
                    crearComandoCerrarSesion(parentForm, "Cerrar Sesión")
                };
            } else if (PerfilEnum.EMPLEADO.getId().equals(usuario.getPerfil().getId())) {
                // Menu para Empresa
                commands = new Command[]{
                    crearComandoCambiarContrasena(parentForm, "Cambiar Contraseña"),
                    crearComandoSobreNosotros(parentForm, "Conócenos"),
                    crearComandoContactanos(parentForm, "Contáctanos"),
                    crearComandoRedesSociales(parentForm, "Redes Sociales"),
                    crearComandoCerrarSesion(parentForm, "Cerrar Sesión")
                };
            }

            // The icon gap is set after each command is added, using 3 millimetres converted to
            // pixels so spacing scales with screen density.
            for (Command cmd : commands) {
                toolbar.addCommandToSideMenu(cmd);

                // Formatting for the menu items
                cmd.putClientProperty("iconGap", Display.getInstance().convertToPixels(3));
            }
        }
    }

    /**
     * Metodo utilizado para agregar el menu de navegación a las pantallas
     * principales segun el tipo de usuario
     *
     * @param formId
     */
    public static void addNavigationBar(Container cntNavegacion, String formId) {
        // Uses the same split as the side menu: no user gets the customer bar minus the profile
        // button, a CLIENTE gets it minus the login button, and an EMPLEADO gets the company bar.
        // Any other profile adds nothing.
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        if (usuario == null) {
            ContainerBarraNavegacion barraNavegacion = new ContainerBarraNavegacion(formId);
            // remove() detaches the button from its own parent inside the bar, so it works both
            // before adding the bar here and after adding it in the CLIENTE branch.
            barraNavegacion.getBtnPerfil().remove();
            cntNavegacion.addComponent(barraNavegacion);
            // Repaint makes the newly added bar visible without waiting for another layout pass.
            cntNavegacion.repaint();
        } else {
            if (PerfilEnum.CLIENTE.getId().equals(usuario.getPerfil().getId())) {
                ContainerBarraNavegacion barraNavegacion = new ContainerBarraNavegacion(formId);
                cntNavegacion.addComponent(barraNavegacion);
                barraNavegacion.getBtnLogin().remove();
                cntNavegacion.repaint();
            } else if (PerfilEnum.EMPLEADO.getId().equals(usuario.getPerfil().getId())) {
                ContainerBarraNavegacionEmpresa barraNavegacion = new ContainerBarraNavegacionEmpresa(formId);
                cntNavegacion.addComponent(barraNavegacion);
                cntNavegacion.repaint();
            }
        }

    }

    public static Container createUserSideMenuComponent() {
        // A one-cell grid holding a blank label gives the container a height so its background
        // image has room to draw.
        Container userContainer = new Container(new GridLayout(1));
        userContainer.addComponent(new Label(" "));
        try {
            // The header image is loaded from the app's resources. An IOException is swallowed, so
            // the side menu still gets an empty header when the file is missing.
            setComponentBackgroundImage(userContainer, Image.createImage("/accesos_encabezado.png"));
        } catch (IOException e) {
        }
        return userContainer;
    }

    /**
     * Crea el componente que muestra el mensaje de bienvenida en el side menú
     *
     * @return
     */
    public static TextArea createSidebarNameComponent() {
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        // Null user or empty name gives the generic welcome; otherwise the name is upper-cased,
        // for example "abc" becomes "¡HOLA ABC!".
        String s = usuario == null
                ? "¡BIENVENIDO!" : StringUtil.isNullOrEmpty(usuario.getNombreCompleto())
                ? "¡BIENVENIDO!" : "¡HOLA " + usuario.getNombreCompleto().toUpperCase() + "!";

        TextArea txtNombre = new TextArea(s);
        txtNombre.setEditable(false);
        // Not editable and not focusable, so the greeting cannot be edited and is never a focus
        // stop in the side menu.
        txtNombre.setFocusable(false);
        txtNombre.setUIID("SidebarNameComponent");

        return txtNombre;
    }

    /**
     * Crea el dialogo de espera para mostrar progreso
     *
     * @param message
     * @return
     */
    public static Dialog createWaitDialog(String message) {
        Resources res = fetchResourceFile();
        Container cntContenido = new Container(new BorderLayout());
        Dialog diag = new Dialog();
        // A null, blank or "null" message falls back to the default waiting text.
        Label labelMensaje = new Label(StringUtil.isNullOrEmpty(message) ? "Un momento por favor" : message);
        // Tapping outside does not close the dialog; the caller must show it and later dispose it
        // when the work finishes.
        diag.setDisposeWhenPointerOutOfBounds(false);

        labelMensaje.setIcon(res.getImage("011circulo-full.png"));
        labelMensaje.setGap(5);
        labelMensaje.setUIID("LabelGrisCentrada");
        cntContenido.addComponent(BorderLayout.CENTER, labelMensaje);

        // The DialogoEspera UIID restyles the dialog body, separate from the label's own
        // LabelGrisCentrada style.
        diag.getDialogComponent().setUIID("DialogoEspera");
        diag.addComponent(cntContenido);
        return diag;
    }
    
    /**
     * Crea un font image
     *
     * @param icon
     * @param fgColor
     * @param transparency
     * @param size
     * @return
     */
    public static FontImage createFontImage(char icon, int fgColor, int transparency, float size) {
        // A fresh Style carries only the colour and background transparency. createMaterial treats
        // size as millimetres, so the size of 5 used throughout gives icons about five millimetres
        // tall.
        Style style = new Style();
        style.setFgColor(fgColor);
        style.setBgTransparency(transparency);
        return FontImage.createMaterial(icon, style, size);
    }
}
