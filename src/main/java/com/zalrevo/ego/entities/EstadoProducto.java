/*
 * Product state made of an id and a name, saved inside cart products through Externalizable.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Estado de un producto del carrito, ver EstadosProductoEnum.
 */
public class EstadoProducto implements Externalizable {

  private String id;

  private String nombre;

  public EstadoProducto() {

  }

  public EstadoProducto(final String id, final String nombre) {
    this.id = id;
    this.nombre = nombre;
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

  @Override
  public int getVersion() {
    // Version 1 is written with the data, but internalize ignores the number it receives.
    return 1;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    // id is written before nombre, and internalize reads them in the same order.
    Util.writeUTF(this.getId(), dataOutput);
    Util.writeUTF(this.getNombre(), dataOutput);
  }

  @Override
  public void internalize(final int version, final DataInputStream dataInput) throws IOException {
    this.setId(Util.readUTF(dataInput));
    this.setNombre(Util.readUTF(dataInput));
  }

  @Override
  public String getObjectId() {
    // Matches the "EstadoProducto" registration in Ego.init. ProductoCarrito writes its
    // estadoProducto with Util.writeObject, which relies on that registration.
    return "EstadoProducto";
  }
}
