/*
 * Holds one app user's account, contact, address, device and profile data and converts it to and
 * from Codename One's Externalizable binary form. externalize writes the Ciudad and Perfil objects
 * first, then eleven strings, then the birthday Date. internalize reads them back in that same
 * order through the setters. getVersion and getObjectId supply the tags Util stores alongside the
 * bytes, so a saved user can be read back only while the field order and the id stay as they are.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class Usuario implements Externalizable 
{
    /**
     * Not set by either constructor; it gets a value only through setId or internalize.
     */
    private String id;
    private String nombreCompleto;
    private String correoElectronico;
    private String clave;
    private String numeroCelular;
    private Ciudad ciudad;
    private String direccion;
    private String indicaciones;
    private String urlFoto;
    private String deviceOs;
    private String deviceId;
    private String socialMediaId;
    private Perfil perfil;
    private Date fechaCumpleanos;
    
    /**
     * Leaves every field null; internalize can then fill an instance built this way.
     */
    public Usuario()
    {

    }
    
    /**
     * Sets only the four sign-up fields; id, city, address, directions, device data, photo, social
     * id, profile and birthday stay null.
     */
    public Usuario(String nombreCompleto, String correoElectronico, String clave, String numeroCelular)
    {
        this.nombreCompleto = nombreCompleto;
        this.correoElectronico = correoElectronico;
        this.clave = clave;
        this.numeroCelular = numeroCelular;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }    
    
    public String getNombreCompleto() {
        return nombreCompleto;
    }

    public void setNombreCompleto(String nombreCompleto) {
        this.nombreCompleto = nombreCompleto;
    }

    public String getCorreoElectronico() {
        return correoElectronico;
    }

    public void setCorreoElectronico(String correoElectronico) {
        this.correoElectronico = correoElectronico;
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getNumeroCelular() {
        return numeroCelular;
    }

    public void setNumeroCelular(String numeroCelular) {
        this.numeroCelular = numeroCelular;
    }

    public Ciudad getCiudad() {
        return ciudad;
    }

    public void setCiudad(Ciudad ciudad) {
        this.ciudad = ciudad;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getIndicaciones() {
        return indicaciones;
    }

    public void setIndicaciones(String indicaciones) {
        this.indicaciones = indicaciones;
    }
    
    public String getUrlFoto() {
        return urlFoto;
    }

    public void setUrlFoto(String urlFoto) {
        this.urlFoto = urlFoto;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSocialMediaId() {
        return socialMediaId;
    }

    public void setSocialMediaId(String socialMediaId) {
        this.socialMediaId = socialMediaId;
    }

    public Perfil getPerfil() {
        return perfil;
    }

    public void setPerfil(Perfil perfil) {
        this.perfil = perfil;
    }

    public Date getFechaCumpleanos() {
        return fechaCumpleanos;
    }

    public void setFechaCumpleanos(Date fechaCumpleanos) {
        this.fechaCumpleanos = fechaCumpleanos;
    }

    /**
     * Util stores this number with the object and passes it to internalize, which reads the same
     * layout whatever the value.
     */
    @Override
    public int getVersion()
    {
        return 2;
    }

    @Override
    public void externalize(DataOutputStream out) throws IOException
    {
        // This sequence is the stored format: internalize reads the same fields in the same order.
        // Ciudad, Perfil and the Date go through writeObject rather than writeUTF, so they are
        // written as objects rather than as text.
        Util.writeObject(getCiudad(), out);
        Util.writeObject(getPerfil(), out);
        Util.writeUTF(getClave(), out);
        Util.writeUTF(getCorreoElectronico(), out);
        Util.writeUTF(getDeviceId(), out);
        Util.writeUTF(getDeviceOs(), out);
        Util.writeUTF(getDireccion(), out);
        Util.writeUTF(getId(), out);
        Util.writeUTF(getIndicaciones(), out);
        Util.writeUTF(getNombreCompleto(), out);
        Util.writeUTF(getNumeroCelular(), out);
        Util.writeUTF(getSocialMediaId(), out);
        Util.writeUTF(getUrlFoto(), out);
        Util.writeObject(getFechaCumpleanos(), out);
    }

    @Override
    public void internalize(int version, DataInputStream in) throws IOException 
    {
        // Each read must line up with the matching write in externalize; reordering one side alone
        // shifts every later field and can make the Ciudad, Perfil or Date casts throw
        // ClassCastException.
        setCiudad((Ciudad)Util.readObject(in));
        setPerfil((Perfil)Util.readObject(in));
        setClave(Util.readUTF(in));
        setCorreoElectronico(Util.readUTF(in));
        setDeviceId(Util.readUTF(in));
        setDeviceOs(Util.readUTF(in));
        setDireccion(Util.readUTF(in));
        setId(Util.readUTF(in));
        setIndicaciones(Util.readUTF(in));
        setNombreCompleto(Util.readUTF(in));
        setNumeroCelular(Util.readUTF(in));
        setSocialMediaId(Util.readUTF(in));
        setUrlFoto(Util.readUTF(in));
        setFechaCumpleanos((Date)Util.readObject(in));
    }

    /**
     * Stored records carry this id and reading maps it back to Usuario, so changing it leaves
     * previously saved users unreadable.
     */
    @Override
    public String getObjectId() 
    {
        return "Usuario";
    }
}
