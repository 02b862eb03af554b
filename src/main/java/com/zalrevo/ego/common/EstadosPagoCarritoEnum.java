/*
 * Cart payment states, each with a numeric string id and an upper-case display name, and two
 * lookups that return the matching constant.
 */
package com.zalrevo.ego.common;

public enum EstadosPagoCarritoEnum {
  APPROVED ("1","APPROVED"),
  PENDING ("2","PENDING"),
  REJECTED ("3","REJECTED");
  
  private final String id;
  private final String nombre;
  
  private EstadosPagoCarritoEnum(String id, String name) {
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
   * Scans values() in declaration order and returns null for an unknown id; a null id also yields
   * null, since equals is called on the constant's id, not on the argument.
   */
  public static EstadosPagoCarritoEnum getEComponentById(String id){
    EstadosPagoCarritoEnum rst = null;
    for(EstadosPagoCarritoEnum epce : EstadosPagoCarritoEnum.values()){
      if(epce.getId().equals(id)){
        rst=epce;
        break;
      }
    }
    return rst;
  }
  
  public static EstadosPagoCarritoEnum getEComponentByName(String name){
    EstadosPagoCarritoEnum rst = null;
    for(EstadosPagoCarritoEnum epce : EstadosPagoCarritoEnum.values()){
      if(epce.getNombre().equals(name)){
        rst=epce;
        break;
      }
    }
    return rst;
  }
}
