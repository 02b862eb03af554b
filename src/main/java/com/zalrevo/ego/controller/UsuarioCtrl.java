/*
 * Runs the app's user flows: each public operation builds a fresh TpWsResult, hands it to a
 * WebServiceBll call that fills in the outcome, then reads getResultado, getMensaje and
 * getDatosProcesados to pick a dialog, what to persist and which screen to open next. Persistence
 * goes through the helpers at the end of the class, which forward to UsuarioBll, so the sync
 * methods fetch a list and overwrite the stored copy. The collaborator selection works on shared
 * singletons: the ProductoCarrito instance being built and the
 * ContainerAgendamientoServicioCalendario instance. Login, account creation and account
 * modification copy the device token from the current Parse installation onto the user before it
 * is saved or sent.
 */
package com.zalrevo.ego.controller;

import com.codename1.components.MultiButton;
import com.codename1.io.Log;
import com.codename1.io.Preferences;
import com.codename1.l10n.L10NManager;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.EstadosPagoCarritoEnum;
import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.common.TiposPagoCarritoEnum;
import com.zalrevo.ego.entities.AgendamientoColaborador;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.Ciudad;
import com.zalrevo.ego.entities.Colaborador;
import com.zalrevo.ego.entities.EstadoProducto;
import com.zalrevo.ego.entities.HorarioColaborador;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.ServiciosPorColaborador;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.rules.UsuarioBll;
import com.zalrevo.ego.rules.WebServiceBll;
import com.zalrevo.ego.transport.TpWsResult;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;
import com.zalrevo.ego.view.ContainerAgendamientoServicioCalendario;
import com.zalrevo.ego.view.ContainerAgendamientoServicioColaboradores;
import com.zalrevo.ego.view.DialogoConfirmacion;
import com.zalrevo.ego.view.DialogoInformacion;
import com.zalrevo.ego.view.PantallaAgendaEmpresa;
import com.zalrevo.ego.view.PantallaAgendamientosEmpresa;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaOfertasCliente;
import com.zalrevo.ego.view.PantallaSeleccionTipoUsuario;
import com.zalrevo.ego.view.PantallaTutorialCliente;
import com.parse4cn1.ParseException;
import com.parse4cn1.ParseInstallation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Has no fields, and every method is static. Each one works only through its arguments, the
 * singletons it reads and the stored data, so any screen can call it without setup.
 */
public class UsuarioCtrl {

    /**
     * Llama al ws para guardar el pedido.
     *
     * @param usuario El usuario.
     * @param carritoCompras El carrito de compras.
     */
    public static void llamarWsGuardarCarrito(Usuario usuario, CarritoCompras carritoCompras) {
        // A new result holder is made for each call. The web-service call fills it in, and only
        // after that are its flag and data read.
        TpWsResult wsResult = new TpWsResult();
        WebServiceBll.llamarWsGuardarCarrito(usuario, carritoCompras, wsResult);
        if (wsResult.getResultado()) {
            // If the lookup gives null, the switch is skipped and eliminarCarrito stays true, so
            // the cart is cleared just as for an approved payment.
            EstadosPagoCarritoEnum estadosPagos = EstadosPagoCarritoEnum.getEComponentById(carritoCompras.getIdEstadoPago());
            // Clearing the cart is the default. Only the REJECTED case sets this to false, which
            // keeps the items both in memory and in storage.
            boolean eliminarCarrito = true;
            if (estadosPagos != null) {
                switch (estadosPagos) {
                    case APPROVED:
                        new DialogoInformacion().mostrarMensaje("Información", "Su pago se ha realizado exitosamente.", "OK");
                        break;
                    case PENDING:
                        // For a pending payment, the message depends on whether the cart is paid
                        // in cash or online. Any other payment type shows no dialog, but the cart
                        // is still cleared.
                        if (TiposPagoCarritoEnum.EFECTIVO.getId().equals(carritoCompras.getIdTipoPago())) {
                            new DialogoInformacion().mostrarMensaje("Información", "Su pedido ha sido guardado exitosamente.", "OK");
                        } else if (TiposPagoCarritoEnum.EN_LINEA.getId().equals(carritoCompras.getIdTipoPago())) {
                            new DialogoInformacion().mostrarMensaje("Información", "Su pedido ha sido registrado pero aún no se ha procesado su pago. Si no recibe una notificación de confirmación de su pago para el día de su cita, póngase en contacto con nuestros asesores.", "OK");
                        }
                        break;
                    case REJECTED:
                        // A rejection shows its message only for an online payment. For a cash
                        // cart, the items are still kept but no dialog appears.
                        if (!TiposPagoCarritoEnum.EFECTIVO.getId().equals(carritoCompras.getIdTipoPago())
                                && TiposPagoCarritoEnum.EN_LINEA.getId().equals(carritoCompras.getIdTipoPago())) {
                            new DialogoInformacion().mostrarMensaje("Información", "Su pedido ha sido rechazado, por favor revise su medio de pago e inténtelo de nuevo más tarde.", "OK");
                        }
                        eliminarCarrito = false;
                        break;
                }
            }
            // The in-memory singleton and the stored copy are reset together so the next read from
            // either one sees an empty cart.
            if (eliminarCarrito) {
                CarritoCompras.setInstance(new CarritoCompras());
                UsuarioCtrl.borrarCarritoComprasDeLocalStorage();
            }
            // After any successful save, whatever the payment state, the user goes to the
            // categories screen. On failure the user stays on the current screen and the cart is
            // left as it was.
            PantallaCategoriasCliente pantallaCategorias = new PantallaCategoriasCliente();
            pantallaCategorias.mostrarPantalla(null);
        } else {
            new DialogoInformacion().mostrarMensaje("Información", "Ha ocurrido un error al guardar su pedido, por favor inténtelo de nuevo más tarde.", "OK");
        }
    }

