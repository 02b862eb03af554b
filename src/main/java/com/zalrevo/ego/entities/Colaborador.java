/*
 * Specialist assignment record: a user paired with the subcategory or offer they provide, the
 * city, and the date and the start and end hours kept as text. It is Externalizable. Its nested
 * Usuario, Subcategoria, Ofertas and Ciudad objects are written through Util.writeObject, so each
 * of those classes must also be registered in Ego.init, as they are.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Especialista (usuario empleado) que presta una subcategoria u oferta en una ciudad, con la fecha y
 * las horas en que fue elegido.
 */
public class Colaborador implements Externalizable {

  private Usuario usuario;

  private Subcategoria subcategoria;

  /**
   * Set only through setOferta; the three-argument constructor covers the subcategory case.
   */
  private Ofertas oferta;

  private Ciudad ciudad;

  private String fecha;

  private String horaInicio;

  private String horaFin;

  public Colaborador() {

  }

  /**
   * Leaves oferta, fecha, horaInicio and horaFin null; callers set them afterwards through the
   * setters.
   */
  public Colaborador(final Usuario usuario, final Subcategoria subcategoria, final Ciudad ciudad) {
    this.usuario = usuario;
    this.subcategoria = subcategoria;
    this.ciudad = ciudad;
  }

  public Usuario getUsuario() {
    return usuario;
  }

  public void setUsuario(final Usuario usuario) {
    this.usuario = usuario;
  }

  public Subcategoria getSubcategoria() {
    return subcategoria;
  }

  public void setSubcategoria(final Subcategoria subcategoria) {
    this.subcategoria = subcategoria;
  }

  public Ofertas getOferta() {
    return oferta;
  }

  public void setOferta(final Ofertas oferta) {
    this.oferta = oferta;
  }

  public Ciudad getCiudad() {
    return ciudad;
  }

  public void setCiudad(final Ciudad ciudad) {
    this.ciudad = ciudad;
  }

  public String getFecha() {
    return fecha;
  }

  public void setFecha(final String fecha) {
    this.fecha = fecha;
  }

  public String getHoraInicio() {
    return horaInicio;
  }

  public void setHoraInicio(final String horaInicio) {
    this.horaInicio = horaInicio;
  }

  public String getHoraFin() {
    return horaFin;
  }

  public void setHoraFin(final String horaFin) {
    this.horaFin = horaFin;
  }

  @Override
  public int getVersion() {
    return 1;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    // The four nested objects go first through writeObject and the three strings after them
    // through writeUTF. internalize reads them in this exact order and casts each object back to
    // its class.
    Util.writeObject(this.getUsuario(), dataOutput);
    Util.writeObject(this.getSubcategoria(), dataOutput);
    Util.writeObject(this.getOferta(), dataOutput);
    Util.writeObject(this.getCiudad(), dataOutput);
    Util.writeUTF(this.getFecha(), dataOutput);
    Util.writeUTF(this.getHoraInicio(), dataOutput);
    Util.writeUTF(this.getHoraFin(), dataOutput);
  }

  @Override
  public void internalize(final int version, final DataInputStream dataInput) throws IOException {
    this.setUsuario((Usuario) Util.readObject(dataInput));
    this.setSubcategoria((Subcategoria) Util.readObject(dataInput));
    this.setOferta((Ofertas) Util.readObject(dataInput));
    this.setCiudad((Ciudad) Util.readObject(dataInput));
    this.setFecha(Util.readUTF(dataInput));
    this.setHoraInicio(Util.readUTF(dataInput));
    this.setHoraFin(Util.readUTF(dataInput));
  }

  @Override
  public String getObjectId() {
    // Must equal the "Colaborador" name registered in Ego.init, which storage uses to find this
    // class when reading.
    return "Colaborador";
  }
}
