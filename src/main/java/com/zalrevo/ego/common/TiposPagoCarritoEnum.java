/*
 * Cart payment types, online or cash, each with a string id and a display name, plus lookups by
 * either value that return null on no match.
 */
package com.zalrevo.ego.common;

public enum TiposPagoCarritoEnum {
  EN_LINEA ("1","En línea"),
  EFECTIVO ("2","Efectivo");
  
  private final String id;
  private final String nombre;
  
  private TiposPagoCarritoEnum(String id, String name) {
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
   * Exact id match, e.g. "2" gives EFECTIVO and "02" gives null.
   */
  public static TiposPagoCarritoEnum getEComponentById(String id){
    TiposPagoCarritoEnum rst = null;
    for(TiposPagoCarritoEnum tpce : TiposPagoCarritoEnum.values()){
      if(tpce.getId().equals(id)){
        rst=tpce;
        break;
      }
    }
    return rst;
  }
  
  /**
   * The accented "En línea" must match character for character; "En linea" without the accent
   * returns null.
   */
  public static TiposPagoCarritoEnum getEComponentByName(String name){
    TiposPagoCarritoEnum rst = null;
    for(TiposPagoCarritoEnum tpce : TiposPagoCarritoEnum.values()){
      if(tpce.getNombre().equals(name)){
        rst=tpce;
        break;
      }
    }
    return rst;
  }
}
