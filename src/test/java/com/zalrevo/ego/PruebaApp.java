package com.zalrevo.ego;

import com.codename1.components.MultiButton;
import com.codename1.io.NetworkManager;
import com.codename1.io.Preferences;
import com.codename1.io.Storage;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.TextArea;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.spinner.Picker;
import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Ciudad;
import com.zalrevo.ego.entities.Perfil;
import com.zalrevo.ego.entities.Usuario;
import org.junit.Before;
import org.junit.BeforeClass;
import servicioweb.ServicioWebEgo;

import com.codename1.l10n.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.fail;

/**
 * Runs the app in Codename One's desktop host, in this JVM, against the web-service replacement of
 * stubs/ on a free port of 127.0.0.1. Each test starts from an empty device (no stored user or cart)
 * and a freshly seeded service.
 */
public abstract class PruebaApp {

    protected static ServicioWebEgo servicio;

    @BeforeClass
    public static void iniciarHost() throws Exception {
        if (!Display.isInitialized()) {
            // the Simulator's default skin: its screen size, native theme and screen transitions
            System.setProperty("skin", "/iPhoneX.skin");
            Display.init(null);
        }
    }

    @Before
    public void iniciarServicio() throws Exception {
        if (servicio != null) {
            // what the last test still asked of the service (pictures) is answered before it stops
            esperar("la red sin pedidos pendientes", () -> NetworkManager.getInstance().isQueueIdle());
            servicio.detener();
        }
        servicio = new ServicioWebEgo("stubs/datos.json");
        servicio.iniciar(0);
        String local = "http://127.0.0.1:" + servicio.getPuerto();
        System.setProperty("ego.ws.url", local + "/administrador/");
        System.setProperty("ego.facebook.graph", local + "/facebook/");
        System.setProperty("ego.payu.url", local + "/payu/");
        System.setProperty("ego.payu.merchantId", "500000");
        System.setProperty("ego.payu.apiKey", "clave-pruebas");
        enEdtYEsperar(() -> {
            while (Display.getInstance().getCurrent() instanceof Dialog) {
                ((Dialog) Display.getInstance().getCurrent()).dispose();
            }
            return null;
        });
        // what the closed dialogs still had to do runs before the device is emptied
        Thread.sleep(300);
        enEdtYEsperar(() -> null);
        Storage.getInstance().clearStorage();
        Storage.getInstance().clearCache();
        for (String clave : new String[]{"fullName", "uniqueId", "email", "imageURL", "facebooktoken"}) {
            Preferences.set(clave, null);
        }
    }

    /**
     * A client with a complete profile, on the service and stored on the device as after login.
     */
    protected static Usuario clienteConSesion() {
        Usuario usuario = clienteEnServicio();
        UsuarioCtrl.guardarUsuarioEnLocalStorage(usuario);
        return usuario;
    }

    /**
     * The seeded specialist (id 1, complete profile) stored on the device as after login.
     */
    protected static void especialistaConSesion() {
        Usuario especialista = new Usuario("Carolina Rojas", "carolina@ego.example", "especialista1", "3105550101");
        especialista.setId("1");
        especialista.setCiudad(new Ciudad("1", "Ibagué"));
        especialista.setDireccion("Calle 10 # 4-20");
        especialista.setIndicaciones("Casa esquinera");
        especialista.setPerfil(new Perfil(PerfilEnum.EMPLEADO.getId(), PerfilEnum.EMPLEADO.getNombre()));
        UsuarioCtrl.guardarUsuarioEnLocalStorage(especialista);
    }

    /**
     * A client account with a complete profile on the service; the device is left as it was.
     */
    protected static Usuario clienteEnServicio() {
        Map<String, String> p = new HashMap<>();
        p.put("nombreCompleto", "Ana Pérez");
        p.put("correoElectronico", "ana@correo.example");
        p.put("contrasena", "secreta");
        p.put("numeroCelular", "3200000000");
        p.put("idPerfil", PerfilEnum.CLIENTE.getId());
        String id = String.valueOf(((Number) servicio.atender("crearCuentaCliente", p).get("idUsuario")).intValue());
        p.put("idUsuario", id);
        p.put("idCiudad", "1");
        p.put("direccion", "Carrera 5 # 20-30");
        p.put("indicacionesDireccion", "Apto 201");
        servicio.atender("modificarCuenta", p);
        Usuario usuario = new Usuario("Ana Pérez", "ana@correo.example", "secreta", "3200000000");
        usuario.setId(id);
        usuario.setCiudad(new Ciudad("1", "Ibagué"));
        usuario.setDireccion("Carrera 5 # 20-30");
        usuario.setIndicaciones("Apto 201");
        usuario.setPerfil(new Perfil(PerfilEnum.CLIENTE.getId(), PerfilEnum.CLIENTE.getNombre()));
        return usuario;
    }

