/*
 * Computes an MD5 digest of a string's UTF-8 bytes in the constructor and keeps the 16 result
 * bytes for asHex. The message is padded to whole 64-byte blocks, each block runs 64 mixing steps
 * on four state words, and the results are added into the running state.
 */
package com.zalrevo.ego.entities;

import java.io.UnsupportedEncodingException;

/**
 * Resumen MD5 (RFC 1321) de una cadena, escrito en Java plano porque Codename One no ofrece
 * MessageDigest.
 */
public class MD5 {

  private static final int[] S = {
    7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
    5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
    4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
    6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21};

  private static final int[] K = new int[64];

  static {
    for (int i = 0; i < 64; i++) {
      // Each constant is the integer part of 2^32 times abs(sin(i + 1)); the cast through long
      // keeps its low 32 bits in the int.
      K[i] = (int) (long) ((1L << 32) * Math.abs(Math.sin(i + 1)));
    }
  }

  private final byte[] digest = new byte[16];

  public MD5(final String texto) {
    byte[] mensaje;
    try {
      mensaje = texto.getBytes("UTF-8");
    } catch (UnsupportedEncodingException ex) {
      mensaje = texto.getBytes();
    }
    // Leaves room for the message, the 0x80 byte and the 8-byte length. A 55-byte message fits in
    // 1 block (55 + 9 = 64), while a 56-byte one needs 2, since (56 + 8) >>> 6 is 1, plus 1.
    int bloques = ((mensaje.length + 8) >>> 6) + 1;
    byte[] relleno = new byte[bloques << 6];
    System.arraycopy(mensaje, 0, relleno, 0, mensaje.length);
    relleno[mensaje.length] = (byte) 0x80;
    long bits = (long) mensaje.length << 3;
    for (int i = 0; i < 8; i++) {
      // The bit length goes into the last 8 bytes, low byte first.
      relleno[relleno.length - 8 + i] = (byte) (bits >>> (8 * i));
    }
    int a0 = 0x67452301, b0 = 0xefcdab89, c0 = 0x98badcfe, d0 = 0x10325476;
    int[] m = new int[16];
    for (int bloque = 0; bloque < bloques; bloque++) {
      for (int j = 0; j < 16; j++) {
        int p = (bloque << 6) + (j << 2);
        m[j] = (relleno[p] & 0xff) | ((relleno[p + 1] & 0xff) << 8)
            | ((relleno[p + 2] & 0xff) << 16) | ((relleno[p + 3] & 0xff) << 24);
      }
      int a = a0, b = b0, c = c0, d = d0;
      for (int i = 0; i < 64; i++) {
        int f, g;
        if (i < 16) {
          f = (b & c) | (~b & d);
          g = i;
        } else if (i < 32) {
          f = (d & b) | (~d & c);
          g = (5 * i + 1) & 15;
        } else if (i < 48) {
          f = b ^ c ^ d;
          g = (3 * i + 5) & 15;
        } else {
          f = c ^ (b | ~d);
          g = (7 * i) & 15;
        }
        int temp = d;
        d = c;
        c = b;
        b = b + Integer.rotateLeft(a + f + K[i] + m[g], S[i]);
        a = temp;
      }
      a0 += a;
      b0 += b;
      c0 += c;
      d0 += d;
    }
    int[] h = {a0, b0, c0, d0};
    for (int i = 0; i < 16; i++) {
      digest[i] = (byte) (h[i >> 2] >>> (8 * (i & 3)));
    }
  }

  /**
   * El resumen en hexadecimal, en minusculas.
   */
  public String asHex() {
    StringBuilder sb = new StringBuilder();
    for (byte b : digest) {
      // OR-ing 0x100 forces three hex digits, so dropping the first keeps a leading zero: 0x0a
      // gives "10a" and then "0a".
      sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
    }
    return sb.toString();
  }
}
