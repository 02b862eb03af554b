package com.zalrevo.ego.controller;

import com.codename1.io.FileSystemStorage;
import com.codename1.io.Log;
import com.codename1.io.Util;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.Graphics;
import com.codename1.ui.Image;
import com.codename1.ui.URLImage;
import com.codename1.ui.util.ImageIO;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.utilities.StringUtil;

import java.io.OutputStream;

/**
 * Carga de imagenes desde una URL al almacenamiento local, mascara circular para las fotos de perfil
 * y redimensionamiento de las fotos que se suben.
 */
public class ImageCtrl {

    /**
     * La imagen de la url, descargada en segundo plano al Storage; mientras tanto se muestra el
     * placeholder escalado a width x height.
     */
    public static URLImage loadImageToStorage(Resources res, Image placeholder, String url, String storageName,
            int width, int height, URLImage.ImageAdapter adapter) {
        return URLImage.createToStorage(crearPlaceholder(placeholder, width, height), nombreEnStorage(storageName),
                url, adapter);
    }

    /**
     * Igual que loadImageToStorage, recortada en circulo.
     */
    public static Image loadImageWithCircleMask(Resources res, Image placeholder, String url, String storageName,
            int width, int height) {
        // Sin foto (url vacia) queda el placeholder
        if (StringUtil.isNullOrEmpty(url)) {
            return applyCircleMaskToImage(placeholder, width, height);
        }
        return URLImage.createToStorage(crearPlaceholder(placeholder, width, height),
                nombreEnStorage(storageName) + "_circulo", url, URLImage.createMaskAdapter(crearMascaraCircular(width, height)));
    }

    /**
     * La imagen escalada a width x height y recortada en circulo.
     */
    public static Image applyCircleMaskToImage(Image image, int width, int height) {
        return image.fill(width, height).applyMask(crearMascaraCircular(width, height).createMask());
    }

    /**
     * Guarda la imagen de path, escalada para caber en width x height, en un archivo nuevo y devuelve
     * su ruta.
     */
    public static String saveImageToFile(String path, int width, int height) {
        FileSystemStorage fs = FileSystemStorage.getInstance();
        String destino = fs.getAppHomePath() + "foto_" + System.currentTimeMillis() + ".jpg";
        OutputStream os = null;
        try {
            Image imagen = Image.createImage(path);
            if (imagen.getWidth() > width || imagen.getHeight() > height) {
                imagen = imagen.scaledSmallerRatio(width, height);
            }
            os = fs.openOutputStream(destino);
            ImageIO.getImageIO().save(imagen, os, ImageIO.FORMAT_JPEG, 0.9f);
        } catch (Exception e) {
            Log.e(e);
            return null;
        } finally {
            Util.cleanup(os);
        }
        return destino;
    }

    private static EncodedImage crearPlaceholder(Image placeholder, int width, int height) {
        return EncodedImage.createFromImage(placeholder.scaled(width, height), false);
    }

    private static Image crearMascaraCircular(int width, int height) {
        Image mascara = Image.createImage(width, height, 0xff000000);
        Graphics g = mascara.getGraphics();
        g.setAntiAliased(true);
        g.setColor(0xffffff);
        g.fillArc(0, 0, width, height, 0, 360);
        return mascara;
    }

    private static String nombreEnStorage(String nombre) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(nombre).toCharArray()) {
            sb.append(Character.isLetterOrDigit(c) ? c : '_');
        }
        return sb.toString();
    }
}
