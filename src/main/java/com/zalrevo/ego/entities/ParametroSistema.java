/*
 * System parameter with an id, a name and a value of any type, saved locally through
 * Externalizable under the "ParametroSistema" id registered in Ego.init.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Parametro del sistema leido del servicio web (telefonos de contacto, etc.).
 */
public class ParametroSistema implements Externalizable {

  private String id;

  private String nombre;

  /**
   * Typed as Object, so callers must cast it. It is stored with Util.writeObject, so it must be a
   * type that call can write and readObject can rebuild, such as a String or a registered
   * Externalizable.
   */
  private Object valor;

  public ParametroSistema() {

  }

  public ParametroSistema(final String id, final String nombre, final Object valor) {
    this.id = id;
    this.nombre = nombre;
    this.valor = valor;
  }

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public String getNombre() {
    return nombre;
  }

  public void setNombre(final String nombre) {
    this.nombre = nombre;
  }

  public Object getValor() {
    return valor;
  }

  public void setValor(final Object valor) {
    this.valor = valor;
  }

  @Override
  public int getVersion() {
    return 1;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    // Writes id, nombre and then valor, the same order internalize reads.
    Util.writeUTF(this.getId(), dataOutput);
    Util.writeUTF(this.getNombre(), dataOutput);
    Util.writeObject(this.getValor(), dataOutput);
  }

  @Override
  public void internalize(final int version, final DataInputStream dataInput) throws IOException {
    this.setId(Util.readUTF(dataInput));
    this.setNombre(Util.readUTF(dataInput));
    this.setValor(Util.readObject(dataInput));
  }

  @Override
  public String getObjectId() {
    return "ParametroSistema";
  }
}
