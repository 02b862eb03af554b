/*
 * Product states, each pairing a string id from "1" to "4" with a capitalised display name, and
 * lookups returning the constant that carries a given id or name.
 */
package com.zalrevo.ego.common;

public enum EstadosProductoEnum {
  AGENDADO ("1","Agendado"),
  RECHAZADO ("2","Rechazado"),
  PAGADO ("3","Pagado"),
  FINALIZADO ("4","Finalizado");
  
  private final String id;
  private final String nombre;
  
  private EstadosProductoEnum(String id, String name) {
    this.id = id;
    this.nombre = name;
  }
  
  public String getId(){
    return id;
  }
  
  public String getNombre(){
    return nombre;
  }
  
  public String getEnumName(){
    return this.toString();
  }
  
  /**
   * Returns null when no id matches, for example "5".
   */
  public static EstadosProductoEnum getEComponentById(String id){
    EstadosProductoEnum rst = null;
    for(EstadosProductoEnum epe : EstadosProductoEnum.values()){
      if(epe.getId().equals(id)){
        rst=epe;
        break;
      }
    }
    return rst;
  }
  
  /**
   * Name matching is exact and case-sensitive: "Pagado" finds PAGADO, while "pagado" or "PAGADO"
   * returns null.
   */
  public static EstadosProductoEnum getEComponentByName(String name){
    EstadosProductoEnum rst = null;
    for(EstadosProductoEnum epe : EstadosProductoEnum.values()){
      if(epe.getNombre().equals(name)){
        rst=epe;
        break;
      }
    }
    return rst;
  }
}
