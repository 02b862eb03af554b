package com.zalrevo.ego.utilities;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ListUtil {

    /**
     * Both overloads return true for null or empty. A List argument resolves to this overload, any
     * other collection to the next one.
     */
    public static boolean listIsNullOrEmpty(List lista){
        boolean isNullOrEmpty = false;

        if(lista == null || lista.size() < 1){
            isNullOrEmpty = true;
        }

        return isNullOrEmpty;
    }

    public static boolean listIsNullOrEmpty(Collection lista){
        boolean isNullOrEmpty = false;

        if(lista == null || lista.size() < 1){
            isNullOrEmpty = true;
        }

        return isNullOrEmpty;
    }

    /**
     * Ordena una lista de enteros
     * @param intList Lista que se desea ordenar
     * @param ascending Determina si se ordena de forma ascendente o descendente
     */
    public static void sortIntList(List<Integer> intList, boolean ascending){
        // Sorts in place, so the list must be modifiable.
        if(ascending){
            Collections.sort(intList,( o1, o2) -> o1 - o2);
        } else{
            Collections.sort(intList,( o1, o2) -> o2 - o1);
        }
    }

    /**
     * Ordena una lista de strings
     * @param stringList Lista que se desea ordenar
     * @param ascending Determina si se ordena de forma ascendente o descendente
     */
    public static void sortStringList(List<String> stringList, boolean ascending){
        if(!ascending){
            Collections.sort(stringList, Collections.reverseOrder());
        } else {
            Collections.sort(stringList);
        }
    }
}