    /**
     * The seeded specialist (id 1) available on that day from 6:00 to 20:00 in Ibagué, for manicure
     * (subcategory 1) or, when oferta, for the offer 1.
     */
    protected static void disponibilidadDeLaEspecialista(Date dia, String idSubcategoria, String idOferta) {
        guardarHorarios(horario(dia, idSubcategoria, idOferta, "06:00:00", "20:00:00"));
    }

    /**
     * One schedule of the seeded specialist (id 1) in Ibagué, as the app sends it.
     */
    protected static String horario(Date dia, String idSubcategoria, String idOferta, String inicio, String fin) {
        return "{\"idUsuario\":\"1\",\"idCiudad\":\"1\",\"idSubcategoria\":\"" + idSubcategoria
                + "\",\"idOferta\":\"" + idOferta + "\",\"fecha\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(dia)
                + "\",\"hora_inicio\":\"" + inicio + "\",\"hora_fin\":\"" + fin + "\"}";
    }

    protected static void guardarHorarios(String... horarios) {
        Map<String, String> p = new HashMap<>();
        p.put("itemsHorario", "[" + String.join(",", horarios) + "]");
        servicio.atender("guardarHorarioColaborador", p);
    }

    protected static void disponibilidadDeLaEspecialista(Date dia) {
        disponibilidadDeLaEspecialista(dia, "1", " ");
    }

    /**
     * An order of the client, paid in cash, with a manicure by the seeded specialist at that time.
     */
    protected static void pedido(Usuario cliente, Date inicio) {
        java.text.SimpleDateFormat formato = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, String> p = new HashMap<>();
        p.put("idUsuario", cliente.getId());
        p.put("valorCarrito", "23800.0");
        p.put("direccion", "Carrera 5 # 20-30");
        p.put("indicacionDireccion", "Apto 201");
        p.put("idTipoPago", "2");
        p.put("idEstadoPago", "2");
        p.put("observaciones", " ");
        p.put("itemsCarrito", "[{\"idSubcategoria\":\"1\",\"idOferta\":\" \",\"valor\":20000,\"valorImpuesto\":3800,"
                + "\"valorTotal\":23800,\"idColaborador\":[\"1\"],\"fechaServicio\":\"" + formato.format(inicio)
                + "\",\"fechaAproxFinServicio\":\"" + formato.format(new Date(inicio.getTime() + 45 * 60000))
                + "\"}]");
        servicio.atender("guardarCarritoCompras", p);
    }

