package com.hp.fw.model;

import com.hp.util.ip.IpProtocol;

public enum Protocol {
  TCP, UDP, ANY;

  /**
   * The IP protocol of TCP and UDP; ANY has none and throws.
   */
  public IpProtocol toIpProtocol() {
    // Needs the constant names to match IpProtocol's exactly.
    return IpProtocol.valueOf(name());
  }
}
