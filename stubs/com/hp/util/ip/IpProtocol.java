// Stand-in for the controller SDK's IpProtocol: the two protocols that carry ports here.
package com.hp.util.ip;

public enum IpProtocol {
  TCP, UDP
}
