/*
 * Builds the booking screen where a customer picks the day and hour for the service in the shared
 * cart product, then asks for available specialists. initGuiBuilderComponents lays out a fixed
 * tree of containers and labels, and the constructor taking a parent component then adds a
 * calendar, a time picker and their listeners. Both listeners write the chosen moment into
 * ProductoCarrito.getInstance(), which is the state read later by irASeleccionColaborador and
 * restored when the screen is built again. irASeleccionColaborador checks that moment against the
 * clock, resolves a city into the static ciudad field, starts the specialist search and moves a
 * parent Tabs to its second tab. cargarProximosServicios separately fills a list of booked
 * services read from local storage.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.io.Log;
import com.codename1.l10n.L10NManager;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.URLImage;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.spinner.Picker;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.Ciudad;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.DateUtil;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A scrollable vertical container, so it can be placed as a tab page or inside any other parent;
 * the static fields are shared by every instance, not held per screen.
 */
public final class ContainerAgendamientoServicioCalendario extends Container {

    /**
     * City used for the specialist search, set by irASeleccionColaborador or through setCiudad and
     * reset to null by the main constructor.
     */
    private static Ciudad ciudad;
    /**
     * Last constructed screen; every constructor except the resources-only one assigns it, so a
     * newer screen replaces an older one here.
     */
    private static ContainerAgendamientoServicioCalendario instance;
    /**
     * Stays null when the no-argument constructor is used; irASeleccionColaborador passes it to
     * the search and switches tabs only when it is a Tabs.
     */
    private Component parentComponent;
    private Picker pickerSeleccionHora;
    private CalendarioServicios calendarFechasServicio;