    protected static Date manana(int hora) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, hora);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Opens the current screen's side menu and chooses one of its entries, as a user does.
     */
    protected static void menuLateral(String nombre) {
        esperar("una pantalla sin diálogo", () -> !(Display.getInstance().getCurrent() instanceof Dialog));
        Form actual = Display.getInstance().getCurrent();
        enEdt(() -> actual.getToolbar().openSideMenu());
        esperar("la opción " + nombre, () -> boton(actual, nombre) != null);
        pulsar(boton(actual, nombre));
    }

    /**
     * The button (or the lead button of a multi-button) showing that text, anywhere in the screen.
     */
    protected static Button boton(Container pantalla, String texto) {
        return enEdtYEsperar(() -> buscarBoton(pantalla, texto));
    }

    private static Button buscarBoton(Component c, String texto) {
        if (c instanceof Button && texto.equals(((Button) c).getText())) {
            return (Button) c;
        }
        if (c instanceof MultiButton && (texto.equals(((MultiButton) c).getTextLine1())
                || texto.equals(((MultiButton) c).getTextLine4()))) {
            return (Button) ((MultiButton) c).getLeadComponent();
        }
        if (c instanceof Container) {
            for (Component hijo : ((Container) c).getChildrenAsList(true)) {
                Button b = buscarBoton(hijo, texto);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Waits for a dialog of that type to be shown and returns it.
     */
    protected static <D extends Dialog> D esperarDialogo(Class<D> tipo) {
        return esperarPantalla(tipo);
    }

    /**
     * Picks a value in a picker as a user does: the picker then notifies its listeners.
     */
    protected static void elegir(Picker picker, Runnable valor) {
        enEdt(() -> {
            valor.run();
            for (ActionListener l : new ArrayList<>(picker.getListeners())) {
                l.actionPerformed(new ActionEvent(picker));
            }
        });
    }

    /**
     * Starts the app through its start code, as README's run does: Ego.init, then Ego.start.
     */
    protected void iniciarApp() {
        EgoStub.main(new String[0]);
    }

    /**
     * Runs on the EDT without waiting: a modal dialog may block there until the test closes it.
     */
    protected static void enEdt(Runnable accion) {
        Display.getInstance().callSerially(accion);
    }

    protected static <T> T enEdtYEsperar(Callable<T> accion) {
        AtomicReference<T> resultado = new AtomicReference<>();
        if (Display.getInstance().isEdt()) {
            try {
                return accion.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        Display.getInstance().callSeriallyAndWait(() -> {
            try {
                resultado.set(accion.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 10000);
        return resultado.get();
    }

    protected static void esperar(String que, Callable<Boolean> condicion) {
        long limite = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < limite) {
            if (Boolean.TRUE.equals(enEdtYEsperar(condicion))) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        Form actual = Display.getInstance().getCurrent();
        fail("No llegó: " + que + "; se ve " + actual.getClass().getSimpleName() + ":\n" + textos(actual));
    }

    protected static <F extends Form> F esperarPantalla(Class<F> tipo) {
        AtomicReference<F> pantalla = new AtomicReference<>();
        esperar(tipo.getSimpleName(), () -> {
            Form actual = Display.getInstance().getCurrent();
            pantalla.set(tipo.isInstance(actual) ? tipo.cast(actual) : null);
            return pantalla.get() != null;
        });
        return pantalla.get();
    }

    /**
     * Waits for a dialog whose text contains the given part, closes it and returns its text.
     */
    protected static String cerrarDialogo(String parte) {
        AtomicReference<String> texto = new AtomicReference<>();
        esperar("un diálogo con \"" + parte + "\"", () -> {
            Form actual = Display.getInstance().getCurrent();
            if (actual instanceof Dialog && textos(actual).contains(parte)) {
                texto.set(textos(actual));
                ((Dialog) actual).dispose();
                return true;
            }
            return false;
        });
        return texto.get();
    }

    /**
     * Presses a button as a user does, on the EDT.
     */
    protected static void pulsar(Button boton) {
        // a lead button (of a multi-button or span button) is pressed by touching its container
        Component tocado = boton;
        for (Container c = boton.getParent(); c != null; c = c.getParent()) {
            tocado = c.getLeadComponent() == boton ? c : tocado;
        }
        Component aTocar = tocado;
        esperar("que se pueda pulsar " + boton.getName() + " " + boton.getText(), () -> !Display.getInstance().isInTransition()
                && boton.isEnabled() && visible(aTocar));
        enEdt(() -> {
            boton.pressed();
            boton.released();
        });
    }

    /**
     * Laid out (not 0x0) in the screen being shown, as a user needs to see or press it.
     */
    protected static boolean visible(Component c) {
        return c.getWidth() > 0 && c.getHeight() > 0 && c.getComponentForm() == Display.getInstance().getCurrent();
    }

    /**
     * The component named so by the GUI builder (setName), anywhere under the container.
     */
    @SuppressWarnings("unchecked")
    protected static <C extends Component> C buscar(Container contenedor, String nombre) {
        return (C) enEdtYEsperar(() -> buscarEnEdt(contenedor, nombre));
    }

    private static Component buscarEnEdt(Container contenedor, String nombre) {
        for (Component c : contenedor.getChildrenAsList(true)) {
            if (nombre.equals(c.getName())) {
                return c;
            }
            Component dentro = c instanceof Container ? buscarEnEdt((Container) c, nombre) : null;
            if (dentro != null) {
                return dentro;
            }
        }
        return null;
    }

    protected static void escribir(Container contenedor, String nombre, String texto) {
        TextArea campo = buscar(contenedor, nombre);
        enEdtYEsperar(() -> {
            campo.setText(texto);
            return null;
        });
    }

    protected static void pulsar(Container contenedor, String nombre) {
        pulsar((Button) buscar(contenedor, nombre));
    }

    /**
     * All texts shown in a container: labels, buttons and text areas.
     */
    protected static String textos(Container contenedor) {
        StringBuilder sb = new StringBuilder();
        if (contenedor instanceof Form) {
            sb.append(((Form) contenedor).getTitle()).append('\n');
        }
        for (Component c : contenedor.getChildrenAsList(true)) {
            if (c instanceof com.codename1.ui.Label) {
                sb.append(((com.codename1.ui.Label) c).getText()).append('\n');
            } else if (c instanceof TextArea) {
                sb.append(((TextArea) c).getText()).append('\n');
            }
            if (c instanceof Container) {
                sb.append(textos((Container) c));
            }
        }
        return sb.toString();
    }
}
