// Stand-in for the controller SDK's StringUtils: only the member this module calls.
package com.hp.util;

public final class StringUtils {

  private StringUtils() {
  }

  public static boolean isEmpty(String value) {
    return value == null || value.isEmpty();
  }
}
