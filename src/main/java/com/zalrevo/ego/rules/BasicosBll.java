/*
 * Caches several things in Codename One Storage, each under its own fixed key: the lists of
 * cities, categories, subcategories and offers, the system-parameter map, and a table of loaded
 * images. Most groups have a read method that casts whatever Storage returns, a save method that
 * writes the object under the key, and a clear method that saves null. The image group has only
 * read and save. The class keeps no state of its own; everything lives in Storage, which
 * UsuarioBll also uses, including the same image key.
 */
package com.zalrevo.ego.rules;

import com.codename1.io.Storage;
import com.codename1.ui.URLImage;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.Ciudad;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.ParametroSistema;
import com.zalrevo.ego.entities.Subcategoria;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class BasicosBll {
    
    /**
     * Storage entry names; changing one leaves data saved under the old name unreachable.
     * IMAGENES_CARGADAS_LOCAL_STORAGE is the same string UsuarioBll uses, so both classes read and
     * write one entry.
     */
    private static final String CIUDADES_LOCAL_STORAGE = "EgoCiudades";
    private static final String PARAMETROS_SISTEMA_LOCAL_STORAGE = "EgoParametrosSistema";
    private static final String CATEGORIAS_LOCAL_STORAGE = "EgoCategorias";
    private static final String SUBCATEGORIAS_LOCAL_STORAGE = "EgoSubcategorias";
    private static final String OFERTAS_LOCAL_STORAGE = "EgoOfertas";
    private static final String IMAGENES_CARGADAS_LOCAL_STORAGE = "EgoImagenesCargadas";
    
    // <editor-fold defaultstate="collapsed" desc="CIUDADES">

    public static List<Ciudad> obtenerCiudadesDeLocalStorage()
    {
        // The cast is unchecked: a null read returns null, and a list holding elements of another
        // type fails only when an element is used.
        Object obj = Storage.getInstance().readObject(CIUDADES_LOCAL_STORAGE);
        return (List<Ciudad>) obj;
    }
    
    public static void borrarCiudadesDeLocalStorage()
    {
        // Clears by saving null under the key rather than deleting the storage entry.
        guardarCiudadesEnLocalStorage(null);
    }
    
    public static void guardarCiudadesEnLocalStorage(List<Ciudad> ciudades)
    {
        Storage.getInstance().writeObject(CIUDADES_LOCAL_STORAGE, ciudades);
    }
    
    // </editor-fold>
    
    
    // <editor-fold defaultstate="collapsed" desc="PARAMETROS SISTEMA">
    public static HashMap<String, ParametroSistema> obtenerParametrosSistemaDeLocalStorage()
    {
        // Keys are parameter names as Strings; the cast checks neither key nor value types.
        Object obj = Storage.getInstance().readObject(PARAMETROS_SISTEMA_LOCAL_STORAGE);
        return (HashMap<String, ParametroSistema>) obj;
    }
    
    public static void borrarParametrosSistemaDeLocalStorage()
    {
        guardarParametrosSistemaEnLocalStorage(null);
    }
    
    public static void guardarParametrosSistemaEnLocalStorage(HashMap<String, ParametroSistema> parametros)
    {
        Storage.getInstance().writeObject(PARAMETROS_SISTEMA_LOCAL_STORAGE, parametros);
    }
    
    // </editor-fold>
    
    
    // <editor-fold defaultstate="collapsed" desc="CATEGORIAS">
    public static List<Categoria> obtenerCategoriasDeLocalStorage()
    {
        Object obj = Storage.getInstance().readObject(CATEGORIAS_LOCAL_STORAGE);
        return (List<Categoria>) obj;
    }
    
    public static void borrarCategoriasDeLocalStorage()
    {
        // Clears through BasicosCtrl rather than this class's own save method, so what ends up
        // stored depends on what that method writes.
        BasicosCtrl.guardarCategoriasEnLocalStorage(null);
    }
    
    public static void guardarCategoriasEnLocalStorage(List<Categoria> categorias)
    {
        Storage.getInstance().writeObject(CATEGORIAS_LOCAL_STORAGE, categorias);
    }
    // </editor-fold>
    
    
    // <editor-fold defaultstate="collapsed" desc="OFERTAS">
    public static List<Ofertas> obtenerOfertasDeLocalStorage()
    {
        Object obj = Storage.getInstance().readObject(OFERTAS_LOCAL_STORAGE);
        return (List<Ofertas>) obj;
    }
    
    public static void borrarOfertasDeLocalStorage()
    {
        // Also clears through BasicosCtrl, not guardarOfertasEnLocalStorage below.
        BasicosCtrl.guardarOfertasEnLocalStorage(null);
    }
    
    public static void guardarOfertasEnLocalStorage(List<Ofertas> ofertas)
    {
        Storage.getInstance().writeObject(OFERTAS_LOCAL_STORAGE, ofertas);
    }
    // </editor-fold>
    
    
    // <editor-fold defaultstate="collapsed" desc="SUBCATEGORIAS">
    public static List<Subcategoria> obtenerSubcategoriasDeLocalStorage()
    {
        Object obj = Storage.getInstance().readObject(SUBCATEGORIAS_LOCAL_STORAGE);
        return (List<Subcategoria>) obj;
    }
    
    public static void borrarSubcategoriasDeLocalStorage()
    {
        guardarSubcategoriasEnLocalStorage(null);
    }
    
    public static void guardarSubcategoriasEnLocalStorage(List<Subcategoria> subcategorias)
    {
        Storage.getInstance().writeObject(SUBCATEGORIAS_LOCAL_STORAGE, subcategorias);
    }
    
    // </editor-fold>
    
    
    // <editor-fold defaultstate="collapsed" desc="IMAGENES CARGADAS">
    
    public static void guardarImagenesCargadasLocalStorage(Hashtable<String, URLImage> loadedImages)
    {
        // Writes a Hashtable under the key UsuarioBll also reads, where the map is copied into a
        // HashMap.
        Storage.getInstance().writeObject(IMAGENES_CARGADAS_LOCAL_STORAGE, loadedImages);
    }
    
    public static Hashtable<String, URLImage> obtenerImagenesCargadasLocalStorage()
    {
        // The stored map must be a Hashtable for this cast to succeed; a HashMap saved under the
        // same key by UsuarioBll.guardarImagenesEnLocalStorage makes it throw ClassCastException.
        Object obj = Storage.getInstance().readObject(IMAGENES_CARGADAS_LOCAL_STORAGE);
        return (Hashtable<String, URLImage>) obj;
    }
    
    // </editor-fold>
}