    /**
     * Llama al ws para obtener el historial de carritos de compras de un
     * usuario.
     *
     * @param usuario El usuario.
     */
    public static void llamarWsObtenerHistorialCarritos(Usuario usuario) {
        TpWsResult wsResult = new TpWsResult();
        WebServiceBll.llamarWsObtenerHistorialCarritos(usuario, wsResult);
        // On failure nothing is written, so the history stored earlier is kept. The same holds for
        // the other sync methods below.
        if (wsResult.getResultado()) {
            // The processed data is cast without a type check to a list of carts before it
            // replaces the stored history.
            List<CarritoCompras> listaCarritos = (List<CarritoCompras>) wsResult.getDatosProcesados();
            UsuarioCtrl.guardarHistorialCarritoComprasDeLocalStorage(listaCarritos);
        }
    }

    /**
     * Llama al ws para cambiar el estado de un item del carrito de compras.
     *
     * @param sourceBtn El botón fuente.
     * @param agendamiento El agendamiento.
     * @param estadoProducto El estado del producto.
     */
    public static void llamarWsCambiarEstadoItemCarrito(Button sourceBtn, AgendamientoColaborador agendamiento, EstadoProducto estadoProducto) {
        TpWsResult wsResult = new TpWsResult();
        WebServiceBll.llamarWsCambiarEstadoItemCarrito(wsResult, agendamiento, estadoProducto);
        if (wsResult.getResultado()) {
            // The parent is read before the button is removed, because once removed the button no
            // longer belongs to it and the container could not be revalidated.
            Container cntParent = sourceBtn.getParent();
            new DialogoInformacion().mostrarMensaje("Información", wsResult.getMensaje(), "OK");
            // The local appointment takes the new state only after the server accepts the change.
            // On failure it keeps its old state and the button stays in place.
            agendamiento.setEstadoProducto(estadoProducto);
            // Removing the button and then revalidating the parent lays the container out again
            // without that action.
            sourceBtn.remove();
            cntParent.revalidate();
        } else {
            new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
        }
    }

    /**
     * Llama al ws para obtener el historial de servicios prestados de un
     * colaborador.
     *
     * @param usuario El usuario.
     */
    public static void llamarWsObtenerHistorialServiciosPrestados(Usuario usuario) {
        TpWsResult wsResult = new TpWsResult();
        WebServiceBll.llamarWsObtenerHistorialServiciosPrestados(usuario, wsResult);
        if (wsResult.getResultado()) {
            // Lists the products the collaborator has delivered, cast from the processed data and
            // stored as that collaborator's history.
            List<ProductoCarrito> listaProductos = (List<ProductoCarrito>) wsResult.getDatosProcesados();
            UsuarioCtrl.guardarHistorialServiciosPrestadosDeLocalStorage(listaProductos);
        }
    }

    /**
     * Llama al ws para obtener la lista de horarios de colaborador.
     *
     * @param usuario El usuario.
     */
    public static void llamarWsObtenerHorariosColaborador(Usuario usuario) {
        TpWsResult wsResult = new TpWsResult();
        WebServiceBll.llamarWsObtenerHorariosColaborador(usuario, wsResult);
        if (wsResult.getResultado()) {
            // Overwrites the stored schedule list. The copy can later be read with
            // obtenerListaHorariosColaboradorDeLocalStorage and is cleared at logout.
            List<HorarioColaborador> listaHorarios = (List<HorarioColaborador>) wsResult.getDatosProcesados();
            UsuarioCtrl.guardarListaHorariosColaboradorEnLocalStorage(listaHorarios);
        }
    }

    /**
     * Llama al ws para obtener los futuros agendamientos de un colaborador.
     *
     * @param usuario El usuario.
     */
    public static void llamarWsObtenerFuturosAgendamientosColaborador(Usuario usuario) {
        TpWsResult wsResult = new TpWsResult();
        WebServiceBll.llamarWsObtenerFuturosAgendamientosColaborador(usuario, wsResult);
        if (wsResult.getResultado()) {
            // Stores the collaborator's upcoming appointments, replacing any list saved before.
            List<AgendamientoColaborador> listaAgendamientos = (List<AgendamientoColaborador>) wsResult.getDatosProcesados();
            UsuarioCtrl.guardarAgendamientosColaboradorDeLocalStorage(listaAgendamientos);
        }
    }

    /**
     * Llama al ws para obtener los servicios por colaborador.
     *
     * @param usuario El usuario.
     */
    public static void llamarWsObtenerServiciosPorColaborador(Usuario usuario) {
        TpWsResult wsResult = new TpWsResult();
        WebServiceBll.llamarWsObtenerServiciosPorColaborador(usuario, wsResult);
        if (wsResult.getResultado()) {
            // Unlike the other sync methods, this stores a single object.
            // guardarHorarioColaborador reads it back to check that offers or subcategories are
            // configured.
            ServiciosPorColaborador serviciosPorColaborador = (ServiciosPorColaborador) wsResult.getDatosProcesados();
            UsuarioCtrl.guardarServiciosPorColaboradorDeLocalStorage(serviciosPorColaborador);
        }
    }

