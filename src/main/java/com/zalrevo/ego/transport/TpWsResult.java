package com.zalrevo.ego.transport;

/**
 * Carries the outcome of a web service call: message, success flag, raw data and processed data.
 * Every field starts as null.
 */
public class TpWsResult {

    /** Contiene mensajes o errores de los metodos web service que se llaman */
	private String msj;

	/** Contiene datos de retorno (ideal cuando se desea que retorne 
	 * un booleano o algun dato en particular)*/
    private Boolean res;
    
    /** Contiene algun valor que me devuelve el metodo web service*/
    private Object datos;
    
    /** Contiene algun valor procesado mas complejo que me devuelve el metodo web 
     * service */
    private Object datosProcesados;

    /** 
     * @return {@link TpWsResult#msj} 
     */
    public String getMensaje() {
        return msj;
    }

    /** 
     * @param msj to set {@link TpWsResult#msj} 
     */
    public void setMensaje(String msj) {
        this.msj = msj;
    }

    /**
     * @return {@link TpWsResult#res}
     */
    public Boolean getResultado() {
        // Never returns null; an unset result reads as false, so callers can test it without a
        // null check.
        return res == null ? Boolean.FALSE : res;
    }

    /**
     * @param res to set {@link TpWsResult#res}
     */
    public void setResultado(Boolean res) {
        this.res = res;
    }

    /** 
     * @return {@link TpWsResult#datos} 
     */
    public Object getDatos() {
        return datos;
    }

    /** 
     * @param datos to set {@link TpWsResult#datos} 
     */
    public void setDatos(Object datos) {
        this.datos = datos;
    }

    public Object getDatosProcesados() {
        return datosProcesados;
    }

    public void setDatosProcesados(Object datosProcesados) {
        this.datosProcesados = datosProcesados;
    }
}
