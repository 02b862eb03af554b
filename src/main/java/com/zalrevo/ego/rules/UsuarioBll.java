/*
 * Persists many kinds of data in Codename One Storage under fixed keys: the signed-in user, a
 * collaborator's schedules and appointments, the shopping cart and its purchase history, the
 * services-provided history, services per collaborator, a service list and the loaded-image map.
 * Each save writes the object under its key, and each clear saves null there. The reads of
 * schedules, appointments and both histories sort the list in place before returning it. Their
 * comparators put null dates first and use the ascendente flag to choose the direction. The cart
 * read never returns null, and the image key is shared with BasicosBll.
 */
package com.zalrevo.ego.rules;

import com.codename1.io.Storage;
import com.codename1.ui.URLImage;
import com.zalrevo.ego.entities.AgendamientoColaborador;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.HorarioColaborador;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.ServiciosPorColaborador;
import com.zalrevo.ego.entities.Usuario;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

public class UsuarioBll 
{
    /**
     * Storage entry names; renaming one strands data already saved.
     * IMAGENES_CARGADAS_LOCAL_STORAGE equals the BasicosBll key, so both classes touch one entry.
     */
    private static final String USUARIO_LOCAL_STORAGE = "EgoUsuario";
    private static final String LISTA_HORARIOS_COLABORADOR_LOCAL_STORAGE = "EgoListaHorariosColaborador";
    private static final String AGENDAMIENTOS_COLABORADOR_LOCAL_STORAGE = "EgoAgendamientosColaborador";
    private static final String CARRITO_DE_COMPRAS_LOCAL_STORAGE = "EgoCarritoCompras";
    private static final String HISTORIAL_CARRITO_DE_COMPRAS_LOCAL_STORAGE = "EgoHistorialCarritoCompras";
    private static final String HISTORIAL_SERVICIOS_PRESTADOS_LOCAL_STORAGE = "EgoHistorialServiciosPrestados";
    private static final String IMAGENES_CARGADAS_LOCAL_STORAGE = "EgoImagenesCargadas";
    private static final String SERVICIOS_LOCAL_STORAGE = "EgoServicios";
    private static final String SERVICIOS_POR_COLABORADOR_LOCAL_STORAGE = "EgoServiciosPorColaborador";

    // <editor-fold defaultstate="collapsed" desc="USUARIO LOCAL STORAGE">
    public static Usuario obtenerUsuarioDeLocalStorage()
    {
        // Returns null when Storage yields nothing; otherwise the value must be a Usuario or the
        // cast throws ClassCastException.
        Object obj = Storage.getInstance().readObject(USUARIO_LOCAL_STORAGE);
        return (Usuario) obj;
    }
    
    public static void borrarUsuarioDeLocalStorage()
    {
        // Clears by saving null under the key rather than deleting the entry.
        guardarUsuarioEnLocalStorage(null);
    }
    
    public static void guardarUsuarioEnLocalStorage(Usuario usuario)
    {
        Storage.getInstance().writeObject(USUARIO_LOCAL_STORAGE, usuario);
    }
    // </editor-fold>
    
    
    
    // <editor-fold defaultstate="collapsed" desc="LISTA HORARIOS COLABORADOR LOCAL STORAGE">
    public static List<HorarioColaborador> obtenerListaHorariosColaboradorDeLocalStorage()
    {
        Object obj = Storage.getInstance().readObject(LISTA_HORARIOS_COLABORADOR_LOCAL_STORAGE);
        if (obj != null)
        {
            List<HorarioColaborador> horarios = (List<HorarioColaborador>) obj;
            // With ascendente false, the comparator below puts the earliest start first, after any
            // entries with no start date.
            ordenarListaHorariosPorFechaInicio(horarios, false);
            return horarios;
        }
        return null;
    }
    
