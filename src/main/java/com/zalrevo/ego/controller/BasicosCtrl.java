/*
 * Loads reference data (system parameters, cities, categories, offers and subcategories) from web
 * services through WebServiceBll, keeps it in local storage through BasicosBll, and finds single
 * items by id in lists already loaded. Each llamarWs method creates a fresh TpWsResult, lets the
 * service call fill it in place, and only when getResultado is true casts getDatosProcesados to
 * the expected type and stores it, so a failed call leaves the stored copy as it was.
 * Subcategories are attached to the stored categories, so llamarWsObtenerCategorias must run
 * before llamarWsObtenerSubcategorias for the join to find anything.
 */
package com.zalrevo.ego.controller;

import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.Ciudad;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.ParametroSistema;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.rules.BasicosBll;
import com.zalrevo.ego.rules.WebServiceBll;
import com.zalrevo.ego.transport.TpWsResult;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.StringUtil;

import java.util.HashMap;
import java.util.List;

public class BasicosCtrl {

  //llamado de servicios
  public static void llamarWsObtenerParametrosSistema(){
    // The cast below is unchecked: it assumes the service placed a HashMap of ParametroSistema in
    // getDatosProcesados, and a value that is not a HashMap fails here with ClassCastException.
    TpWsResult wsResult = new TpWsResult();
    WebServiceBll.llamarWsObtenerParametrosSistema(wsResult);
    if(wsResult.getResultado())
      guardarParametrosSistemaEnLocalStorage((HashMap<String,ParametroSistema>)wsResult.getDatosProcesados());
  }
  
  public static void llamarWsObtenerCiudades(){
    TpWsResult wsResult = new TpWsResult();
    WebServiceBll.llamarWsObtenerCiudades(wsResult);
    if(wsResult.getResultado())
      guardarCiudadesEnLocalStorage((List<Ciudad>)wsResult.getDatosProcesados());
    
  }
  
  /**
   * Stores the categories that llamarWsObtenerSubcategorias later reads back to attach
   * subcategories to.
   */
  public static void llamarWsObtenerCategorias(){
    TpWsResult wsResult = new TpWsResult();
    WebServiceBll.llamarWsObtenerCategorias(wsResult);
    if(wsResult.getResultado())
      guardarCategoriasEnLocalStorage((List<Categoria>)wsResult.getDatosProcesados());
  }
  
  public static void llamarWsObtenerOfertas(){
    TpWsResult wsResult = new TpWsResult();
    WebServiceBll.llamarWsObtenerOfertas(wsResult);
    if(wsResult.getResultado())
      guardarOfertasEnLocalStorage((List<Ofertas>)wsResult.getDatosProcesados());
  }
  
  /**
   * Fetches subcategories, stores them, then rebuilds each stored category's subcategory list from
   * them and writes the categories back.
   */
  public static void llamarWsObtenerSubcategorias(){
    TpWsResult wsResult = new TpWsResult();
    WebServiceBll.llamarWsObtenerSubcategorias(wsResult);
    if(wsResult.getResultado()) {
      // Read before anything is saved: if no categories were stored earlier this is null or empty,
      // the subcategories are still stored, and none are attached to any category.
      List<Categoria> listaCategorias = obtenerCategoriasDeLocalStorage();
      List<Subcategoria> listaSubcategorias = (List<Subcategoria>)wsResult.getDatosProcesados();
      // A null or empty result stores nothing, so the previous subcategories and category links
      // remain.
      if(!ListUtil.listIsNullOrEmpty(listaSubcategorias)){
        guardarSubcategoriasEnLocalStorage(listaSubcategorias);
        // The stored categories may still hold the subcategories of an earlier call: they are
        // replaced, not appended to.
        if(!ListUtil.listIsNullOrEmpty(listaCategorias)){
          for(Categoria categoria : listaCategorias){
            categoria.getSubcategorias().clear();
          }
        }
        //asociarlas a las categorías
        for(Subcategoria subcategoria : listaSubcategorias){
          if(!ListUtil.listIsNullOrEmpty(listaCategorias)){
            // Each subcategory joins only the first category whose id equals its idCategoria; e.g.
            // one with idCategoria "4" goes to category "4", and one whose category is absent
            // stays only in the subcategory store.
            for(Categoria categoria : listaCategorias){
              if(categoria.getId().equals(subcategoria.getIdCategoria())){
                categoria.getSubcategorias().add(subcategoria);
                break;
              }
            }
          }
        }
        // Writes the categories back with their subcategories.
        guardarCategoriasEnLocalStorage(listaCategorias);
      }
    }
  }

  //localstorage
  public static List<Ciudad> obtenerCiudadesDeLocalStorage(){
    return BasicosBll.obtenerCiudadesDeLocalStorage();
  }