    /**
     * Busca un carrito de compras por su identificador en una lista de
     * carritos.
     *
     * @param id El identificador del carrito.
     * @param listaCarritos La lista de carritos de compras.
     * @return El carrito de compras.
     */
    public static CarritoCompras buscarCarritoComprasPorId(String id, List<CarritoCompras> listaCarritos) {
        CarritoCompras temp = null;
        // Returns null when the id is null or empty, when the list is null or empty, or when no
        // cart matches. With duplicate ids, the first match in list order wins.
        if (!StringUtil.isNullOrEmpty(id) && !ListUtil.listIsNullOrEmpty(listaCarritos)) {
            for (CarritoCompras carrito : listaCarritos) {
                if (id.equals(carrito.getId())) {
                    temp = carrito;
                    break;
                }
            }
        } else {
            return null;
        }
        return temp;
    }

    /**
     * Busca el producto de un carrito por e identificador.
     *
     * @param id El identificador del producto.
     * @param listaProductos la lista de productos para buscar.
     * @return El producto que se busca.
     */
    public static ProductoCarrito buscarProductoCarritoPorId(String id, List<ProductoCarrito> listaProductos) {
        ProductoCarrito temp = null;
        // Works the same way as buscarCarritoComprasPorId, but matches on the product id. It
        // returns null for empty input or when nothing matches, and the first match when ids
        // repeat.
        if (!StringUtil.isNullOrEmpty(id) && !ListUtil.listIsNullOrEmpty(listaProductos)) {
            for (ProductoCarrito producto : listaProductos) {
                if (id.equals(producto.getId())) {
                    temp = producto;
                    break;
                }
            }
        } else {
            return null;
        }
        return temp;
    }

    /**
     * Crea una nueva cuenta de tipo cliente. Revisa si hay algún valor para el
     * key deviceToken en la base de datos de Parse.com.
     *
     * @param usuario El usuario a crear.
     */
    public static void crearCuenta(Usuario usuario) {
        TpWsResult wsResult = new TpWsResult();
        try {
            // Reads the device token from the current Parse installation. If it is null, the
            // user's device id is left as it was. A ParseException is swallowed so account
            // creation still goes ahead.
            Object obj = ParseInstallation.getCurrentInstallation().get("deviceToken");
            if (obj == null) {
                Log.p("parse obj:" + obj);
            } else {
                Log.p("parse obj:" + obj.toString());
                usuario.setDeviceId(obj.toString());
            }
        } catch (ParseException e) {
            // Si no se puede consultar parse.com se continúa sin el deviceToken
        }
        WebServiceBll.llamarWsCrearCuenta(usuario, wsResult);
        if (wsResult.getResultado()) {
            // The server returns the new account id as the processed data. It is set before saving
            // so the stored user carries it.
            usuario.setId((String) wsResult.getDatosProcesados());
            guardarUsuarioEnLocalStorage(usuario);
            PantallaTutorialCliente tutorialCliente = new PantallaTutorialCliente();
            // A new account always goes to the client tutorial. No profile check is made here,
            // unlike in login.
            tutorialCliente.mostrarPantalla(null);
        } else {
            new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
        }
    }

    /**
     * Modifica la información de una cuenta de usuario. Revisa si hay algún
     * valor para el key deviceToken en la base de datos de Parse.com.
     *
     * @param usuario El usuario a modificar.
     * @param mostrarMensajeResultado Si es verdadero, muestra un mensaje con el
     * resultado del proceso. Falso, no muestra ningún mensaje.
     */
    public static void modificarCuenta(Usuario usuario, boolean mostrarMensajeResultado) {
        TpWsResult wsResult = new TpWsResult();
        try {
            // Same device-token lookup as in crearCuenta. It runs before the call so the user sent
            // to the server carries the current token.
            Object obj = ParseInstallation.getCurrentInstallation().get("deviceToken");
            if (obj == null) {
                Log.p("parse obj:" + obj);
            } else {
                Log.p("parse obj:" + obj.toString());
                usuario.setDeviceId(obj.toString());
            }
        } catch (ParseException e) {
            // Si no se puede consultar parse.com se continúa sin el deviceToken
        }
        WebServiceBll.llamarWsModificarCuenta(usuario, wsResult);
        if (wsResult.getResultado()) {
            // The user is saved locally only when the server accepts the change. On failure the
            // stored copy keeps its earlier values.
            guardarUsuarioEnLocalStorage(usuario);
            // The flag only controls the dialogs, not the saving. Login passes false, so its
            // follow-up update is silent whatever the outcome.
            if (mostrarMensajeResultado) {
                new DialogoInformacion().mostrarMensaje("Información", wsResult.getMensaje(), "OK");
            }
        } else if (mostrarMensajeResultado) {
            new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
        }
    }