    /**
     * Sorts the given list in place with Collections.sort, which is stable, so entries with equal
     * dates keep their relative order. Entries with no start date come first in either direction.
     * With ascendente true the later date gets -1 and moves ahead: starts at 2000 ms and 1000 ms
     * give the order 2000, 1000. With false the order is 1000, 2000.
     */
    public static void ordenarListaHorariosPorFechaInicio(List<HorarioColaborador> listaHorarios, boolean ascendente)
    {
        Collections.sort(listaHorarios, (o1, o2) -> 
        {
            // A null date sorts first, and two null dates compare equal.
            int res = o1.getFechaInicio() == null ? (o2.getFechaInicio() == null ? 0 : -1) : 1;
            // The null-based result is replaced only when both dates exist. With exactly one null
            // it stands: o1 dated and o2 null gives 1, so o2 goes first.
            if (o1.getFechaInicio() != null && o2.getFechaInicio() != null)
            {
                // Equal times fall through both branches and leave res at 0.
                res = 0;
                if (ascendente)
                {
                    if (o1.getFechaInicio().getTime() > o2.getFechaInicio().getTime())
                        res = -1;
                    else if (o1.getFechaInicio().getTime() < o2.getFechaInicio().getTime())
                        res = 1;
                }
                else
                {
                    if (o1.getFechaInicio().getTime() < o2.getFechaInicio().getTime())
                        res = -1;
                    else if (o1.getFechaInicio().getTime() > o2.getFechaInicio().getTime())
                        res = 1;
                }   
            }
            return res;
        });
    }
    
    public static void borrarListaHorariosColaboradorDeLocalStorage()
    {
        guardarListaHorariosColaboradorEnLocalStorage(null);
    }
    
    public static void guardarListaHorariosColaboradorEnLocalStorage(List<HorarioColaborador> horariosColaborador)
    {
        // Saves the list in whatever order it has; sorting happens only on read.
        Storage.getInstance().writeObject(LISTA_HORARIOS_COLABORADOR_LOCAL_STORAGE, horariosColaborador);
    }
    
    // </editor-fold>
    
    
    // <editor-fold defaultstate="collapsed" desc="CARRITO DE COMPRAS">
    public static CarritoCompras obtenerCarritoComprasDeLocalStorage()
    {
        Object obj = Storage.getInstance().readObject(CARRITO_DE_COMPRAS_LOCAL_STORAGE);
        // When nothing is read, the caller gets a new CarritoCompras, so this never returns null.
        // That new cart is not stored until guardarCarritoComprasEnLocalStorage is called.
        return obj == null ? new CarritoCompras() : (CarritoCompras) obj;
    }
    
    public static List<CarritoCompras> obtenerHistorialCarritoComprasDeLocalStorage()
    {
        Object obj = Storage.getInstance().readObject(HISTORIAL_CARRITO_DE_COMPRAS_LOCAL_STORAGE);
        if (obj != null)
        {
            List<CarritoCompras> historial = (List<CarritoCompras>) obj;
            // With ascendente true the latest purchase comes first, after carts with no purchase
            // date.
            ordenarCarritosCompraPorFecha(historial, true);
            return historial;
        }
        return null;
    }
    
    public static List<ProductoCarrito> obtenerHistorialServiciosPrestadosDeLocalStorage()
    {
        Object obj = Storage.getInstance().readObject(HISTORIAL_SERVICIOS_PRESTADOS_LOCAL_STORAGE);
        if (obj != null)
        {
            List<ProductoCarrito> historial = (List<ProductoCarrito>) obj;
            // With ascendente true the most recent service comes first, after entries with no
            // date.
            ordenarServiciosPrestadosPorFecha(historial, true);
            return historial;
        }
        return null;
    }
    