  public static void guardarCiudadesEnLocalStorage(List<Ciudad> ciudades){
    BasicosBll.guardarCiudadesEnLocalStorage(ciudades);
  }
  
  public static void borrarCiudadesEnLocalStorage(){
    BasicosBll.borrarCiudadesDeLocalStorage();
  }
  
  /**
   * Returns the first city whose id equals the given id, or null. The search is skipped, giving
   * null, when the id is null, empty or the word "null" in any letter case (so "Null" counts), or
   * when the list is null or empty.
   */
  public static Ciudad buscarCiudadPorId(String id, List<Ciudad> listaCiudades){
    Ciudad temp = null;
    if(!StringUtil.isNullOrEmpty(id)&&!"null".equals(id.toLowerCase())&&!ListUtil.listIsNullOrEmpty(listaCiudades)){
      for(Ciudad ciudad : listaCiudades){
        if(id.equals(ciudad.getId())){
          temp=ciudad;
          break;
        }
      }
    }else{
      temp=null;
    }
    return temp;
  }
  
  public static HashMap<String,ParametroSistema> obtenerParametrosSistemaDeLocalStorage(){
    return BasicosBll.obtenerParametrosSistemaDeLocalStorage();
  }

  public static void guardarParametrosSistemaEnLocalStorage(HashMap<String,ParametroSistema> parametros){
    BasicosBll.guardarParametrosSistemaEnLocalStorage(parametros);
  }
  
  public static void borrarParametrosSistemaEnLocalStorage(){
    BasicosBll.borrarParametrosSistemaDeLocalStorage();
  }
  
  public static List<Categoria> obtenerCategoriasDeLocalStorage(){
    return BasicosBll.obtenerCategoriasDeLocalStorage();
  }

  public static void guardarCategoriasEnLocalStorage(List<Categoria> categorias){
    BasicosBll.guardarCategoriasEnLocalStorage(categorias);
  }
  
  public static void borrarCategoriasEnLocalStorage(){
    BasicosBll.borrarCategoriasDeLocalStorage();
  }
  
  /**
   * Same rules as buscarCiudadPorId, over categories.
   */
  public static Categoria buscarCategoriaPorId(String id, List<Categoria> listaCategorias){
    Categoria temp = null;
    if(!StringUtil.isNullOrEmpty(id)&&!"null".equals(id.toLowerCase())&&!ListUtil.listIsNullOrEmpty(listaCategorias)){
      for(Categoria categoria : listaCategorias){
        if(id.equals(categoria.getId())){
          temp=categoria;
          break;
        }
      }
    }else{
      temp=null;
    }
    return temp;
  }
  
  public static List<Ofertas> obtenerOfertasDeLocalStorage(){
    return BasicosBll.obtenerOfertasDeLocalStorage();
  }

  public static void guardarOfertasEnLocalStorage(List<Ofertas> ofertas){
    BasicosBll.guardarOfertasEnLocalStorage(ofertas);
  }
  
  public static void borrarOfertasEnLocalStorage(){
    BasicosBll.borrarOfertasDeLocalStorage();
  }
  
  /**
   * Same rules as buscarCiudadPorId; the id comparison is exact, so " 7" does not match "7".
   */
  public static Ofertas buscarOfertaPorId(String id, List<Ofertas> listaOfertas){
    Ofertas temp = null;
    if(!StringUtil.isNullOrEmpty(id)&&!"null".equals(id.toLowerCase())&&!ListUtil.listIsNullOrEmpty(listaOfertas)){
      for(Ofertas oferta : listaOfertas){
        if(id.equals(oferta.getId())){
          temp=oferta;
          break;
        }
      }
    }else{
      temp=null;
    }
    return temp;
  }
  
  public static List<Subcategoria> obtenerSubcategoriasDeLocalStorage(){
    return BasicosBll.obtenerSubcategoriasDeLocalStorage();
  }

  public static void guardarSubcategoriasEnLocalStorage(List<Subcategoria> subcategorias){
    BasicosBll.guardarSubcategoriasEnLocalStorage(subcategorias);
  }
  
  public static void borrarSubcategoriasDeLocalStorage(){
    BasicosBll.borrarSubcategoriasDeLocalStorage();
  }
  
  /**
   * Same rules as buscarCiudadPorId, over subcategories.
   */
  public static Subcategoria buscarSubcategoriaPorId(String id, List<Subcategoria> listaSubcategorias){
    Subcategoria temp = null;
    if(!StringUtil.isNullOrEmpty(id)&&!"null".equals(id.toLowerCase())&&!ListUtil.listIsNullOrEmpty(listaSubcategorias)){
      for(Subcategoria subcategoria : listaSubcategorias){
        if(id.equals(subcategoria.getId())){
          temp=subcategoria;
          break;
        }
      }
    }else{
      temp=null;
    }
    return temp;
  }
  
  
}
