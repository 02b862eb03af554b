/*
 * Mobile platforms, each carrying a short lower-case code from getNombre; there is no lookup from
 * code back to constant.
 */
package com.zalrevo.ego.common;

public enum SistemaOperativoEnum {
  IOS("ios"), BLACKBERRY("rim"), WINDOWS_PHONE("win"), ANDROID("and"), J2ME("me");
  
  private final String nombre;
  
  private SistemaOperativoEnum(String nombre) {
      this.nombre = nombre;
  }
  
  public String getNombre(){
    return this.nombre;
  }
  
  public String getEnumName(){
      return this.toString();
  }
}