    /**
     * Same rules as ordenarListaHorariosPorFechaInicio, keyed on getFechaCompra: null dates first,
     * true gives newest first and false gives oldest first. The list itself is reordered.
     */
    public static void ordenarCarritosCompraPorFecha(List<CarritoCompras> historial, boolean ascendente)
    {
        Collections.sort(historial, (o1, o2) -> 
        {
            // A null date sorts first, and two null dates compare equal.
            int res = o1.getFechaCompra() == null ? (o2.getFechaCompra() == null ? 0 : -1) : 1;
            if (o1.getFechaCompra() != null && o2.getFechaCompra() != null)
            {
                res = 0;
                if (ascendente)
                {
                    if (o1.getFechaCompra().getTime() > o2.getFechaCompra().getTime())
                        res = -1;
                    else if (o1.getFechaCompra().getTime() < o2.getFechaCompra().getTime())
                        res = 1;
                }
                else
                {
                    if (o1.getFechaCompra().getTime() < o2.getFechaCompra().getTime())
                        res = -1;
                    else if (o1.getFechaCompra().getTime() > o2.getFechaCompra().getTime())
                        res = 1;
                }   
            }
            return res;
        });
    }
    
    /**
     * Same ordering keyed on getFecha: null dates first, true gives newest first and false gives
     * oldest first, sorted in place.
     */
    public static void ordenarServiciosPrestadosPorFecha(List<ProductoCarrito> historial, boolean ascendente)
    {
        Collections.sort(historial, (o1, o2) -> 
        {
            // A null date sorts first, and two null dates compare equal.
            int res = o1.getFecha() == null ? (o2.getFecha() == null ? 0 : -1) : 1;
            if (o1.getFecha() != null && o2.getFecha() != null)
            {
                res = 0;
                if (ascendente)
                {
                    if (o1.getFecha().getTime() > o2.getFecha().getTime())
                        res = -1;
                    else if (o1.getFecha().getTime() < o2.getFecha().getTime())
                        res = 1;
                }
                else
                {
                    if (o1.getFecha().getTime() < o2.getFecha().getTime())
                        res = -1;
                    else if (o1.getFecha().getTime() > o2.getFecha().getTime())
                        res = 1;
                }   
            }
            return res;
        });
    }
    
    /**
     * Clears the purchase history by saving null under its key.
     */
    public static void borrarHistorialCarritoComprasDeLocalStorage()
    {
        guardarHistorialCarritoComprasDeLocalStorage(null);
    }
    
    public static void borrarHistorialServiciosPrestadosDeLocalStorage()
    {
        guardarHistorialServiciosPrestadosDeLocalStorage(null);
    }
    
    public static void guardarHistorialCarritoComprasDeLocalStorage(List<CarritoCompras> historial)
    {
        Storage.getInstance().writeObject(HISTORIAL_CARRITO_DE_COMPRAS_LOCAL_STORAGE, historial);
    }
    
    public static void guardarHistorialServiciosPrestadosDeLocalStorage(List<ProductoCarrito> historial)
    {
        Storage.getInstance().writeObject(HISTORIAL_SERVICIOS_PRESTADOS_LOCAL_STORAGE, historial);
    }
    
    public static List<AgendamientoColaborador> obtenerAgendamientosColaboradorDeLocalStorage()
    {
        Object obj = Storage.getInstance().readObject(AGENDAMIENTOS_COLABORADOR_LOCAL_STORAGE);
        if (obj != null)
        {
            List<AgendamientoColaborador> agendamientos = (List<AgendamientoColaborador>) obj;
            // With ascendente false the earliest appointment comes first, after entries with no
            // date.
            ordenarAgendamientosColaboradorPorFecha(agendamientos, false);
            return agendamientos;
        }
        return null;
    }
    
    /**
     * Same comparator pattern on getFecha: null dates lead, true orders newest first, false oldest
     * first, and equal dates keep their order.
     */
    public static void ordenarAgendamientosColaboradorPorFecha(List<AgendamientoColaborador> agendamientos, boolean ascendente)
    {
        Collections.sort(agendamientos, (o1, o2) -> 
        {
            // A null date sorts first, and two null dates compare equal.
            int res = o1.getFecha() == null ? (o2.getFecha() == null ? 0 : -1) : 1;
            if (o1.getFecha()!= null && o2.getFecha()!= null)
            {
                res = 0;
                if (ascendente)
                {
                    if (o1.getFecha().getTime()> o2.getFecha().getTime())
                        res = -1;
                    else if (o1.getFecha().getTime() < o2.getFecha().getTime())
                        res = 1;
                }
                else
                {
                    if (o1.getFecha().getTime() < o2.getFecha().getTime())
                        res = -1;
                    else if (o1.getFecha().getTime() > o2.getFecha().getTime())
                        res = 1;
                }   
            }
            return res;
        });
    }
    
