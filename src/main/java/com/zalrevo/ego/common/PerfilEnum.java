/*
 * User profiles, each with a string id and a lower-case name, with lookups from either value to
 * the constant.
 */
package com.zalrevo.ego.common;

public enum PerfilEnum {
  ADMIN ("1","admin"),
  CLIENTE ("2","cliente"),
  EMPLEADO ("3","empleado");
  
  private final String id;
  private final String nombre;
  
  private PerfilEnum(String id, String name) {
    this.id = id;
    this.nombre = name;
  }
  
  public String getId(){
    return id;
  }
  
  public String getNombre(){
    return nombre;
  }
  
  /**
   * Returns the constant's name, e.g. "ADMIN", whereas getNombre returns "admin".
   */
  public String getEnumName(){
    return this.toString();
  }
  
  public static PerfilEnum getEComponentById(String id){
    PerfilEnum rst = null;
    for(PerfilEnum pe : PerfilEnum.values()){
      if(pe.getId().equals(id)){
        rst=pe;
        break;
      }
    }
    return rst;
  }
  
  /**
   * Case-sensitive, so only lower-case "cliente" finds CLIENTE; anything else gives null.
   */
  public static PerfilEnum getEComponentByName(String name){
    PerfilEnum rst = null;
    for(PerfilEnum pe : PerfilEnum.values()){
      if(pe.getNombre().equals(name)){
        rst=pe;
        break;
      }
    }
    return rst;
  }
}