    /**
     * Busca los colaboradores que se mostrarán dentro del tabPane de la
     * pantalla de selección de hora de servicio. Busca los colaboradores
     * basándose en la fecha, el tiempo del servicio, la subcategoría y la
     * oferta.
     *
     * @param parentComponent El objeto al cual está pegado el componente. Debe
     * ser un objeto de tipo Tabs o de un tipo que lo herede.
     * @param disponibilidad La disponibilidad.
     * @param tiempoServicio El tiempo estimado del servicio.
     * @param ciudad La ciudad de consulta.
     * @param subcategoria La subcategoría seleccionada.
     * @param oferta La oferta seleccionada.
     */
    public static void buscarColaboradoresPorDisponibilidad(Component parentComponent, Date disponibilidad, String tiempoServicio, Ciudad ciudad, Subcategoria subcategoria,
            Ofertas oferta) {
        TpWsResult wsResult = new TpWsResult();
        // Index 1 of the tabs is the tab whose content is replaced below. Casting here means a
        // parent that is not a Tabs fails before the wait dialog appears.
        final Component comp = ((Tabs) parentComponent).getTabComponentAt(1);
        Dialog dialogoEspera = ResourcesUtil.createWaitDialog(null);
        // The wait dialog is shown non-modal so this call returns and the blocking web-service
        // call runs while it is visible. It is disposed right after.
        dialogoEspera.showStretched(BorderLayout.CENTER, false);
        WebServiceBll.llamarWsBuscarColaboradorPorDisponibilidad(wsResult, disponibilidad, tiempoServicio, ciudad, subcategoria, oferta);
        dialogoEspera.dispose();
        // The data is read before the result is checked, but it is only used in the success
        // branch.
        List<Colaborador> listaColaboradores = (List<Colaborador>) wsResult.getDatosProcesados();
        if (wsResult.getResultado()) {
            final Resources res = ResourcesUtil.fetchResourceFile();
            // A successful call with no collaborators replaces the list with a notice and a
            // button. The button opens the SMS and call dialog on the form that holds the tabs.
            if (ListUtil.listIsNullOrEmpty(listaColaboradores)) {
                if (comp instanceof ContainerAgendamientoServicioColaboradores) {
                    Button btnContactarEgo = new Button("Contáctanos");
                    btnContactarEgo.setUIID("Boton4");
                    btnContactarEgo.addActionListener((ActionEvent evt) -> {
                        ResourcesUtil.mostrarDialogoSmsLlamada(parentComponent.getComponentForm(), "");
                    });
                    ((ContainerAgendamientoServicioColaboradores) comp).getCntContenido().removeAll();
                    ((ContainerAgendamientoServicioColaboradores) comp).getCntContenido().add(new Label("No se han encontrado especialistas disponibles."));
                    ((ContainerAgendamientoServicioColaboradores) comp).getCntContenido().add(btnContactarEgo);
                }
            } else {
                if (parentComponent instanceof Tabs) {
                    if (comp instanceof ContainerAgendamientoServicioColaboradores) {
                        ((ContainerAgendamientoServicioColaboradores) comp).getCntContenido().removeAll();
                        // The round profile image serves as the placeholder for each photo. Its
                        // width and height are passed as the icon size, so all collaborator icons
                        // share its dimensions.
                        Image placeholderImg = res.getImage("perfilRedondo96.png");
                        for (Colaborador colaborador : listaColaboradores) {
                            MultiButton btnColaborador = new MultiButton();

                            // The collaborator's photo URL is passed twice, in two argument
                            // positions, together with the placeholder.
                            Image imagenColab = ImageCtrl.loadImageWithCircleMask(res, placeholderImg, colaborador.getUsuario().getUrlFoto(),
                                    colaborador.getUsuario().getUrlFoto(), placeholderImg.getWidth(), placeholderImg.getHeight());

                            String valorTotal;

                            if (colaborador.getSubcategoria() == null) {
                                valorTotal = L10NManager.getInstance().formatCurrency(colaborador.getOferta().getValorTotal());
                            } else {
                                valorTotal = L10NManager.getInstance().formatCurrency(colaborador.getSubcategoria().getValorTotal());
                            }

                            btnColaborador.setUIID("FieldGroup");
                            btnColaborador.setUIIDLine1("LabelGrisNegrita");
                            btnColaborador.setUIIDLine2("LabelIzquierda");
                            btnColaborador.setUIIDLine3("LabelIzquierda");
                            btnColaborador.setUIIDLine4("BotonHora");
                            btnColaborador.setTextLine1(colaborador.getUsuario().getNombreCompleto());
                            btnColaborador.setTextLine2(colaborador.getHoraInicio() + "-" + colaborador.getHoraFin());
                            btnColaborador.setTextLine3(colaborador.getCiudad().getNombre());
                            btnColaborador.setTextLine4(valorTotal);
                            btnColaborador.setIcon(imagenColab);

                            btnColaborador.addActionListener((ActionEvent evt) -> {
                                // The number of collaborators the service needs comes from the
                                // subcategory of the product being built, or from its offer when
                                // there is no subcategory. This number picks the multi-selection
                                // or the single-selection path.
                                int numColaboradores = ProductoCarrito.getInstance().getSubcategoria() != null
                                        ? ProductoCarrito.getInstance().getSubcategoria().getNumeroColaboradores()
                                        : ProductoCarrito.getInstance().getOferta().getNumeroColaboradores();
                                // Example with numColaboradores = 2. The first tap on A finds an
                                // empty list, adds A and labels the calendar button; the contains
                                // check then skips the extra button, and at size 1 the dialog asks
                                // for another. A tap on B adds B and inserts a button for it, and
                                // at size 2 no dialog appears. Tapping A again shows the duplicate
                                // message and returns.
                                if (numColaboradores > 1) {
                                    boolean colSeleccionado = false;
                                    if (!ListUtil.listIsNullOrEmpty(ProductoCarrito.getInstance().getColaboradores())) {
                                        for (Colaborador colTemp : ProductoCarrito.getInstance().getColaboradores()) {
                                            // A repeat is detected by the user id of each
                                            // collaborator, not by object identity, so a
                                            // collaborator from a freshly fetched list still
                                            // matches an earlier choice.
                                            if (colTemp.getUsuario().getId().equals(colaborador.getUsuario().getId())) {
                                                new DialogoInformacion().mostrarMensaje("Información",
                                                        "Ya se seleccionó este especialista para prestar este servicio, por favor seleccione uno diferente.", "OK");
                                                colSeleccionado = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        // Primer especialista seleccionado
                                        ProductoCarrito.getInstance().getColaboradores().add(colaborador);
                                        // The calendar's selection button shows the first chosen
                                        // collaborator's name. Later choices get their own buttons
                                        // instead.
                                        ContainerAgendamientoServicioCalendario.getInstance().getBtnSeleccionColaborador().setText(colaborador.getUsuario().getNombreCompleto());
                                    }
                                    if (colSeleccionado) {
                                        return;
                                    }
                                    // A collaborator gets its own button only when it is not
                                    // already in the list and the list is below the limit. Once
                                    // the limit is reached, taps on new collaborators change
                                    // nothing.
                                    if (!ProductoCarrito.getInstance().getColaboradores().contains(colaborador) && ProductoCarrito.getInstance().getColaboradores().size() < numColaboradores) {
                                        final Button botonColaborador = new Button(colaborador.getUsuario().getNombreCompleto());
                                        ProductoCarrito.getInstance().getColaboradores().add(colaborador);
                                        botonColaborador.setUIID("BotonHora");
                                        botonColaborador.addActionListener((ActionEvent evt1) -> {
                                            ContainerAgendamientoServicioCalendario.getInstance().irASeleccionColaborador();
                                        });
                                        // The new button is inserted at index count - 1, just
                                        // before the last component of the selection container, so
                                        // the component that was last stays last.
                                        ContainerAgendamientoServicioCalendario.getInstance().getCntSeleccionColaborador()
                                                .addComponent(ContainerAgendamientoServicioCalendario.getInstance().getCntSeleccionColaborador().getComponentCount() - 1, botonColaborador);
                                    }
                                    // While slots remain, the user is asked whether to pick
                                    // another. Yes only closes the dialog and stays on this tab;
                                    // no switches the tabs to index 0.
                                    if (ProductoCarrito.getInstance().getColaboradores().size() < numColaboradores) {
                                        final DialogoConfirmacion dialogoConf = new DialogoConfirmacion();
                                        dialogoConf.getBtnOk().addActionListener((ActionEvent evt1) -> {
                                            dialogoConf.dispose();
                                        });
                                        dialogoConf.getBtnCancelar().addActionListener((ActionEvent evt1) -> {
                                            ((Tabs) parentComponent).setSelectedIndex(0, true);
                                            dialogoConf.dispose();
                                        });
                                        dialogoConf.mostrarMensaje("Información", "Puede seleccionar hasta " + numColaboradores + " especialistas, ¿Desea seleccionar otro?", "SI", "NO");
                                    }
                                } else if (ListUtil.listIsNullOrEmpty(ProductoCarrito.getInstance().getColaboradores())) {
                                    // With one collaborator needed, the choice is taken only if
                                    // the list of collaborators is null or empty. It is stored
                                    // through setColaborador, and the tabs return to index 0 at
                                    // once.
                                    ProductoCarrito.getInstance().setColaborador(colaborador);
                                    ContainerAgendamientoServicioCalendario.getInstance().getBtnSeleccionColaborador().setText(colaborador.getUsuario().getNombreCompleto());
                                    ((Tabs) parentComponent).setSelectedIndex(0, true);
                                }
                            });
                            ((ContainerAgendamientoServicioColaboradores) comp).getCntContenido().add(btnColaborador);
                        }
                    }
                }
            }
        } else {
            // A failed call shows the same not-found notice as an empty result, but without the
            // contact button.
            if (comp instanceof ContainerAgendamientoServicioColaboradores) {
                ((ContainerAgendamientoServicioColaboradores) comp).getCntContenido().removeAll();
                ((ContainerAgendamientoServicioColaboradores) comp).getCntContenido().add(new Label("No se han encontrado especialistas disponibles."));
            }
        }
    }

    /**
     * Sube una foto a la cuenta de amazon encargada de almacenar las imágenes
     * de los usuarios.
     *
     * @param path La ruta donde se encuentra la foto.
     * @param usuario El usuario al cual se le modificará la foto.
     * @return La url de la foto.
     */
    public static String subirImagenAAmazon(String path, Usuario usuario) {
        TpWsResult wsResult = new TpWsResult();
        // The file path is sent with the user's id. On success the processed data is returned as
        // the photo URL; on failure an error dialog is shown and null is returned, so callers must
        // handle null.
        WebServiceBll.llamarWsSubirImagenAAmazon(path, usuario.getId(), wsResult);
        String datosProcesados;
        if (wsResult.getResultado()) {
            datosProcesados = (String) wsResult.getDatosProcesados();
        } else {
            new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
            datosProcesados = null;
        }
        return datosProcesados;
    }

    /**
     * Inicia la sessión de un usuario iniciando su session con usuario y
     * contraseña. Revisa si hay algún valor para el key deviceToken en la base
     * de datos de Parse.com.
     *
     * @param usuario El usuario con el cual se harán las consultas.
     */
    public static void login(Usuario usuario) {
        TpWsResult wsResult = new TpWsResult();
        // The profile is taken from the user passed in, not from the user the server returns, and
        // it picks the screen opened after a successful login.
        PerfilEnum perfil = PerfilEnum.getEComponentById(usuario.getPerfil().getId());
        Dialog dialogoEspera = ResourcesUtil.createWaitDialog(null);
        dialogoEspera.showStretched(BorderLayout.CENTER, false);
        WebServiceBll.llamarWsLogin(wsResult, usuario);
        // The wait dialog is closed before the result is checked, so it never stays on screen
        // behind the error dialog.
        dialogoEspera.dispose();
        if (wsResult.getResultado()) {
            // The server's user replaces the one passed in. The device token is put on it before
            // it is saved.
            Usuario usuarioTemp = (Usuario) wsResult.getDatosProcesados();
            try {
                Object obj = ParseInstallation.getCurrentInstallation().get("deviceToken");
                if (obj == null) {
                    Log.p("parse obj:" + obj);
                } else {
                    Log.p("parse obj:" + obj.toString());
                    usuarioTemp.setDeviceId(obj.toString());
                }
            } catch (ParseException e) {
                // Si no se puede consultar parse.com se continúa sin el deviceToken
            }
            // The returned user is stored before any screen is opened.
            UsuarioCtrl.guardarUsuarioEnLocalStorage(usuarioTemp);
            // Only CLIENTE and EMPLEADO open a screen. For any other profile, the user is saved
            // and updated but the current form stays.
            switch (perfil) {
                case CLIENTE:
                    PantallaTutorialCliente tutorialCliente = new PantallaTutorialCliente();
                    tutorialCliente.mostrarPantalla(null);
                    break;
                case EMPLEADO:
                    PantallaAgendamientosEmpresa pantallaAgendamientos = new PantallaAgendamientosEmpresa();
                    pantallaAgendamientos.mostrarPantalla(null);
                    break;
            }
            // After navigation, the account is updated silently with the returned user so the
            // server receives the device token read above.
            UsuarioCtrl.modificarCuenta(usuarioTemp, false);
        } else {
            new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
        }
    }

    /**
     * Cierra la sesión de un usuario y borra sus datos del localStorage.
     */
    public static void logout(Form parentForm) {
        // Clears every stored item this class manages, including the cart, the service list, the
        // cart history and all collaborator data, before resetting the login preferences.
        UsuarioCtrl.borrarUsuarioDeLocalStorage();
        UsuarioCtrl.borrarCarritoComprasDeLocalStorage();
        UsuarioCtrl.borrarServiciosDeLocalStorage();
        UsuarioCtrl.borrarHistorialCarritoComprasDeLocalStorage();
        UsuarioCtrl.borrarAgendamientosColaboradorDeLocalStorage();
        UsuarioCtrl.borrarListaHorariosColaboradorDeLocalStorage();
        UsuarioCtrl.borrarServiciosPorColaboradorDeLocalStorage();
        // These five preference keys are each set to null as part of ending the session.
        Preferences.set("fullName", null);
        Preferences.set("uniqueId", null);
        Preferences.set("email", null);
        Preferences.set("imageURL", null);
        Preferences.set("facebooktoken", null);
        // The cart singleton becomes null here. After a saved order it is instead replaced with a
        // new empty cart.
        CarritoCompras.setInstance(null);
        PantallaSeleccionTipoUsuario seleccionTipoUsuario = new PantallaSeleccionTipoUsuario();
        // The current form is passed on to the profile-type screen as it opens.
        seleccionTipoUsuario.mostrarPantalla(parentForm);
    }

    /**
     * Llama al web service para recordar la contraseña de un usuario que
     * indicó haberla olvidado.
     *
     * @param contrasena El dato con el que se solicita recordar la contraseña.
     */
    public static void recordarContrasena(String contrasena) {
        TpWsResult wsResult = new TpWsResult();
        Dialog dialogoEspera = ResourcesUtil.createWaitDialog(null);
        dialogoEspera.showStretched(BorderLayout.CENTER, false);
        // The argument is sent unchanged. The server's message is then shown, titled Información
        // or Error by the result flag.
        WebServiceBll.llamarWsRecordarContrasena(wsResult, contrasena);
        dialogoEspera.dispose();
        if (wsResult.getResultado()) {
            new DialogoInformacion().mostrarMensaje("Información", wsResult.getMensaje(), "OK");
        } else {
            new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
        }
    }

    /**
     * Llama al web service para cambiar la contraseña de un usuario.
     *
     * @param usuario El usuario.
     * @param nuevaContrasena La nueva contraseña.
     */
    public static void cambiarContrasena(Usuario usuario, String nuevaContrasena) {
        TpWsResult wsResult = new TpWsResult();
        Dialog dialogoEspera = ResourcesUtil.createWaitDialog(null);
        dialogoEspera.showStretched(BorderLayout.CENTER, false);
        WebServiceBll.llamarWsCambiarContrasena(wsResult, usuario, nuevaContrasena);
        dialogoEspera.dispose();
        if (wsResult.getResultado()) {
            // The new password is put on the user and saved locally only after the server accepts
            // it, so a failure leaves the stored password unchanged.
            usuario.setClave(nuevaContrasena);
            guardarUsuarioEnLocalStorage(usuario);
            new DialogoInformacion().mostrarMensaje("Información", wsResult.getMensaje(), "OK");
        } else {
            new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
        }
    }

    /**
     * Llama al ws para calificar a un colaborador.
     *
     * @param dialogoCalificar El diálogo de calificar.
     * @param usuario El usuario.
     * @param idColaborador El identificador del colaborador a calificar.
     * @param calificacion La calificación.
     * @param idServicio El identificador del servicio.
     */
    public static void calificarColaborador(Dialog dialogoCalificar, Usuario usuario, String idColaborador, String calificacion, String idServicio) {
        TpWsResult wsResult = new TpWsResult();
        Dialog dialogoEspera = ResourcesUtil.createWaitDialog(null);
        dialogoEspera.showStretched(BorderLayout.CENTER, false);
        WebServiceBll.llamarWsCalificarColaborador(wsResult, usuario, idColaborador, calificacion, idServicio);
        dialogoEspera.dispose();
        if (wsResult.getResultado()) {
            new DialogoInformacion().mostrarMensaje("Información", wsResult.getMensaje(), "OK");
            // The rating dialog is closed only on success, after the confirmation. On failure it
            // stays open behind the error message.
            dialogoCalificar.dispose();
        } else {
            new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
        }
    }

    /**
     * Se encarga de guardar un horario. Valida si se han configurado las
     * ofertas o subcategorías que el usuario puede prestar.
     *
     * @param horarioColaborador El horario del colaborador.
     */
    public static void guardarHorarioColaborador(HorarioColaborador horarioColaborador) {
        TpWsResult wsResult = new TpWsResult();
        ServiciosPorColaborador serviciosPorColaborador = UsuarioCtrl.obtenerServiciosPorColaboradorDeLocalStorage();
        // The check stops here only when a stored services object exists and both its offer and
        // subcategory lists are null or empty. With no stored object, the schedule checks below
        // still run.
        if (serviciosPorColaborador != null && ListUtil.listIsNullOrEmpty(serviciosPorColaborador.getListaOfertas()) && ListUtil.listIsNullOrEmpty(serviciosPorColaborador.getListaSubcategorias())) {
            new DialogoInformacion().mostrarMensaje("Información", "No se han configurado servicios que usted pueda prestar, por favor contáctese con un administrador.", "OK");
        } else {
            // The field checks run in order, and the first failure shows its message and stops:
            // start time, end time, start after end, equal times, then at least one date.
            if (horarioColaborador.getFechaInicio() == null) {
                new DialogoInformacion().mostrarMensaje("Información", "Por favor selecciona una hora de inicio.", "OK");
            } else if (horarioColaborador.getFechaFin() == null) {
                new DialogoInformacion().mostrarMensaje("Información", "Por favor selecciona una hora final.", "OK");
            } else if (horarioColaborador.getFechaInicio().getTime() > horarioColaborador.getFechaFin().getTime()) {
                new DialogoInformacion().mostrarMensaje("Información", "La hora inicial no puede ser mayor a la final, por favor seleccione una hora correcta.", "OK");
            } else if (horarioColaborador.getFechaInicio().getTime() == horarioColaborador.getFechaFin().getTime()) {
                new DialogoInformacion().mostrarMensaje("Información", "La hora inicial y final no pueden ser la misma, por favor seleccione una hora correcta.", "OK");
            } else if (horarioColaborador.getFecha() == null && ListUtil.listIsNullOrEmpty(horarioColaborador.getListaFechas())) {
                new DialogoInformacion().mostrarMensaje("Información", "Por favor selecciona al menos una fecha del calendario.", "OK");
            } else {
                // The wait dialog covers only the web-service call, not the validation above.
                Dialog dialogoEspera = ResourcesUtil.createWaitDialog(null);
                dialogoEspera.showStretched(BorderLayout.CENTER, false);
                WebServiceBll.llamarWsGuardarHorarioColaborador(horarioColaborador, wsResult);
                dialogoEspera.dispose();
                if (wsResult.getResultado()) {
                    new DialogoInformacion().mostrarMensaje("Información", wsResult.getMensaje(), "OK");
                    // On success, the agenda screen opens after the confirmation message. On
                    // failure the user stays on the current form.
                    PantallaAgendaEmpresa pantallaAgendaEmpresa = new PantallaAgendaEmpresa();
                    pantallaAgendaEmpresa.mostrarPantalla(null);
                } else {
                    new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
                }
            }
        }
    }

    /**
     * From here on, each helper forwards to the UsuarioBll method of the same name and adds no
     * logic of its own around the stored data.
     */
    public static void guardarListaHorariosColaboradorEnLocalStorage(List<HorarioColaborador> horariosColaborador) {
        UsuarioBll.guardarListaHorariosColaboradorEnLocalStorage(horariosColaborador);
    }

    public static List<HorarioColaborador> obtenerListaHorariosColaboradorDeLocalStorage() {
        return UsuarioBll.obtenerListaHorariosColaboradorDeLocalStorage();
    }

    public static void borrarListaHorariosColaboradorDeLocalStorage() {
        UsuarioBll.borrarListaHorariosColaboradorDeLocalStorage();
    }

    public static void guardarUsuarioEnLocalStorage(Usuario usuario) {
        UsuarioBll.guardarUsuarioEnLocalStorage(usuario);
    }

    public static Usuario obtenerUsuarioDeLocalStorage() {
        return UsuarioBll.obtenerUsuarioDeLocalStorage();
    }

    public static void borrarUsuarioDeLocalStorage() {
        UsuarioBll.borrarUsuarioDeLocalStorage();
    }

    /**
     * Stores the list of pending services. Logout clears it through borrarServiciosDeLocalStorage.
     */
    public static void guardarServiciosEnLocalStorage(List<ProductoCarrito> listaServicios) {
        UsuarioBll.guardarServiciosEnLocalStorage(listaServicios);
    }

    /**
     * Read by agregarServicioAlCarrito, which appends to the returned cart and writes it back with
     * guardarCarritoComprasEnLocalStorage.
     */
    public static CarritoCompras obtenerCarritoComprasDeLocalStorage() {
        return UsuarioBll.obtenerCarritoComprasDeLocalStorage();
    }

    public static List<CarritoCompras> obtenerHistorialCarritoComprasDeLocalStorage() {
        return UsuarioBll.obtenerHistorialCarritoComprasDeLocalStorage();
    }

    public static List<ProductoCarrito> obtenerHistorialServiciosPrestadosDeLocalStorage() {
        return UsuarioBll.obtenerHistorialServiciosPrestadosDeLocalStorage();
    }

    /**
     * Called by llamarWsObtenerHistorialCarritos to overwrite the stored history with the server's
     * list.
     */
    public static void guardarHistorialCarritoComprasDeLocalStorage(List<CarritoCompras> historial) {
        UsuarioBll.guardarHistorialCarritoComprasDeLocalStorage(historial);
    }

    public static void guardarHistorialServiciosPrestadosDeLocalStorage(List<ProductoCarrito> historial) {
        UsuarioBll.guardarHistorialServiciosPrestadosDeLocalStorage(historial);
    }

    /**
     * Called by llamarWsObtenerFuturosAgendamientosColaborador with the collaborator's upcoming
     * appointments.
     */
    public static void guardarAgendamientosColaboradorDeLocalStorage(List<AgendamientoColaborador> horario) {
        UsuarioBll.guardarAgendamientosColaboradorDeLocalStorage(horario);
    }

    public static void borrarAgendamientosColaboradorDeLocalStorage() {
        UsuarioBll.borrarAgendamientosColaboradorDeLocalStorage();
    }

    public static List<AgendamientoColaborador> obtenerAgendamientosColaboradorDeLocalStorage() {
        return UsuarioBll.obtenerAgendamientosColaboradorDeLocalStorage();
    }

    public static void guardarServiciosPorColaboradorDeLocalStorage(ServiciosPorColaborador serviciosPorColaborador) {
        UsuarioBll.guardarServiciosPorColaboradorDeLocalStorage(serviciosPorColaborador);
    }

    public static void borrarServiciosPorColaboradorDeLocalStorage() {
        UsuarioBll.borrarServiciosPorColaboradorDeLocalStorage();
    }

    /**
     * Read by guardarHorarioColaborador to check that the collaborator has offers or subcategories
     * configured.
     */
    public static ServiciosPorColaborador obtenerServiciosPorColaboradorDeLocalStorage() {
        return UsuarioBll.obtenerServiciosPorColaboradorDeLocalStorage();
    }

    public static void borrarHistorialCarritoComprasDeLocalStorage() {
        UsuarioBll.borrarHistorialCarritoComprasDeLocalStorage();
    }

    /**
     * Called after a saved order that is not rejected, and again at logout.
     */
    public static void borrarCarritoComprasDeLocalStorage() {
        UsuarioBll.borrarCarritoComprasDeLocalStorage();
    }

    public static void guardarCarritoComprasEnLocalStorage(CarritoCompras carrito) {
        UsuarioBll.guardarCarritoComprasEnLocalStorage(carrito);
    }

    public static void borrarServiciosDeLocalStorage() {
        UsuarioBll.borrarServiciosDeLocalStorage();
    }

    /**
     * Comprueba si al perfil de usuario no se le han llenado los campos
     * importantes, entiéndase (Nombre completo, Dirección, Indicaciones,
     * Número de celular, Ciudad).
     *
     * @return Si es verdadero, significa que el perfil no se encuentra
     * completo, de lo contrario, está completo.
     */
    public static boolean comprobarPerfilIncompleto() {
        // Starts as false, so with no stored user the profile counts as complete.
        boolean temp = false;
        final Usuario usuario = obtenerUsuarioDeLocalStorage();
        if (usuario != null) {
            // Any one missing field makes the profile incomplete. An empty string counts the same
            // as null, and the city only has to be non-null.
            if (StringUtil.isNullOrEmpty(usuario.getNombreCompleto())
                    || StringUtil.isNullOrEmpty(usuario.getDireccion())
                    || StringUtil.isNullOrEmpty(usuario.getIndicaciones())
                    || StringUtil.isNullOrEmpty(usuario.getNumeroCelular())
                    || usuario.getCiudad() == null) {
                temp = true;
            }
        }
        return temp;
    }

    /**
     * Se encarga de agregar un nuevo servicio (productoCarrito) al localStorage
     * que guarda los servicios guardados temporalmente en el teléfono.
     *
     * @param producto El producto a agregar.
     */
    public static void agregarServicioAlCarrito(ProductoCarrito producto) {
        // The cart comes from local storage, not from the CarritoCompras singleton, and is written
        // back there after the product is added.
        CarritoCompras carrito = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
        // A date must be chosen first, then at least one collaborator: either the single one or a
        // non-empty list. The first check that fails shows its message and nothing is added.
        if (producto.getFecha() == null) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor seleccione la fecha y hora de su servicio.", "OK");
        } else if (producto.getColaborador() == null && ListUtil.listIsNullOrEmpty(producto.getColaboradores())) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor seleccione los especialistas que atenderán su servicio.", "OK");
        } else {
            // A null or empty product list is replaced by a new ArrayList before adding, so the
            // first product always has a list to go into.
            if (ListUtil.listIsNullOrEmpty(carrito.getListaProductos())) {
                carrito.setListaProductos(new ArrayList<>());
            }
            carrito.getListaProductos().add(producto);
            UsuarioCtrl.guardarCarritoComprasEnLocalStorage(carrito);
            new DialogoInformacion().mostrarMensaje("Información", "Se ha agregado su servicio al carrito de compras", "OK");
            // The next screen follows the kind of service. A product with no subcategory goes back
            // to the offers screen; otherwise it goes to the categories screen.
            if (producto.getSubcategoria() == null) {
                PantallaOfertasCliente pantallaOfertas = new PantallaOfertasCliente();
                pantallaOfertas.mostrarPantalla(null);
            } else {
                PantallaCategoriasCliente pantallaCategorias = new PantallaCategoriasCliente();
                pantallaCategorias.mostrarPantalla(null);
            }
        }
    }
}