    public static void borrarAgendamientosColaboradorDeLocalStorage()
    {
        guardarAgendamientosColaboradorDeLocalStorage(null);
    }
    
    /**
     * A single object rather than a list, so it is returned unsorted; the cast throws
     * ClassCastException if the entry holds another type.
     */
    public static ServiciosPorColaborador obtenerServiciosPorColaboradorDeLocalStorage()
    {
        Object obj = Storage.getInstance().readObject(SERVICIOS_POR_COLABORADOR_LOCAL_STORAGE);
        return (ServiciosPorColaborador) obj;
    }
    
    public static void borrarServiciosPorColaboradorDeLocalStorage()
    {
        guardarServiciosPorColaboradorDeLocalStorage(null);
    }
    
    public static void guardarServiciosPorColaboradorDeLocalStorage(ServiciosPorColaborador serviciosPorColaborador)
    {
        Storage.getInstance().writeObject(SERVICIOS_POR_COLABORADOR_LOCAL_STORAGE, serviciosPorColaborador);
    }
    
    /**
     * Writes the appointment list as given; order is imposed only when it is read back.
     */
    public static void guardarAgendamientosColaboradorDeLocalStorage(List<AgendamientoColaborador> horario)
    {
        Storage.getInstance().writeObject(AGENDAMIENTOS_COLABORADOR_LOCAL_STORAGE, horario);
    }
    
    public static void borrarCarritoComprasDeLocalStorage()
    {
        // Saves null as the cart. If the read then yields null,
        // obtenerCarritoComprasDeLocalStorage hands back a new CarritoCompras instead.
        guardarCarritoComprasEnLocalStorage(null);
    }
    
    public static void guardarCarritoComprasEnLocalStorage(CarritoCompras carrito)
    {
        Storage.getInstance().writeObject(CARRITO_DE_COMPRAS_LOCAL_STORAGE, carrito);
    }
    // </editor-fold>
    
    
    // <editor-fold defaultstate="collapsed" desc="IMAGENES CARGADAS">
    public static HashMap<String, URLImage> obtenerImagenesCargadasEnLocalStorage()
    {
        // A null read returns null rather than an empty map. The copy is a new map, so changes to
        // it reach Storage only when passed to guardarImagenesEnLocalStorage.
        Object obj = Storage.getInstance().readObject(IMAGENES_CARGADAS_LOCAL_STORAGE);
        // BasicosBll keeps the same entry as a Hashtable, so either map is copied into a HashMap.
        return obj == null ? null : new HashMap<String, URLImage>((Map<String, URLImage>) obj);
    }
    
    public static void borrarImagenesDeLocalStorage()
    {
        guardarImagenesEnLocalStorage(null);
    }
    
    /**
     * Stores a HashMap, which reads through this class accept but
     * BasicosBll.obtenerImagenesCargadasLocalStorage, expecting a Hashtable, cannot cast.
     */
    public static void guardarImagenesEnLocalStorage(HashMap<String, URLImage> loadedImages)
    {
        Storage.getInstance().writeObject(IMAGENES_CARGADAS_LOCAL_STORAGE, loadedImages);
    }
    // </editor-fold>
    
    
    // <editor-fold defaultstate="collapsed" desc="SERVICIOS">
    public static void borrarServiciosDeLocalStorage()
    {
        // Clears the service list by saving null under SERVICIOS_LOCAL_STORAGE.
        guardarServiciosEnLocalStorage(null);
    }
    
    public static void guardarServiciosEnLocalStorage(List<ProductoCarrito> servicios)
    {
        Storage.getInstance().writeObject(SERVICIOS_LOCAL_STORAGE, servicios);
    }
    // </editor-fold>
}
