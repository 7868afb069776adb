// Stand-in for the controller SDK's IpAddress: parses IPv4 and IPv6 literals, never a host name.
package com.hp.util.ip;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class IpAddress {

  private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";

  private final InetAddress address;

  private IpAddress(InetAddress address) {
    this.address = address;
  }

  /**
   * Only text in IPv4 dotted form or holding a ':' reaches InetAddress, which takes both as
   * literals and looks nothing up.
   */
  public static IpAddress valueOf(String text) {
    if (text.contains(":") || text.matches(OCTET + "(\\." + OCTET + "){3}")) {
      try {
        return new IpAddress(InetAddress.getByName(text));
      } catch (UnknownHostException e) {
        throw new IllegalArgumentException("Not an IP address: " + text, e);
      }
    }
    throw new IllegalArgumentException("Not an IP address: " + text);
  }

  @Override
  public String toString() {
    return address.getHostAddress();
  }
}
