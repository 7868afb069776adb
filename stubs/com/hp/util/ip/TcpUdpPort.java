// Stand-in for the controller SDK's TcpUdpPort: a port number 0..65535 of TCP or UDP.
package com.hp.util.ip;

import lombok.Getter;

@Getter
public final class TcpUdpPort {

  private final int number;

  private final IpProtocol protocol;

  private TcpUdpPort(int number, IpProtocol protocol) {
    this.number = number;
    this.protocol = protocol;
  }

  public static TcpUdpPort valueOf(int number, IpProtocol protocol) {
    if (number < 0 || number > 65535) {
      throw new IllegalArgumentException("Port out of range: " + number);
    }
    return new TcpUdpPort(number, protocol);
  }

  public static TcpUdpPort tcpPort(int number) {
    return valueOf(number, IpProtocol.TCP);
  }
}