    /**
     * Main constructor: the delegated call builds the whole component tree before any getter below
     * is used, so the labels and containers already exist when they are filled in.
     */
    public ContainerAgendamientoServicioCalendario(Component parentComponent) {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        this.parentComponent = parentComponent;
        
        final ProductoCarrito productoInstance = ProductoCarrito.getInstance();
        instance = this;
        
        pickerSeleccionHora = new Picker();
        // Clears a city left from an earlier booking, so each new screen starts with no city
        // chosen.
        ciudad = null;

        this.pickerSeleccionHora.setType(Display.PICKER_TYPE_TIME);
        this.pickerSeleccionHora.setShowMeridiem(true);
        this.pickerSeleccionHora.setUIID("Boton4");

        // On a time pick, the hour is merged with the day currently selected in the calendar and
        // stored on the cart product only if it falls inside opening hours.
        this.pickerSeleccionHora.addActionListener((evt) -> {
            Calendar cal = Calendar.getInstance();
            Calendar cal3 = Calendar.getInstance();
            Date fechaCalendario;
            fechaCalendario = this.getCalendarFechasServicio().getDate();

            // The time picker reports minutes since midnight, for example 14:30 as 870, which
            // splits into hora 14 and minuto 30.
            int tiempo = this.getPickerSeleccionHora().getTime();
            int hora = tiempo / 60;
            int minuto = tiempo % 60;

            cal.setTime(fechaCalendario);

            // A fresh Calendar takes only the year, month and day from the calendar date, so the
            // time of day comes solely from the picker; seconds are zeroed below but milliseconds
            // keep the current clock value.
            cal3.set(Calendar.YEAR, cal.get(Calendar.YEAR));
            cal3.set(Calendar.MONTH, cal.get(Calendar.MONTH));
            cal3.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));

            cal3.set(Calendar.HOUR_OF_DAY, hora);
            cal3.set(Calendar.MINUTE, minuto);
            cal3.set(Calendar.SECOND, 0);
            // Only hours within business hours (6:00am to 8:00pm) are accepted
            if ((tiempo >= 6 * 60) && (tiempo <= 20 * 60)) {
                ProductoCarrito.getInstance().setFecha(cal3.getTime());
                // The picker text is set here explicitly in 12-hour form, for example "2:30 PM"
                // style output from the pattern h:mm aa.
                this.getPickerSeleccionHora().setText(new SimpleDateFormat("h:mm aa").format(cal3.getTime()));
            } else {

                new DialogoInformacion().mostrarMensaje("Información", "Estimado cliente, te informamos que nuestro horario de atención es de 6:00am a 8:00pm. Por favor selecciona una hora dentro de este intervalo.", "OK");
            }
        });

        // A date already stored on the cart product is restored into the picker text, the
        // selected-day badge and the calendar selection, so reopening the screen keeps the earlier
        // choice.
        if (productoInstance.getFecha() != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(productoInstance.getFecha());
            this.getPickerSeleccionHora().setText(new SimpleDateFormat("h:mm aa").format(cal.getTime()));
            this.getLblDiaSeleccionado().setText("" + cal.get(Calendar.DAY_OF_MONTH));
            // java.util.Calendar months count from 0, hence the +1: September is 8 and is passed
            // as 9.
            this.getLblMesSeleccionado().setText("" + DateUtil.getMonthName(cal.get(Calendar.MONTH) + 1));
            // Selecting the stored date in the calendar keeps the calendar's date consistent with
            // the badge and picker text set just above.
            this.getCalendarFechasServicio().setSelectedDate(productoInstance.getFecha());
        }
        // A specialist already on the cart product replaces the button caption with that
        // specialist's full name.
        if (productoInstance.getColaborador() != null) {
            this.getBtnSeleccionColaborador().setText(productoInstance.getColaborador().getUsuario().getNombreCompleto());
        }

        // Today's badge shows today; the selected-day badge too when no date was restored above.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // The two labels in the calendar section always show the current day and month, whatever
        // date is selected.
        this.getLblDia().setText("" + cal.get(Calendar.DAY_OF_MONTH));
        this.getLblMes().setText("" + DateUtil.getMonthName(cal.get(Calendar.MONTH) + 1));
        if (productoInstance.getFecha() == null) {
            this.getLblDiaSeleccionado().setText("" + cal.get(Calendar.DAY_OF_MONTH));
            this.getLblMesSeleccionado().setText("" + DateUtil.getMonthName(cal.get(Calendar.MONTH) + 1));
        }

        ProductoCarrito productoCarrito = ProductoCarrito.getInstance();

        this.getCntCalendario().addComponent(BorderLayout.CENTER, this.getCalendarFechasServicio());
        // Either the subcategory or the offer must be set on the cart product; with no subcategory
        // the offer's name is shown, and if both were null this line would throw.
        this.getLblNombreSubcategoria().setText(productoCarrito.getSubcategoria() == null ? productoCarrito.getOferta().getNombre() : productoCarrito.getSubcategoria().getNombre());

        // An offer lists each of its products as a left-aligned label under the offer heading; a
        // single subcategory has no contents, so that whole section is detached from the screen.
        if (productoCarrito.getSubcategoria() == null) {
            for (Subcategoria producto : productoCarrito.getOferta().getListaProductos()) {
                Label lblNombreProducto = new Label(producto.getNombre());
                lblNombreProducto.setUIID("LabelIzquierda");
                this.getCntContenidoOferta().addComponent(lblNombreProducto);
            }
        } else {
            this.getCntContenidoOferta().remove();
        }
        this.getCntPickerHora().addComponent(this.pickerSeleccionHora);

        // When a day is tapped, the stored moment becomes that day, keeping any hour already
        // chosen, and the badge and picker text follow it.
        this.getCalendarFechasServicio().addActionListener((evt) -> {

            final Calendar cal1 = Calendar.getInstance();
            Calendar calTemp = Calendar.getInstance();

            final Calendar calTemp2 = Calendar.getInstance();
            // getSelectedDay is used as epoch milliseconds to build the tapped day's date.
            calTemp2.setTime(new Date(this.getCalendarFechasServicio().getSelectedDay()));

            // Keep the previously chosen hour and minute when only the day changes
            if (productoCarrito.getFecha() == null) {
                cal1.setTime(calTemp2.getTime());
            } else {
                // cal1 starts from the current clock and only its date and hour/minute are
                // overwritten, so seconds and milliseconds come from now; for example a stored 3rd
                // at 15:45 and a tap on the 10th gives the 10th at 15:45.
                calTemp.setTime(productoCarrito.getFecha());
                cal1.set(Calendar.DAY_OF_MONTH, calTemp2.get(Calendar.DAY_OF_MONTH));
                cal1.set(Calendar.YEAR, calTemp2.get(Calendar.YEAR));
                cal1.set(Calendar.MONTH, calTemp2.get(Calendar.MONTH));
                cal1.set(Calendar.HOUR_OF_DAY, calTemp.get(Calendar.HOUR_OF_DAY));
                cal1.set(Calendar.MINUTE, calTemp.get(Calendar.MINUTE));
            }
            // The new moment is stored without the 6:00-20:00 check the picker applies; that range
            // is enforced only when a time is picked.
            productoCarrito.setFecha(cal1.getTime());

            this.getLblDiaSeleccionado().setText("" + cal1.get(Calendar.DAY_OF_MONTH));
            getLblMesSeleccionado().setText("" + DateUtil.getMonthName(cal1.get(Calendar.MONTH) + 1));
            // The picker text is refreshed from the stored moment, so with no earlier date it
            // shows the time of day carried by the selected day itself.
            getPickerSeleccionHora().setText(new SimpleDateFormat("h:mm aa").format(cal1.getTime()));

        });

    }

    /**
     * Gathers every product from every cart in the locally stored purchase history, in list order,
     * and shows up to ten of them as rows with photo, name, date and price.
     */
    public void cargarProximosServicios() {
        UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        List<CarritoCompras> listaCarritos = UsuarioCtrl.obtenerHistorialCarritoComprasDeLocalStorage();
        List<ProductoCarrito> servicios = new ArrayList<>();

        Resources res = ResourcesUtil.fetchResourceFile();

        // With no stored carts nothing is added and the services container is not revalidated.
        if (!ListUtil.listIsNullOrEmpty(listaCarritos)) {
            for (CarritoCompras carrito : listaCarritos) {
                for (ProductoCarrito producto : carrito.getListaProductos()) {
                    servicios.add(producto);
                }
            }

            // The placeholder image both fills the row icon until the photo loads and fixes the
            // size the photo is scaled to.
            final Image placeholderSub = res.getImage("SubcategoriasPlaceholder.png");

            // Show at most 10 services
            for (int i = 0; i < (servicios.size() < 10 ? servicios.size() : 10); i++) {
                // Null entries are skipped, but they still count toward the ten rows; each
                // non-null entry needs a specialist with a user, since its photo URL is read
                // directly.
                if (servicios.get(i) != null) {
                    Log.p("servicio.getColaborador().getUsuario().getUrlFoto(): " + servicios.get(i).getColaborador().getUsuario().getUrlFoto());

                    final String urlFoto = servicios.get(i).getColaborador().getUsuario().getUrlFoto();
                    final ProductoCarrito servicio = servicios.get(i);
                    // The photo URL serves both as the storage key and as the download address, so
                    // the same specialist's photo is stored under one key.
                    final URLImage imagenSubc = ImageCtrl.loadImageToStorage(res, placeholderSub,
                            urlFoto,
                            urlFoto, placeholderSub.getWidth(), placeholderSub.getHeight(), URLImage.RESIZE_SCALE);
                    final MultiButton btnServicios = new MultiButton();

                    String nombreProducto;
                    String valorProducto;
                    // Offers show their own name and total; subcategories show
                    // "Category/Subcategory", with the category found by id in the locally stored
                    // category list.
                    if (servicio.getSubcategoria() == null) {
                        nombreProducto = servicio.getOferta().getNombre();
                        valorProducto = L10NManager.getInstance().formatCurrency(servicio.getOferta().getValorTotal());
                    } else {
                        Categoria categoria = BasicosCtrl.buscarCategoriaPorId(servicio.getSubcategoria().getIdCategoria(),
                                BasicosCtrl.obtenerCategoriasDeLocalStorage());
                        nombreProducto = categoria.getNombre() + "/" + servicio.getSubcategoria().getNombre();
                        valorProducto = L10NManager.getInstance().formatCurrency(servicio.getSubcategoria().getValorTotal());
                    }

                    btnServicios.setUIID("FieldGroup");
                    btnServicios.setUIIDLine1("LabelGrisNegrita");
                    btnServicios.setUIIDLine2("LabelGrisNegrita");
                    btnServicios.setUIIDLine3("BotonHora");
                    btnServicios.setTextLine1(nombreProducto);
                    // Booked date and time on the second line, formatted by the pattern yyy-MM-dd
                    // h:mm aa.
                    btnServicios.setTextLine2(new SimpleDateFormat("yyy-MM-dd h:mm aa").format(servicio.getFecha()));
                    btnServicios.setTextLine3(valorProducto);
                    btnServicios.setIcon(imagenSubc);
                    this.getCntServicios().addComponent(btnServicios);

                }
            }
            // One revalidate after all rows are added lays out the new rows together.
            this.getCntServicios().revalidate();
        }
    }

    /**
     * Lighter constructor used by getInstance: it places the calendar and product name but creates
     * no time picker, adds no listeners and leaves parentComponent null.
     */
    public ContainerAgendamientoServicioCalendario() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        instance = this;
        ProductoCarrito productoCarrito = ProductoCarrito.getInstance();
        this.getCntCalendario().addComponent(BorderLayout.CENTER, this.getCalendarFechasServicio());
        this.getLblNombreSubcategoria().setText(productoCarrito.getSubcategoria() == null ? productoCarrito.getOferta().getNombre() : productoCarrito.getSubcategoria().getNombre());
    }

    /**
     * Builds only the component tree; the other constructors call this first and then fill in
     * data.
     */
    public ContainerAgendamientoServicioCalendario(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    /**
     * Lazily creates a screen with the no-argument constructor when none exists; otherwise returns
     * whichever screen was constructed last.
     */
    public static ContainerAgendamientoServicioCalendario getInstance() {
        if (instance == null) {
            instance = new ContainerAgendamientoServicioCalendario();
        }
        return instance;
    }

    /**
     * Static, so the city is shared by every instance and reads null until a booking step or
     * setCiudad sets it.
     */
    public static Ciudad getCiudad() {
        return ciudad;
    }

    public static void setCiudad(Ciudad aCiudad) {
        ciudad = aCiudad;
    }

    public Component getParentComponent() {
        return parentComponent;
    }

    public Picker getPickerSeleccionHora() {
        return pickerSeleccionHora;
    }

    /**
     * Created lazily on first use with today selected, so callers in the constructor can use it
     * before it is added to the layout.
     */
    public CalendarioServicios getCalendarFechasServicio() {

        if (calendarFechasServicio == null) {
            calendarFechasServicio = new CalendarioServicios();
            calendarFechasServicio.setSelectedDate(new Date());
        }

        return calendarFechasServicio;
    }

    /**
     * Calendar section: the today badge sits on the west side and the constructors add the
     * calendar in the center.
     */
    protected Container gui_cntCalendario = new Container(new BorderLayout());

    public Container getCntSeleccionColaborador() {
        return gui_cntSeleccionColaborador;
    }

    public Container getCntServicios() {
        return gui_cntServicios;
    }

    public Container getCntPickerHora() {
        return gui_cntPickerHora;
    }

    public Container getCntCalendario() {
        return gui_cntCalendario;
    }
    protected Container gui_Container = new Container(new FlowLayout());

    public Container getCntFuturosServicios() {
        return gui_cntFuturosServicios;
    }
    protected Container gui_Container_3 = new Container(new BorderLayout());

    public Container getCntContenidoOferta() {
        return gui_cntContenidoOferta;
    }

    protected Label gui_lblNumServicios = new Label();

    public Label getLblHora() {
        return gui_lblHora;
    }

    public Label getLblNombreColaborador() {
        return gui_lblNombreColaborador;
    }

    protected Container gui_Container_4 = new Container(new BoxLayout(BoxLayout.Y_AXIS));

    public Label getLblDia() {
        return gui_lblDia;
    }

    public Label getLblMes() {
        return gui_lblMes;
    }

    public Label getLblDiaSeleccionado() {
        return gui_lblDiaSeleccionado;
    }

    public Label getLblMesSeleccionado() {
        return gui_lblMesSeleccionado;
    }

    public Label getLblNumServicios() {
        return gui_lblNumServicios;
    }

    public Label getLblNombreSubcategoria() {
        return gui_lblNombreSubcategoria;
    }

    public Button getBtnSeleccionColaborador() {
        return gui_btnSeleccionColaborador;
    }
    protected Label gui_lblDia = new Label();
    protected Label gui_lblMes = new Label();
    protected Container gui_cntHora = new Container(new BorderLayout());
    protected Container gui_cntDetallesServicio = new Container(new BorderLayout());
    protected Container gui_cntInfoServicio = new Container(new BoxLayout(BoxLayout.Y_AXIS));

    /**
     * Bound through EventCallbackClass to the specialist button; all the work happens in
     * irASeleccionColaborador.
     */
    public void onbtnSeleccionColaboradorActionEvent(ActionEvent ev) {
        this.irASeleccionColaborador();
    }

    /**
     * Validates the stored booking moment, picks the city and starts the specialist search; each
     * failed check shows one message and stops there.
     */
    public void irASeleccionColaborador() {
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        Date fechaActual = new Date();

        // No date at all means neither the calendar nor the picker has stored a moment yet.
        if (ProductoCarrito.getInstance().getFecha() == null) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor seleccione primero la hora en la que desea recibir su servicio.", "OK");

        } else if (ProductoCarrito.getInstance().getFecha().getTime() <= fechaActual.getTime()) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor selecciona una fecha a futuro.", "OK");
        } else {
            // Services must be booked at least two hours in advance
            Date fechafuturo = DateUtil.addMinutestoDate(fechaActual, 120);

            // Example: at 10:00 the limit is 12:00, so 11:30 is rejected and 12:00 exactly passes
            // because the comparison is strictly greater.
            if (fechafuturo.getTime() > ProductoCarrito.getInstance().getFecha().getTime()) {
                new DialogoInformacion().mostrarMensaje("Información", "Ten en cuenta que para agendar un servicio, debes hacerlo con mínimo dos horas de anticipación.", "OK");

            } else {
                // Without a stored user the city comes from the locally stored city list: none
                // gives a fixed default city, one is used directly, several open a selection
                // dialog.
                if (usuario == null) {
                    List<Ciudad> listaCiudades = BasicosCtrl.obtenerCiudadesDeLocalStorage();
                    if (ListUtil.listIsNullOrEmpty(listaCiudades)) {
                        setCiudad(new Ciudad("1", "Ibagué"));
                    } else if (listaCiudades.size() == 1) {
                        setCiudad(listaCiudades.get(0));
                    } else {
                        // Clearing first means a city from an earlier run cannot pass the null
                        // check after the dialog.
                        setCiudad(null);
                        DialogoSeleccionCiudad dlgSeleccion = new DialogoSeleccionCiudad(this);
                        dlgSeleccion.mostrar();
                        // Cancelar closes the dialog with no city chosen: the user stays on the
                        // calendar.
                        if (getCiudad() == null) {
                            return;
                        }
                    }
                } else {
                    // A stored user's own city is used with no dialog.
                    setCiudad(usuario.getCiudad());
                }

                // The service duration in minutes is sent as text, taken from the offer or from
                // the subcategory; intValue truncates, so 45.7 becomes "45".
                String tiempoServicio = (ProductoCarrito.getInstance().getSubcategoria() == null) ? ("" + ProductoCarrito.getInstance().getOferta().getTasaMinuto().intValue()) : ("" + ProductoCarrito.getInstance().getSubcategoria().getTasaMinuto().intValue());
                UsuarioCtrl.buscarColaboradoresPorDisponibilidad(this.getParentComponent(), ProductoCarrito.getInstance().getFecha(), tiempoServicio, getCiudad(), ProductoCarrito.getInstance().getSubcategoria(),
                        ProductoCarrito.getInstance().getOferta());

                // Moves a Tabs parent to its second tab with animation, after the search has been
                // started.
                if (this.getParentComponent() instanceof Tabs) {
                    ((Tabs) this.getParentComponent()).setSelectedIndex(1, true);
                }
            }
        }
    }

    /**
     * Only the specialist button gets a listener; the date and time listeners are added by the
     * main constructor.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnSeleccionColaborador.addActionListener(callback);
    }

    /**
     * Holds the button that starts the specialist search.
     */
    protected Container gui_cntSeleccionColaborador = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_lblNombreSubcategoria = new Label();
    protected Label gui_lblHora = new Label();
    /**
     * Receives the time picker in the main constructor.
     */
    protected Container gui_cntPickerHora = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntFuturosServicios = new Container(new BorderLayout());
    protected Container gui_Container_2 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label = new Label();
    /**
     * Receives the booked-service rows built by cargarProximosServicios.
     */
    protected Container gui_cntServicios = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_lblNombreColaborador = new Label();
    protected Container gui_cntImagenSubcategoria = new Container(new GridLayout(1, 1));
    protected Container gui_cntFechaSeleccionada = new Container(new FlowLayout());
    protected Container gui_Container_1 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_lblDiaSeleccionado = new Label();
    protected Label gui_lblMesSeleccionado = new Label();
    protected Button gui_btnSeleccionColaborador = new Button();
    /**
     * Offer contents section; the main constructor fills it with product names or removes it for a
     * subcategory.
     */
    protected Container gui_cntContenidoOferta = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label_1 = new Label();

    /**
     * Binds the listener, then builds four vertical sections in order: the calendar with the today
     * badge, the hour and details block, the offer contents, and the other booked services.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        setInlineStylesTheme(resourceObjectInstance);
        // The whole screen scrolls vertically, while the services section below turns its own
        // vertical scrolling off.
        setScrollableY(true);
        setInlineStylesTheme(resourceObjectInstance);
        setName("ContainerAgendamientoServicioCalendario");
        addComponent(gui_cntCalendario);
        gui_cntCalendario.setUIID("fondoAzulClaro");
        gui_cntCalendario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntCalendario.setName("cntCalendario");
        gui_cntCalendario.addComponent(BorderLayout.WEST, gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        ((FlowLayout) gui_Container.getLayout()).setAlign(CENTER);
        ((FlowLayout) gui_Container.getLayout()).setValign(CENTER);
        gui_Container.addComponent(gui_Container_3);
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container_3.addComponent(BorderLayout.CENTER, gui_lblNumServicios);
        gui_Container_3.addComponent(BorderLayout.NORTH, gui_Container_4);
        gui_Container_4.setUIID("ContainerDayCircle");
        gui_Container_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_4.setName("Container_4");
        gui_Container_4.addComponent(gui_lblDia);
        gui_Container_4.addComponent(gui_lblMes);
        // These day and month texts are placeholders; the main constructor replaces them with
        // today's values.
        gui_lblDia.setText("21");
        gui_lblDia.setUIID("LabelDayBig");
        gui_lblDia.setInlineStylesTheme(resourceObjectInstance);
        gui_lblDia.setName("lblDia");
        gui_lblMes.setText("Septiembre");
        gui_lblMes.setUIID("LabelDaySmall");
        gui_lblMes.setInlineStylesTheme(resourceObjectInstance);
        gui_lblMes.setName("lblMes");
        // Holds only spaces; no method in this class writes this label afterwards.
        gui_lblNumServicios.setText("           ");
        gui_lblNumServicios.setUIID("LabelGrisCentrada");
        gui_lblNumServicios.setInlineStylesTheme(resourceObjectInstance);
        gui_lblNumServicios.setName("lblNumServicios");
        gui_Container_4.setUIID("ContainerDayCircle");
        gui_Container_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_4.setName("Container_4");
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        ((FlowLayout) gui_Container.getLayout()).setAlign(CENTER);
        ((FlowLayout) gui_Container.getLayout()).setValign(CENTER);
        addComponent(gui_cntHora);
        gui_cntHora.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHora.setName("cntHora");
        // The details block fills the center with the name, hour label, picker holder, specialist
        // label and button stacked vertically.
        gui_cntHora.addComponent(BorderLayout.CENTER, gui_cntDetallesServicio);
        gui_cntDetallesServicio.setInlineStylesTheme(resourceObjectInstance);
        gui_cntDetallesServicio.setName("cntDetallesServicio");
        gui_cntDetallesServicio.addComponent(BorderLayout.NORTH, gui_cntInfoServicio);
        gui_cntInfoServicio.setInlineStylesTheme(resourceObjectInstance);
        gui_cntInfoServicio.setName("cntInfoServicio");
        gui_cntInfoServicio.addComponent(gui_lblNombreSubcategoria);
        gui_cntInfoServicio.addComponent(gui_lblHora);
        gui_cntInfoServicio.addComponent(gui_cntPickerHora);
        gui_cntInfoServicio.addComponent(gui_lblNombreColaborador);
        gui_cntInfoServicio.addComponent(gui_cntSeleccionColaborador);
        gui_cntSeleccionColaborador.setInlineStylesTheme(resourceObjectInstance);
        gui_cntSeleccionColaborador.setName("cntSeleccionColaborador");
        gui_cntSeleccionColaborador.addComponent(gui_btnSeleccionColaborador);
        gui_btnSeleccionColaborador.setText("Especialistas disponibles");
        gui_btnSeleccionColaborador.setUIID("Boton4");
        gui_btnSeleccionColaborador.setInlineStylesTheme(resourceObjectInstance);
        gui_btnSeleccionColaborador.setName("btnSeleccionColaborador");
        gui_lblNombreSubcategoria.setText("Label");
        gui_lblNombreSubcategoria.setUIID("LabelGrisNegrita");
        gui_lblNombreSubcategoria.setInlineStylesTheme(resourceObjectInstance);
        gui_lblNombreSubcategoria.setName("lblNombreSubcategoria");
        gui_lblHora.setText("Seleccione una hora");
        gui_lblHora.setUIID("LabelVerdeIzquierda");
        gui_lblHora.setInlineStylesTheme(resourceObjectInstance);
        gui_lblHora.setName("lblHora");
        gui_cntPickerHora.setInlineStylesTheme(resourceObjectInstance);
        gui_cntPickerHora.setName("cntPickerHora");
        gui_lblNombreColaborador.setText("Seleccione un especialista");
        gui_lblNombreColaborador.setUIID("LabelVerdeIzquierda");
        gui_lblNombreColaborador.setInlineStylesTheme(resourceObjectInstance);
        gui_lblNombreColaborador.setName("lblNombreColaborador");
        gui_cntSeleccionColaborador.setInlineStylesTheme(resourceObjectInstance);
        gui_cntSeleccionColaborador.setName("cntSeleccionColaborador");
        gui_cntInfoServicio.setInlineStylesTheme(resourceObjectInstance);
        gui_cntInfoServicio.setName("cntInfoServicio");
        // The selected-day badge sits on the west side of the hour block, inside a one-cell grid.
        gui_cntHora.addComponent(BorderLayout.WEST, gui_cntImagenSubcategoria);
        gui_cntImagenSubcategoria.setInlineStylesTheme(resourceObjectInstance);
        gui_cntImagenSubcategoria.setName("cntImagenSubcategoria");
        gui_cntImagenSubcategoria.addComponent(gui_cntFechaSeleccionada);
        gui_cntFechaSeleccionada.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFechaSeleccionada.setName("cntFechaSeleccionada");
        ((FlowLayout) gui_cntFechaSeleccionada.getLayout()).setAlign(CENTER);
        ((FlowLayout) gui_cntFechaSeleccionada.getLayout()).setValign(CENTER);
        gui_cntFechaSeleccionada.addComponent(gui_Container_1);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_Container_1.addComponent(gui_lblDiaSeleccionado);
        gui_Container_1.addComponent(gui_lblMesSeleccionado);
        // Placeholder day and month, replaced by the constructor with the restored date or today.
        gui_lblDiaSeleccionado.setText("21");
        gui_lblDiaSeleccionado.setUIID("LabelDayBig");
        gui_lblDiaSeleccionado.setInlineStylesTheme(resourceObjectInstance);
        gui_lblDiaSeleccionado.setName("lblDiaSeleccionado");
        gui_lblMesSeleccionado.setText("Septiembre");
        gui_lblMesSeleccionado.setUIID("LabelDaySmall");
        gui_lblMesSeleccionado.setInlineStylesTheme(resourceObjectInstance);
        gui_lblMesSeleccionado.setName("lblMesSeleccionado");
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_cntFechaSeleccionada.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFechaSeleccionada.setName("cntFechaSeleccionada");
        ((FlowLayout) gui_cntFechaSeleccionada.getLayout()).setAlign(CENTER);
        ((FlowLayout) gui_cntFechaSeleccionada.getLayout()).setValign(CENTER);
        gui_cntDetallesServicio.setInlineStylesTheme(resourceObjectInstance);
        gui_cntDetallesServicio.setName("cntDetallesServicio");
        gui_cntImagenSubcategoria.setInlineStylesTheme(resourceObjectInstance);
        gui_cntImagenSubcategoria.setName("cntImagenSubcategoria");
        addComponent(gui_cntContenidoOferta);
        gui_cntContenidoOferta.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenidoOferta.setName("cntContenidoOferta");
        gui_cntContenidoOferta.addComponent(gui_Label_1);
        gui_Label_1.setText("Contenido de la oferta");
        gui_Label_1.setUIID("LabelVerdeCentrada");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        addComponent(gui_cntFuturosServicios);
        gui_cntFuturosServicios.setScrollableY(false);
        gui_cntFuturosServicios.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFuturosServicios.setName("cntFuturosServicios");
        gui_cntFuturosServicios.addComponent(BorderLayout.NORTH, gui_Container_2);
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        gui_Container_2.addComponent(gui_Label);
        gui_Label.setText("Otros servicios agendados");
        gui_Label.setUIID("LabelVerdeCentrada");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_cntFuturosServicios.addComponent(BorderLayout.CENTER, gui_cntServicios);
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        gui_cntServicios.setInlineStylesTheme(resourceObjectInstance);
        gui_cntServicios.setName("cntServicios");
        gui_cntCalendario.setUIID("fondoAzulClaro");
        gui_cntCalendario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntCalendario.setName("cntCalendario");
        gui_cntHora.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHora.setName("cntHora");
        gui_cntContenidoOferta.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenidoOferta.setName("cntContenidoOferta");
        gui_cntFuturosServicios.setScrollableY(false);
        gui_cntFuturosServicios.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFuturosServicios.setName("cntFuturosServicios");
    }

    /**
     * Routes button events from the generated component tree to this screen's handler methods.
     */
    class EventCallbackClass implements ActionListener, DataChangedListener {

        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        /**
         * Events from a component inside a MultiButton or SpanButton are remapped to that lead
         * button before matching, so the comparison below works whichever child raised the event.
         */
        public void actionPerformed(ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            if (sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // Only the specialist button is matched; events from any other source are ignored.
            if (sourceComponent == gui_btnSeleccionColaborador) {
                onbtnSeleccionColaboradorActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }
    }
}
