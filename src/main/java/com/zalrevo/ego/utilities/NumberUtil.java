package com.zalrevo.ego.utilities;

import com.codename1.io.Log;

import java.util.List;

public class NumberUtil {

    /***
     * Verifica si una cadena es realmente un entero.
     *
     * @param value cadena que se comprobara
     *
     * @return true si la cadena es un entero, false en caso contrario.
     */
    public static boolean tryParseInt(String value){
        boolean parsed = false;

        try{
            // Integer.parseInt throws NumberFormatException for null as well, so null yields
            // false.
            Integer.parseInt(value);
            parsed = true;
        }catch(NumberFormatException e){
            Log.p(e.getMessage());
        }

        return parsed;
    }

    /***
     * Verifica si una cadena es realmente un numero decimal.
     *
     * @param value cadena que se comprobara
     *
     * @return true si la cadena es un numero decimal, false en caso contrario.
     */
    public static boolean tryParseDouble(String value){
        boolean parsed = false;

        try{
            Double.parseDouble(value);
            parsed = true;
        }catch(NullPointerException e){
            Log.p(e.getMessage());
        }catch(NumberFormatException e){
            Log.p(e.getMessage());
        }

        return parsed;
    }

    public static int getMaximumNumber(List<String> numbers){
        // Starting at 0 means the result is never negative: null, an empty list or a list of only
        // negatives all return 0.
        int max = 0;

        if(!ListUtil.listIsNullOrEmpty(numbers)){
            for (int i = 0; i < numbers.size(); i++) {
                // Null entries are skipped; a non-numeric entry throws NumberFormatException out
                // of the method.
                if(numbers.get(i) != null && Integer.parseInt(numbers.get(i)) > max){
                    max = Integer.parseInt(numbers.get(i));
                }
            }
        }

        return max;
    }

    public static int getMinimumNumber(List<String> numbers){
        int min = Integer.MAX_VALUE;

        boolean found = false;

        if(!ListUtil.listIsNullOrEmpty(numbers)){
            for (int i = 0; i < numbers.size(); i++) {
                if(numbers.get(i) != null && Integer.parseInt(numbers.get(i)) < min){
                    min = Integer.parseInt(numbers.get(i));
                    found = true;
                }
            }
        }

        // With no usable entry, 0 is returned instead of Integer.MAX_VALUE.
        if(!found){
            min = 0;
        }

        return min;
    }

    public static int roundUpToInt(float number){
        int hundredths = (int)(number*100);
        Float result = (float)hundredths/100;

        return (int) Math.ceil(result);
    }
}
