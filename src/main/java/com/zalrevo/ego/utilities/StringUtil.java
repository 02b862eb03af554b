package com.zalrevo.ego.utilities;

import com.zalrevo.ego.entities.MD5;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que contiene herramientas utiles para el manejo de cadenas
 *
 */
public class StringUtil {

    /**
     * Devuelve true si la cadena es null o está vacia
     *
     * @param texto
     * @return
     */
    public static boolean isNullOrEmpty(String texto) {
        return texto == null || "".equals(texto.trim()) || "null".equals(texto.toLowerCase().trim());
    }

    /**
     * Convierte una cadena a su equivalente en md5
     *
     * @param value
     * @return
     */
    public static String encryptToMD5(String value) {
        return new MD5(value).asHex();
    }

    /**
     * Este metodo rellena una cadena a la izquierda con un determinado caracter
     * hasta la longitud maxima indicada
     *
     * @param cadena La cadena original
     * @param caracter El caracter que agregará a la cadena
     * @param longitudMax La longitud maxima de la cadena original
     * @return La cadena actualizada por el metodo
     */
    public static String fillToTheLeft(String cadena, char caracter, int longitudMax) {
        String resultado = cadena;
        while (resultado.length() < longitudMax) {
            resultado = caracter + resultado;
        }
        return resultado;
    }

    /**
     * Convierte la cadena a mayusculas
     *
     * @param str
     * @return La cadena en mayusculas
     */
    public static String toUpperCase(String str) {
        if (str == null) {
            return "";
        } else {
            return str.toUpperCase();
        }
    }

    /**
     * Convierte la cadena a minusculas
     *
     * @param str
     * @return la cadena en minusculas
     */
    public static String toLowerCase(String str) {
        if (str == null) {
            return "";
        } else {
            return str.toLowerCase();
        }
    }

    public static boolean contains(String fuente, String patron) {
        int fnd;
        boolean encontro = false;
        do {
            fnd = fuente.indexOf(patron);
            if (fnd != -1) {
                encontro = true;
                break;
            }
        } while (fnd != -1);
        return encontro;
    }

    public static List<String> getSplit(String cadena, String caracter) throws Exception {

        List<String> resultado = new ArrayList();

        int indice = 0;

        /**
         * Si la cadena o la cadena separadora son null o vacias retornamos la
         * lista vacia
         *
         */
        if (isNullOrEmpty(cadena) || isNullOrEmpty(caracter)) {
            return resultado;
        }

        /**
         * Si la cadena separadora no se encuentra en la cadena original, devolver
         * la cadena original directamente
         *
         */
        if (cadena.indexOf(caracter) == -1) {
            resultado.add(cadena);
            return resultado;
        }

        while (indice != -1) {
            indice = cadena.indexOf(caracter);

            /**
             * En la posicion actual de la cadena no hay mas apariciones de la
             * cadena separadora, por tanto, se agrega la cadena completa a la
             * lista
             *
             */
            if (indice == -1) {
                resultado.add(cadena);
                break;
            }

            /**
             * Se remueve la subcadena enviada (incluyendo cadena separadora)
             * desde el principio de la cadena hasta la primera aparicion de la
             * cadena separadora y la cadena resultante se deja lista para ser
             * analizada en el siguiente ciclo
             *
             */
            resultado.add(cadena.substring(0, indice));
            cadena = cadena.substring(indice + caracter.length());

        }
        return resultado;
    }
}
