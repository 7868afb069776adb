// Stand-in for the controller SDK's SubnetMask: a dotted IPv4 mask whose ones are contiguous.
package com.hp.util.ip;

public final class SubnetMask {

  private final long bits;

  private SubnetMask(long bits) {
    this.bits = bits;
  }

  public static SubnetMask valueOf(String text) {
    if (!text.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
      throw new IllegalArgumentException("Not a subnet mask: " + text);
    }
    long bits = 0;
    for (String octet : text.split("\\.")) {
      int value = Integer.parseInt(octet);
      if (value > 255) {
        throw new IllegalArgumentException("Not a subnet mask: " + text);
      }
      bits = bits << 8 | value;
    }
    long hostBits = ~bits & 0xFFFFFFFFL;
    if ((hostBits & (hostBits + 1)) != 0) {
      throw new IllegalArgumentException("Mask ones are not contiguous: " + text);
    }
    return new SubnetMask(bits);
  }

  @Override
  public String toString() {
    return (bits >> 24) + "." + (bits >> 16 & 255) + "." + (bits >> 8 & 255) + "." + (bits & 255);
  }
}
